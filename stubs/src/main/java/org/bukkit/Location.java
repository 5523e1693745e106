// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit;

public class Location {
    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        // Bukkit's Location prints world, yaw and pitch too.
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
