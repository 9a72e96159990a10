/* Stand-in for the Bukkit API of a Minecraft server: the static door to the one running Server. */
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    static void setServer(Server running) {
        server = running;
    }

    public static Player[] getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
