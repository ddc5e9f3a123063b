/*
 * Holds one swap-mode binding: whether it fires, which conditions block it, its cooldown, its
 * experience and money costs, a refusal text for each failure, and the commands to run. The swap
 * handler reads these in a fixed order: sneak, fly and permission gates, then the cooldown, the
 * experience check, the money check, and finally the commands. A refusal text is sent only when
 * its own flag is on and messages are not turned off for the whole config.
 */
package com.obvaza.keyCommandBind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SwapKeyConfig implements Serializable {
	
	private static final long serialVersionUID = -5292573738914101451L;
	/**
	 * Off by default, so a newly generated config runs nothing until a key is enabled.
	 */
	private boolean enabled = false;
	/**
	 * Cancels the hand swap whenever the key is enabled, even if a gate later refuses the
	 * commands.
	 */
	private boolean disableSwap = false;
	private boolean sneakingOnly = false;
	/**
	 * Has no effect while sneakingOnly is true.
	 */
	private boolean disableOnSneak = false;
	private boolean disableOnFly = false;
	private boolean usePermission = false;
	/**
	 * Checked only when usePermission is true and this is non-null; the constructor sets it to
	 * "kcb.key" plus the key number.
	 */
	private String permission = null;
	private boolean noPermissionMessageEnabled = false;
	private String noPermissionMessage = "No permission to use this key";	
	/**
	 * Compared strictly against milliseconds since the last run for this player and slot: 500
	 * refuses a press exactly 500 ms later and allows one at 501.
	 */
	private int cooldownMilliSeconds = 500;
	private boolean cooldownMessageEnabled = false;
	private String cooldownMessage = "Key is still in cooldown";
	private boolean enabledExpCost = false;
	/**
	 * Counts experience levels, not points; when enabledExpCost is on, values below 1 are raised
	 * to 1.
	 */
	private int expCost = 1;
	private boolean insufficientExpMessageEnabled = false;
	private String insufficientExpMessage = "Insufficient exp to run command";
	private boolean moneyCostEnabled = false;
	/**
	 * Whole currency units withdrawn through Vault, charged only when Vault is present.
	 */
	private int moneyCost = 1;
	private boolean insufficientMoneyMessageEnabled = false;
	private String insufficientMoneyMessage = "Insufficient money to run command";
	/**
	 * Each entry runs as the player unless it starts with "-c-", which makes the console run it;
	 * %kcbPlayer% becomes the player's name.
	 */
	private List<String> commands = new ArrayList<>();
	
	/**
	 * The key number only shapes the default permission; the two sample commands take effect only
	 * once the key is enabled.
	 */
	public SwapKeyConfig(final int keyNumber) {
		this.permission = "kcb.key" + keyNumber;
		this.commands.add("version");
		this.commands.add("-c- say %kcbPlayer% executed a console command");
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public boolean isSneakingOnly() {
		return sneakingOnly;
	}
	public void setSneakingOnly(boolean sneakingOnly) {
		this.sneakingOnly = sneakingOnly;
	}
	public boolean isDisableOnSneak() {
		return disableOnSneak;
	}
	public void setDisableOnSneak(boolean disableOnSneak) {
		this.disableOnSneak = disableOnSneak;
	}
	public boolean isDisableOnFly() {
		return disableOnFly;
	}
	public void setDisableOnFly(boolean disableOnFly) {
		this.disableOnFly = disableOnFly;
	}
	public String getPermission() {
		return permission;
	}
	public void setPermission(String permission) {
		this.permission = permission;
	}
	public int getCooldownMilliSeconds() {
		return cooldownMilliSeconds;
	}
	public void setCooldownMilliSeconds(int cooldownMilliSeconds) {
		this.cooldownMilliSeconds = cooldownMilliSeconds;
	}
	public List<String> getCommands() {
		return commands;
	}
	public void setCommands(List<String> commands) {
		this.commands = commands;
	}
	public boolean isUsePermission() {
		return usePermission;
	}
	public void setUsePermission(boolean usePermission) {
		this.usePermission = usePermission;
	}
	public boolean isDisableSwap() {
		return disableSwap;
	}
	public void setDisableSwap(boolean disableSwap) {
		this.disableSwap = disableSwap;
	}
	public boolean isNoPermissionMessageEnabled() {
		return noPermissionMessageEnabled;
	}
	public void setNoPermissionMessageEnabled(boolean noPermissionMessageEnabled) {
		this.noPermissionMessageEnabled = noPermissionMessageEnabled;
	}
	public String getNoPermissionMessage() {
		return noPermissionMessage;
	}
	public void setNoPermissionMessage(String noPermissionMessage) {
		this.noPermissionMessage = noPermissionMessage;
	}
	public boolean isCooldownMessageEnabled() {
		return cooldownMessageEnabled;
	}
	public void setCooldownMessageEnabled(boolean cooldownMessageEnabled) {
		this.cooldownMessageEnabled = cooldownMessageEnabled;
	}
	public String getCooldownMessage() {
		return cooldownMessage;
	}
	public void setCooldownMessage(String cooldownMessage) {
		this.cooldownMessage = cooldownMessage;
	}
	public boolean isEnabledExpCost() {
		return enabledExpCost;
	}
	public void setEnabledExpCost(boolean enabledExpCost) {
		this.enabledExpCost = enabledExpCost;
	}
	public int getExpCost() {
		return expCost;
	}
	public void setExpCost(int expCost) {
		this.expCost = expCost;
	}
	public boolean isInsufficientExpMessageEnabled() {
		return insufficientExpMessageEnabled;
	}
	public void setInsufficientExpMessageEnabled(boolean insufficientExpMessageEnabled) {
		this.insufficientExpMessageEnabled = insufficientExpMessageEnabled;
	}
	public String getInsufficientExpMessage() {
		return insufficientExpMessage;
	}
	public void setInsufficientExpMessage(String insufficientExpMessage) {
		this.insufficientExpMessage = insufficientExpMessage;
	}
	public boolean isMoneyCostEnabled() {
		return moneyCostEnabled;
	}
	public void setMoneyCostEnabled(boolean moneyCostEnabled) {
		this.moneyCostEnabled = moneyCostEnabled;
	}
	public int getMoneyCost() {
		return moneyCost;
	}
	public void setMoneyCost(int moneyCost) {
		this.moneyCost = moneyCost;
	}
	public boolean isInsufficientMoneyMessageEnabled() {
		return insufficientMoneyMessageEnabled;
	}
	public void setInsufficientMoneyMessageEnabled(boolean insufficientMoneyMessageEnabled) {
		this.insufficientMoneyMessageEnabled = insufficientMoneyMessageEnabled;
	}
	public String getInsufficientMoneyMessage() {
		return insufficientMoneyMessage;
	}
	public void setInsufficientMoneyMessage(String insufficientMoneyMessage) {
		this.insufficientMoneyMessage = insufficientMoneyMessage;
	}
}
