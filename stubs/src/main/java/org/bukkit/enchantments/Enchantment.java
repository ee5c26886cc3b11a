// Stand-in for the Bukkit API: the enchantments by their 1.8 names.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, ARROW_FIRE, ARROW_INFINITE, ARROW_KNOCKBACK,
	DAMAGE_ALL, FIRE_ASPECT, KNOCKBACK, DAMAGE_ARTHROPODS, DAMAGE_UNDEAD, LOOT_BONUS_MOBS,
	DEPTH_STRIDER, WATER_WORKER, OXYGEN, PROTECTION_ENVIRONMENTAL, PROTECTION_EXPLOSIONS, PROTECTION_FALL,
	PROTECTION_FIRE, PROTECTION_PROJECTILE, THORNS,
	DIG_SPEED, LOOT_BONUS_BLOCKS, SILK_TOUCH,
	DURABILITY;
	
	/** Null for an unknown name. */
	public static Enchantment getByName(String name) {
		
		for(Enchantment enchantment : values()) {
			if(enchantment.name().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}
}
