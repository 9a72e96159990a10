/* Stand-in for the Bukkit API of a Minecraft server: a plug-in, as the scheduler knows it. */
package org.bukkit.plugin;

public interface Plugin {
}
