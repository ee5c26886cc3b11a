// Stand-in for the Bukkit API: the base class of a plug-in, which reads its own plugin.yml.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	
	public void onEnable() {
	}
	
	/** The command if plugin.yml declares it, else null. */
	public PluginCommand getCommand(String name) {
		
		Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		
		if(declared == null || !declared.containsKey(name)) {
			return null;
		}
		return Bukkit.commands.computeIfAbsent(name, key -> new PluginCommand());
	}
}
