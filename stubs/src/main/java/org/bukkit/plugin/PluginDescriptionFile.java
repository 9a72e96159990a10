/* Stand-in for the Bukkit API of a Minecraft server: what a plug-in's plugin.yml says. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    /**
     * Unchecked here; Bukkit requires name, main and version.
     */
    public PluginDescriptionFile(InputStream in) {
        this.yaml = new Yaml().load(in);
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    /** The prefix for the plug-in's log lines, or null when plugin.yml sets none. */
    public String getPrefix() {
        return (String) yaml.get("prefix");
    }

    /** Each command's name with its settings, such as usage and description. */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) yaml.get("commands");
    }
}
