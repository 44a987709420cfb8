/* Stand-in for Bukkit's PluginDescriptionFile: the plug-in's plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {
	public PluginDescriptionFile(InputStream in) {
		super(in);
	}

	public String getName() {
		return (String) get("name");
	}
}
