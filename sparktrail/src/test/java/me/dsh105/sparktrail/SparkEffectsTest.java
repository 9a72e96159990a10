/*
 * Runs each /spark effect on a fresh server and checks the world's event log after ticking the
 * scheduler. Every test starts a server with start(), joins players, dispatches commands and
 * ticks, then compares events() with expected lines. Players join ten blocks apart on x, so Alex,
 * joining first, stands at (0, 64, 0) and Sam at (10, 64, 0). The event log grows for the whole
 * life of a server, so later assertions compare against everything logged so far.
 */
package me.dsh105.sparktrail;

import static me.dsh105.sparktrail.SparkTrailTest.plain;
import static me.dsh105.sparktrail.SparkTrailTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;

class SparkEffectsTest {

    /**
     * Location.toString of Alex's spot, since Server.join places the first player at x = 10 * 0;
     * it ends every event that happens at his feet.
     */
    static final String AT_ALEX = " at (0.0, 64.0, 0.0)";

    /** The world's events without entity ids, which differ from run to run. */
    static List<String> events(Server server) {
        List<String> events = new ArrayList<String>();
        for (String event : server.getWorld().getEvents()) {
            // The CraftEntity id counter is static and keeps rising across servers in one JVM, so
            // "removed Ocelot#12" becomes "removed Ocelot#".
            events.add(event.replaceAll("#\\d+", "#"));
        }
        return events;
    }

    /**
     * One expected line per data value, in the order given; played("SMOKE", 0, 1) gives "effect
     * SMOKE 0 at (0.0, 64.0, 0.0)" and then the same line with 1.
     */
    static List<String> played(String effect, int... data) {
        List<String> played = new ArrayList<String>();
        for (int value : data) {
            played.add("effect " + effect + " " + value + AT_ALEX);
        }
        return played;
    }

    @Test
    void everyEffectPlaysOncePerPeriod() throws Exception {
        // The insertion order fixes the order the effects run and fail in; each value is the whole
        // log expected after one 20-tick period.
        Map<String, List<String>> expected = new LinkedHashMap<String, List<String>>();
        expected.put("smoke", played("SMOKE", 0, 1, 2, 3, 4, 5, 6, 7, 8));
        expected.put("fire", played("MOBSPAWNER_FLAMES", 0));
        expected.put("ender", played("ENDER_SIGNAL", 0));
        String[] potions = {"bluepotion", "redpotion", "darkredpotion", "orangepotion", "greenpotion", "pinkpotion"};
        // Paired with potions by index, so redpotion expects POTION_BREAK 5.
        int[] potionData = {0, 5, 9, 3, 20, 1};
        for (int i = 0; i < potions.length; i++) {
            expected.put(potions[i], played("POTION_BREAK", potionData[i]));
        }
        String[] blocks = {"gold", "diamond", "iron", "glowstone", "glass", "leaves", "cactus", "pumpkin", "melon", "cake"};
        // Paired with blocks by index, so gold expects STEP_SOUND 41.
        int[] blockData = {41, 57, 42, 89, 20, 18, 81, 86, 103, 92};
        for (int i = 0; i < blocks.length; i++) {
            expected.put(blocks[i], played("STEP_SOUND", blockData[i]));
        }
        List<String> ring = new ArrayList<String>();
        // Eight orbs one block from Alex, the four sides first and then the four corners; flame
        // and orb expect the same ring.
        for (String at : new String[] {"1.0, 64.0, 0.0", "0.0, 64.0, 1.0", "-1.0, 64.0, 0.0", "0.0, 64.0, -1.0",
                "1.0, 64.0, 1.0", "-1.0, 64.0, 1.0", "-1.0, 64.0, -1.0", "1.0, 64.0, -1.0"}) {
            ring.add("spawned ExperienceOrb# at (" + at + ")");
        }
        expected.put("flame", ring);
        expected.put("orb", ring);
        // The ocelot appears two blocks above Alex, its entity effect goes out through the inner
        // world's broadcast, and it is removed, all within the period.
        expected.put("hearts", List.of("spawned Ocelot# at (0.0, 66.0, 0.0)", "entity effect 7 broadcast for Ocelot#",
                "removed Ocelot#"));
        // TNT repeats every 2 ticks, so its period shows 10 times in 20.
        expected.put("tnt", Collections.nCopies(10, List.of("spawned TNTPrimed#" + AT_ALEX, "removed TNTPrimed#"))
                .stream().flatMap(List::stream).toList());

        // A new server per effect keeps each log apart and makes Alex the first joiner again.
        for (Map.Entry<String, List<String>> effect : expected.entrySet()) {
            Server server = start();
            CraftPlayer alex = server.join("Alex");
            assertTrue(server.dispatchCommand(alex, "/spark " + effect.getKey()));
            // The key is upper-cased in the reply, so "smoke" gives "The SMOKE effect has been
            // enabled."; it must be his only message.
            assertEquals(List.of("The " + effect.getKey().toUpperCase() + " effect has been enabled."), plain(alex));
            server.tick(20);
            // The effect name is the failure message, so a mismatch names the effect.
            assertEquals(effect.getValue(), events(server), effect.getKey());
        }
    }

