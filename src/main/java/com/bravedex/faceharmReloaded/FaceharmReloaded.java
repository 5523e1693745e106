/*
 * Sets the plugin up when the server enables it. It binds an executor to each of five commands and
 * gives each command the same no-permission text. It then makes sure a configuration file matching
 * the plugin's version is on disk. Every executor is handed the object from getConfig(), so all of
 * them read one shared set of toggles; CommandFace also gets the plugin description, which it uses
 * to find the face options declared there. Disabling only logs a line.
 */
package com.bravedex.faceharmReloaded;

import com.bravedex.faceharmReloaded.commands.CommandFace;
import com.bravedex.faceharmReloaded.commands.CommandHuehue;
import com.bravedex.faceharmReloaded.commands.CommandHug;
import com.bravedex.faceharmReloaded.commands.CommandLego;
import com.bravedex.faceharmReloaded.commands.CommandSlap;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class FaceharmReloaded extends JavaPlugin implements Listener{
    @Override
    public void onEnable() {
        // Each name must be declared in the plugin description, because getCommand returns null
        // for an unknown name and the chained call would then throw. The executors are built
        // before generateConfigFile runs, so they keep the configuration object as it was loaded
        // at this point.
        getCommand("face").setExecutor(new CommandFace(getConfig(), this.getDescription()));
        getCommand("huehue").setExecutor(new CommandHuehue(getConfig()));
        getCommand("hug").setExecutor(new CommandHug(getConfig()));
        getCommand("lego").setExecutor(new CommandLego(getConfig()));
        getCommand("slap").setExecutor(new CommandSlap(getConfig()));
        
        // Bukkit sends this text instead of calling the executor when the sender lacks the
        // permission the plugin description sets for the command.
        getCommand("face").setPermissionMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "] " + ChatColor.RED + "Sorry! You don't have permission to execute that command.");
        getCommand("huehue").setPermissionMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "] " + ChatColor.RED + "Sorry! You don't have permission to execute that command.");
        getCommand("hug").setPermissionMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "] " + ChatColor.RED + "Sorry! You don't have permission to execute that command.");
        getCommand("lego").setPermissionMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "] " + ChatColor.RED + "Sorry! You don't have permission to execute that command.");
        getCommand("slap").setPermissionMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" + ChatColor.GOLD + "] " + ChatColor.RED + "Sorry! You don't have permission to execute that command.");
        
        generateConfigFile();
        getLogger().info("FaceharmReloaded by Plumwick has been enabled successfully.");
    }
    
    @Override
    public void onDisable() {
        getLogger().info("FaceharmReloaded by Plumwick has shut down successfully.");
    }
    
    /**
     * Runs two checks in order. An existing file whose version key is missing or differs from the
     * plugin version is deleted and rewritten from the bundled default; for example, a file saying
     * 1.0 under plugin 1.1 is replaced. The delete must come first, because saveDefaultConfig does
     * not overwrite a file that already exists.
     */
    private void generateConfigFile() {
        File configFile = new File(this.getDataFolder(), "config.yml");
        // The null check on the version key comes before equals, so a file with no version key
        // counts as outdated instead of throwing.
        if (configFile.exists() && (this.getConfig().getString("version") == null || !this.getConfig().getString("version").equals(this.getDescription().getVersion()))) {
            getLogger().info("Outdated Faceharm configuration file found. Replacing with latest version.");
            try {
                // Delete existing file
                configFile.delete();                
                // Generate new config file
                this.saveDefaultConfig();
                getLogger().info("New Faceharm configuration file successfully generated.");
            } catch (Exception e) {
                getLogger().warning("Error creating new configuration file. Please send the following error message to Plumwick for debugging.");
                e.printStackTrace();
            }
        }
        
        // If configuration file not found, generate it.
        if (!configFile.exists()) {
            this.saveDefaultConfig();
            getLogger().info("Faceharm configuration file not found, generating the default one for you.");
        }
    }
}
