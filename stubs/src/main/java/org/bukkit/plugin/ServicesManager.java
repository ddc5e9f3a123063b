// Stand-in for the Bukkit API's org.bukkit.plugin.ServicesManager: where plug-ins find the services others provide.
package org.bukkit.plugin;

public interface ServicesManager {
	
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
