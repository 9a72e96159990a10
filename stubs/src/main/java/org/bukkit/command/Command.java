/* Stand-in for the Bukkit API of a Minecraft server: a command that senders can type. */
package org.bukkit.command;

public class Command {
}
