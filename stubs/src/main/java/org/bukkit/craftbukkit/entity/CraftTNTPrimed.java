/* Stand-in for a Minecraft server's own entity class (CraftBukkit): a lit TNT block. */
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.TNTPrimed;

public class CraftTNTPrimed extends CraftEntity implements TNTPrimed {

    public CraftTNTPrimed(World world, Location location) {
        super(world, location);
    }
}
