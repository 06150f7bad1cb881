// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Description description;
    private final Map<String, Command> commands = new HashMap<>();

    public record Description(String getVersion) {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Description getDescription() {
        return description;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    // As a server does: reads plugin.yml, makes the main class and enables it
    public static JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        // A missing version becomes the text "null" here, whereas Bukkit refuses a plugin.yml
        // without one.
        plugin.description = new Description(String.valueOf(yml.get("version")));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            plugin.commands.put((String) name, new Command());
        }
        plugin.onEnable();
        return plugin;
    }
}
