/*
 * Removes its one stored squid when run, so the scheduler can delete that squid at a later tick.
 */
package me.dsh105.sparktrail;

import org.bukkit.entity.Squid;

class SquidRemover implements Runnable {
    final SparkCommand parent;
    private final Squid squid;

    SquidRemover(SparkCommand parent, Squid squid) {
        this.parent = parent;
        this.squid = squid;
    }

    public void run() {
        this.squid.remove();
    }
}
