/*
 * Acts as the plugin entry point and holds the static configuration that the command class reads.
 * The config file is loaded from a fixed path when the class is initialised, before onEnable runs.
 * On the first start onEnable creates the folder and the file, fills in the default texts, saves,
 * reloads and then registers the edititem executor. prefix() gives the Prefix text with & turned
 * into §.
 */
package de.lanvotia.epicItems;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static File ordner = new File("plugins/EpicItems");
	public static File file = new File("plugins/EpicItems/config.yml");
	/**
	 * If the file is missing, this configuration starts empty and gets its defaults in onEnable.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static String prefix() {
		
		String prefix = cfg.getString("Prefix");
		
		prefix = prefix.replace("&", "§");
		
		return prefix;
	}
	
	@Override
	public void onEnable() {
		
		if(!ordner.exists()) {
			ordner.mkdir();
		}
		
		if(!file.exists()) {
			
			try {
				file.createNewFile();
				
				// Defaults are written only when the file was just created; an existing file keeps
				// its values.
				cfg.set("Prefix", "&8[&6EpicItems&8]");
				cfg.set("renameMessage", "%prefix% &aDer Gegenstand in deiner Hand wurde zu &7%newName% &aumbenannt");
				cfg.set("addEnchantMessage", "%prefix% &aDer Gegenstand in deiner Hand hat die Verzauberung &7%newEnchantment% &aerhalten");
				cfg.set("unbreakableMessage", "%prefix% &aDer Gegenstand in deiner Hand ist nun &9Unzerstörbar");
				cfg.set("notPlayer", "%prefix% &cNur Spieler können diesen Befehl ausführen");
				cfg.set("noPermission", "%prefix% &cKeine Berechtigung");
				cfg.set("noItemInHand", "%prefix% &cDu hast keinen Gegenstand in der Hand");
				
				
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		try {
			// Saving writes the defaults on a first start, and loading then reads the file back
			// into the same object.
			cfg.save(file);
			cfg.load(file);
		} catch (IOException | InvalidConfigurationException ex) {
			ex.printStackTrace();
		}
		
		getCommand("edititem").setExecutor(new EditItem_CMD());
		
		Bukkit.getConsoleSender().sendMessage(prefix() + " §aAktiviert");
		
	}
	

}
