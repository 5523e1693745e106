/*
 * Handles the /hug command. It checks the command name, that the sender is a player, the
 * "faceharm.hug" permission and the "hug-player" config flag, in that order. It then resolves the
 * first argument to an online player, plays a sound at the hugged spot and broadcasts a message to
 * the whole server. A name that matches no online player but equals "creeper" takes a joke branch,
 * and naming oneself takes a separate branch.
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
 * Hugs targeted player with sound effect
 *
 */
public class CommandHug implements CommandExecutor {

    /**
     * Held by reference and queried on every command, so the flag is never copied at construction.
     */
    private FileConfiguration config;

    /**
     * Assigns the configuration object for use elsewhere in the class
     *
     * @param configFile Configuration file for Faceharm
     */
    public CommandHug(FileConfiguration configFile) {
        config = configFile;
    }
    /**
     *
     * May only be used by players.
     * The boolean in the config file is true, and target is online
     *
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Shared by the name check and the permission node, so "faceharm." + hug gives
        // "faceharm.hug".
        final String hug = "hug";
        if (cmd.getName().equalsIgnoreCase(hug)) { // If the player is performing the /hug command (case doesn't matter)
            if (!(sender instanceof Player)) { // Makes sure the sender is a player
                sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                   ChatColor.RED + " This command can only be run by a player.");
                // Returning true stops Bukkit from also printing the usage text, since the sender
                // already got an error.
                return true;
            }
            // Without the permission the method returns false, which makes Bukkit show the
            // command's registered usage text instead of a custom error.
            if (sender.hasPermission("faceharm." + hug)) {
                // getBoolean gives false when the key is absent and no default is set, so a
                // missing "hug-player" entry disables the command.
                if (config.getBoolean("hug-player")) {
                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                           ChatColor.RED + " Please enter the name of the player you wish to hug.");
                        return true;
                    } else {
                        Player p = (Player) sender;
                        // Only args[0] is used and any further arguments are ignored; null means
                        // no online player matched.
                        Player targetPlayer = sender.getServer().getPlayer(args[0]);
                        // Runs only when no online player matches the name, so if "creeper"
                        // resolves to a real player, that player is hugged instead.
                        if (targetPlayer == null && args[0].equalsIgnoreCase("creeper")) { //Hugging a Creeper
                            Location loc = p.getLocation();
                            // Volume 2 and pitch 0.5, played at the sender's own location because
                            // there is no real target.
                            p.getWorld().playSound(loc, Sound.ENTITY_CREEPER_PRIMED, 2F, 0.5F);
                            Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + p.getDisplayName() + ChatColor.YELLOW +
                                                    " has hugged a Creeper. . . \nThey should have played with TNT " +
                                                    "instead. It's much safer.");
                            return true;
                        } else if (targetPlayer == null) {
                            sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD +
                                               "]" + ChatColor.RED + " Sorry, " + ChatColor.LIGHT_PURPLE +
                                               ChatColor.BOLD + args[0] + ChatColor.RESET + ChatColor.RED +
                                               " is not online to hug! :(");
                            return true;
                        }
                        // Checked before the general branch, so the broadcast never reads "X has
                        // hugged X".
                        if (targetPlayer.equals(p)) {
                            Location loc = targetPlayer.getLocation();
                            p.getWorld().playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 1, 0);
                            Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + p.getDisplayName() + ChatColor.YELLOW +
                                                    " has hugged themself. . . \nFeeling lonely are we?");
                            return true;
                        }

                        Location loc = targetPlayer.getLocation();
                        // Both plays use loc, the target's location. The first goes through the
                        // sender's world, and the second through the world of the player found by
                        // looking args[0] up again.
                        p.getWorld().playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 1, 0);
                        Bukkit.getPlayer(args[0]).getWorld().playSound(loc, Sound.ENTITY_PLAYER_LEVELUP,1, 0);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + p.getDisplayName() + ChatColor.YELLOW + " has hugged " +
                                                ChatColor.DARK_PURPLE + targetPlayer.getDisplayName() + ChatColor.YELLOW +
                                                ". How adorable.");
                        return true;
                    }
                } else {
                    sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" +
                                       ChatColor.RED + " Sorry, but" + ChatColor.GREEN + " /hug" + ChatColor.RED +
                                       " is disabled in the configuration file.");
                    return true;
                }
            } else
                return false;
        }
        // Reached only when the command name is not "hug".
        return false;
    }
}
