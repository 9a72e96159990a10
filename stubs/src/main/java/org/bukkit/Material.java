/* Stand-in for the Bukkit API of a Minecraft server: item kinds and their numeric ids. */
package org.bukkit;

public enum Material {
    INK_SACK(351);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
