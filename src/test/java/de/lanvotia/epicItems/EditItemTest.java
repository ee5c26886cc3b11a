/*
 * Tests the /edititem command end to end: the plug-in's Main is enabled once for the whole class
 * while standard output is captured, and each test then dispatches command lines through
 * Bukkit.dispatchCommand and checks the printed replies and the held item's meta. What the console
 * or a player is sent all lands in one shared buffer, which run empties first so that each result
 * holds only that command's output. Before each test the player is made op and given a fresh
 * diamond sword.
 */
package de.lanvotia.epicItems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;

/**
 * Enables the plug-in as the server does (working directory target/) and runs /edititem through
 * Bukkit.dispatchCommand, reading what the console and the player are sent from standard output.
 */
public class EditItemTest {
	
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static final PrintStream console = System.out;
	private static String enableOutput;
	private final Server.OnlinePlayer player = new Server.OnlinePlayer("Steve");
	
	@BeforeClass
	public static void enable() throws Exception {
		// The old config is deleted so that enabling must write it anew, and the key check reads a
		// file from this run.
		new File("plugins").mkdir();
		new File("plugins/EpicItems/config.yml").delete();
		// This is redirected before onEnable so that the startup message is caught, and autoflush
		// pushes each println into the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		new Main().onEnable();
		enableOutput = out.toString("UTF-8");
	}
	
	@AfterClass
	public static void restore() {
		System.setOut(console);
	}
	
	@Before
	public void holdSword() {
		// JUnit builds a new instance, and so a new player, for each test; op starts false and
		// must be set for the command to be permitted.
		player.op = true;
		player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
	}
	
	/** Runs the command line as the sender; gives what was printed. */
	private static String run(CommandSender sender, String commandLine) throws Exception {
		out.reset();
		// The stub's dispatchCommand gives true whenever the command is registered, whatever the
		// executor returns.
		assertTrue(Bukkit.dispatchCommand(sender, commandLine));
		return out.toString("UTF-8");
	}
	
	private ItemMeta meta() {
		// The stub hands back a copy, so this reads the meta as the plug-in last stored it through
		// setItemMeta.
		return player.getItemInHand().getItemMeta();
	}
	
	@Test
	public void enablingWritesTheConfigAndRegistersTheCommand() throws Exception {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/EpicItems/config.yml"));
		for(String key : new String[] { "Prefix", "renameMessage", "addEnchantMessage", "unbreakableMessage", "notPlayer", "noPermission", "noItemInHand" }) {
			assertNotNull(key, config.getString(key));
		}
		// println ends the message with the platform line separator, and exact equality also
		// proves nothing else was printed while enabling.
		assertEquals("§8[§6EpicItems§8] §aAktiviert" + System.lineSeparator(), enableOutput);
		assertTrue(run(player, "edititem").contains("/edititem setUnbreakable"));
	}
	
	@Test
	public void setUnbreakable() throws Exception {
		assertTrue(run(player, "edititem setUnbreakable").contains("[Steve] §8[§6EpicItems§8] §aDer Gegenstand in deiner Hand ist nun §9Unzerstörbar"));
		assertTrue(meta().spigot().isUnbreakable());
	}
	
	@Test
	public void addEnchantmentAboveTheVanillaCap() throws Exception {
		// Lower-case damage_all is accepted and level 10 is kept; the next line uses the shorter
		// addEnchant form.
		assertTrue(run(player, "edititem addEnchantment damage_all 10").contains("Verzauberung §7damage_all 10 §aerhalten"));
		run(player, "edititem addEnchant FIRE_ASPECT 2");
		// The stub keeps enchants in a LinkedHashMap, so insertion order fixes this text.
		assertEquals("{DAMAGE_ALL=10, FIRE_ASPECT=2}", meta().getEnchants().toString());
	}
	
	@Test
	public void renameWithTwoWords() throws Exception {
		// The two words arrive as separate arguments and must be joined with a space, with &c
		// turned into §c.
		assertTrue(run(player, "edititem rename &cBig Axe").contains("wurde zu §7§cBig Axe §aumbenannt"));
		assertEquals("§cBig Axe", meta().getDisplayName());
	}
	
	@Test
	public void unknownEnchantmentOrBadLevelLeavesTheItemAlone() throws Exception {
		// An unknown name answers with a list that pairs each constant with its German name.
		String list = run(player, "edititem addEnchantment sharpness 5");
		assertTrue(list.contains("[Steve] §8[§6EpicItems§8] §aDAMAGE_ALL §7--> §aSchärfe"));
		assertTrue(list.contains("[Steve] §8[§6EpicItems§8] §aPROTECTION_FIRE §7--> §aFeuerschutz"));
		assertTrue(run(player, "edititem addEnchantment damage_all 40000").contains("§cDie Verzauberung kann nicht stärker als §732767"));
		assertTrue(run(player, "edititem addEnchantment damage_all stark").contains("§aBenutze §7/edititem addEnchantment [Enchantment] [Stärke]"));
		// None of the three refused commands may have enchanted the sword.
		assertTrue(meta().getEnchants().isEmpty());
	}
	
	@Test
	public void wrongUseGetsUsageOrARefusal() throws Exception {
		assertTrue(run(player, "edititem repair now").contains("§aBenutze §7/edititem rename [Name]"));
		player.op = false;
		assertTrue(run(player, "edititem setUnbreakable").contains("§cKeine Berechtigung"));
		assertFalse(meta().spigot().isUnbreakable());
		player.op = true;
		player.setItemInHand(null);
		assertTrue(run(player, "edititem rename Axe").contains("§cDu hast keinen Gegenstand in der Hand"));
		// Console messages carry no name prefix, and equality proves exactly one line was sent.
		assertEquals("§8[§6EpicItems§8] §cNur Spieler können diesen Befehl ausführen" + System.lineSeparator(),
				run(Bukkit.getConsoleSender(), "edititem rename Axe"));
	}
}
