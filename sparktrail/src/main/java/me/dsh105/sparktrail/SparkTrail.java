/*
 * Bukkit plugin entry point that logs enable and disable messages built from its description and
 * routes the "spark" command to a SparkCommand given this instance.
 */
package me.dsh105.sparktrail;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class SparkTrail extends JavaPlugin {

    public final Logger logger = Logger.getLogger("Minecraft");
    public static SparkTrail plugin;
    
    public void onEnable() {
        PluginDescriptionFile pdfFile = getDescription();
        this.logger.info(pdfFile.getPrefix() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");

        // The "spark" command must be declared in plugin.yml, or getCommand returns null and
        // enabling fails here.
        getCommand("spark").setExecutor(new SparkCommand(this));

    }

    public void onDisable() {
        PluginDescriptionFile pdfFile = getDescription();
        this.logger.info(pdfFile.getPrefix() + " Version " + pdfFile.getVersion() + " Has Been Disabled!");

    }
}
