/*
 * Runs the /spark command. Players pick a named particle, sound or entity effect, and the choice
 * is stored under their name in effectData. For each effect type, one repeating server task draws
 * that effect at every online player whose stored tag matches it. onCommand handles the help page,
 * the group listings, stop, and a toggle for each effect name; every branch that stores a tag also
 * calls that effect's Repeat method. Each Repeat method uses scheduledEffects as a guard, so its
 * task is scheduled at most once per SparkCommand and later enables reuse the task already
 * running. The command path writes effectData and the tasks only read it, so a change shows up on
 * each task's next run.
 */
package me.dsh105.sparktrail;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftExperienceOrb;
import org.bukkit.craftbukkit.entity.CraftOcelot;
import org.bukkit.craftbukkit.entity.CraftTNTPrimed;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;

public class SparkCommand implements CommandExecutor {

    /**
     * Static, so it is shared by all SparkCommand instances and holds whichever plugin the most
     * recent constructor call passed in. Every scheduler call in the Repeat methods registers its
     * task against this plugin. The constructor sets it before any command can reach those methods
     * through that instance.
     */
    static SparkTrail plugin;

    /**
     * Tags of effects whose repeating task this instance has already scheduled. Set.add returns
     * false for a tag already present, and that return value is the guard at the top of each
     * Repeat method. Entries are only ever added in this class. A tag therefore stays here after
     * every player has turned that effect off, and enabling it again later finds the original task
     * still running.
     */
    private final HashSet<String> scheduledEffects = new HashSet<String>();

    /**
     * Only stores the plugin. No task is scheduled until a player first enables an effect, so a
     * server where nobody uses /spark runs no effect tasks.
     */
    public SparkCommand(SparkTrail plugin) {
        this.plugin = plugin;
    }

    /* ON COMMAND */
    public final HashMap<String, String> effectData = new HashMap<String, String>();
    /**
     * Dispatches on the argument count. Zero arguments shows help; one is list, stop or an effect
     * name; two is list followed by a group name. Recognised input returns true and everything
     * else falls through to the final return false. Effect names match case-insensitively and act
     * as toggles: repeating the stored name disables it, a different name replaces it, and a name
     * with nothing stored enables it. The last two cases also call the effect's Repeat method so
     * its task exists.
     */
    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The sender's name is the key into effectData, the public map from player name to the
        // upper-case tag of that player's single active effect. A name maps to at most one tag, so
        // picking a new effect replaces the old one rather than adding a second. The tasks look
        // players up with Player.getName, so a player's effect shows only while that name matches
        // the key stored here.
        final String sName = sender.getName();

