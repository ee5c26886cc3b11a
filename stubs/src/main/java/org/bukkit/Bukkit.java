// Stand-in for the Bukkit API: the server's static entry point, with its console and its commands.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public final class Bukkit {
	
	/** The registered plug-in commands by name; JavaPlugin.getCommand fills it. */
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	
	private static final CommandSender console = new CommandSender() {
		
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}
		
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	
	public static CommandSender getConsoleSender() {
		return console;
	}
	
	/** Runs a command line without its slash. False when no plug-in registered the command. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0]);
		
		if(command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
