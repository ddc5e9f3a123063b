// Stand-in for the Bukkit API's org.bukkit.ChatColor: only the member that the plug-in calls.
package org.bukkit;

public enum ChatColor {
	;
	
	/**
	 * Keeps a code letter's case, where Bukkit lowercases it.
	 */
	public static String translateAlternateColorCodes(final char altColorChar, final String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}
}
