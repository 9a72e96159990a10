/* Stand-in for a Minecraft server's own entity class (CraftBukkit): a squid. */
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Squid;

public class CraftSquid extends CraftEntity implements Squid {

    public CraftSquid(World world, Location location) {
        super(world, location);
    }
}
