// Stand-in for PlaceholderAPI's me.clip.placeholderapi.PlaceholderAPI: replaces the player's own placeholders.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
	
	/**
	 * Replaces only these two, where PlaceholderAPI uses all its registered expansions.
	 */
	public static String setPlaceholders(final Player player, final String text) {
		return text.replace("%player_name%", player.getName()).replace("%player_level%", String.valueOf(player.getLevel()));
	}
}
