/* Stand-in for the Bukkit API of a Minecraft server: a lit TNT block. */
package org.bukkit.entity;

public interface TNTPrimed extends Entity {
}
