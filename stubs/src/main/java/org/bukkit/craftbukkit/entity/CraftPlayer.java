/* Stand-in for a Minecraft server's own entity class (CraftBukkit): a player, who prints and keeps each message. */
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer extends CraftEntity implements Player {

    private final String name;
    private final List<String> messages = new ArrayList<String>();

    public CraftPlayer(String name, World world, Location location) {
        super(world, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Printed here rather than sent to a game client.
     */
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return name;
    }
}
