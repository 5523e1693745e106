/*
 * Handles /slap. It runs the command-name, player-sender, "faceharm.slap" permission and
 * "slap-player" config checks, then resolves args[0] to an online player. It plays an ender dragon
 * wing-flap sound at that player's location and broadcasts who slapped whom. A self-slap gets its
 * own message but the same sound.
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
 * Slaps targeted player with sound effect
 *
 */
public class CommandSlap implements CommandExecutor {

    /**
     * Queried each time the command runs, never cached.
     */
    private FileConfiguration config;

    /**
     * Assigns the configuration object for use elsewhere in the class
     *
     * @param configFile Configuration file for Faceharm
     */
    public CommandSlap(FileConfiguration configFile) {
        config = configFile;
    }
    /**
     *
     * May only be used by players.
     * Slaps online target with sound effect
     *
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Used both for the name check and to build the permission node "faceharm.slap".
        final String slap = "slap";
        if (cmd.getName().equalsIgnoreCase(slap)) { // If the player is performing the /slap command (case doesn't matter)
            if (!(sender instanceof Player)) { // Makes sure the sender is a player
                sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                   ChatColor.RED + " This command can only be run by a player.");
                // True here means the command was handled, so Bukkit adds no usage text after the
                // error.
                return true;
            }
            // Lacking the permission falls to return false, so Bukkit shows the usage text from
            // the command's registration.
            if (sender.hasPermission("faceharm." + slap)) {
                // False when the "slap-player" key is missing, which disables /slap.
                if (config.getBoolean("slap-player")) {
                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                           ChatColor.RED + " Please enter a player to slap after /slap.");
                        return true;
                    } else {
                        Player p = (Player) sender;
                        // Only the first argument is looked up; null means no online player
                        // matched it.
                        Player targetPlayer = sender.getServer().getPlayer(args[0]);
                        if (targetPlayer == null) {
                            sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD +
                                               "]" + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + " " + args[0] +
                                               ChatColor.RESET + ChatColor.RED + " is not online to slap!");
                            return true;
                        }

                        // Comparing with the sender catches self-slaps before the general message,
                        // which would otherwise name the player twice.
                        if (targetPlayer.equals(p)) {
                            Location loc = targetPlayer.getLocation();
                            // The repeated name lookup returns the sender here, so the sound plays
                            // in the sender's own world at their location.
                            Bukkit.getPlayer(args[0]).getWorld().playSound(loc, Sound.ENTITY_ENDER_DRAGON_FLAP, 1, 0);
                            Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + p.getDisplayName() + ChatColor.YELLOW +
                                                    " has slapped themself. . . \nThey really shouldn't do that.");
                            return true;
                        }

                        Location loc = targetPlayer.getLocation();
                        // Played once through the target's world at the target's location, with
                        // volume 1 and pitch 0.
                        Bukkit.getPlayer(args[0]).getWorld().playSound(loc, Sound.ENTITY_ENDER_DRAGON_FLAP, 1, 0);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + p.getDisplayName() + ChatColor.YELLOW +
                                                " has slapped " + ChatColor.DARK_PURPLE + targetPlayer.getDisplayName() +
                                                ChatColor.YELLOW + ".");
                        // Every path past the config check returns true, so Bukkit never prints
                        // usage text for bad or offline names.
                        return true;
                    }
                } else {
                    sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                       ChatColor.RED + " Sorry, but" + ChatColor.GREEN + " /slap" + ChatColor.RED +
                                       " is disabled in the configuration file.");
                    return true;
                }
            } else
                return false;
        }
        // Only hit when the command name is not "slap".
        return false;
    }
}
