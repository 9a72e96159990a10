/* Stand-in for the Bukkit API of a Minecraft server: the server console as a sender; it prints and keeps what it is told. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

    private final List<String> messages = new ArrayList<String>();

    public String getName() {
        return "CONSOLE";
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[CONSOLE] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
