/* Stand-in for a Minecraft server's inner world: sends entity effects to the players of its Bukkit world. */
package net.minecraft.server;

public class World {

    private final org.bukkit.World bukkitWorld;

    public World(org.bukkit.World bukkitWorld) {
        this.bukkitWorld = bukkitWorld;
    }

    /**
     * Only logged; a real server sends this status to players tracking the entity.
     */
    public void broadcastEntityEffect(Entity entity, byte status) {
        bukkitWorld.record("entity effect " + status + " broadcast for " + entity.bukkitEntity);
    }
}
