/*
 * Produces a brief squid effect at one fixed location each time it runs. The squid and both
 * scheduled tasks are created anew on every run, so runs share no state.
 */
package me.dsh105.sparktrail;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Squid;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

class SquidTrailTwo implements Runnable {
    final SparkCommand parent;
    private final World world;
    private final Location loc;

    SquidTrailTwo(SparkCommand parent, World world, Location location) {
        this.parent = parent;
        this.world = world;
        this.loc = location;
    }

    public void run() {
        // Spawns a squid at loc, plays its death animation, holds it in place every tick and
        // removes it, and stops holding it, after 30 ticks.
        final Squid squid = this.world.spawn(this.loc, Squid.class);
        // At 200 ticks, amplifier 1, invisibility outlasts the 30-tick lifetime, so the squid is
        // never seen before its removal.
        squid.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 1));
        squid.playEffect(EntityEffect.DEATH);
        // The task handle is kept for the removal task to cancel; otherwise this timer would go on
        // teleporting the removed squid every tick.
        final BukkitTask holder = SparkCommand.plugin.getServer().getScheduler().runTaskTimer(SparkCommand.plugin, new Runnable() {

            public void run() {
                if (squid.getLocation() != SquidTrailTwo.this.loc) {
                    squid.teleport(SquidTrailTwo.this.loc);
                }
            }
        }, 0, 1);
        SparkCommand.plugin.getServer().getScheduler().runTaskLater(SparkCommand.plugin, new Runnable() {

            public void run() {
                squid.remove();
                holder.cancel();
            }
        }, 30);
    }
}
