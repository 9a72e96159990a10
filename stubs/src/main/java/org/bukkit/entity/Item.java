/* Stand-in for the Bukkit API of a Minecraft server: a dropped item. */
package org.bukkit.entity;

public interface Item extends Entity {
}
