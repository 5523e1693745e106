/*
 * Runs the cactus face option. When allowed by permission and the "cactus" toggle, it plays two
 * sounds at the player's location in the same tick and broadcasts the cactus message.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFaceCactus implements FaceCommandInterface {
    private FileConfiguration config;
    
    public CommandFaceCactus(FileConfiguration configFile) {
        config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // The permission node is "faceharm.face." plus whatever arg was given; the toggle key is
        // always "cactus". False is returned only for a missing permission.
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (config.getBoolean("cactus")) {
                // The cast assumes a player, which CommandFace.onCommand ensures before it
                // delegates.
                Player player = (Player) sender;
                Location location = player.getLocation();
                String playername = player.getName();

                // The creeper death and player hurt sounds are played back to back, so listeners
                // hear them together.
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_CREEPER_DEATH, 1.0f, 0.0f);
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_PLAYER_HURT, 1.0f, 0.0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has rubbed their face down a giant cactus.");
            } else {
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
            }
            return true;
        } else {
            return false;
        }
    }
}
