/* Stand-in for the Bukkit API of a Minecraft server: an experience orb. */
package org.bukkit.entity;

public interface ExperienceOrb extends Entity {
}
