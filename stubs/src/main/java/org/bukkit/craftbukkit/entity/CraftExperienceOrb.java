/* Stand-in for a Minecraft server's own entity class (CraftBukkit): an experience orb. */
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ExperienceOrb;

public class CraftExperienceOrb extends CraftEntity implements ExperienceOrb {

    public CraftExperienceOrb(World world, Location location) {
        super(world, location);
    }
}
