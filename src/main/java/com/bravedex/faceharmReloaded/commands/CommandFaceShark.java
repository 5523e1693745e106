/*
 * Runs the "shark" effect. It broadcasts the message first, then layers two sounds, a wither spawn
 * and a dragon growl, at the sender's location.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFaceShark implements FaceCommandInterface {
    private FileConfiguration config;

    public CommandFaceShark(FileConfiguration configFile) {
        this.config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // Permission is "faceharm.face." plus arg, so arg "shark" needs "faceharm.face.shark".
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (this.config.getBoolean("shark")) {
                Player senderPlayer = (Player) sender;
                Location location = senderPlayer.getLocation();
                String playername = senderPlayer.getName();
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + senderPlayer.getDisplayName() + ChatColor.YELLOW + " had their face eaten off by a shark.");
                // Both sounds use volume 1.0 and pitch 0.0 and start in the same call, so they are
                // heard together.
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_WITHER_SPAWN, 1.0f, 0.0f);
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0f, 0.0f);
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                return true;
            }

        } else {
            return false;
        }
    }
}
