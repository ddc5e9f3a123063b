/*
 * Fetches the Economy provider registered with the server's services manager into a static field,
 * so getEcon gives null until enableManager has found one.
 */
package com.obvaza.keyCommandBind;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultManager {
	
	private static Economy econ = null;
	private final KeyCommandBind plugin;
	
	public VaultManager(final KeyCommandBind plugin) {
		this.plugin = plugin;
	}
	
	public final void enableManager() {
		final RegisteredServiceProvider<Economy> provider = this.plugin.getServer().getServicesManager().getRegistration(Economy.class);
		if (provider != null) {
			econ = provider.getProvider();
		}
	}
	
	public static Economy getEcon() {
		return econ;
	}
}
