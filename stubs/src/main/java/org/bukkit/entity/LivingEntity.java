/* Stand-in for the Bukkit API of a Minecraft server: an entity that can take potion effects. */
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {

    boolean addPotionEffect(PotionEffect effect);
}
