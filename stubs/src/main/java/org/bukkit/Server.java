/*
 * Stand-in for a Minecraft server: loads one plug-in from its plugin.yml, keeps one world, the
 * online players and the plug-in's commands, and runs the scheduler one tick at a time.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final List<CraftPlayer> players = new ArrayList<CraftPlayer>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.setServer(this);
    }

    /** Loads the plug-in in a jar or class folder as a server does: plugin.yml, main class, onEnable. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        // Aliases and permissions in plugin.yml are ignored here, unlike Bukkit.
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    /** A player joins, each one ten blocks east of the one before. */
    public CraftPlayer join(String name) {
        CraftPlayer player = new CraftPlayer(name, world, new Location(10 * players.size(), 64, 0));
        players.add(player);
        System.out.println(name + " joined the game at " + player.getLocation());
        return player;
    }

    public CraftPlayer getPlayer(String name) {
        for (CraftPlayer player : players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    public Player[] getOnlinePlayers() {
        return players.toArray(new Player[0]);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Runs a typed command line such as "/spark list potion" for the sender. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Ticks run at once here, not twenty a second as on a real server.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld() {
        return world;
    }
}
