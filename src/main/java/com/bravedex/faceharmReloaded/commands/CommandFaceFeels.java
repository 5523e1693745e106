/*
 * Runs the "feels" face-harm effect. After a permission check and a config switch, it plays an
 * arrow-hit sound where the sending player stands and broadcasts a message to every player. The
 * configuration is read on each call rather than cached.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFaceFeels implements FaceCommandInterface {
    private FileConfiguration config;

    public CommandFaceFeels(FileConfiguration configFile) {
        this.config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // The node is built from arg, so arg "feels" checks "faceharm.face.feels". Missing
        // permission is the only case that returns false.
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (this.config.getBoolean("feels")) {
                Player senderPlayer = (Player) sender;
                Location location = senderPlayer.getLocation();
                String playername = senderPlayer.getName();
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_ARROW_HIT_PLAYER, 1.0f, 0.0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + senderPlayer.getDisplayName() + ChatColor.YELLOW + " has taken their face on a feels trip.");
                return true;
            } else {
                // A disabled option still returns true, since the sender has already been told why
                // nothing happened.
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                return true;
            }

        } else {
            return false;
        }
    }
}
