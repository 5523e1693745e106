// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit;

public enum Effect {
    POTION_BREAK, ZOMBIE_DESTROY_DOOR
}
