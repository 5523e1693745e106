/*
 * Runs the "keyboard" effect. It broadcasts the message at once, then schedules six button-click
 * sounds on the server scheduler so they sound like typing. The plugin instance owns the tasks,
 * and each task looks the player up by name again when it fires.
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

public class CommandFaceKeyboard implements FaceCommandInterface {
    private FileConfiguration config;

    public CommandFaceKeyboard(FileConfiguration configFile) {
        this.config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (this.config.getBoolean("keyboard")) {
                Player senderPlayer = (Player) sender;
                // The location is captured when the command runs, so every click plays at that
                // spot even if the player walks away.
                Location location = senderPlayer.getLocation();
                String playername = senderPlayer.getName();
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + senderPlayer.getDisplayName() + ChatColor.YELLOW + " now has keys stuck to their face.");
                // Delays are 2L * (i + 1) ticks, giving 2, 4, 6, 8, 10 and 12. The delay is
                // computed outside the lambda, so the changing loop variable is never captured.
                for (int i = 0; i < 6; ++i)
                    Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(FaceharmReloaded.class), () ->
                        Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.UI_BUTTON_CLICK, 1.0f, 0f), 2L * (i + 1));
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
