/*
 * Moves the stored squid back to the stored location whenever it runs, so a repeating schedule
 * keeps the squid pinned there.
 */
package me.dsh105.sparktrail;

import org.bukkit.Location;
import org.bukkit.entity.Squid;

class SquidTeleporter implements Runnable {
    final SparkCommand parent;
    private final Squid squid;
    private final Location loc;

    SquidTeleporter(SparkCommand parent, Squid squid, Location location) {
        this.parent = parent;
        this.squid = squid;
        this.loc = location;
    }

    public void run() {
        if (this.squid.getLocation() != this.loc) {
            this.squid.teleport(this.loc);
        }
    }
}
