// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's runTaskLater returns a BukkitTask.
 */
public interface BukkitScheduler {
    /** Runs the task on the server's thread, delay ticks (a tick is 1/20 s) from now. */
    void runTaskLater(JavaPlugin plugin, Runnable task, long delay);
}
