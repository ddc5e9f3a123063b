// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPluginLoader: loads a plug-in jar as a server does.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
	
	private final Server server;
	
	public JavaPluginLoader(final Server instance) {
		this.server = instance;
	}
	
	public JavaPlugin loadPlugin(final File file) throws Exception {
		final URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, this.getClass().getClassLoader());
		final PluginDescriptionFile description;
		// A jar without plugin.yml fails here with a NullPointerException; Bukkit rejects it as an
		// invalid plug-in.
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		final JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this.server, description, new File(file.getParentFile(), description.getName()));
		return plugin;
	}
}
