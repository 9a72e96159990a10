/* Stand-in for a Minecraft server's inner entity: the world it is in and the Bukkit entity it backs. */
package net.minecraft.server;

public class Entity {

    public World world;
    final org.bukkit.entity.Entity bukkitEntity;

    public Entity(World world, org.bukkit.entity.Entity bukkitEntity) {
        this.world = world;
        this.bukkitEntity = bukkitEntity;
    }
}