    /* CONSOLE CHECK */
        if(!(sender instanceof Player)){
            // Only players can hold an effect, because the tasks find recipients by walking the
            // online players. A console or other non-player sender gets this message and then
            // reaches the final return false.
            sender.sendMessage(ChatColor.DARK_GREEN + "You can't use effects OFFLINE. Log in to use this.");
        } else {

    /* COMMAND MANAGEMENT */
            //0 ARGUMENTS.
            if (args.length == 0) {
                // Help page for a bare /spark. It returns true so Bukkit does not also print the
                // usage text registered for the command.
                sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "SparkTrail Help");
                sender.sendMessage(ChatColor.GREEN + "/spark <effect>" + ChatColor.DARK_GREEN + " - Set the current Spark.");
                sender.sendMessage(ChatColor.GREEN + "/spark list" + ChatColor.DARK_GREEN + " - List the available Spark.");
                sender.sendMessage(ChatColor.GREEN + "/spark stop" + ChatColor.DARK_GREEN + " - Stop the currently activated Spark.");
                sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "SparkTrail Plugin By ExampleDev");
                sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                return true;
            } else

            //1 ARGUMENT
            if (args.length == 1) {
                // With one argument the words are tested in a fixed order: list, stop, then each
                // effect name. An unknown word matches none of them and drops out to return false
                // at the end of the method.
                if (args[0].equalsIgnoreCase("list")) {
                    // Only names the three groups. The members of each group are printed by the
                    // two-argument form further down.
                    sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                    sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "SparkTrail Types");
                    sender.sendMessage(ChatColor.DARK_GREEN + "Type " + ChatColor.GREEN + "/spark list <group> " + ChatColor.DARK_GREEN + "to see the effects in that group.");
                    sender.sendMessage(ChatColor.DARK_GREEN + "Group types: " + ChatColor.GREEN + "potion" + ChatColor.DARK_GREEN + ", " + ChatColor.GREEN + "block" + ChatColor.DARK_GREEN + ", " + ChatColor.GREEN + "other" + ChatColor.DARK_GREEN + ".");
                    sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                    return true;
                } else

                if (args[0].equalsIgnoreCase("stop")) {
                    // The entry is removed unconditionally. The repeating tasks keep running and
                    // simply stop matching this player. The message reads the stored name before
                    // it is removed, or says that none was enabled.
                    if (effectData.containsKey(sName)) {
                        sender.sendMessage(ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN + " effect disabled.");
                    } else {
                        sender.sendMessage(ChatColor.DARK_GREEN + "No effect was enabled.");
                    }
                    // HashMap.remove on a name that is not present simply returns null, so this
                    // line needs no guard of its own.
                    effectData.remove(sName);
                    return true;
                } else

    //OTHER
                // "SMOKE"
                if (args[0].equalsIgnoreCase("smoke")) {
                    // equalsIgnoreCase has already matched, so upper-casing turns any spelling
                    // into the exact tag the smoke task compares against. For example "smoke",
                    // "Smoke" and "sMoKe" all store "SMOKE".
                    String newEffect = args[0].toUpperCase();
                    // Three cases follow, chosen by what the sender already has stored: the same
                    // tag, a different tag, or nothing.
                    if (effectData.containsKey(sName)) {

                        // Choosing the same effect again switches it off. No task is touched: the
                        // smoke task keeps running and finds no match for this player from its
                        // next run on.
                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            // A different effect was active. Its tag is read for this message
                            // before the map entry is replaced. After the swap the old effect's
                            // task stops matching this player, and smokeRepeat makes sure the
                            // smoke task exists.
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            smokeRepeat();
                        }
                    } else {

                        // First effect for this player. smokeRepeat schedules the task only if no
                        // earlier enable did. For example, if players A and B both enable smoke,
                        // A's call schedules it, B's call returns at the guard, and the one task
                        // draws smoke at both.
                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        smokeRepeat();
                    }
                    return true;
                } else

                // "FIRE"
                if (args[0].equalsIgnoreCase("fire")) {
                    // Stores "FIRE", the exact tag the fire task tests for on each run.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            // fireRepeat returns at its guard once the fire task exists, so
                            // calling it on every switch or enable still leaves at most one fire
                            // task.
                            fireRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        fireRepeat();
                    }
                    return true;
                } else

                // "FLAME"
                if (args[0].equalsIgnoreCase("flame")) {
                    // Stores "FLAME". Its task spawns experience orbs instead of playing an
                    // Effect, so each run creates entities for every player holding this tag.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            // A switch to FLAME leaves the previous effect's task running; only
                            // this player's entry changes, so that task just skips them from now
                            // on.
                            flameRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        flameRepeat();
                    }
                    return true;
                } else

                // "ENDER"
                if (args[0].equalsIgnoreCase("ender")) {
                    // Stores "ENDER", matched by the task that enderRepeat schedules.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            enderRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        enderRepeat();
                    }
                    return true;
                } else

                // "HEARTS"
                if (args[0].equalsIgnoreCase("hearts")) {
                    // Stores "HEARTS". While it is held, the hearts task spawns and removes an
                    // ocelot above the player on each run.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            heartsRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        heartsRepeat();
                    }
                    return true;
                } else

                // "ORB"
                if (args[0].equalsIgnoreCase("orb")) {
                    // Stores "ORB". It uses the same ring of eight orbs as FLAME, but the orb task
                    // does not set them on fire.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            orbRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        orbRepeat();
                    }
                    return true;
                } else

                // "TNT"
                if (args[0].equalsIgnoreCase("tnt")) {
                    // Stores "TNT". Its task runs every 2 ticks instead of every 20, so this
                    // effect fires ten times as often as any other.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            tntRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        tntRepeat();
                    }
                    return true;
                } else

                //POTION
                // "BLUEPOTION"
                if (args[0].equalsIgnoreCase("bluepotion")) {
                    // Potion group. Each name stores its full upper-case form, so "bluepotion"
                    // becomes "BLUEPOTION". The matching task plays POTION_BREAK with a data value
                    // fixed per tag.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            bluepotionRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        bluepotionRepeat();
                    }
                    return true;
                } else

                // "REDPOTION"
                if (args[0].equalsIgnoreCase("redpotion")) {
                    // Stores "REDPOTION". The branches are identical apart from the tag and which
                    // Repeat method they call.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            redpotionRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        redpotionRepeat();
                    }
                    return true;
                } else

                // "DARKREDPOTION"
                if (args[0].equalsIgnoreCase("darkredpotion")) {
                    // Stores "DARKREDPOTION". The word accepted here must stay the same as the one
                    // shown by /spark list potion, or the listing would advertise a name this
                    // chain rejects.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            darkredpotionRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        darkredpotionRepeat();
                    }
                    return true;
                } else

                // "ORANGEPOTION"
                if (args[0].equalsIgnoreCase("orangepotion")) {
                    // Stores "ORANGEPOTION", matched by the orange potion task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            orangepotionRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        orangepotionRepeat();
                    }
                    return true;
                } else

                // "GREENPOTION"
                if (args[0].equalsIgnoreCase("greenpotion")) {
                    // Stores "GREENPOTION". Any case accepted on input still stores the upper-case
                    // tag the task compares with equals.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            greenpotionRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        greenpotionRepeat();
                    }
                    return true;
                }

                // "PINKPOTION"
                if (args[0].equalsIgnoreCase("pinkpotion")) {
                    // Stores "PINKPOTION". The return true at the end of each branch is what stops
                    // the checks after the first match.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            pinkpotionRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        pinkpotionRepeat();
                    }
                    return true;
                } else

                //BLOCK BREAK
                // "GOLD"
                if (args[0].equalsIgnoreCase("gold")) {
                    // Block group. Each name stores its upper-case tag and ensures a task that
                    // plays STEP_SOUND with a fixed number at the player.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            goldRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        goldRepeat();
                    }
                    return true;
                } else

                // "DIAMOND"
                if (args[0].equalsIgnoreCase("diamond")) {
                    // Stores "DIAMOND", matched by diamondRepeat's task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            diamondRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        diamondRepeat();
                    }
                    return true;
                } else

                // "IRON"
                if (args[0].equalsIgnoreCase("iron")) {
                    // Stores "IRON". As with every effect, switching here from another effect
                    // keeps that effect's task scheduled but unmatched for this player.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            ironRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        ironRepeat();
                    }
                    return true;
                } else

                // "GLOWSTONE"
                if (args[0].equalsIgnoreCase("glowstone")) {
                    // Stores "GLOWSTONE", matched by glowstoneRepeat's task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            glowstoneRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        glowstoneRepeat();
                    }
                    return true;
                } else

                // "GLASS"
                if (args[0].equalsIgnoreCase("glass")) {
                    // Stores "GLASS", matched by glassRepeat's task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            glassRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        glassRepeat();
                    }
                    return true;
                } else

                // "LEAVES"
                if (args[0].equalsIgnoreCase("leaves")) {
                    // Stores "LEAVES", matched by leavesRepeat's task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            leavesRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        leavesRepeat();
                    }
                    return true;
                } else

                // "CACTUS"
                if (args[0].equalsIgnoreCase("cactus")) {
                    // Stores "CACTUS", matched by cactusRepeat's task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            cactusRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        cactusRepeat();
                    }
                    return true;
                } else

                // "PUMPKIN"
                if (args[0].equalsIgnoreCase("pumpkin")) {
                    // Stores "PUMPKIN", matched by pumpkinRepeat's task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            pumpkinRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        pumpkinRepeat();
                    }
                    return true;
                } else

                // "MELON"
                if (args[0].equalsIgnoreCase("melon")) {
                    // Stores "MELON", matched by melonRepeat's task.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            melonRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        melonRepeat();
                    }
                    return true;
                } else

                // "CAKE"
                if (args[0].equalsIgnoreCase("cake")) {
                    // Last name in the one-argument chain. A word that matches nothing, such as
                    // "rainbow", leaves this block without returning and ends at return false.
                    String newEffect = args[0].toUpperCase();
                    if (effectData.containsKey(sName)) {

                        if (effectData.get(sName).equals(newEffect)) {

                            effectData.remove(sName);
                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been disabled.");
                        } else {

                            sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + effectData.get(sName) + ChatColor.DARK_GREEN +" effect was already enabled.");
                            sender.sendMessage(ChatColor.DARK_GREEN + "It has now been changed to the " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect.");
                            effectData.remove(sName);
                            effectData.put(sName, newEffect);
                            cakeRepeat();
                        }
                    } else {

                        effectData.put(sName, newEffect);
                        sender.sendMessage(ChatColor.DARK_GREEN + "The " + ChatColor.GREEN + newEffect + ChatColor.DARK_GREEN + " effect has been enabled.");
                        cakeRepeat();
                    }
                    return true;
                }} else

            //2 ARGUMENTS
            if (args.length == 2) {
                // Two arguments mean something only as list <group>. Any other first word, or an
                // unknown group such as "list sounds", falls through to return false.
                if (args[0].equalsIgnoreCase("list")) {

                    //POTIONS
                    if (args[1].equalsIgnoreCase("potion")) {
                        // These lines name the exact words the one-argument chain accepts. Adding
                        // or renaming a potion effect means changing both places, plus adding a
                        // Repeat method with a matching tag.
                        sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                        sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "SparkTrail Types");
                        sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.UNDERLINE + ChatColor.ITALIC + "Potions");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Blue (" + ChatColor.GREEN + "bluepotion" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Red (" + ChatColor.GREEN + "redpotion" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Dark Red (" + ChatColor.GREEN + "darkredpotion" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Orange (" + ChatColor.GREEN + "orangepotion" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Green (" + ChatColor.GREEN + "greenpotion" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Pink (" + ChatColor.GREEN + "pinkpotion" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Format: Effect Type (" + ChatColor.GREEN + "<effect>" + ChatColor.DARK_GREEN + ")");
                        sender.sendMessage(ChatColor.GREEN + "Proper Syntax: " + ChatColor.GREEN + "/spark <effect>");
                        return true;
                    } else

                    //BLOCK BREAK
                    if (args[1].equalsIgnoreCase("block")) {
                        // The ten block names listed here must match the one-argument branches and
                        // the tags tested in the block tasks. For example "gold" is accepted above
                        // and stored as "GOLD", which goldRepeat's task checks for.
                        sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                        sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "SparkTrail Types");
                        sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + ChatColor.UNDERLINE + "Block");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Gold Block Break (" + ChatColor.GREEN + "gold" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Diamond Block Break (" + ChatColor.GREEN + "diamond" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Iron Block Break (" + ChatColor.GREEN + "iron" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Glowstone Break (" + ChatColor.GREEN + "glowstone" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Glass Break (" + ChatColor.GREEN + "glass" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Leaves Break (" + ChatColor.GREEN + "leaves" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Cactus Break (" + ChatColor.GREEN + "cactus" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Pumpkin Break (" + ChatColor.GREEN + "pumpkin" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Melon Break (" + ChatColor.GREEN + "melon" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Cake Break (" + ChatColor.GREEN + "cake" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Format: Effect Type (" + ChatColor.GREEN + "<effect>" + ChatColor.DARK_GREEN + ")");
                        sender.sendMessage(ChatColor.GREEN + "Proper Syntax: " + ChatColor.GREEN + "/spark <effect>");
                        return true;
                    } else

                    //Other
                    if (args[1].equalsIgnoreCase("other")) {
                        // The seven other effects. "XP Orb" is listed under the command word
                        // "orb", and that word is what the sender types.
                        sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                        sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "SparkTrail Types");
                        sender.sendMessage(ChatColor.DARK_GREEN + "" + ChatColor.ITALIC + ChatColor.UNDERLINE + "Other");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Smoke (" + ChatColor.GREEN + "smoke" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Fire (" + ChatColor.GREEN + "fire" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Ender (" + ChatColor.GREEN + "ender" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Hearts (" + ChatColor.GREEN + "hearts" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "XP Orb (" + ChatColor.GREEN + "orb" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Flame (" + ChatColor.GREEN + "flame" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Primed TNT (" + ChatColor.GREEN + "tnt" + ChatColor.DARK_GREEN +"),");
                        sender.sendMessage(ChatColor.DARK_GREEN + "-------------------------------");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Format: Effect Type (" + ChatColor.GREEN + "<effect>" + ChatColor.DARK_GREEN + ")");
                        sender.sendMessage(ChatColor.GREEN + "Proper Syntax: " + ChatColor.GREEN + "/spark <effect>");
                        return true;
                    }
                }}
        }
        // Reached by non-player senders, by an unknown effect or group name, and by three or more
        // arguments.
        return false;
    }

 /* REPEATS */
    //SMOKE
    private void smokeRepeat(){
        // The guard in one call: add records the tag and reports whether it was new. Only the
        // first call ever reaches the scheduler below; every later call returns here.
        if (!scheduledEffects.add("SMOKE")) {
            return;
        }

        // Initial delay 0L is 0 ticks and the period 1*20L is 20 ticks. At the nominal 20
        // ticks per second, the effect plays about once a second from the moment the first player
        // enables it. It is a sync task, so it runs on the main server thread.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {

            public void run() {
                // One task serves every player. Each run walks all online players and draws smoke
                // only for those whose stored tag is SMOKE.
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    // containsKey is checked first because get returns null for a player with no
                    // effect, and calling equals on that null would throw.
                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("SMOKE")){

                            // Nine SMOKE calls at the same location each run, with data values 0
                            // through 8 in turn.
                            w.playEffect(locP, Effect.SMOKE, 0);
                            w.playEffect(locP, Effect.SMOKE, 1);
                            w.playEffect(locP, Effect.SMOKE, 2);
                            w.playEffect(locP, Effect.SMOKE, 3);
                            w.playEffect(locP, Effect.SMOKE, 4);
                            w.playEffect(locP, Effect.SMOKE, 5);
                            w.playEffect(locP, Effect.SMOKE, 6);
                            w.playEffect(locP, Effect.SMOKE, 7);
                            w.playEffect(locP, Effect.SMOKE, 8);
                        }}}}
        }, 0L, 1*20L);
    }

    //FIRE
    private void fireRepeat(){
        // Same one-time guard as smokeRepeat, keyed by "FIRE". The tag must equal the string
        // stored by the fire branch of onCommand.
        if (!scheduledEffects.add("FIRE")) {
            return;
        }

        // Zero delay and a 20-tick period, the same schedule as the smoke task. Enabling fire
        // shows it on the very next scheduler pass.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {

            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    // Players without an entry, or with any other tag, are skipped. This is how
                    // disabling or switching effects takes effect without cancelling the task.
                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("FIRE")){

                            // One MOBSPAWNER_FLAMES effect at each matching player per run.
                            w.playEffect(locP, Effect.MOBSPAWNER_FLAMES, 0);
                        }
                    }}
            }
        }, 0L, 1*20L);
    }

    //FLAME
    private void flameRepeat(){
        // Guard keyed by "FLAME". Once set, later enables of flame go straight back to onCommand.
        if (!scheduledEffects.add("FLAME")) {
            return;
        }

        // Runs every 20 ticks from the first enable. Each run spawns a fresh ring of orbs for
        // every player holding FLAME.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {

            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    // Eight points one block out on the x/z plane at the player's height: the four
                    // sides and the four diagonals. For a player at (10, 64, 10) they are
                    // (11,64,10), (10,64,11), (9,64,10), (10,64,9), (11,64,11), (9,64,11),
                    // (9,64,9) and (11,64,9). They are computed for every online player, before
                    // the tag is checked.
                    final Location locOrb1 = p.getLocation().add(1, 0, 0);
                    final Location locOrb2 = p.getLocation().add(0, 0, 1);
                    final Location locOrb3 = p.getLocation().subtract(1, 0, 0);
                    final Location locOrb4 = p.getLocation().subtract(0, 0, 1);
                    final Location locOrb5 = p.getLocation().add(1, 0, 1);
                    final Location locOrb6 = p.getLocation().add(0, 0, 1).subtract(1, 0, 0);
                    final Location locOrb7 = p.getLocation().subtract(1, 0, 1);
                    final Location locOrb8 = p.getLocation().add(1, 0, 0).subtract(0, 0, 1);


                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("FLAME")){

                            // spawn returns an ExperienceOrb, and it is cast to the CraftBukkit
                            // class. This branch therefore depends on the server using
                            // CraftExperienceOrb as its orb implementation.
                            final CraftExperienceOrb o1 = (CraftExperienceOrb)w.spawn(locOrb1, ExperienceOrb.class);
                            final CraftExperienceOrb o2 = (CraftExperienceOrb)w.spawn(locOrb2, ExperienceOrb.class);
                            final CraftExperienceOrb o3 = (CraftExperienceOrb)w.spawn(locOrb3, ExperienceOrb.class);
                            final CraftExperienceOrb o4 = (CraftExperienceOrb)w.spawn(locOrb4, ExperienceOrb.class);
                            final CraftExperienceOrb o5 = (CraftExperienceOrb)w.spawn(locOrb5, ExperienceOrb.class);
                            final CraftExperienceOrb o6 = (CraftExperienceOrb)w.spawn(locOrb6, ExperienceOrb.class);
                            final CraftExperienceOrb o7 = (CraftExperienceOrb)w.spawn(locOrb7, ExperienceOrb.class);
                            final CraftExperienceOrb o8 = (CraftExperienceOrb)w.spawn(locOrb8, ExperienceOrb.class);

                            // 25 fire ticks on each orb, the same number of ticks as the delay of
                            // the OrbRemover task scheduled just below.
                            o1.setFireTicks(25);
                            o2.setFireTicks(25);
                            o3.setFireTicks(25);
                            o4.setFireTicks(25);
                            o5.setFireTicks(25);
                            o6.setFireTicks(25);
                            o7.setFireTicks(25);
                            o8.setFireTicks(25);


                            // All eight orbs go to one OrbRemover task that the scheduler runs
                            // once, 25 ticks from now. The period is 20 ticks, so the next run
                            // spawns a new ring 5 ticks before this ring's OrbRemover task fires.
                            SparkCommand.this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(SparkCommand.this.plugin, new OrbRemover(SparkCommand.this, o1, o2, o3, o4, o5, o6, o7, o8), 25L);
                        }
                    }}
            }
        }, 0L, 1*20L);
    }

    //ENDER
    private void enderRepeat(){
        // Guard keyed by "ENDER", matching the tag stored by the ender branch.
        if (!scheduledEffects.add("ENDER")) {
            return;
        }

        // Same zero-delay, 20-tick schedule as the smoke and fire tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {

            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("ENDER")){

                            // One ENDER_SIGNAL effect at the player's location, data value 0, per
                            // run.
                            w.playEffect(locP, Effect.ENDER_SIGNAL, 0);
                        }
                    }}
            }
        }, 0L, 1*20L);
    }

    //HEARTS
    private void heartsRepeat(){
        // Guard keyed by "HEARTS". The hearts task is the only task here that uses a mob rather
        // than a particle or orb.
        if (!scheduledEffects.add("HEARTS")) {
            return;
        }

        // Runs every 20 ticks like the others. Each run that finds a match creates and discards
        // one ocelot for that player.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {

            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    // Two blocks above the player's location, so a player at y = 64 gets the
                    // ocelot at y = 66.
                    final Location locHearts = p.getLocation().add(0, 2, 0);

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("HEARTS")){

                            // Cast to CraftOcelot so getHandle can reach the server-side entity
                            // needed by the broadcast call below.
                            CraftOcelot o = (CraftOcelot)w.spawn(locHearts, Ocelot.class);
                            ((CraftEntity)p).getHandle().world.broadcastEntityEffect(o.getHandle(), (byte)7);
                            // Removed in the same run that spawned it, right after the status byte
                            // 7 broadcast on the player's underlying world. The ocelot exists only
                            // for the moment of that broadcast.
                            o.remove();

                        }
                    }}
            }
        }, 0L, 1*20L);
    }

    //ORB
    private void orbRepeat(){
        // Guard keyed by "ORB", the tag stored by the orb branch of onCommand.
        if (!scheduledEffects.add("ORB")) {
            return;
        }

        // Same schedule as the flame task, and the same per-player work apart from the fire ticks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {

            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    // The same eight-point ring as the flame task: one block out along x, along z
                    // and along both diagonals, at the player's height.
                    final Location locOrb1 = p.getLocation().add(1, 0, 0);
                    final Location locOrb2 = p.getLocation().add(0, 0, 1);
                    final Location locOrb3 = p.getLocation().subtract(1, 0, 0);
                    final Location locOrb4 = p.getLocation().subtract(0, 0, 1);
                    final Location locOrb5 = p.getLocation().add(1, 0, 1);
                    final Location locOrb6 = p.getLocation().add(0, 0, 1).subtract(1, 0, 0);
                    final Location locOrb7 = p.getLocation().subtract(1, 0, 1);
                    final Location locOrb8 = p.getLocation().add(1, 0, 0).subtract(0, 0, 1);


                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("ORB")){

                            // The same CraftExperienceOrb cast as the flame task, with the same
                            // dependence on the server's orb implementation.
                            final CraftExperienceOrb o1 = (CraftExperienceOrb)w.spawn(locOrb1, ExperienceOrb.class);
                            final CraftExperienceOrb o2 = (CraftExperienceOrb)w.spawn(locOrb2, ExperienceOrb.class);
                            final CraftExperienceOrb o3 = (CraftExperienceOrb)w.spawn(locOrb3, ExperienceOrb.class);
                            final CraftExperienceOrb o4 = (CraftExperienceOrb)w.spawn(locOrb4, ExperienceOrb.class);
                            final CraftExperienceOrb o5 = (CraftExperienceOrb)w.spawn(locOrb5, ExperienceOrb.class);
                            final CraftExperienceOrb o6 = (CraftExperienceOrb)w.spawn(locOrb6, ExperienceOrb.class);
                            final CraftExperienceOrb o7 = (CraftExperienceOrb)w.spawn(locOrb7, ExperienceOrb.class);
                            final CraftExperienceOrb o8 = (CraftExperienceOrb)w.spawn(locOrb8, ExperienceOrb.class);

                            // No fire ticks here, but the same 25-tick OrbRemover task. It again
                            // runs 5 ticks after the next ring has been spawned.
                            SparkCommand.this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(SparkCommand.this.plugin, new OrbRemover(SparkCommand.this, o1, o2, o3, o4, o5, o6, o7, o8), 25L);
                        }
                    }}
            }
        }, 0L, 1*20L);
    }

    //TNT
    private void tntRepeat(){
        // Guard keyed by "TNT". This is the only effect whose task does not run on the 20-tick
        // period.
        if (!scheduledEffects.add("TNT")) {
            return;
        }

        // Period of 2 ticks, so at the nominal 20 ticks per second this task runs ten times a
        // second. Each TNT it spawns is removed 1 tick later, so the entity is present for half of
        // every period.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {

            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    // Feet location. The TNT spawns exactly where the player stands.
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("TNT")){

                            // The primed TNT is held in a final local so the anonymous task below
                            // can capture it; Java requires that for locals used inside an
                            // anonymous class.
                            final CraftTNTPrimed tnt = (CraftTNTPrimed)w.spawn(locP, TNTPrimed.class);

                            // A one-shot task 1 tick later removes this TNT, one tick before the
                            // next run spawns another at the player's new position.
                            SparkCommand.this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(SparkCommand.this.plugin, new Runnable() {
                                @Override
                                public void run() {

                                    tnt.remove();
                                }
                            }, 1L);
                        }
                    }
                }
            }
        }, 0L, 2L);
    }

    //BLUE POTION
    private void bluepotionRepeat(){
        // Guard keyed by "BLUEPOTION". The six potion methods differ only in their tag and the
        // data value they pass.
        if (!scheduledEffects.add("BLUEPOTION")) {
            return;
        }
        // Same zero-delay, 20-tick schedule as the other particle tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("BLUEPOTION")){

                            // The POTION_BREAK data value is the only difference between the six
                            // potion tasks: 0 here, 5 red, 9 dark red, 3 orange, 20 green and 1
                            // pink. Each value is passed to playEffect unchanged.
                            w.playEffect(locP, Effect.POTION_BREAK, 0);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //RED POTION
    private void redpotionRepeat(){
        // Guard keyed by "REDPOTION", matching the red potion branch.
        if (!scheduledEffects.add("REDPOTION")) {
            return;
        }
        // One red potion task serves every player holding "REDPOTION", each run walking all online
        // players.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("REDPOTION")){

                            // Data value 5 with POTION_BREAK at the player's location.
                            w.playEffect(locP, Effect.POTION_BREAK, 5);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //DARK RED POTION
    private void darkredpotionRepeat(){
        // Guard keyed by "DARKREDPOTION". The tag must match the string stored by onCommand
        // character for character.
        if (!scheduledEffects.add("DARKREDPOTION")) {
            return;
        }
        // Runs every 20 ticks from its first scheduling, whether or not anyone still holds the
        // tag.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("DARKREDPOTION")){

                            // Data value 9 with POTION_BREAK.
                            w.playEffect(locP, Effect.POTION_BREAK, 9);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //ORANGE POTION
    private void orangepotionRepeat(){
        // Guard keyed by "ORANGEPOTION".
        if (!scheduledEffects.add("ORANGEPOTION")) {
            return;
        }
        // Same schedule and player walk as the other potion tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("ORANGEPOTION")){

                            // Data value 3 with POTION_BREAK.
                            w.playEffect(locP, Effect.POTION_BREAK, 3);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //GREEN POTION
    private void greenpotionRepeat(){
        // Guard keyed by "GREENPOTION".
        if (!scheduledEffects.add("GREENPOTION")) {
            return;
        }
        // One green potion task for all players, scheduled the first time anyone enables it.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(final Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("GREENPOTION")){

                            // Data value 20 with POTION_BREAK.
                            w.playEffect(locP, Effect.POTION_BREAK, 20);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //PINK POTION
    private void pinkpotionRepeat(){
        // Guard keyed by "PINKPOTION".
        if (!scheduledEffects.add("PINKPOTION")) {
            return;
        }
        // Runs every 20 ticks on the main thread, like the other potion tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("PINKPOTION")){

                            // Data value 1 with POTION_BREAK.
                            w.playEffect(locP, Effect.POTION_BREAK, 1);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //GOLD
    private void goldRepeat(){
        // Guard keyed by "GOLD". The block-break tasks differ only in their tag and the STEP_SOUND
        // number.
        if (!scheduledEffects.add("GOLD")) {
            return;
        }
        // Zero delay, 20-tick period, one task for every player holding "GOLD".
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("GOLD")){

                            // The block tasks pair tag and STEP_SOUND number as follows: 41 gold,
                            // 57 diamond, 42 iron, 89 glowstone, 20 glass, 18 leaves, 81 cactus,
                            // 86 pumpkin, 103 melon and 92 cake. Changing one number changes only
                            // that tag's effect.
                            w.playEffect(locP, Effect.STEP_SOUND, 41);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //DIAMOND
    private void diamondRepeat(){
        // Guard keyed by "DIAMOND".
        if (!scheduledEffects.add("DIAMOND")) {
            return;
        }
        // Same schedule as the gold task.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("DIAMOND")){

                            // STEP_SOUND with 57 at the player's location each run.
                            w.playEffect(locP, Effect.STEP_SOUND, 57);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //IRON
    private void ironRepeat(){
        // Guard keyed by "IRON".
        if (!scheduledEffects.add("IRON")) {
            return;
        }
        // Same schedule as the other block tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("IRON")){

                            // STEP_SOUND with 42.
                            w.playEffect(locP, Effect.STEP_SOUND, 42);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //GLOWSTONE
    private void glowstoneRepeat(){
        // Guard keyed by "GLOWSTONE".
        if (!scheduledEffects.add("GLOWSTONE")) {
            return;
        }
        // Same zero-delay, 20-tick schedule.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("GLOWSTONE")){

                            // STEP_SOUND with 89.
                            w.playEffect(locP, Effect.STEP_SOUND, 89);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //GLASS
    private void glassRepeat(){
        // Guard keyed by "GLASS".
        if (!scheduledEffects.add("GLASS")) {
            return;
        }
        // Same schedule. The task keeps running after every player has turned glass off.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("GLASS")){

                            // STEP_SOUND with 20. The green potion task also uses 20, but with a
                            // different Effect, so the two are unrelated.
                            w.playEffect(locP, Effect.STEP_SOUND, 20);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //LEAVES
    private void leavesRepeat(){
        // Guard keyed by "LEAVES".
        if (!scheduledEffects.add("LEAVES")) {
            return;
        }
        // Same schedule as the other block tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("LEAVES")){

                            // STEP_SOUND with 18.
                            w.playEffect(locP, Effect.STEP_SOUND, 18);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //CACTUS
    private void cactusRepeat(){
        // Guard keyed by "CACTUS".
        if (!scheduledEffects.add("CACTUS")) {
            return;
        }
        // Same schedule as the other block tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("CACTUS")){

                            // STEP_SOUND with 81.
                            w.playEffect(locP, Effect.STEP_SOUND, 81);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //PUMPKIN
    private void pumpkinRepeat(){
        // Guard keyed by "PUMPKIN".
        if (!scheduledEffects.add("PUMPKIN")) {
            return;
        }
        // Same schedule as the other block tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("PUMPKIN")){

                            // STEP_SOUND with 86.
                            w.playEffect(locP, Effect.STEP_SOUND, 86);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //MELON
    private void melonRepeat(){
        // Guard keyed by "MELON".
        if (!scheduledEffects.add("MELON")) {
            return;
        }
        // Same schedule as the other block tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("MELON")){

                            // STEP_SOUND with 103.
                            w.playEffect(locP, Effect.STEP_SOUND, 103);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }

    //CAKE
    private void cakeRepeat(){
        // Guard keyed by "CAKE", the last tag in both the command chain and the block listing.
        if (!scheduledEffects.add("CAKE")) {
            return;
        }
        // Same schedule as the other block tasks.
        this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()){

                    String pN = p.getName();
                    World w = p.getWorld();
                    Location locP = p.getLocation();

                    if(SparkCommand.this.effectData.containsKey(pN)){
                        if(SparkCommand.this.effectData.get(pN).equals("CAKE")){

                            // STEP_SOUND with 92, played at each matching player once per run.
                            w.playEffect(locP, Effect.STEP_SOUND, 92);

                        }
                    }
                }
            }
        }, 0L, 1*20L);
    }
}
