/* Stand-in for the Bukkit API of a Minecraft server: a task the scheduler holds. */
package org.bukkit.scheduler;

public interface BukkitTask {

    /** Takes the task off the scheduler; it runs no more. */
    void cancel();
}
