/*
 * Stand-in for a Minecraft server's own entity class (CraftBukkit): an entity in a World, with a
 * handle on the server's inner entity.
 */
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.potion.PotionEffect;

public class CraftEntity implements Entity {

    private static int lastId;

    private final int id = ++lastId;
    private final World world;
    private final net.minecraft.server.Entity handle;
    private final List<PotionEffect> potionEffects = new ArrayList<PotionEffect>();
    private Location location;
    private int fireTicks;

    public CraftEntity(World world, Location location) {
        this.world = world;
        this.location = location.clone();
        this.handle = new net.minecraft.server.Entity(world.getHandle(), this);
    }

    public net.minecraft.server.Entity getHandle() {
        return handle;
    }

    public World getWorld() {
        return world;
    }

    public void remove() {
        world.remove(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Always succeeds here; Bukkit's teleport can return false, such as for a dead entity.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    /** The other entities of the world within x, y and z blocks of this one on each axis. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (Entity other : world.getEntities()) {
            Location at = other.getLocation();
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }

    public void playEffect(EntityEffect effect) {
        world.record("entity effect " + effect + " for " + this);
    }

    /**
     * Only stored; a real entity burns for these ticks.
     */
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    /** For the living kinds: the effect is kept on the entity. */
    public boolean addPotionEffect(PotionEffect effect) {
        return potionEffects.add(effect);
    }

    /** The kind without "Craft" and the id, such as ExperienceOrb#3. */
    @Override
    public String toString() {
        return getClass().getSimpleName().substring("Craft".length()) + "#" + id;
    }
}
