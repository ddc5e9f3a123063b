// Stand-in for the Bukkit API's org.bukkit.inventory.PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory {
	
	int getHeldItemSlot();
	
	void setHeldItemSlot(int slot);
}
