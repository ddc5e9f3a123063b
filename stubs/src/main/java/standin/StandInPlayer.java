// A player on the stand-in server: its state is set from the console, and what happens to it is printed.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.PlayerInventory;

final class StandInPlayer implements Player, PlayerInventory {
	
	private final StandInServer server;
	private final String name;
	private final UUID id;
	final Set<String> permissions = new HashSet<>();
	boolean online = false;
	boolean sneaking = false;
	boolean flying = false;
	private int level = 0;
	private int heldSlot = 0;
	
	StandInPlayer(final StandInServer server, final String name) {
		this.server = server;
		this.name = name;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
	// A number key: the client reports a change of slot, and none for the slot already held
	void pressKey(final int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("keys are 1 to 9");
		}
		if (slot != this.heldSlot) {
			final PlayerItemHeldEvent event = new PlayerItemHeldEvent(this, slot);
			this.server.callEvent(event);
			if (!event.isCancelled()) {
				this.hold(slot);
			}
		}
	}
	
	private void hold(final int slot) {
		if (slot != this.heldSlot) {
			this.server.out.println(this.name + " held slot: " + this.heldSlot + " -> " + slot);
		}
		this.heldSlot = slot;
	}
	
	@Override
	public UUID getUniqueId() {
		return this.id;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public void sendMessage(final String message) {
		this.server.out.println("to " + this.name + ": " + message);
	}
	
	@Override
	public PlayerInventory getInventory() {
		return this;
	}
	
	@Override
	public boolean isSneaking() {
		return this.sneaking;
	}
	
	@Override
	public boolean isFlying() {
		return this.flying;
	}
	
	/**
	 * Only nodes added by "perm" count; Bukkit also grants nodes by op status and plugin.yml
	 * defaults.
	 */
	@Override
	public boolean hasPermission(final String node) {
		return this.permissions.contains(node);
	}
	
	@Override
	public int getLevel() {
		return this.level;
	}
	
	@Override
	public void setLevel(final int level) {
		this.server.out.println(this.name + " level: " + this.level + " -> " + level);
		this.level = level;
	}
	
	@Override
	public boolean performCommand(final String command) {
		return this.server.dispatchCommand(this, command);
	}
	
	@Override
	public int getHeldItemSlot() {
		return this.heldSlot;
	}
	
	// The client follows the new slot and reports it back, as a slot change of its own
	@Override
	public void setHeldItemSlot(final int slot) {
		this.hold(slot);
		this.server.callEvent(new PlayerItemHeldEvent(this, slot));
	}
}
