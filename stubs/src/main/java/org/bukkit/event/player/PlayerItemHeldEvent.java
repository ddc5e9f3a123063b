// Stand-in for the Bukkit API's org.bukkit.event.player.PlayerItemHeldEvent: the player changes the held hotbar slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemHeldEvent extends PlayerEvent {
	
	private final int current;
	private boolean cancel = false;
	
	public PlayerItemHeldEvent(final Player player, final int current) {
		super(player);
		this.current = current;
	}
	
	public int getNewSlot() {
		return this.current;
	}
	
	public boolean isCancelled() {
		return this.cancel;
	}
	
	public void setCancelled(final boolean cancel) {
		this.cancel = cancel;
	}
}
