/*
 * Runs the "window" effect. A permitted sender with the "window" switch on hears glass breaking at
 * their location, and every player sees the broadcast.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFaceWindow implements FaceCommandInterface {
    /**
     * This is the configuration handed in at construction; each run reads the "window" key from it
     * again.
     */
    private FileConfiguration config;

    public CommandFaceWindow(FileConfiguration configFile) {
        this.config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (this.config.getBoolean("window")) {
                Player senderPlayer = (Player) sender;
                Location location = senderPlayer.getLocation();
                String playername = senderPlayer.getName();
                // The sound plays in the sender's world at their position, so nearby players hear
                // it too.
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.BLOCK_GLASS_BREAK, 1.0f, 0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + senderPlayer.getDisplayName() + ChatColor.YELLOW + " has slammed their face through a plate glass window.");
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
