// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what FaceharmReloaded calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private final String permission;
    private CommandExecutor executor;
    private String permissionMessage;

    public PluginCommand(String name, String permission) {
        super(name);
        this.permission = permission;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }

    /** Checks the permission that plugin.yml gives the command, then hands it to its executor. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (permission != null && !sender.hasPermission(permission)) {
            sender.sendMessage(permissionMessage);
            return true;
        }
        return executor.onCommand(sender, this, label, args);
    }
}
