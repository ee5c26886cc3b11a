/*
 * Edits the item a player holds through the edititem command: setUnbreakable takes one argument,
 * addEnchant or addEnchantment takes an enchantment name and a level, and rename takes one or more
 * words. The checks run in order: the sender must be a player, must have the permission, and must
 * hold an item that is not air. Each failed check sends a text from the shared configuration in
 * Main and returns. Every edit changes the item's meta and writes it back to the stack, and any
 * other argument shape prints the usage lines.
 */
package de.lanvotia.epicItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditItem_CMD implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// A sender that is not a player gets the notPlayer text, and it goes to the server console
		// rather than back to the sender.
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(p.hasPermission("edititemcmd.use")) {
				
				// This check runs before any argument is read, so a player with an empty hand gets
				// only the noItemInHand text, even for a malformed command.
				if(p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR) {
					
					// Texts from the configuration use & for colour codes, which are turned into
					// §, and %prefix% is replaced with the already converted prefix from Main.
					String msg = Main.cfg.getString("noItemInHand");
					msg = msg.replace("&", "§");
					msg = msg.replace("%prefix%", Main.prefix());
					p.sendMessage(msg);
					return true;
				}
				
				if(args.length == 1) {
					
					if(args[0].equalsIgnoreCase("setUnbreakable")) {
						
						ItemStack item = p.getItemInHand();
						// The meta is changed and then set back with setItemMeta; without that
						// last call the change would not reach the held item.
						ItemMeta meta = item.getItemMeta();
						
						// Unbreakable is set through the spigot() view of the meta.
						meta.spigot().setUnbreakable(true);
						
						item.setItemMeta(meta);
						
						String msg = Main.cfg.getString("unbreakableMessage");			
						msg = msg.replace("&", "§");
						msg = msg.replace("%prefix%", Main.prefix());
						p.sendMessage(msg);	
						
					} else {
						p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem setUnbreakable");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem addEnchantment [Enchantment] [Stärke]");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem rename [Name]");
						p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
					}
					
					
				} else if(args.length == 3 && !args[0].equalsIgnoreCase("rename")) {
					
					// With exactly three arguments only the enchant forms are handled. A rename
					// with a two-word name, like "rename Big Axe", goes on to the branch below.
					if(args[0].equalsIgnoreCase("addEnchant") || args[0].equalsIgnoreCase("addEnchantment")) {
						
						// The lookup uses the enchantment's internal constant name, and
						// upper-casing makes "damage_all" match DAMAGE_ALL. An unknown name gives
						// null.
						Enchantment ench = Enchantment.getByName(args[1].toUpperCase());

						// For an unknown name, the reference list below maps each internal name to
						// its German in-game name, grouped by item kind.
						if(ench == null) {
							
							p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §aBenutze §7/edititem addEnchantment [Enchantment] [Stärke]");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §aEnchantments§7:");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §cBogen§7:");
							p.sendMessage(Main.prefix() + " §aARROW_DAMAGE §7--> §aStärke");
							p.sendMessage(Main.prefix() + " §aARROW_FIRE §7--> §aFlamme");
							p.sendMessage(Main.prefix() + " §aARROW_INFINITE §7--> §aUnendlich Pfeile");
							p.sendMessage(Main.prefix() + " §aARROW_KNOCKBACK §7--> §aSchlag");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §cSchwert§7:");
							p.sendMessage(Main.prefix() + " §aDAMAGE_ALL §7--> §aSchärfe");
							p.sendMessage(Main.prefix() + " §aFIRE_ASPECT §7--> §aVerbrennung");
							p.sendMessage(Main.prefix() + " §aKNOCKBACK §7--> §aRückstoß");
							p.sendMessage(Main.prefix() + " §aDAMAGE_ARTHROPODS §7--> §aNemesis der Gliederfüßer");
							p.sendMessage(Main.prefix() + " §aDAMAGE_UNDEAD §7--> §aBann");
							p.sendMessage(Main.prefix() + " §aLOOT_BONUS_MOBS §7--> §aPlünderung");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §cRüstung§7:");
							p.sendMessage(Main.prefix() + " §aDEPTH_STRIDER §7--> §aWasserläufer");
							p.sendMessage(Main.prefix() + " §aWATER_WORKER §7--> §aUnterwasserabbauen");
							p.sendMessage(Main.prefix() + " §aOXYGEN §7--> §aUnterwasseratmung");
							p.sendMessage(Main.prefix() + " §aPROTECTION_ENVIRONMENTAL §7--> §aSchutz");
							p.sendMessage(Main.prefix() + " §aPROTECTION_EXPLOSIONS §7--> §aExplosionsschutz");
							p.sendMessage(Main.prefix() + " §aPROTECTION_FALL §7--> §aFederfall");
							p.sendMessage(Main.prefix() + " §aPROTECTION_FIRE §7--> §aFeuerschutz");
							p.sendMessage(Main.prefix() + " §aPROTECTION_PROJECTILE §7--> §aProjektielschutz (Pfeile etc.)");
							p.sendMessage(Main.prefix() + " §aTHORNS §7--> §aDornen");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §cWerkzeuge§7:");
							p.sendMessage(Main.prefix() + " §aDIG_SPEED §7--> §aEffizienz");
							p.sendMessage(Main.prefix() + " §aLOOT_BONUS_BLOCKS §7--> §aGlück");
							p.sendMessage(Main.prefix() + " §aSILK_TOUCH §7--> §aBehutsamkeit");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §cAlle§7:");
							p.sendMessage(Main.prefix() + " §aDURABILITY §7--> §aHaltbarkeit");
							p.sendMessage(Main.prefix());
							p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
							
							return true;
						}
						
						// A level that is no whole number shows how the command is used.
						int level;
						try {
							// For example, "5" gives 5, while "abc", "5.5" or a value beyond the
							// int range is caught below and prints the usage line.
							level = Integer.parseInt(args[2]);
						} catch(NumberFormatException ex) {
							p.sendMessage(Main.prefix() + " §aBenutze §7/edititem addEnchantment [Enchantment] [Stärke]");
							return true;
						}
						
						// enchantment levels are limited to the range of a short
						if(level > Short.MAX_VALUE) {
							p.sendMessage(Main.prefix() + " §cDie Verzauberung kann nicht stärker als §7" + Short.MAX_VALUE + " §asein");
							return true;
						}
						
						ItemStack item = p.getItemInHand();
						ItemMeta meta = item.getItemMeta();
						
						// Passing true ignores the enchantment's normal level limit, so DAMAGE_ALL
						// at level 10 is accepted.
						meta.addEnchant(ench, level, true);
						
						item.setItemMeta(meta);
						
						String msg = Main.cfg.getString("addEnchantMessage");			
						msg = msg.replace("&", "§");
						msg = msg.replace("%prefix%", Main.prefix());
						// The message shows the arguments exactly as typed, such as "damage_all
						// 10", not the resolved enchantment name.
						msg = msg.replace("%newEnchantment%", args[1] + " " + args[2]);
						p.sendMessage(msg);	
						
					} else {
						p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem setUnbreakable");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem addEnchantment [Enchantment] [Stärke]");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem rename [Name]");
						p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
					}
					
					
					
				} else if(args.length >= 2) {
					
					// Reached with two arguments or more (three only for a rename), so a rename
					// works with any number of name words.
					if(args[0].equalsIgnoreCase("rename")) {
						
						ItemStack item = p.getItemInHand();
						ItemMeta meta = item.getItemMeta();
						
						String name = "";
						
						// The words are joined by single spaces. "rename &cBig Sword Now" yields
						// "§cBig Sword Now".
						for(int i=1; i < args.length; i++) {
							
							name = name + (i > 1 ? " " : "") + args[i];
							
						}
						
						// Every & in the name becomes a colour code, so a name cannot contain a
						// plain ampersand.
						name = name.replace("&", "§");
						
						meta.setDisplayName(name);
						
						item.setItemMeta(meta);
						
						String msg = Main.cfg.getString("renameMessage");			
						msg = msg.replace("&", "§");
						msg = msg.replace("%prefix%", Main.prefix());
						// The placeholder gets the converted name, so the player sees it in its
						// new colours.
						msg = msg.replace("%newName%", name);
						p.sendMessage(msg);	
						
					} else {
						p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem setUnbreakable");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem addEnchantment [Enchantment] [Stärke]");
						p.sendMessage(Main.prefix() + " §aBenutze §7/edititem rename [Name]");
						p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
					}
					
				} else {
					p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
					p.sendMessage(Main.prefix() + " §aBenutze §7/edititem setUnbreakable");
					p.sendMessage(Main.prefix() + " §aBenutze §7/edititem addEnchantment [Enchantment] [Stärke]");
					p.sendMessage(Main.prefix() + " §aBenutze §7/edititem rename [Name]");
					p.sendMessage(Main.prefix() + " §7-----< §aEpicItems §7>-----");
				}
				
			} else {
				
				String msg = Main.cfg.getString("noPermission");			
				msg = msg.replace("&", "§");
				msg = msg.replace("%prefix%", Main.prefix());
				p.sendMessage(msg);		
				return true;
			}
			
		} else {
			
			String msg = Main.cfg.getString("notPlayer");			
			msg = msg.replace("&", "§");
			msg = msg.replace("%prefix%", Main.prefix());
			Bukkit.getConsoleSender().sendMessage(msg);
			return true;
		}
		
		// Only branches that did not return early reach this line. The method never returns false,
		// so Bukkit never prints the command's registered usage text.
		return true;
	}
}
