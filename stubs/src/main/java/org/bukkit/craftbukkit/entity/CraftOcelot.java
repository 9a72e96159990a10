/* Stand-in for a Minecraft server's own entity class (CraftBukkit): an ocelot. */
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Ocelot;

public class CraftOcelot extends CraftEntity implements Ocelot {

    public CraftOcelot(World world, Location location) {
        super(world, location);
    }
}
