// Stand-in for the Minecraft game server: it loads one plug-in jar, enables it, and takes typed
// commands from standard input for the console and for one online player, Steve.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	/** A player who prints what he is sent. plugin.yml declares no permission, so only an op has one. */
	public static class OnlinePlayer implements Player {
		
		private final String name;
		public boolean op;
		private ItemStack hand;
		
		public OnlinePlayer(String name) {
			this.name = name;
		}
		
		@Override
		public void sendMessage(String message) {
			// A real player's messages go to the game client; here they go to standard output with
			// a name prefix, which EditItemTest matches.
			System.out.println("[" + name + "] " + message);
		}
		
		@Override
		public boolean hasPermission(String permission) {
			return op;
		}
		
		@Override
		public ItemStack getItemInHand() {
			return hand;
		}
		
		@Override
		public void setItemInHand(ItemStack item) {
			hand = item;
		}
	}
	
	/** Usage: java -jar server.jar PLUGIN.jar, in the server's folder. */
	public static void main(String[] args) throws Exception {
		
		new File("plugins").mkdir();
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		
		OnlinePlayer steve = new OnlinePlayer("Steve");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		
		for(String line; (line = in.readLine()) != null && !line.equals("stop");) {
			
			if(line.equals("op") || line.equals("deop")) {
				steve.op = line.equals("op");
			} else if(line.startsWith("give ")) {
				steve.setItemInHand(new ItemStack(Material.valueOf(line.substring(5))));
			} else if(line.equals("clear")) {
				steve.setItemInHand(null);
			} else if(line.startsWith("/")) {
				run(steve, line.substring(1));
				ItemStack item = steve.getItemInHand();
				ItemMeta meta = item == null ? null : item.getItemMeta();
				// This line is printed after each player command so that the effect on the held
				// item shows; a real server prints nothing like it.
				System.out.println(meta == null ? "hand: AIR" : "hand: " + item.getType() + " name=" + meta.getDisplayName()
						+ " enchants=" + meta.getEnchants() + " unbreakable=" + meta.spigot().isUnbreakable());
			} else {
				run(Bukkit.getConsoleSender(), line);
			}
		}
	}
	
	private static void run(CommandSender sender, String commandLine) {
		try {
			if(!Bukkit.dispatchCommand(sender, commandLine)) {
				sender.sendMessage("Unknown command");
			}
		} catch (RuntimeException ex) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			ex.printStackTrace();
		}
	}
}
