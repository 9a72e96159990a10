/* Stand-in for the Bukkit API of a Minecraft server: a squid. */
package org.bukkit.entity;

public interface Squid extends LivingEntity {
}
