// Stand-in for the Bukkit API's org.bukkit.entity.Player: the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender, OfflinePlayer {
	
	PlayerInventory getInventory();
	
	boolean isSneaking();
	
	boolean isFlying();
	
	boolean hasPermission(String name);
	
	int getLevel();
	
	void setLevel(int level);
	
	boolean performCommand(String command);
}
