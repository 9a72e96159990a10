/*
 * Stores eight experience orbs and removes all of them in one run, in order orb1 to orb8, with the
 * same behaviour as OrbCleaner. As a Runnable it can be scheduled to clear the orbs later.
 */
package me.dsh105.sparktrail;

import org.bukkit.craftbukkit.entity.CraftExperienceOrb;

class OrbRemover implements Runnable {
    final SparkCommand parent;
    /**
     * Typed as the CraftBukkit class CraftExperienceOrb, which ties this code to that server
     * implementation.
     */
    private final CraftExperienceOrb orb1;
    private final CraftExperienceOrb orb2;
    private final CraftExperienceOrb orb3;
    private final CraftExperienceOrb orb4;
    private final CraftExperienceOrb orb5;
    private final CraftExperienceOrb orb6;
    private final CraftExperienceOrb orb7;
    private final CraftExperienceOrb orb8;

    /**
     * None of the eight orbs may be null, because run calls remove on each in turn and would stop
     * at the first null.
     */
    OrbRemover(SparkCommand parent, CraftExperienceOrb orb1, CraftExperienceOrb orb2, CraftExperienceOrb orb3, CraftExperienceOrb orb4, CraftExperienceOrb orb5, CraftExperienceOrb orb6, CraftExperienceOrb orb7, CraftExperienceOrb orb8) {
        this.parent = parent;
        this.orb1 = orb1;
        this.orb2 = orb2;
        this.orb3 = orb3;
        this.orb4 = orb4;
        this.orb5 = orb5;
        this.orb6 = orb6;
        this.orb7 = orb7;
        this.orb8 = orb8;
    }

    public void run() {
        this.orb1.remove();
        this.orb2.remove();
        this.orb3.remove();
        this.orb4.remove();
        this.orb5.remove();
        this.orb6.remove();
        this.orb7.remove();
        this.orb8.remove();
    }
}
