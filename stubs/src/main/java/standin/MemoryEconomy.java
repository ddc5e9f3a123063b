// The stand-in server's economy, registered as Vault's Economy provider when Vault is installed: balances kept in memory.
package standin;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;

final class MemoryEconomy implements Economy {
	
	private final Map<UUID, Double> balances = new HashMap<>();
	private final PrintStream out;
	
	MemoryEconomy(final PrintStream out) {
		this.out = out;
	}
	
	@Override
	public double getBalance(final OfflinePlayer player) {
		return this.balances.getOrDefault(player.getUniqueId(), 0.0);
	}
	
	@Override
	public EconomyResponse withdrawPlayer(final OfflinePlayer player, final double amount) {
		if (this.getBalance(player) < amount) {
			return new EconomyResponse(0, this.getBalance(player), ResponseType.FAILURE, "Insufficient funds");
		}
		return this.depositPlayer(player, -amount);
	}
	
	@Override
	public EconomyResponse depositPlayer(final OfflinePlayer player, final double amount) {
		final double balance = this.getBalance(player);
		this.balances.put(player.getUniqueId(), balance + amount);
		this.out.println(player.getName() + " balance: " + balance + " -> " + (balance + amount));
		return new EconomyResponse(Math.abs(amount), balance + amount, ResponseType.SUCCESS, null);
	}
}
