package com.obvaza.keyCommandBind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class KeyCommandBindTest extends StandInTest {
	
	@Test
	void firstStartWritesTheDefaultConfigAndHooksNothingThatIsNotInstalled() throws Exception {
		assertTrue(this.start().contains("[KeyCommandBind] No config found, generating default config"));
		// Gson parses the file, so the plug-in's default config.yml has to be JSON.
		final Config config = new Gson().fromJson(Files.readString(this.folder.toPath().resolve("plugins/KeyCommandBind/config.yml")), Config.class);
		assertFalse(config.isKeyPressModeEnabled());
		assertEquals(List.of("version", "-c- say %kcbPlayer% executed a console command"), config.getSwapMode().getKey9().getCommands());
		
		// Money cost is on without Vault installed, and the command still runs; without
		// PlaceholderAPI the %player_name% text passes through unchanged.
		this.configure("keyPressModeEnabled", true, "keyPressMode.key2.enabled", true, "keyPressMode.key2.moneyCostEnabled", true, "keyPressMode.key2.commands", List.of("say %player_name%"));
		assertTrue(this.run("join alice", "key alice 2").contains("alice issued server command: /say %player_name%"));
	}
	
	@Test
	void kcbPrintsNameVersionAndAuthor() throws Exception {
		this.start();
		// No argument, version, or reload with an extra word all print these lines to the sender;
		// kcb reload alone prints nothing from the console.
		final String about = "to CONSOLE: Key Command Bind\nto CONSOLE: Version: 1.0.0\nto CONSOLE: Author: [obvaza]\n";
		assertEquals(about, this.run("kcb"));
		assertEquals(about, this.run("kcb version"));
		assertEquals(about, this.run("kcb reload now"));
	}
	
	@Test
	void reloadReadsTheConfigAgainAndTellsOnlyAPlayer() throws Exception {
		this.start();
		this.run("join alice");
		assertEquals("", this.run("kcb reload"));
		assertEquals("to alice: \u00A7a\u00A7l[\u00A76\u00A7lKCB\u00A7a\u00A7l]\u00A7l  Config Loaded\n", this.run("as alice kcb reload"));
		this.configure("keyPressModeEnabled", true, "keyPressMode.key2.enabled", true, "disableMessages", true);
		// This press proves the reload took effect before the next line checks that
		// disableMessages also silences the reload notice.
		assertTrue(this.run("key alice 2").contains(PLAYER_COMMAND));
		assertEquals("", this.run("as alice kcb reload"));
	}
	
	@Test
	void hotbarKeyRunsItsCommandsAsThePlayerAndAsTheConsole() throws Exception {
		this.start("PlaceholderAPI");
		this.configure("keyPressModeEnabled", true, "keyPressMode.key2.enabled", true, "keyPressMode.key2.cooldownMilliSeconds", -1);
		final String output = this.run("join alice", "key alice 2");
		assertTrue(output.contains(PLAYER_COMMAND + "\n" + CONSOLE_COMMAND + "\n"), output);
		assertFalse(this.run("key alice 3").contains("issued"));
		
		this.configure("keyPressMode.key2.commands", List.of("-c- give %player_name% apple"));
		// PlaceholderAPI fills in the player's name, and the -c- prefix runs the rest as the
		// console without the prefix.
		assertTrue(this.run("key alice 2").contains("CONSOLE issued server command: give alice apple"));
	}
	
	@Test
	void swapKeyRunsTheCommandsOfTheHeldSlotsKey() throws Exception {
		this.start();
		this.configure("swapModeEnabled", true, "swapMode.key3.enabled", true);
		// Slot 0 is held after joining and swapMode.key1 is off, so this swap runs nothing.
		assertEquals("alice joined the game\nalice swapped hands\n", this.run("join alice", "swap alice"));
		final String output = this.run("key alice 3", "swap alice");
		assertTrue(output.contains(PLAYER_COMMAND + "\n" + CONSOLE_COMMAND + "\nalice swapped hands\n"), output);
	}
	
	@Test
	void aPlayerWhoJoinsAgainStartsWithFreshCooldowns() throws Exception {
		this.start();
		this.configure("keyPressModeEnabled", true, "keyPressMode.key2.enabled", true, "keyPressMode.key2.cooldownMilliSeconds", 60000);
		assertTrue(this.run("join alice", "key alice 2").contains(PLAYER_COMMAND));
		assertFalse(this.run("key alice 1", "key alice 2").contains(PLAYER_COMMAND));
		// The server keeps the same player object, held slot included, across quit and join, yet
		// the cooldown starts fresh.
		assertTrue(this.run("key alice 1", "quit alice", "join alice", "key alice 2").contains(PLAYER_COMMAND));
	}
}
