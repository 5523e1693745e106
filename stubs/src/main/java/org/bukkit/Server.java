// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    /** The online player of that name, regardless of case, or null. */
    Player getPlayer(String name);

    void broadcastMessage(String message);

    BukkitScheduler getScheduler();
}
