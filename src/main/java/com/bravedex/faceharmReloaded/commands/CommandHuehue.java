/*
 * Handles the /huehue command, which lets a player aim a villager "yes" sound and a broadcast at
 * another online player or at themself. onCommand filters in this order: command name, player
 * sender, the faceharm.huehue permission, the huehue-enabled switch, a name argument and an online
 * target. Each failed check ends the call with its own result.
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

public class CommandHuehue implements CommandExecutor {
    private FileConfiguration config;

    public CommandHuehue(FileConfiguration configFile) {
        this.config = configFile;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other command routed here returns false, which Bukkit answers with that command's
        // usage message.
        if (command.getName().equalsIgnoreCase("huehue")) {
            // if the sender of this command is not a player
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]"
                        + ChatColor.RED + " This command can only be run by a player.");
                // Returning true stops the server from also showing the usage text, since the
                // sender was already told why.
                return true;
            }
            // if the player has permission; otherwise the command is reported as failed
            if (sender.hasPermission("faceharm.huehue")) {
                // if the command is enabled in the configuration file
                if (this.config.getBoolean("huehue-enabled")) {
                    // Only args[0] is used; any further arguments are ignored.
                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]"
                                + ChatColor.RED + " Please enter a player name after typing /huehue.");
                        return true;
                    } else {
                        Player senderPlayer = (Player) sender;
                        // getPlayer looks up online players by name and gives null when none
                        // matches, which the next check reports.
                        Player targetPlayer = sender.getServer().getPlayer(args[0]);
                        if (targetPlayer == null) {
                            sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]"
                                    + ChatColor.LIGHT_PURPLE + ChatColor.BOLD + " " + args[0] + ChatColor.RESET + ChatColor.RED + " is not online to huehuehue at!");
                            return true;
                        } else if (targetPlayer.equals(senderPlayer)) {
                            // This self case is chosen when the resolved target is the sender, for
                            // example when the sender types /huehue with their own name.
                            Location location = targetPlayer.getLocation();
                            // Volume 6.0 is far above the 1.0 the face effects use, so the sound
                            // carries farther from the target's position.
                            Bukkit.getPlayer(args[0]).getWorld().playSound(location, Sound.ENTITY_VILLAGER_YES, 6.0f, 0.0f);
                            // The \n splits the broadcast into two chat lines.
                            Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + senderPlayer.getDisplayName() + ChatColor.YELLOW + " has huehuehue'd at themself. . . \nI guess nobody got their joke.");
                            return true;
                        } else {
                            Location location = targetPlayer.getLocation();
                            Bukkit.getPlayer(args[0]).getWorld().playSound(location, Sound.ENTITY_VILLAGER_YES, 6.0f, 0.0f);
                            Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + senderPlayer.getDisplayName() + ChatColor.YELLOW + " has huehuehue'd at " + ChatColor.DARK_PURPLE + targetPlayer.getDisplayName() + ChatColor.YELLOW + ".");
                            return true;
                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]"
                            + ChatColor.RED + " Sorry, but" + ChatColor.GREEN + " /huehue" + ChatColor.RED + " is disabled in the configuration file.");
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
