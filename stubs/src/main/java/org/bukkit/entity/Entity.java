/* Stand-in for the Bukkit API of a Minecraft server: a thing in a world. */
package org.bukkit.entity;

import java.util.List;

import org.bukkit.EntityEffect;
import org.bukkit.Location;

public interface Entity {

    void remove();

    /** A copy: changing it does not move the entity. */
    Location getLocation();

    boolean teleport(Location location);

    List<Entity> getNearbyEntities(double x, double y, double z);

    void playEffect(EntityEffect effect);

    void setFireTicks(int ticks);
}
