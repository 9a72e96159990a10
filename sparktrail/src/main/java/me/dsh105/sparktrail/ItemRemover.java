/*
 * Removes every Item entity within half a block on each axis of the stored squid when run, and
 * leaves all other entity types alone.
 */
package me.dsh105.sparktrail;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Squid;

class ItemRemover implements Runnable {
    final SparkCommand parent;
    private final Squid squid;

    ItemRemover(SparkCommand parent, Squid squid) {
        this.parent = parent;
        this.squid = squid;
    }

    public void run() {
        // Removes items dropped right at the squid
        for (Entity e : this.squid.getNearbyEntities(0.5, 0.5, 0.5)) {
            if (!(e instanceof Item)) continue;
            e.remove();
        }
    }
}
