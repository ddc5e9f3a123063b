// Stand-in for a Bukkit server, the host: it loads plugins/*.jar as a server does, hands events and commands to
// them, and reads console lines from standard input. It is no game: it prints each effect on the world instead.
// Jars named Vault.jar and PlaceholderAPI.jar count as those plug-ins installed; Vault brings an in-memory economy.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class StandInServer implements Server, PluginManager, ServicesManager {
	
	private record Registered(Listener listener, Method method, EventPriority priority) {
	}
	
	final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Class<?>, Object> services = new HashMap<>();
	private final List<Registered> listeners = new ArrayList<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(final String message) {
			StandInServer.this.out.println("to CONSOLE: " + message);
		}
		
		@Override
		public String getName() {
			return "CONSOLE";
		}
	};
	
	public StandInServer(final File folder, final PrintStream out) throws Exception {
		this.out = out;
		this.logger.setUseParentHandlers(false);
		this.logger.addHandler(new Handler() {
			@Override
			public void publish(final LogRecord logRecord) {
				out.println(logRecord.getMessage());
			}
			
			@Override
			public void flush() {
			}
			
			@Override
			public void close() {
			}
		});
		final File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		final List<JavaPlugin> loaded = new ArrayList<>();
		for (final File jar : jars) {
			final String name = jar.getName().substring(0, jar.getName().length() - ".jar".length());
			if (name.equals("Vault") || name.equals("PlaceholderAPI")) {
				this.logger.info("Enabling " + name + " (stand-in)");
				this.plugins.put(name, new Plugin() {
				});
				if (name.equals("Vault")) {
					this.services.put(Economy.class, new MemoryEconomy(out));
				}
			} else {
				final JavaPlugin plugin = new JavaPluginLoader(this).loadPlugin(jar);
				this.plugins.put(plugin.getDescription().getName(), plugin);
				plugin.getDescription().getCommands().keySet().forEach(command -> this.commands.put(command, new PluginCommand()));
				loaded.add(plugin);
			}
		}
		// All jars load before any onEnable runs, in file-name order; Bukkit orders plug-in
		// loading by declared dependencies instead.
		for (final JavaPlugin plugin : loaded) {
			this.logger.info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
			plugin.onEnable();
		}
	}
	
	public static void main(final String[] args) throws Exception {
		final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		final StandInServer server = new StandInServer(new File("."), out);
		out.println("Done; type stop to stop");
		final BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
			try {
				if (!line.isBlank()) {
					server.command(line);
				}
			} catch (final RuntimeException e) {
				out.println("Error: " + e);
			}
		}
	}
	
	// One console line: a player's action, or a console command
	public void command(final String line) {
		final String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "join":
			final StandInPlayer joining = this.players.computeIfAbsent(words[1], name -> new StandInPlayer(this, name));
			joining.online = true;
			this.out.println(words[1] + " joined the game");
			this.callEvent(new PlayerJoinEvent(joining));
			break;
		case "quit":
			this.callEvent(new PlayerQuitEvent(this.online(words[1])));
			this.online(words[1]).online = false;
			this.out.println(words[1] + " left the game");
			break;
		case "key":
			this.online(words[1]).pressKey(Integer.parseInt(words[2]) - 1);
			break;
		case "swap":
			final PlayerSwapHandItemsEvent swap = new PlayerSwapHandItemsEvent(this.online(words[1]));
			this.callEvent(swap);
			this.out.println(words[1] + (swap.isCancelled() ? "'s hand swap was cancelled" : " swapped hands"));
			break;
		case "sneak":
			this.online(words[1]).sneaking = words[2].equals("on");
			break;
		case "fly":
			this.online(words[1]).flying = words[2].equals("on");
			break;
		case "level":
			this.online(words[1]).setLevel(Integer.parseInt(words[2]));
			break;
		case "money":
			Objects.requireNonNull((Economy) this.services.get(Economy.class), "Vault is not installed").depositPlayer(this.online(words[1]), Double.parseDouble(words[2]));
			break;
		case "perm":
			this.online(words[1]).permissions.add(words[2]);
			break;
		case "as":
			this.online(words[1]).performCommand(line.trim().split("\\s+", 3)[2]);
			break;
		default:
			this.dispatchCommand(this.console, line.trim());
		}
	}
	
	private StandInPlayer online(final String name) {
		final StandInPlayer player = this.players.get(name);
		if (player == null || !player.online) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}
	
	@Override
	public PluginManager getPluginManager() {
		return this;
	}
	
	@Override
	public ServicesManager getServicesManager() {
		return this;
	}
	
	@Override
	public OfflinePlayer getOfflinePlayer(final UUID id) {
		// Gives null for a UUID that no joined player has; Bukkit's getOfflinePlayer always
		// returns an OfflinePlayer.
		return this.players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
	}
	
	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this.console;
	}
	
	@Override
	public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
		final String[] words = commandLine.split(" ");
		final PluginCommand command = this.commands.get(words[0].toLowerCase());
		// A command no plug-in declared is only printed and reported as handled; Bukkit's
		// dispatchCommand sends an unknown-command message and returns false.
		if (command == null) {
			this.out.println(sender.getName() + " issued server command: " + (sender instanceof Player ? "/" : "") + commandLine);
			return true;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	@Override
	public PluginCommand getPluginCommand(final String name) {
		return this.commands.get(name);
	}
	
	@Override
	public Logger getLogger() {
		return this.logger;
	}
	
	@Override
	public Plugin getPlugin(final String name) {
		return this.plugins.get(name);
	}
	
	@Override
	public void registerEvents(final Listener listener, final Plugin plugin) {
		// getMethods finds only public methods; Bukkit also registers non-public @EventHandler
		// methods declared in the listener's class.
		for (final Method method : listener.getClass().getMethods()) {
			final EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1) {
				this.listeners.add(new Registered(listener, method, handler.priority()));
			}
		}
		this.listeners.sort(Comparator.comparing(Registered::priority));
	}
	
	@Override
	public void callEvent(final Event event) {
		for (final Registered registered : this.listeners) {
			if (registered.method().getParameterTypes()[0].isInstance(event)) {
				try {
					registered.method().invoke(registered.listener(), event);
				} catch (final ReflectiveOperationException e) {
					// A handler's exception ends the event here; Bukkit logs it and goes on to the
					// other handlers.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause(), e);
				}
			}
		}
	}
	
	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(final Class<T> service) {
		final Object provider = this.services.get(service);
		return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
	}
}
