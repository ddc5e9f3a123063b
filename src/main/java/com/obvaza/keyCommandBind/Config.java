/*
 * Serializable root settings: a flag for turning messages off, on/off switches for the swap and
 * key-press modes, and one nested object per mode plus a Language object. Every field starts with
 * a default, so a new instance is complete without loading anything. Getters return the stored
 * nested objects themselves, so editing them edits this config.
 */
package com.obvaza.keyCommandBind;

import java.io.Serializable;

public class Config implements Serializable
{
	/**
	 * Standard Java serialization compares this value with the one in a saved stream, so changing
	 * it stops configs saved earlier from loading.
	 */
	private static final long serialVersionUID = 4105677971921021754L;
	
	private boolean disableMessages = false;
	private boolean swapModeEnabled = false;
	private boolean keyPressModeEnabled = false;
	private HeldConfig keyPressMode = new HeldConfig();
	private SwapConfig swapMode = new SwapConfig();
	private Language language = new Language();
	
	public boolean isDisableMessages()
	{
		return disableMessages;
	}
	public void setDisableMessages(boolean disableMessages)
	{
		this.disableMessages = disableMessages;
	}
	public boolean isSwapModeEnabled()
	{
		return swapModeEnabled;
	}
	public void setSwapModeEnabled(boolean swapModeEnabled)
	{
		this.swapModeEnabled = swapModeEnabled;
	}
	public boolean isKeyPressModeEnabled()
	{
		return keyPressModeEnabled;
	}
	public void setKeyPressModeEnabled(boolean keyPressModeEnabled)
	{
		this.keyPressModeEnabled = keyPressModeEnabled;
	}
	public HeldConfig getKeyPressMode()
	{
		return keyPressMode;
	}
	public void setKeyPressMode(HeldConfig keyPressMode)
	{
		this.keyPressMode = keyPressMode;
	}
	public SwapConfig getSwapMode()
	{
		return swapMode;
	}
	public void setSwapMode(SwapConfig swapMode)
	{
		this.swapMode = swapMode;
	}
	public Language getLanguage()
	{
		return language;
	}
	public void setLanguage(Language language)
	{
		this.language = language;
	}
	

}
