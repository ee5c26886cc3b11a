// Stand-in for the Bukkit API: a few item materials.
package org.bukkit;

public enum Material {
	AIR, WOOD_SWORD, IRON_SWORD, DIAMOND_SWORD, DIAMOND_PICKAXE, DIAMOND_AXE, BOW, DIAMOND_HELMET, DIAMOND_CHESTPLATE
}
