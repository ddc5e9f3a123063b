// Stand-in for the Bukkit API's org.bukkit.Server: the members that the plug-in and JavaPlugin call.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	
	PluginManager getPluginManager();
	
	ServicesManager getServicesManager();
	
	OfflinePlayer getOfflinePlayer(UUID id);
	
	ConsoleCommandSender getConsoleSender();
	
	boolean dispatchCommand(CommandSender sender, String commandLine);
	
	PluginCommand getPluginCommand(String name);
	
	Logger getLogger();
}
