// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin: what a plug-in's main class extends.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;
	
	final void init(final Server server, final PluginDescriptionFile description, final File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.logger = new Logger(description.getName(), null) {
			@Override
			public void log(final LogRecord logRecord) {
				logRecord.setMessage("[" + getName() + "] " + logRecord.getMessage());
				super.log(logRecord);
			}
		};
		this.logger.setParent(server.getLogger());
	}
	
	public final Server getServer() {
		return this.server;
	}
	
	public final PluginDescriptionFile getDescription() {
		return this.description;
	}
	
	public final File getDataFolder() {
		return this.dataFolder;
	}
	
	public Logger getLogger() {
		return this.logger;
	}
	
	/**
	 * Returns whatever command the server holds under this exact name; Bukkit's getCommand
	 * lowercases the name and gives null for a command another plug-in owns.
	 */
	public PluginCommand getCommand(final String name) {
		return this.server.getPluginCommand(name);
	}
	
	public void onEnable() {
	}
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		return false;
	}
}
