/*
 * Checks each condition the plug-in applies before running a key's commands, then the hotbar
 * return slot and the swap cancel. startWithKey must open every test, since it sets the key that
 * press and the config paths here rely on. ran counts a press only when both default commands were
 * issued, so a partial run counts as not run.
 */
package com.obvaza.keyCommandBind;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// Each rule is tried on both handlers: hotbar key 2, and the swap-hands key with slot 0 (its key 1) held
class KeyRulesTest extends StandInTest {
	
	private static final String HOTBAR = "keyPressMode.key2";
	private static final String SWAP = "swapMode.key1";
	private String key;
	
	// Starts with Vault installed and alice online, the key's mode and the key enabled, no cooldown, and the key's settings
	private void startWithKey(final String key, final Object... settings) throws Exception {
		this.key = key;
		this.start("Vault");
		this.run("join alice");
		// The first path segment plus Enabled names the mode switch: for SWAP the list starts
		// swapModeEnabled, true, swapMode.key1.enabled, true, swapMode.key1.cooldownMilliSeconds,
		// -1.
		final List<Object> config = new ArrayList<>(List.of(key.split("\\.")[0] + "Enabled", true, key + ".enabled", true, key + ".cooldownMilliSeconds", -1));
		// Settings come as name and value pairs under the key, so moneyCost, 4 becomes
		// keyPressMode.key2.moneyCost, 4; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < settings.length; i += 2) {
			config.add(key + "." + settings[i]);
			config.add(settings[i + 1]);
		}
		this.configure(config.toArray());
	}
	
	// Presses the key and returns what the server printed
	private String press() {
		return this.key.equals(SWAP) ? this.run("swap alice") : this.run("key alice 3", "key alice 2");
	}
	
	private static boolean ran(final String output) {
		return output.contains(PLAYER_COMMAND) && output.contains(CONSOLE_COMMAND);
	}
	
	@ParameterizedTest
	@ValueSource(strings = { HOTBAR, SWAP })
	void keyAndModeSwitches(final String key) throws Exception {
		this.startWithKey(key);
		assertTrue(ran(this.press()));
		this.configure(key + ".enabled", false);
		assertFalse(ran(this.press()));
		// The key is on again but its mode is off, and that alone must block the press.
		this.configure(key + ".enabled", true, key.split("\\.")[0] + "Enabled", false);
		assertFalse(ran(this.press()));
	}
	
	@ParameterizedTest
	@ValueSource(strings = { HOTBAR, SWAP })
	void sneakingAndFlying(final String key) throws Exception {
		this.startWithKey(key, "sneakingOnly", true);
		assertFalse(ran(this.press()));
		this.run("sneak alice on");
		assertTrue(ran(this.press()));
		this.configure(key + ".sneakingOnly", false, key + ".disableOnSneak", true);
		assertFalse(ran(this.press()));
		this.run("sneak alice off", "fly alice on");
		assertTrue(ran(this.press()));
		this.configure(key + ".disableOnFly", true);
		assertFalse(ran(this.press()));
	}
	
	@ParameterizedTest
	@ValueSource(strings = { HOTBAR, SWAP })
	void permissionWithItsMessage(final String key) throws Exception {
		this.startWithKey(key, "usePermission", true, "noPermissionMessageEnabled", true);
		final String output = this.press();
		assertFalse(ran(output));
		assertTrue(output.contains("to alice: \u00A7a\u00A7l[\u00A76\u00A7lKCB\u00A7a\u00A7l]\u00A7l No permission to use this key\n"), output);
		this.configure("disableMessages", true);
		assertFalse(this.press().contains("to alice"));
		// The node is kcb. plus the key's name, so kcb.key2 for the hotbar and kcb.key1 for the
		// swap.
		this.run("perm alice kcb." + key.split("\\.")[1]);
		assertTrue(ran(this.press()));
	}
	
	@ParameterizedTest
	@ValueSource(strings = { HOTBAR, SWAP })
	void cooldownWithItsMessage(final String key) throws Exception {
		this.startWithKey(key, "cooldownMilliSeconds", 60000, "cooldownMessageEnabled", true);
		// The first press starts the 60 second cooldown, so the next one is refused.
		assertTrue(ran(this.press()));
		final String output = this.press();
		assertFalse(ran(output));
		assertTrue(output.contains("Key is still in cooldown"), output);
		this.configure("disableMessages", true);
		assertFalse(this.press().contains("to alice"));
	}
	
	@ParameterizedTest
	@ValueSource(strings = { HOTBAR, SWAP })
	void expCostTakesLevels(final String key) throws Exception {
		this.startWithKey(key, "enabledExpCost", true, "expCost", 3, "insufficientExpMessageEnabled", true);
		final String output = this.run("level alice 2") + this.press();
		// Level 2 is below the cost of 3, so nothing runs and no level change is printed.
		assertFalse(ran(output) || output.contains("alice level: 2 ->"));
		assertTrue(output.contains("Insufficient exp to run command"), output);
		this.configure("disableMessages", true);
		assertFalse(this.press().contains("to alice"));
		this.run("level alice 5");
		final String paid = this.press();
		assertTrue(ran(paid) && paid.contains("alice level: 5 -> 2"), paid);
	}
	
	@ParameterizedTest
	@ValueSource(strings = { HOTBAR, SWAP })
	void moneyCostWithdrawsThroughVault(final String key) throws Exception {
		this.startWithKey(key, "moneyCostEnabled", true, "moneyCost", 4, "insufficientMoneyMessageEnabled", true);
		// A balance of 3 is below the cost of 4, so no withdrawal is printed.
		final String output = this.run("money alice 3") + this.press();
		assertFalse(ran(output) || output.contains("alice balance: 3.0 ->"));
		assertTrue(output.contains("Insufficient money to run command"), output);
		this.configure("disableMessages", true);
		assertFalse(this.press().contains("to alice"));
		// The money line deposits, so the balance becomes 3 + 7 = 10, and paying 4 leaves 6.
		this.run("money alice 7");
		final String paid = this.press();
		assertTrue(ran(paid) && paid.contains("alice balance: 10.0 -> 6.0"), paid);
	}
	
	@ParameterizedTest
	@ValueSource(strings = { HOTBAR })
	void returnKeyResetsTheHeldSlotAndTheNextPressStillRuns(final String key) throws Exception {
		this.startWithKey(key, "returnKeyEnabled", true, "returnKeySlot", 4);
		String output = this.run("key alice 2");
		// Slot 1 is never printed as held, so the plug-in cancelled the change and moved the
		// player straight to slot 4.
		assertTrue(ran(output) && output.contains("alice held slot: 0 -> 4\n") && !output.contains("-> 1"), output);
		this.configure(key + ".returnKeySlot", 9);
		output = this.run("key alice 2");
		assertTrue(ran(output) && output.contains("alice held slot: 4 -> 0\n"), output);
		// Slot 0 is held again, so key 2 is once more a slot change and the next press still runs.
		assertTrue(ran(this.run("key alice 2")));
	}
	
	@ParameterizedTest
	@ValueSource(strings = { SWAP })
	void disableSwapCancelsTheSwap(final String key) throws Exception {
		this.startWithKey(key, "disableSwap", true);
		String output = this.press();
		assertTrue(ran(output) && output.contains("alice's hand swap was cancelled"), output);
		this.configure(key + ".sneakingOnly", true);
		output = this.press();
		// The swap is cancelled even when sneakingOnly blocks the key's commands.
		assertTrue(!ran(output) && output.contains("alice's hand swap was cancelled"), output);
	}
}
