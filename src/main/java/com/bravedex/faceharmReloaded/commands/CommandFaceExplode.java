/*
 * Runs the explode face option. A primed-TNT sound and the broadcast happen at once. Then a
 * scheduled task plays two explosion sounds in the same tick 30 ticks later, about 1.5 seconds at
 * the nominal 20 ticks a second.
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

public class CommandFaceExplode implements FaceCommandInterface {
    private FileConfiguration config;
    
    public CommandFaceExplode(FileConfiguration configFile) {
        config = configFile;
    }

    @Override
    public boolean run(CommandSender sender, String arg) {
        // Permission comes from arg; the config key is fixed. Returns false only without the
        // permission.
        if (sender.hasPermission("faceharm.face." + arg)) {
            if (config.getBoolean("explode")) {
                // CommandFace.onCommand screens out non-player senders, so this cast is reached
                // only with a player.
                Player player = (Player) sender;
                Location location = player.getLocation();
                String playername = player.getName();

                Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_TNT_PRIMED, 1.0f, 0.0f);
                Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has gone and blown up their face. How unfortunate.");

                // The captured location is where the player stood when the command ran, so the
                // delayed explosions sound there. The player is looked up by name once more when
                // the task fires.
                Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(FaceharmReloaded.class), () -> {
                    Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 1.0f, 0.0f);
                    Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 1.0f, 0.0f);
                }, 30L);
            } else {
                sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
            }
            return true;
        } else {
            return false;
        }
    }
}
