/*
 * Handles /face. A player with the list permission and no arguments gets a menu of the face
 * options they may use; with arguments, the call goes to FaceCommandCheck. The options come from
 * the plugin description: the constructor takes each declared command whose name contains "face"
 * and is longer than five characters, drops its first five characters to get the option name, and
 * records that command's permission. The three lists stay index-aligned, so position i in each
 * refers to the same declared command, and getPermissions depends on that.
 */
package com.bravedex.faceharmReloaded.commands;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class CommandFace implements CommandExecutor {
    private FileConfiguration config;
    private PluginDescriptionFile pluginDesc;
    /**
     * Built once from the shared configuration and reused for every /face call.
     */
    private FaceCommandCheck faceCommandCheck;
    
    private ArrayList<String> faceCommandListFullCommand = new ArrayList<String>();
    private ArrayList<String> faceCommandList = new ArrayList<String>();
    private ArrayList<String> facePermissionsList = new ArrayList<String>();
    
    public CommandFace(FileConfiguration configFile, PluginDescriptionFile pluginDescFile) {
        config = configFile;
        pluginDesc = pluginDescFile;
        faceCommandCheck = new FaceCommandCheck(config);
        
        for (String el : pluginDesc.getCommands().keySet()) {
            if (el.contains("face") && el.length() > 5) {
                faceCommandListFullCommand.add(el);
                // For example, a declared command named "face_cat" gives the option "cat".
                faceCommandList.add(el.substring(5));
            }              
        }
        for (int i = 0; i < faceCommandListFullCommand.size(); i++) {
            // Reads the "permission" entry of that command; Map.get yields null when the entry is
            // absent, so a slot is still added and the lists keep the same length.
            facePermissionsList.add((String) pluginDesc.getCommands().get(faceCommandListFullCommand.get(i)).get("permission"));
        }
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The label is the name the sender typed, so a call made through any other alias reaches
        // return false, which makes Bukkit show the command's usage.
        if(label.equalsIgnoreCase("face")) {
            // If the player (or console) typed /face then do the following...
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" + ChatColor.RED + " This command can only be run by a player.");
                return true;
            } else if (sender.hasPermission("faceharm.face.list")) {                     
                // If sender has permission to harm face and there are no arguments passed...
                if (args.length == 0) {
                    // The menu holds option names the player has permission for, not every
                    // declared option.
                    ArrayList<String> permissions = getPermissions(sender);
                    StringBuilder commandMessage = new StringBuilder();

                    commandMessage.append(ChatColor.GREEN + "\n================ " + ChatColor.AQUA+ChatColor.MAGIC+"11"+ChatColor.RESET + ChatColor.GOLD + " --[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]-- " +
                                          ChatColor.AQUA+ChatColor.MAGIC+"11"+ChatColor.RESET + ChatColor.GREEN + " ================\n"+
                                          ChatColor.YELLOW + "You have the following options to harm your face with:\n ");

                    // If the player may harm their face in any way, list the options they have.
                    if (!permissions.isEmpty()) {
                        // Prints out each face with its command formatting.
                        for (int i = 0; i < permissions.size(); i++) {
                            // Joins the names into a sentence. For [cat, desk, doge], the loop
                            // appends "cat, ", then "desk, and " at size-2, then "doge." at
                            // size-1. A single name only meets the size-1 case and reads "cat.".
                            if (i == permissions.size()-2) {
                               commandMessage.append(ChatColor.LIGHT_PURPLE + permissions.get(i) + ChatColor.YELLOW + ", and ");
                            } else if (i == permissions.size()-1) {
                                commandMessage.append(ChatColor.LIGHT_PURPLE + permissions.get(i) + ChatColor.YELLOW + ".");
                            } else if (i != permissions.size()-2 || i != permissions.size()-1) {
                                commandMessage.append(ChatColor.LIGHT_PURPLE + permissions.get(i) + ChatColor.YELLOW + ", ");
                            }
                        }
                        commandMessage.append(ChatColor.YELLOW + "\n \nTry typing "+ ChatColor.LIGHT_PURPLE + ChatColor.BOLD +"/face <option>" + ChatColor.RESET + ChatColor.YELLOW + " with your desired option.");
                    } else {
                        commandMessage.append(ChatColor.RED + "\n. . . Sorry, it looks like you're not allowed to harm your face.");
                    }

                    commandMessage.append("\n" + ChatColor.GREEN +"====================================================");
                    sender.sendMessage(commandMessage.toString());                    
                    return true;
                } else if (faceCommandCheck.checkArgs(sender, command, label, args, faceCommandList)) {
                    return true;
                } else {
                    // Reached when checkArgs returns false.
                    sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" + ChatColor.RED + " Sorry! You don't have permission to execute that command.");
                    return true;
                }
            } else {
                // Reached when the player lacks faceharm.face.list, which gates both the menu and
                // every option.
                sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "]" + ChatColor.RED + " Sorry! You don't have permission to execute that command.");
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns option names, not permission nodes, for each recorded permission the sender holds,
     * in list order. An empty result makes the menu show the refusal line.
     */
    private ArrayList<String> getPermissions(CommandSender sender) {
        ArrayList<String> playerPermissions = new ArrayList<String>();
        for (int i = 0; i < facePermissionsList.size(); i++) {
            if (sender.hasPermission(facePermissionsList.get(i))) {
               playerPermissions.add(faceCommandList.get(i));
            }
        }
        return playerPermissions;
    }    
}
