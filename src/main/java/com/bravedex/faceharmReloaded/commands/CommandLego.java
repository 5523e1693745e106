/*
 * Handles the /lego command. It checks the command name, that the sender is a player, the
 * "faceharm.lego" permission and the "step-lego" config flag. It then resolves the first argument
 * to an online player, plays one sound at that player's location and broadcasts the result to the
 * server. Targeting oneself changes only the broadcast text.
 */
package com.bravedex.faceharmReloaded.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Forces targeted player to step on Legos with sound effect
 *
 */
public class CommandLego implements CommandExecutor {
    /**
     * Read on every call rather than copied, so the flag's current value decides whether the
     * command runs.
     */
    private FileConfiguration config;

    /**
     * Assigns the configuration object for use elsewhere in the class
     *
     * @param configFile Configuration file for Faceharm
     */
    public CommandLego(FileConfiguration configFile) {
        config = configFile;
    }
    /**
     *
     * May only be used by players.
     * Force online target to step on legos
     *
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Also forms the permission node "faceharm.lego".
        final String lego = "lego";
        if (cmd.getName().equalsIgnoreCase(lego)) { // If the player is performing the /lego command (case doesn't matter)
            if (!(sender instanceof Player)) { // Makes sure the sender is a player
                sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                ChatColor.RED + " This command can only be run by a player.");
                return true;
            }
            // Returning false without the permission lets Bukkit print the registered usage text
            // rather than a custom message.
            if (sender.hasPermission("faceharm." + lego)) {
                // A missing "step-lego" key reads as false and disables the command.
                if (config.getBoolean("step-lego")) {
                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                        ChatColor.RED + " Please enter a player name to force them to step on Lego.");
                        return true;
                    } else {
                        Player p = (Player) sender;
                        // Null when no online player matches args[0]; later arguments are ignored.
                        Player targetPlayer = sender.getServer().getPlayer(args[0]);
                        // There is no special name here, so every unmatched argument ends in this
                        // message.
                        if (targetPlayer == null) {
                            sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD +
                                            "]" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + " " + args[0] + ChatColor.RESET +
                                            ChatColor.RED + " is not online to force to step on Legos!");
                            return true;
                        }

                        // Plays the same sound as the general branch; only the message differs.
                        if (targetPlayer.equals(p)) {
                            Location loc = targetPlayer.getLocation();
                            // Bukkit.getPlayer(args[0]) repeats the lookup and here resolves to
                            // the sender, so the sound plays at the sender's own location.
                            Bukkit.getPlayer(args[0]).getWorld().playSound(loc, Sound.ENTITY_HORSE_ANGRY, 1, 0);
                            Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + p.getDisplayName() + ChatColor.YELLOW +
                                    " has forced themself to step on Legos. . . \nBarefoot. \nJust for fun.");
                            return true;
                        }

                        Location loc = targetPlayer.getLocation();
                        // The sound plays once, through the target's world, at volume 1 and pitch
                        // 0.
                        Bukkit.getPlayer(args[0]).getWorld().playSound(loc, Sound.ENTITY_HORSE_ANGRY, 1, 0);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + p.getDisplayName() + ChatColor.YELLOW + " has forced " +
                                ChatColor.DARK_PURPLE + targetPlayer.getDisplayName() + ChatColor.YELLOW + " to step on Legos.");
                        return true;
                    }
                } else {
                    sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                    ChatColor.RED + " Sorry, but" + ChatColor.GREEN + " /lego" + ChatColor.RED +
                                    " is disabled in the configuration file.");
                    return true;
                }
            } else
                return false;
        }
        // Reached only for command names other than "lego".
        return false;
    }
}
