/*
 * Holds the chat prefix and the two config-loading texts, read from the config file with the other
 * settings.
 */
package com.obvaza.keyCommandBind;

import java.io.Serializable;

public class Language implements Serializable {

	private static final long serialVersionUID = 6321696237434492270L;
	private String prefix = "&a&l[&6&lKCB&a&l]&l";
	private String noConfigFound = "No config found, generating default config";
	private String configLoaded = "Config Loaded";
	
	
	/**
	 * Appends a space so callers can join message text directly, e.g. prefix "[KCB]" plus "Hi"
	 * gives "[KCB] Hi".
	 */
	public String getPrefix() {
		return this.prefix + " ";
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getConfigLoaded() {
		return configLoaded;
	}

	public void setConfigLoaded(String configLoaded) {
		this.configLoaded = configLoaded;
	}

	public String getNoConfigFound() {
		return this.noConfigFound;
	}

	public void setNoConfigFound(String noConfigFound) {
		this.noConfigFound = noConfigFound;
	}
	
}
