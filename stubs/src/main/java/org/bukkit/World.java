/*
 * Stand-in for the Bukkit API of a Minecraft server: a world that keeps its entities and a log of
 * all it does (effects played, entities spawned and removed, entity effects), printed as it goes.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftExperienceOrb;
import org.bukkit.craftbukkit.entity.CraftOcelot;
import org.bukkit.craftbukkit.entity.CraftSquid;
import org.bukkit.craftbukkit.entity.CraftTNTPrimed;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Squid;
import org.bukkit.entity.TNTPrimed;

public class World {

    private final net.minecraft.server.World handle = new net.minecraft.server.World(this);
    private final List<Entity> entities = new ArrayList<Entity>();
    private final List<String> events = new ArrayList<String>();

    /**
     * Only appends a line to the log; Bukkit's World.playEffect shows the effect to nearby
     * players.
     */
    public void playEffect(Location location, Effect effect, int data) {
        record("effect " + effect + " " + data + " at " + location);
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        CraftEntity entity;
        if (type == ExperienceOrb.class) {
            entity = new CraftExperienceOrb(this, location);
        } else if (type == Ocelot.class) {
            entity = new CraftOcelot(this, location);
        } else if (type == TNTPrimed.class) {
            entity = new CraftTNTPrimed(this, location);
        } else if (type == Squid.class) {
            entity = new CraftSquid(this, location);
        } else {
            // Only these four kinds spawn here; Bukkit's World.spawn takes many more entity
            // classes.
            throw new IllegalArgumentException("This world cannot spawn " + type.getSimpleName());
        }
        entities.add(entity);
        record("spawned " + entity + " at " + location);
        return type.cast(entity);
    }

    public void remove(Entity entity) {
        if (entities.remove(entity)) {
            record("removed " + entity);
        }
    }

    public List<Entity> getEntities() {
        return new ArrayList<Entity>(entities);
    }

    /** Everything this world has done, oldest first. */
    public List<String> getEvents() {
        return events;
    }

    public net.minecraft.server.World getHandle() {
        return handle;
    }

    public void record(String event) {
        events.add(event);
        System.out.println("[world] " + event);
    }
}
