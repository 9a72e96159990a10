/*
 * Checks the plug-in's command replies, logging and potion colour lookup. start() loads the
 * plug-in from the built classes and plugin.yml into a new server, and plain() reads back a
 * sender's messages without colour codes; both are also used by SparkEffectsTest. Each test builds
 * its own server, so messages and world events never carry over.
 */
package me.dsh105.sparktrail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class SparkTrailTest {

    /**
     * The usage from plugin.yml, which PluginCommand.execute sends whenever the command returns
     * false, so it ends every refused line.
     */
    static final String USAGE = "/spark [<effect> | list [potion|block|other] | stop]";

    /** A stand-in server with the plug-in loaded from its built classes and plugin.yml. */
    static Server start() throws Exception {
        Server server = new Server();
        // The path is relative, so the tests need the module's folder as working directory and its
        // classes already built.
        server.loadPlugin(new File("target/classes"));
        return server;
    }

    /** The messages the sender got, without colour codes. */
    static List<String> plain(CommandSender sender) {
        // Players and the console each keep their own message list; any other sender would fail
        // the cast.
        List<String> messages = sender instanceof CraftPlayer ? ((CraftPlayer) sender).getMessages()
                : ((ConsoleCommandSender) sender).getMessages();
        List<String> plain = new ArrayList<String>();
        for (String message : messages) {
            plain.add(message.replaceAll("\u00A7.", ""));
        }
        return plain;
    }

    @Test
    void enablingLogsAndRegistersSparkAndDisablingLogs() throws Exception {
        final List<String> logged = new ArrayList<String>();
        // The plug-in logs to the "Minecraft" logger; the handler goes on before start() so the
        // enable line is caught, and comes off in finally so later tests don't keep feeding this
        // list.
        Logger log = Logger.getLogger("Minecraft");
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        log.addHandler(handler);
        try {
            Server server = start();
            // Exactly one record after enabling; the disable line must then be the second.
            assertEquals(List.of("SparkTrail Version 1.0 Has Been Enabled!"), logged);
            assertTrue(server.dispatchCommand(server.join("Alex"), "/spark"));
            server.stop();
            assertEquals("SparkTrail Version 1.0 Has Been Disabled!", logged.get(1));
        } finally {
            log.removeHandler(handler);
        }
    }

    @Test
    void sparkAloneShowsTheHelp() throws Exception {
        Server server = start();
        CraftPlayer alex = server.join("Alex");
        assertTrue(server.dispatchCommand(alex, "/spark"));
        List<String> help = plain(alex);
        // Seven lines; those at 0, 5 and 6 are not checked here.
        assertEquals(7, help.size());
        assertEquals("SparkTrail Help", help.get(1));
        assertEquals("/spark <effect> - Set the current Spark.", help.get(2));
        assertEquals("/spark list - List the available Spark.", help.get(3));
        assertEquals("/spark stop - Stop the currently activated Spark.", help.get(4));
    }

    @Test
    void listShowsTheGroups() throws Exception {
        Server server = start();
        CraftPlayer alex = server.join("Alex");
        // The subcommand ignores case; of its five lines, the group names are the fourth.
        assertTrue(server.dispatchCommand(alex, "/spark LIST"));
        List<String> shown = plain(alex);
        assertEquals(5, shown.size());
        assertEquals("Group types: potion, block, other.", shown.get(3));
    }

    @Test
    void eachGroupListsItsEffects() throws Exception {
        // Each row starts with the group name, then its effects in the order shown.
        String[][] groups = {
            {"potion", "bluepotion", "redpotion", "darkredpotion", "orangepotion", "greenpotion", "pinkpotion"},
            {"block", "gold", "diamond", "iron", "glowstone", "glass", "leaves", "cactus", "pumpkin", "melon", "cake"},
            {"other", "smoke", "fire", "ender", "hearts", "orb", "flame", "tnt"}};
        for (String[] group : groups) {
            Server server = start();
            CraftPlayer alex = server.join("Alex");
            assertTrue(server.dispatchCommand(alex, "/spark list " + group[0]));
            List<String> shown = plain(alex);
            // group.length counts the name too, so six potions give 7 + 5 = 12 lines; effect i
            // sits at index 2 + i, bluepotion at 3, each ending "(name),".
            assertEquals(group.length + 5, shown.size(), group[0]);
            for (int i = 1; i < group.length; i++) {
                assertTrue(shown.get(2 + i).endsWith("(" + group[i] + "),"), shown.get(2 + i));
            }
            assertEquals("Proper Syntax: /spark <effect>", shown.get(shown.size() - 1));
        }
    }

    @Test
    void unknownGroupEffectOrTooManyWordsGiveOnlyTheUsage() throws Exception {
        // An unknown group, an unknown effect and a third word each return false, with the usage
        // as the only message.
        for (String line : new String[] {"/spark list food", "/spark rainbow", "/spark list potion now"}) {
            Server server = start();
            CraftPlayer alex = server.join("Alex");
            assertFalse(server.dispatchCommand(alex, line), line);
            assertEquals(List.of(USAGE), plain(alex), line);
        }
    }

    @Test
    void aSenderWhoIsNoPlayerIsRefused() throws Exception {
        Server server = start();
        ConsoleCommandSender console = server.getConsoleSender();
        // The console is refused with a reason followed by the usage, and no effect is played in
        // the next period.
        assertFalse(server.dispatchCommand(console, "/spark smoke"));
        assertEquals(List.of("You can't use effects OFFLINE. Log in to use this.", USAGE), plain(console));
        server.tick(20);
        assertTrue(server.getWorld().getEvents().isEmpty());
    }

    @Test
    void potionSwirlColorIgnoresCaseAndIsNullForAnUnknownAlias() {
        // The alias is matched without regard to case and gives an Integer, or null when it is
        // unknown.
        assertEquals(Integer.valueOf(255), PotionSwirlEffectList.getColor("BLUE"));
        assertEquals(Integer.valueOf(16711884), PotionSwirlEffectList.getColor("Pink"));
        assertNull(PotionSwirlEffectList.getColor("teal"));
    }
}
