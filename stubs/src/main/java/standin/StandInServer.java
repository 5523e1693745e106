// Stand-in for a Minecraft server, the host that loads FaceharmReloaded: it enables the plug-in found on its
// class path, runs the commands typed at its console as the console or as an online player, and prints what
// the players would see and hear, and runs the tasks that the plug-in schedules, on the same thread, about 20
// ticks a second. No world, no network, no game.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, BukkitScheduler {
    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long tick;

    private final World world = new World() {
        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            show("[sound] ", sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
        }

        @Override
        public void playEffect(Location location, Effect effect, int data, int radius) {
            show("[effect] ", effect + " at " + location + ", data " + data + ", radius " + radius);
        }
    };

    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            show("[to console] ", message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public Server getServer() {
            return StandInServer.this;
        }
    };

    /**
     * Starts the server in the folder root, with the plug-in whose plugin.yml is on the class path.
     *
     * @param playerSpecs each online player as NAME or NAME:permission,permission (* holds all)
     */
    public StandInServer(PrintStream out, File root, String... playerSpecs) throws IOException, ReflectiveOperationException {
        this.out = out;
        for (String spec : playerSpecs) {
            String[] parts = spec.split(":", 2);
            Set<String> permissions = new HashSet<>();
            if (parts.length > 1) {
                permissions.addAll(Arrays.asList(parts[1].toLowerCase().split(",")));
            }
            Location location = new Location(10 * players.size(), 64, 0);
            players.put(parts[0].toLowerCase(), new OnlinePlayer(parts[0], permissions, location));
        }
        Bukkit.setServer(this);

        PluginDescriptionFile description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml on the class path");
            }
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().forEach((name, entry) ->
                commands.put(name.toLowerCase(), new PluginCommand(name, (String) entry.get("permission"))));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(root, "plugins/" + description.getName()), commands,
                logger(description.getName()));
        plugin.onEnable();
    }

    /**
     * Runs one line typed at the console: "NAME /command args" as that player, "/command args" as the console,
     * "stop" or null (the end of input) runs the tasks still scheduled, then disables the plug-in.
     *
     * @return false once the server has stopped
     */
    public boolean type(String line) {
        if (line == null || line.trim().equals("stop")) {
            // Each pending task runs, tick by tick, before onDisable, so output scheduled for
            // later shows up in stop's output; a Bukkit server instead cancels a plug-in's tasks
            // when it disables the plug-in, so they never run.
            while (!tasks.isEmpty()) {
                tick();
            }
            plugin.onDisable();
            return false;
        }
        line = line.trim();
        if (line.isEmpty()) {
            return true;
        }
        CommandSender sender = console;
        String text = line;
        if (!line.startsWith("/")) {
            String[] parts = line.split(" ", 2);
            sender = getPlayer(parts[0]);
            if (sender == null || parts.length < 2 || !parts[1].startsWith("/")) {
                out.println("Type NAME /command, /command or stop. Online: "
                        + players.values().stream().map(Player::getName).toList());
                return true;
            }
            text = parts[1];
        }
        String[] words = text.substring(1).split(" ");
        String label = words[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
        return true;
    }

    /** Moves the clock on a tick and runs the tasks due then. */
    private void tick() {
        List<Runnable> due = tasks.remove(++tick);
        if (due != null) {
            due.forEach(Runnable::run);
        }
    }

    @Override
    public void runTaskLater(JavaPlugin owner, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(1, delay), t -> new ArrayList<>()).add(task);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Player getPlayer(String name) {
        // Only the full name matches here, regardless of case; Bukkit's getPlayer also returns an
        // online player whose name starts with the given text, so a prefix that finds someone
        // there gives null here.
        return players.get(name.toLowerCase());
    }

    @Override
    public void broadcastMessage(String message) {
        show("[broadcast] ", message);
    }

    /** Prints each line of a message after the prefix, colour codes taken out. */
    private void show(String prefix, String message) {
        for (String line : message.replaceAll("\u00A7[0-9a-fk-or]", "").split("\n")) {
            out.println(prefix + line);
        }
    }

    private Logger logger(String pluginName) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                show("[" + record.getLevel() + "] [" + pluginName + "] ", record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out, new File("."), args);
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(Optional.of(line));
                }
            } catch (IOException e) {
                // taken as the end of input
            }
            lines.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            // The clock moves only after 50 ms pass with no input line, and never while a line
            // runs, so quick input holds back scheduled tasks; a Bukkit server ticks about 20
            // times a second whatever is typed.
            Optional<String> line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                server.tick();
            } else if (!server.type(line.orElse(null))) {
                return;
            }
        }
    }

    private class OnlinePlayer implements Player {
        private final String name;
        private final Set<String> permissions;
        private final Location location;

        OnlinePlayer(String name, Set<String> permissions, Location location) {
            this.name = name;
            this.permissions = permissions;
            this.location = location;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public void sendMessage(String message) {
            show("[to " + name + "] ", message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains("*") || permissions.contains(permission.toLowerCase());
        }

        @Override
        public Server getServer() {
            return StandInServer.this;
        }
    }
}
