// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    /** Whether the sender holds the permission; names match regardless of case. */
    boolean hasPermission(String name);

    Server getServer();
}
