/*
 * Turns hotbar slot changes and the swap-hands key into runs of configured commands, using nine
 * per-slot bindings read from a JSON file through Gson (despite the .yml name). Joining creates
 * two nine-entry timestamp arrays per player UUID, and quitting removes them. Each handler maps
 * the slot to its binding, applies the sneak, fly and permission gates, then the cooldown and the
 * experience and money costs, and only then runs the commands as the player or the console and
 * stamps that slot's time. loadConfig replaces the shared config field on enable and on "/kcb
 * reload", and every later event reads whichever instance is current.
 */
package com.obvaza.keyCommandBind;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class KeyCommandBind extends JavaPlugin implements Listener {
	
	/**
	 * Per player, index = hotbar slot 0-8, value = epoch millis of the last successful swap-mode
	 * run; a zero entry lets the first press pass any cooldown shorter than the current time.
	 */
	private final Map<UUID, long[]> swapCooldowns = new HashMap<>();
	/**
	 * Same layout as swapCooldowns but for key-press mode, so the two modes keep separate
	 * cooldowns for the same slot.
	 */
	private final Map<UUID, long[]> heldCooldowns = new HashMap<>();
	// Players whose next slot change comes from the plugin resetting the held slot
	private final Set<UUID> returnBuffer = new HashSet<>();
	/**
	 * Set on enable when the PlaceholderAPI plugin is present; it gates every setPlaceholders
	 * call.
	 */
	private boolean placeholderAPIEnabled = false;
	/**
	 * Starts as defaults so loadConfig can log its Language text before any file has been parsed;
	 * the parsed instance then replaces it.
	 */
	private Config config = new Config();
	/**
	 * Stays null when Vault is absent, and every money-cost step is skipped then, so money-cost
	 * keys run without charge.
	 */
	private VaultManager vaultManager = null;
	
	@Override
	public final void onEnable() {
		// Passing null sends no chat confirmation on startup.
		this.loadConfig(null);
		// Bukkit's getCommand returns null when "kcb" is not declared in the plugin descriptor,
		// and this call would then throw.
		this.getCommand("kcb").setExecutor(this);
		if (this.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
			this.placeholderAPIEnabled = true;
		}
		if (this.getServer().getPluginManager().getPlugin("Vault") != null) {
			this.vaultManager = new VaultManager(this);
			this.vaultManager.enableManager();
		}
		// Listeners are registered last, after the config, PlaceholderAPI flag and Vault manager
		// are set.
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		// Only a sole "reload" argument reloads; any other single argument or argument count
		// prints the info lines, and returning true keeps Bukkit from showing usage text.
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reload")) {
				// A console or other non-player sender passes null, so it gets no "config loaded"
				// message.
				Player player = null;
				if (sender instanceof Player) {
					player = (Player) sender;
				}
				this.loadConfig(player);
			} else {
				sender.sendMessage("Key Command Bind");
				sender.sendMessage("Version: " + this.getDescription().getVersion());
				sender.sendMessage("Author: " + this.getDescription().getAuthors());
			}
		} else {
			sender.sendMessage("Key Command Bind");
			sender.sendMessage("Version: " + this.getDescription().getVersion());
			sender.sendMessage("Author: " + this.getDescription().getAuthors());
		}
		return true;
	}
	
	@EventHandler
	public final void onPlayerJoinEvent(PlayerJoinEvent event) {
		final Player player = event.getPlayer();
		// Fresh zero-filled arrays, so rejoining clears every cooldown.
		this.swapCooldowns.put(player.getUniqueId(), new long[9]);
		this.heldCooldowns.put(player.getUniqueId(), new long[9]);
	}
	
	@EventHandler
	public final void onPlayerQuitEvent(PlayerQuitEvent event) {
		final Player player = event.getPlayer();
		this.swapCooldowns.remove(player.getUniqueId());
		this.heldCooldowns.remove(player.getUniqueId());
		// Dropping a pending return flag keeps it from swallowing the first real slot change after
		// a rejoin.
		this.returnBuffer.remove(player.getUniqueId());
	}
	
	/**
	 * Highest priority runs after lower-priority listeners, so the manual isCancelled check below
	 * sees their cancellations.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public final void onPlayerItemHeldEvent(PlayerItemHeldEvent event) {
		if (!this.config.isKeyPressModeEnabled()) {
			return;
		}
		final Player player = event.getPlayer();
		// Checked before the cancelled check: the flag set just before setHeldItemSlot below
		// consumes the one slot change that reset produces, so it doesn't fire the return slot's
		// own binding.
		if (returnBuffer.contains(player.getUniqueId())) {
			returnBuffer.remove(player.getUniqueId());
			return;
		}
		if (event.isCancelled()) {
			return;
		}
		// New slot 0-8 maps to key1-key9; any other value leaves key null and the handler does
		// nothing.
		final int currentSlot = event.getNewSlot();
		HeldKeyConfig key = null;
		switch (currentSlot) {
		case 0:
			key = this.config.getKeyPressMode().getKey1();
			break;
		case 1:
			key = this.config.getKeyPressMode().getKey2();
			break;
		case 2:
			key = this.config.getKeyPressMode().getKey3();
			break;
		case 3:
			key = this.config.getKeyPressMode().getKey4();
			break;
		case 4:
			key = this.config.getKeyPressMode().getKey5();
			break;
		case 5:
			key = this.config.getKeyPressMode().getKey6();
			break;
		case 6:
			key = this.config.getKeyPressMode().getKey7();
			break;
		case 7:
			key = this.config.getKeyPressMode().getKey8();
			break;
		case 8:
			key = this.config.getKeyPressMode().getKey9();
			break;
		default:
			break;
		}

		if (key != null && key.isEnabled()) {
			// The switch is cancelled and the player is sent to the return slot before any gate
			// runs, so even a player who then fails the permission check is moved back. An
			// out-of-range slot such as 9 or -1 becomes 0.
			if (key.isReturnKeyEnabled()) {
				event.setCancelled(true);
				int returnKey = key.getReturnKeySlot();
				if (returnKey <= -1 || returnKey > 8) {
					returnKey = 0;
				}
				returnBuffer.add(player.getUniqueId());
				player.getInventory().setHeldItemSlot(returnKey);
			}
			// With sneakingOnly set, disableOnSneak is ignored, since both together would block
			// every press.
			if (key.isSneakingOnly() && !player.isSneaking()) {
				return;
			} else if (key.isDisableOnSneak() && !key.isSneakingOnly() && player.isSneaking()) {
				return;
			} else if (key.isDisableOnFly() && player.isFlying()) {
				return;
			} else if (key.isUsePermission() && key.getPermission() != null && !player.hasPermission(key.getPermission())) {
				if (key.isNoPermissionMessageEnabled() && !this.config.isDisableMessages()) {
					final String message = this.config.getLanguage().getPrefix() + key.getNoPermissionMessage();
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				return;
			} else if (key.getCommands() != null && !key.getCommands().isEmpty()) {
				// Creates the array when no join event made one for this player.
				if (!heldCooldowns.containsKey(player.getUniqueId())) {
					heldCooldowns.put(player.getUniqueId(), new long[9]);
				}
				final long keyCooldowns[] = this.heldCooldowns.get(player.getUniqueId());
				final long keyCooldown = keyCooldowns[currentSlot];
				final long currentTime = System.currentTimeMillis();
				// Strictly greater: with cooldown 500 and last run at 1000, a press at 1500 gives
				// delta 500 and is refused, while one at 1501 runs.
				final long delta = currentTime - keyCooldown;
				final long cooldown = key.getCooldownMilliSeconds();
				if (delta > cooldown) {
					// When enabled, costs below 1 are raised to 1, e.g. 0 becomes 1, and a level-0
					// player is always refused.
					int expCost = key.getExpCost();
					if (key.isEnabledExpCost()) {
						if (expCost < 1) {
							expCost = 1;
						}
						if (player.getLevel() < expCost || player.getLevel() < 1) {
							if (key.isInsufficientExpMessageEnabled() && !this.config.isDisableMessages()) {
								final String message = this.config.getLanguage().getPrefix() + key.getInsufficientExpMessage();
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
							}
							return;
						}
					}
					int moneyCost = 0;
					// A balance below the cost, or below 0.01 even when the cost is 0, refuses the
					// press.
					if (key.isMoneyCostEnabled() && this.vaultManager != null) {
						moneyCost = key.getMoneyCost();
						double playerMoney = VaultManager.getEcon().getBalance(this.getServer().getOfflinePlayer(player.getUniqueId()));
						if (playerMoney < moneyCost || playerMoney < 0.01) {
							if (key.isInsufficientMoneyMessageEnabled() && !this.config.isDisableMessages()) {
								final String message = this.config.getLanguage().getPrefix() + key.getInsufficientMoneyMessage();
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
							}
							return;
						}
					}
					// Costs are taken only after both checks pass, so a failed money check never
					// removes levels.
					if (key.isEnabledExpCost()) {
						int newLevel = player.getLevel() - expCost;
						if (newLevel < 0) {
							newLevel = 0;
						}
						player.setLevel(newLevel);
					}
					if (key.isMoneyCostEnabled() && this.vaultManager != null) {
						// The result of the withdrawal is not checked.
						VaultManager.getEcon().withdrawPlayer(this.getServer().getOfflinePlayer(player.getUniqueId()), moneyCost);
					}
					// Commands run in list order, and each runs after the costs are paid.
					for (String command : key.getCommands()) {
						// Commands prefixed with "-c-" are run by the console
						boolean console = false;
						if (command.startsWith("-c-")) {
							console = true;
							// "-c- say hi" becomes "say hi"; the "-c-" pattern holds no regex
							// metacharacters.
							command = command.replaceFirst("-c-", "").trim();
						}
						// "say %kcbPlayer% won" becomes "say Steve won" for a player named Steve;
						// this runs before PlaceholderAPI sees the text.
						command = command.replaceAll("%kcbPlayer%", player.getName()).trim();
						if (this.placeholderAPIEnabled) {
							command = PlaceholderAPI.setPlaceholders(player, command);
						}
						if (console) {
							final ConsoleCommandSender commandSender = this.getServer().getConsoleSender();
							this.getServer().dispatchCommand(commandSender, command);
						} else {
							player.performCommand(command);
						}
					}
					// The slot is stamped only after all commands ran, so a refusal at any earlier
					// check leaves the cooldown untouched.
					keyCooldowns[currentSlot] = currentTime;
				} else {
					if (key.isCooldownMessageEnabled() && !this.config.isDisableMessages()) {
						final String message = this.config.getLanguage().getPrefix() + key.getCooldownMessage();
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}
	
	/**
	 * Same flow as the held handler, but the slot is the currently held one and there is no return
	 * logic; cancelled events are ignored before the mode flag is read.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public final void onPlayerSwapHandItemsEvent(PlayerSwapHandItemsEvent event) {
		if (event.isCancelled()) {
			return;
		}
		if (!this.config.isSwapModeEnabled()) {
			return;
		}
		final Player player = event.getPlayer();
		// The held slot 0-8 picks key1-key9.
		final int currentSlot = player.getInventory().getHeldItemSlot();
		SwapKeyConfig key = null;
		switch (currentSlot) {
		case 0:
			key = this.config.getSwapMode().getKey1();
			break;
		case 1:
			key = this.config.getSwapMode().getKey2();
			break;
		case 2:
			key = this.config.getSwapMode().getKey3();
			break;
		case 3:
			key = this.config.getSwapMode().getKey4();
			break;
		case 4:
			key = this.config.getSwapMode().getKey5();
			break;
		case 5:
			key = this.config.getSwapMode().getKey6();
			break;
		case 6:
			key = this.config.getSwapMode().getKey7();
			break;
		case 7:
			key = this.config.getSwapMode().getKey8();
			break;
		case 8:
			key = this.config.getSwapMode().getKey9();
			break;
		default:
			break;
		}

		if (key != null && key.isEnabled()) {
			// The hand swap is cancelled before any gate, so it stays blocked even when the
			// commands are refused.
			if (key.isDisableSwap()) {
				event.setCancelled(true);
			}
			if (key.isSneakingOnly() && !player.isSneaking()) {
				return;
			} else if (key.isDisableOnSneak() && !key.isSneakingOnly() && player.isSneaking()) {
				return;
			} else if (key.isDisableOnFly() && player.isFlying()) {
				return;
			} else if (key.isUsePermission() && key.getPermission() != null && !player.hasPermission(key.getPermission())) {
				if (key.isNoPermissionMessageEnabled() && !this.config.isDisableMessages()) {
					final String message = this.config.getLanguage().getPrefix() + key.getNoPermissionMessage();
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				return;
			} else if (key.getCommands() != null && !key.getCommands().isEmpty()) {
				if (!swapCooldowns.containsKey(player.getUniqueId())) {
					swapCooldowns.put(player.getUniqueId(), new long[9]);
				}
				final long keyCooldowns[] = this.swapCooldowns.get(player.getUniqueId());
				final long keyCooldown = keyCooldowns[currentSlot];
				final long currentTime = System.currentTimeMillis();
				final long delta = currentTime - keyCooldown;
				final long cooldown = key.getCooldownMilliSeconds();
				if (delta > cooldown) {
					int expCost = key.getExpCost();
					if (key.isEnabledExpCost()) {
						if (expCost < 1) {
							expCost = 1;
						}
						if (player.getLevel() < expCost || player.getLevel() < 1) {
							if (key.isInsufficientExpMessageEnabled() && !this.config.isDisableMessages()) {
								final String message = this.config.getLanguage().getPrefix() + key.getInsufficientExpMessage();
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
							}
							return;
						}
					}
					int moneyCost = 0;
					if (key.isMoneyCostEnabled() && this.vaultManager != null) {
						moneyCost = key.getMoneyCost();
						double playerMoney = VaultManager.getEcon().getBalance(this.getServer().getOfflinePlayer(player.getUniqueId()));
						// Unlike the held handler, only the cost is compared, so a balance of 0
						// passes when the cost is 0.
						if (playerMoney < moneyCost) {
							if (key.isInsufficientMoneyMessageEnabled() && !this.config.isDisableMessages()) {
								final String message = this.config.getLanguage().getPrefix() + key.getInsufficientMoneyMessage();
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
							}
							return;
						}
					}
					if (key.isEnabledExpCost()) {
						int newLevel = player.getLevel() - expCost;
						if (newLevel < 0) {
							newLevel = 0;
						}
						player.setLevel(newLevel);
					}
					if (key.isMoneyCostEnabled() && this.vaultManager != null) {
						VaultManager.getEcon().withdrawPlayer(this.getServer().getOfflinePlayer(player.getUniqueId()), moneyCost);
					}
					for (String command : key.getCommands()) {
						// Commands prefixed with "-c-" are run by the console
						boolean console = false;
						if (command.startsWith("-c-")) {
							console = true;
							command = command.replaceFirst("-c-", "").trim();
						}
						command = command.replaceAll("%kcbPlayer%", player.getName()).trim();
						if (this.placeholderAPIEnabled) {
							command = PlaceholderAPI.setPlaceholders(player, command);
						}
						if (console) {
							final ConsoleCommandSender commandSender = this.getServer().getConsoleSender();
							this.getServer().dispatchCommand(commandSender, command);
						} else {
							player.performCommand(command);
						}
					}
					keyCooldowns[currentSlot] = currentTime;
				} else {
					if (key.isCooldownMessageEnabled() && !this.config.isDisableMessages()) {
						final String message = this.config.getLanguage().getPrefix() + key.getCooldownMessage();
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}
	
	/**
	 * Creates the data folder and a default file when none exist, then parses the file into config
	 * and confirms to the player if one was given.
	 */
	private final void loadConfig(@Nullable Player player) {
		if (!this.getDataFolder().exists()) {
			this.getDataFolder().mkdir();
		}
		
		File configFile = new File(this.getDataFolder() + "//config.yml");
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		Writer writer = null;
		
		if (!configFile.exists()) {
			// The text comes from the config in use at the time, which is the defaults on first
			// enable.
			this.getLogger().info(this.config.getLanguage().getNoConfigFound());
			try {
				writer = new FileWriter(configFile);
				// A fresh Config is written, not the one currently loaded.
				gson.toJson(new Config(), writer);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		Reader reader = null;
		try {
			reader = new FileReader(configFile);
			// Only FileNotFoundException is caught; Gson's JsonSyntaxException from a malformed
			// file propagates out of loadConfig.
			this.config = gson.fromJson(reader, Config.class);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (player != null && !this.config.isDisableMessages()) {
			// getPrefix already ends in a space, so this adds a second one before the text.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.config.getLanguage().getPrefix() + " " + this.config.getLanguage().getConfigLoaded()));
		}
	}
}
