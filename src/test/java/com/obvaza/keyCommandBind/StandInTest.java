package com.obvaza.keyCommandBind;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// Runs the plug-in on a stand-in server in a temporary folder, as a server owner would, and reads what it prints
abstract class StandInTest {
	
	/**
	 * What the keys' default commands print for alice: "version" as the player, and the "-c-" line
	 * as the console with %kcbPlayer% filled in.
	 */
	static final String PLAYER_COMMAND = "alice issued server command: /version";
	static final String CONSOLE_COMMAND = "CONSOLE issued server command: say alice executed a console command";
	
	@TempDir
	File folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;
	
	// Puts the plug-in's jar and the named stand-in plug-ins in plugins/, starts the server and returns its log
	final String start(final String... installed) throws Exception {
		final File plugins = new File(this.folder, "plugins");
		plugins.mkdirs();
		for (final String name : installed) {
			new File(plugins, name + ".jar").createNewFile();
		}
		// Packs target/classes, so the plug-in must be compiled before the tests run.
		final Path classes = Paths.get("target", "classes");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, "KeyCommandBind.jar"))); Stream<Path> files = Files.walk(classes)) {
			for (final Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Jar entry names need '/' whatever the system's separator.
				jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, jar);
			}
		}
		this.server = new StandInServer(this.folder, new PrintStream(this.output, true, StandardCharsets.UTF_8));
		return this.output.toString(StandardCharsets.UTF_8);
	}
	
	// Types the lines at the console and returns what the server printed for them
	final String run(final String... lines) {
		// Cleared first so the result holds only what these lines printed.
		this.output.reset();
		for (final String line : lines) {
			this.server.command(line);
		}
		return this.output.toString(StandardCharsets.UTF_8);
	}
	
	// Sets values of config.yml by their paths, such as "keyPressMode.key2.enabled", then types "kcb reload"
	final void configure(final Object... pathsAndValues) throws IOException {
		final Path file = this.folder.toPath().resolve("plugins/KeyCommandBind/config.yml");
		final JsonObject config = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
		for (int i = 0; i < pathsAndValues.length; i += 2) {
			final String[] keys = ((String) pathsAndValues[i]).split("\\.");
			JsonObject node = config;
			for (int k = 0; k < keys.length - 1; k++) {
				// Every part of the path but the last must already exist in the config, or this
				// gives null.
				node = node.getAsJsonObject(keys[k]);
			}
			node.add(keys[keys.length - 1], new Gson().toJsonTree(pathsAndValues[i + 1]));
		}
		Files.writeString(file, config.toString());
		this.run("kcb reload");
	}
}
