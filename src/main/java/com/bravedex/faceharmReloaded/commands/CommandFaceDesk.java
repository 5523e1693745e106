/*
 * Runs the desk face option. When the permission and the "desk" toggle allow it, it plays a
 * door-break effect and a hurt sound at the player's position and broadcasts that they smashed
 * their desk.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFaceDesk implements FaceCommandInterface {
    private FileConfiguration config;

    public CommandFaceDesk(FileConfiguration configFile) {
        config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // The permission node is "faceharm.face." followed by arg; the config key stays "desk".
        // Only a missing permission makes this return false.
        if (sender.hasPermission("faceharm.face." + arg)) {
            // A missing "desk" key reads as false, so the option is off.
            if (config.getBoolean("desk")) {
                // CommandFace.onCommand turns away non-player senders, which keeps this cast
                // valid.
                Player player = (Player) sender;
                Location location = player.getLocation();
                String playername = player.getName();

                Bukkit.getPlayer(playername).getWorld().playEffect(location, Effect.ZOMBIE_DESTROY_DOOR, 1, 0);
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_PLAYER_HURT, 1.0f, 0.0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has destroyed their desk with the impact of their rapidly plummeting face.");
            } else {
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
            }
            return true;
        } else {
            return false;
        }
    }
}
