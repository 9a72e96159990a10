/* Stand-in for the Bukkit API of a Minecraft server: chat formats, each written as its colour code. */
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), GREEN('a'), BOLD('l'), UNDERLINE('n'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
