// Stand-in for the Bukkit API's org.bukkit.event.player.PlayerSwapHandItemsEvent: the player presses the swap-hands key.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerSwapHandItemsEvent extends PlayerEvent {
	
	private boolean cancelled = false;
	
	public PlayerSwapHandItemsEvent(final Player player) {
		super(player);
	}
	
	public boolean isCancelled() {
		return this.cancelled;
	}
	
	public void setCancelled(final boolean cancel) {
		this.cancelled = cancel;
	}
}
