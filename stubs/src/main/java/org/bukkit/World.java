// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit;

public interface World {
    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location location, Effect effect, int data, int radius);
}
