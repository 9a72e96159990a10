/* Stand-in for the Bukkit API of a Minecraft server: the kinds of potion effect. */
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY
}
