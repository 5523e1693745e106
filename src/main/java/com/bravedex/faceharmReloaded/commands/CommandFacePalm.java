/*
 * Runs the "palm" effect. It checks the node derived from arg and the "palm" switch, then plays an
 * arrow-shoot sound where the sender stands and broadcasts the facepalm line server-wide.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFacePalm implements FaceCommandInterface {
    private FileConfiguration config;

    public CommandFacePalm(FileConfiguration configFile) {
        this.config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // There are three outcomes. No permission returns false. Permission with the switch off
        // sends a notice and returns true. Permission with the switch on plays the effect and
        // returns true.
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (this.config.getBoolean("palm")) {
                Player senderPlayer = (Player) sender;
                Location location = senderPlayer.getLocation();
                String playerName = senderPlayer.getName();
                Bukkit.getPlayer(playerName).getWorld().playSound(location, Sound.ENTITY_ARROW_SHOOT, 1.0f, 0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + senderPlayer.getDisplayName() + ChatColor.YELLOW + " " + "has facepalmed so hard, their palm is now a part of their face.");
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
