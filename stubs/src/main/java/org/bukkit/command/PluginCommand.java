// Stand-in for the Bukkit API's org.bukkit.command.PluginCommand: a command declared in a plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command {
	
	private CommandExecutor executor;
	
	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}
	
	/**
	 * Throws without setExecutor, where Bukkit falls back to the owning plugin.
	 */
	@Override
	public boolean execute(final CommandSender sender, final String commandLabel, final String[] args) {
		return this.executor.onCommand(sender, this, commandLabel, args);
	}
}
