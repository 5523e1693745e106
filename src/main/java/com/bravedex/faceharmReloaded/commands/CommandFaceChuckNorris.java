/*
 * Runs the chucknorris face option. The message is broadcast and a first sound plays at once; then
 * the scheduler plays two more sounds at 10 and 18 ticks. At the nominal 20 ticks a second, that
 * is about 0.5 and 0.9 seconds later.
 */
package com.bravedex.faceharmReloaded.commands;

import com.bravedex.faceharmReloaded.FaceharmReloaded;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandFaceChuckNorris implements FaceCommandInterface {
    private FileConfiguration config;
    
    public CommandFaceChuckNorris(FileConfiguration configFile) {
        config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // Permission comes from arg; the toggle key is fixed. Returns false only when the
        // permission is missing.
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (config.getBoolean("chucknorris")) {
                // The cast assumes a Player, ensured by CommandFace.onCommand.
                Player player = (Player) sender;
                Location location = player.getLocation();
                String playername = player.getName();

                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has been roundhouse kicked in the face by Chuck Norris. That was intense!");
                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_ENDER_DRAGON_SHOOT, 1.0f, 0.0f);

                // The task is owned by this plugin's instance. The lambda captures the location
                // from when the command ran, so the sound plays there even if the player has
                // moved. The player is looked up by name again only when the task runs.
                Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(FaceharmReloaded.class), () ->
                    Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_ZOMBIE_BREAK_WOODEN_DOOR, 1.0f, 0.0f), 10L);

                // Eight ticks after the door sound, ending the sequence.
                Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(FaceharmReloaded.class), () ->
                    Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_VILLAGER_DEATH, 1.0f, 0.0f), 18L);
            } else {
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
            }
            return true;
        } else {
            return false;
        }
    }
}
