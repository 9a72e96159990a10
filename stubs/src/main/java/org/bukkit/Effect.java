/* Stand-in for the Bukkit API of a Minecraft server: the effects a World can play. */
package org.bukkit;

public enum Effect {
    SMOKE, MOBSPAWNER_FLAMES, ENDER_SIGNAL, POTION_BREAK, STEP_SOUND
}
