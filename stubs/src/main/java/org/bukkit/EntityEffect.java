/* Stand-in for the Bukkit API of a Minecraft server: the effects an entity can play. */
package org.bukkit;

public enum EntityEffect {
    DEATH
}
