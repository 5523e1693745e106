/*
 * Runs the cat face option. If the permission node and the "cat" toggle allow it, a cat hiss plays
 * at the player's position and the server hears that a cat mauled them.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFaceCat implements FaceCommandInterface {
    private FileConfiguration config;

    public CommandFaceCat(FileConfiguration configFile) {
        config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // The node is "faceharm.face." plus arg, while the toggle key is fixed. Returns false only
        // without the permission, so a disabled toggle still counts as handled.
        if (sender.hasPermission("faceharm.face." + arg)) {
            // An absent key reads as false.
            if (config.getBoolean("cat")) {
                // The cast relies on CommandFace.onCommand having rejected non-players.
                Player player = (Player) sender;
                Location location = player.getLocation();
                String playername = player.getName();

                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_CAT_HISS, 1.0f, 0.0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has had their face mauled by a cat. *hiss*.");
            } else {
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
            }            
            return true;
        } else {
            return false;
        }
    }
}
