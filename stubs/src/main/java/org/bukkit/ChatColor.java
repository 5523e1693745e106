// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    MAGIC('k'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {'\u00A7', code});
    }
}
