/*
 * Stand-in for a Minecraft server's console: loads the plug-in jar named first, then reads lines:
 * "join NAME", "NAME /spark ...", "console /spark ...", "tick N" and "stop".
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * CraftBukkit's Main starts a full Minecraft server; this one only loads a plug-in into an
 * in-memory server and drives it from typed lines.
 */
public final class Main {

    /** The log that plug-ins write to; held here so that its handler stays. */
    private static final Logger LOG = Logger.getLogger("Minecraft");

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        LOG.setUseParentHandlers(false);
        LOG.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Server server = new Server();
        server.loadPlugin(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            line = line.trim();
            String[] words = line.split(" +", 2);
            if (line.matches("join \\S+")) {
                server.join(words[1]);
            } else if (line.matches("tick \\d+")) {
                server.tick(Integer.parseInt(words[1]));
            } else if (line.matches("\\S+ +/.*")) {
                CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : server.getPlayer(words[0]);
                if (sender == null) {
                    System.out.println(words[0] + " is not online.");
                } else {
                    server.dispatchCommand(sender, words[1]);
                }
            } else if (!line.isEmpty()) {
                System.out.println("Type: join NAME | NAME /spark ... | console /spark ... | tick N | stop");
            }
        }
        server.stop();
    }
}
