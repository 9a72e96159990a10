/* Stand-in for the Bukkit API of a Minecraft server: an ocelot. */
package org.bukkit.entity;

public interface Ocelot extends LivingEntity {
}
