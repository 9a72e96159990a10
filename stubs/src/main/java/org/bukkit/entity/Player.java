/* Stand-in for the Bukkit API of a Minecraft server: a player online. */
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {

    World getWorld();
}
