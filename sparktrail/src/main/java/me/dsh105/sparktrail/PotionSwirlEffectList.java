/*
 * Holds a fixed table of color aliases mapped to integer color values, filled once when the class
 * loads, and resolves an alias case-insensitively.
 */
package me.dsh105.sparktrail;

import java.util.HashMap;

public class PotionSwirlEffectList {

    /**
     * Keys must be stored in lowercase, because getColor lowercases its argument before the
     * lookup.
     */
    public static final HashMap<String, Integer> potionSwirls = new HashMap<String, Integer>();

    static {
        potionSwirls.put("lightblue", 65535);
        potionSwirls.put("blue", 255);
        potionSwirls.put("darkblue", 204);
        potionSwirls.put("red", 16724736);
        potionSwirls.put("darkred", 6684672);
        potionSwirls.put("green", 65280);
        potionSwirls.put("darkgreen", 3381504);
        potionSwirls.put("yellow", 16750848);
        potionSwirls.put("orange", 16737792);
        potionSwirls.put("gray", 13421772);
        potionSwirls.put("black", 3355443);
        potionSwirls.put("white", 16777215);
        potionSwirls.put("purple", 10027212);
        potionSwirls.put("pink", 16711884);
    }

    /**
     * Lowercases the alias, so "DarkRed" finds "darkred" and gives 6684672; an unknown alias
     * returns null, and a null alias throws NullPointerException.
     */
    public static Integer getColor(String alias) {
        return potionSwirls.get(alias.toLowerCase());
    }
}
