/*
 * Runs the 31337 face option. If the player holds faceharm.face.31337 and the "31337" toggle is
 * on, it plays a sound where the player stands and broadcasts a message to the whole server.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFace31337 implements FaceCommandInterface {
    private FileConfiguration config;
    
    public CommandFace31337(FileConfiguration configFile) {
        config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // Checks a fixed permission node, so arg plays no part here. Only a missing permission
        // returns false; a disabled toggle still returns true after telling the sender.
        if (sender.hasPermission("faceharm.face.31337")) {
            // getBoolean yields false for an absent key, so a missing toggle counts as disabled.
            if (config.getBoolean("31337")) {
                // The cast needs a Player sender; CommandFace.onCommand turns other senders away
                // before it delegates.
                Player player = (Player) sender;
                Location location = player.getLocation();
                String playername = player.getName();

                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.UI_TOAST_CHALLENGE_COMPLETE, 1.0f, 0.0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " is so 31337, they just haxored their face off.");
            } else {
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
            }
            return true;
        } else {
            return false;
        }
    }
}
