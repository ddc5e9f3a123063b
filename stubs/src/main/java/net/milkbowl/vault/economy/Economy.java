// Stand-in for Vault's net.milkbowl.vault.economy.Economy: the members that the plug-in and the stand-in server call.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	
	double getBalance(OfflinePlayer player);
	
	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
	
	EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
