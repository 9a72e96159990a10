/*
 * Drops an item above each online player that has an entry in SparkCommand.effectDataItemDrop,
 * using the mapped value as the item ID. It schedules each drop's removal, then calls
 * SparkCommand.playerItemDrop once the loop over all players ends.
 */
package me.dsh105.sparktrail;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

class ItemDropTask implements Runnable {

    public void run() {

        for (Player player : Bukkit.getOnlinePlayers()) {
            String sName = player.getName();
            World world = player.getWorld();
            // Bukkit's getLocation returns a fresh Location, so add moves only the drop point, two
            // blocks up, and not the player.
            Location locP = player.getLocation().add(0, 2, 0);
            if (SparkCommand.effectDataItemDrop.containsKey(sName)) {
                int itemID = (int) SparkCommand.effectDataItemDrop.get(sName);
                // Final so the anonymous removal task below can capture it.
                final Entity itemDrop = world.dropItem(locP, new ItemStack(itemID));
                // The dropped item only lives for two ticks
                SparkCommand.plugin.getServer().getScheduler().runTaskLater(SparkCommand.plugin, new Runnable() {

                    public void run() {
                        itemDrop.remove();
                    }
                }, 2L);
            }
        }
        // Runs once per run, even when no player has an entry.
        SparkCommand.playerItemDrop();
    }
}
