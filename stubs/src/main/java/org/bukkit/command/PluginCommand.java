/* Stand-in for the Bukkit API of a Minecraft server: a command declared in plugin.yml, run by its executor. */
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** The sender is shown the usage whenever the executor returns false. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor.onCommand(sender, this, label, args)) {
            return true;
        }
        // Sent as is; Bukkit first replaces <command> with the label.
        sender.sendMessage(usage);
        return false;
    }
}
