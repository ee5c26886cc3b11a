// Stand-in for the Bukkit API, with the Spigot part for unbreakable items.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	
	private String displayName;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private boolean unbreakable;
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String name) {
		displayName = name;
	}
	
	/** The level is kept as given: the plug-in always ignores the level restriction. */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		enchants.put(ench, level);
		return true;
	}
	
	public Map<Enchantment, Integer> getEnchants() {
		return enchants;
	}
	
	public Spigot spigot() {
		return new Spigot();
	}
	
	public class Spigot {
		
		public void setUnbreakable(boolean unbreakable) {
			ItemMeta.this.unbreakable = unbreakable;
		}
		
		public boolean isUnbreakable() {
			return unbreakable;
		}
	}
	
	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchants = new LinkedHashMap<>(enchants);
			return copy;
		} catch (CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}
}
