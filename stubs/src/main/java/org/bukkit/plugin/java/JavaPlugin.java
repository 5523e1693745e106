// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private static JavaPlugin loaded;

    private PluginDescriptionFile description;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private Logger logger;
    private FileConfiguration config;

    /** Called by the server, before onEnable, with what it read of the plug-in. */
    public final void init(PluginDescriptionFile description, File dataFolder, Map<String, PluginCommand> commands,
                           Logger logger) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.commands = commands;
        this.logger = logger;
        loaded = this;
    }

    /** The instance of that class that the server has loaded. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // Casts whichever plug-in was initialised last; Bukkit finds it by the class's own plug-in
        // loader and throws for other classes.
        return clazz.cast(loaded);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Loads config.yml from the data folder on the first call, over the plug-in's shipped config.yml. */
    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            Map<String, Object> values = new HashMap<>();
            if (file.exists()) {
                try (InputStream in = Files.newInputStream(file.toPath())) {
                    values = load(in);
                } catch (IOException e) {
                    logger.severe("Cannot load " + file + ": " + e);
                }
            }
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                config = new FileConfiguration(values, load(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Writes the shipped config.yml to the data folder, unless a file is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> load(InputStream in) {
        Map<String, Object> values = new HashMap<>();
        Map<?, ?> map = in == null ? null : new Yaml().load(in);
        if (map != null) {
            map.forEach((key, value) -> values.put(String.valueOf(key), value));
        }
        return values;
    }
}