    /**
     * Messages so far are indexed: 0 SMOKE on, 1 SMOKE off, 2 FIRE on, 3 and 4 the switch to
     * ENDER, 5 the stop reply.
     */
    @Test
    void sameNameTogglesOffAnotherSwitchesAndStopEnds() throws Exception {
        Server server = start();
        CraftPlayer alex = server.join("Alex");
        // The effect name is matched without regard to case, so the lower-case repeat counts as
        // the same effect and turns it off.
        server.dispatchCommand(alex, "/spark SmOkE");
        server.dispatchCommand(alex, "/spark smoke");
        assertEquals("The SMOKE effect has been disabled.", plain(alex).get(1));
        server.tick(20);
        // Nothing is played in the period after turning it off.
        assertEquals(List.of(), events(server));

        server.dispatchCommand(alex, "/spark fire");
        server.dispatchCommand(alex, "/spark ENDER");
        assertEquals(List.of("The FIRE effect was already enabled.", "It has now been changed to the ENDER effect."),
                plain(alex).subList(3, 5));
        server.tick(20);
        // Only ENDER shows, so FIRE never got a tick before it was replaced.
        assertEquals(played("ENDER_SIGNAL", 0), events(server));

        assertTrue(server.dispatchCommand(alex, "/spark stop"));
        assertEquals("ENDER effect disabled.", plain(alex).get(5));
        server.tick(40);
        // The log is cumulative, so 40 more ticks adding nothing proves stop ended the effect.
        assertEquals(played("ENDER_SIGNAL", 0), events(server));
    }

    /**
     * Sam joins second at x = 10; each effect plays only at its own player, Alex's first.
     */
    @Test
    void twoPlayersEachGetOnlyTheirOwnEffect() throws Exception {
        Server server = start();
        server.dispatchCommand(server.join("Alex"), "/spark fire");
        server.dispatchCommand(server.join("Sam"), "/spark redpotion");
        server.tick(20);
        assertEquals(List.of("effect MOBSPAWNER_FLAMES 0" + AT_ALEX, "effect POTION_BREAK 5 at (10.0, 64.0, 0.0)"),
                events(server));
    }

    /**
     * Both players' events come once per period, Alex then Sam, so 40 ticks give two pairs.
     */
    @Test
    void anEffectTwoPlayersEnableRunsAsOneTask() throws Exception {
        Server server = start();
        server.dispatchCommand(server.join("Alex"), "/spark ender");
        server.dispatchCommand(server.join("Sam"), "/spark ender");
        server.tick(40);
        String atSam = "effect ENDER_SIGNAL 0 at (10.0, 64.0, 0.0)";
        assertEquals(List.of("effect ENDER_SIGNAL 0" + AT_ALEX, atSam, "effect ENDER_SIGNAL 0" + AT_ALEX, atSam),
                events(server));
    }

    /**
     * Flame orbs exist after the first tick with 25 fire ticks, are still there after 25 ticks and
     * gone after 26.
     */
    @Test
    void orbsBurnAndGoAfter25TicksAndTntAfter1() throws Exception {
        Server server = start();
        CraftPlayer alex = server.join("Alex");
        server.dispatchCommand(alex, "/spark flame");
        server.tick(1);
        List<Entity> ring = server.getWorld().getEntities();
        assertEquals(8, ring.size());
        for (Entity orb : ring) {
            assertEquals(25, ((CraftEntity) orb).getFireTicks());
        }
        server.tick(24);
        // containsAll matches the same entity objects, as CraftEntity does not override equals.
        assertTrue(server.getWorld().getEntities().containsAll(ring));
        server.tick(1);
        for (Entity orb : ring) {
            assertFalse(server.getWorld().getEntities().contains(orb));
        }

        // A fresh server, so Sam joins first; his TNT exists after one tick and is gone after two.
        server = start();
        server.dispatchCommand(server.join("Sam"), "/spark tnt");
        server.tick(1);
        assertEquals(1, server.getWorld().getEntities().size());
        server.tick(1);
        assertEquals(List.of(), server.getWorld().getEntities());
    }

    /**
     * Each trail is built directly and run once; its squid must stay at its start for 29 ticks
     * despite being moved, then vanish on the 30th along with every scheduled task.
     */
    @Test
    void aSquidTrailHoldsItsSquidFor30TicksAndThenEnds() throws Exception {
        Server server = start();
        World world = server.getWorld();
        Location at = new Location(3, 64, 3);
        for (Runnable trail : new Runnable[] {new SquidTrailOne(null, world, at), new SquidTrailTwo(null, world, at),
                new SquidTrailThree(null, world, at)}) {
            trail.run();
            // The squid is the only entity, since the previous trail's squid was removed, as
            // checked below.
            Entity squid = world.getEntities().get(0);
            // Moving it away tests that the trail keeps putting the squid back at its start.
            squid.teleport(new Location(9, 64, 9));
            server.tick(29);
            // Compared as strings because Location has no equals.
            assertEquals(at.toString(), squid.getLocation().toString());
            server.tick(1);
            assertEquals(List.of(), world.getEntities());
            assertEquals(List.of(), server.getScheduler().getPendingTasks());
        }
    }
}
