/*
 * Drives the ForceField plugin through the stub server. Each test writes config.yml lines into a
 * temporary plugins folder and starts a Server that builds and enables the plugin. It then sends
 * the plugin moves, commands and events, and checks the messages, velocity, flying state,
 * explosions and cancellation that follow. Records of the "Minecraft" logger are collected into
 * logged by a filter set in start. JUnit builds a fresh instance for each test, so each test gets
 * its own world with one force-field block, a PISTON_MOVING_PIECE at 1,64,0, and walkIn adds more
 * along x 1.
 */
package com.veltavan.plugins.ForceField;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class ForcefieldTest {
	static final Logger LOGGER = Logger.getLogger("Minecraft");
	static final String PREFIX = "§7[§4ForceField§7] ", ZAP = PREFIX + "§6ZAP!";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	final List<String> logged = new ArrayList<>();
	final World world = new World();
	final Block field = world.getBlockAt(1, 64, 0);
	{
		field.setType(Material.PISTON_MOVING_PIECE);
	}
	File config;

	Server start(String... lines) throws Exception {
		// Server puts the config in a folder named by plugin.yml's name, so this path lines up
		// only if that name is ForceField.
		config = new File(folder.getRoot(), "ForceField/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), asList(lines));
		// add on a list always returns true, so the filter lets every record through to the
		// console as well as into logged.
		LOGGER.setFilter(record -> logged.add(record.getMessage()));
		return new Server(folder.getRoot());
	}

	Player player(String... permissions) {
		Player player = new Player();
		player.permissions.addAll(asList(permissions));
		return player;
	}

	// Steps from x 0.5 into a forcefield block at x 1.
	Player walkIn(Server server, int z, Player player) throws Exception {
		world.getBlockAt(1, 64, z).setType(Material.PISTON_MOVING_PIECE);
		player.location = new Location(world, 0.5, 64, z + 0.5);
		// x 1.25 floors to block 1, the field just placed; if a handler cancels, Server.move
		// leaves the player at x 0.5.
		server.move(player, new Location(world, 1.25, 64, z + 0.5));
		return player;
	}

	boolean cancelled(Server server, Event event) throws Exception {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void startWritesEveryDefaultAndKeepsTheFilesValues() throws Exception {
		Server server = start("EventMessages: false");
		assertTrue(logged.contains("ForceField has been enabled"));
		// The file held one key, so twelve afterwards shows the plugin saved its defaults next to
		// it.
		assertEquals(12, new Yaml().<Map<?, ?>>load(Files.newInputStream(config.toPath())).size());
		// No messages on entering shows that the file's false beat the default.
		assertTrue(walkIn(server, 0, player()).messages.isEmpty());
	}

	@Test
	public void stopLogsDisabled() throws Exception {
		start().shutdown();
		assertTrue(logged.contains("ForceField has been disabled"));
	}

	@Test
	public void commandsAnswerPlayersThenShowUsage() throws Exception {
		Server server = start();
		Player player = player();
		server.dispatchCommand(player, "forcefield");
		server.dispatchCommand(player, "krachtveld");
		assertEquals(asList("§6Plugin updated by ffdev.", "/forcefield", "§6Plugin geüpdatet door ffdev.", "/krachtveld"), player.messages);
		List<String> console = new ArrayList<>();
		// A lambda serves as the console sender and gets only the usage line.
		server.dispatchCommand(console::add, "forcefield");
		assertEquals(asList("/forcefield"), console);
	}

	@Test
	public void walkingIntoFieldKnocksBackZapsAndGrounds() throws Exception {
		Server server = start();
		Player player = player();
		player.flying = true;
		walkIn(server, 0, player);
		assertEquals(asList(ZAP, "§4Your wings got burned on the force-field"), player.messages);
		// Vector prints x,y,z, so the push is along x only, back toward where the player came
		// from.
		assertEquals("-11.25,0.0,0.0", player.velocity.toString());
		assertFalse(player.flying);
		// The first explosion is at y 66, two above the player's y of 64.
		assertEquals(66, world.explosions.get(0).getY(), 0);
		assertTrue(walkIn(server, 1, player("FF.bypass")).messages.isEmpty());
	}

	@Test
	public void oneWayPassesFromMarkerOnly() throws Exception {
		Server server = start("OneWay: true", "Knockback: false");
		world.getBlockAt(0, 63, 0).setType(Material.GLOWSTONE);
		world.getBlockAt(0, 63, 1).setType(Material.STONE);
		// The start at 0.5,64,0.5 stands on 0,63,0, the glowstone, so this crossing is silent.
		assertTrue(walkIn(server, 0, player()).messages.isEmpty());
		Player player = walkIn(server, 1, player());
		assertEquals(asList(ZAP), player.messages);
		assertEquals(64, player.location.getY(), 0);
		// Row 2 has only air beneath the start, which adds the jump-or-fly message.
		assertEquals(asList(ZAP, PREFIX + "§6You can't jump, or fly through this force-field!"), walkIn(server, 2, player()).messages);
	}

	@Test
	public void breakingFieldNeedsPermission() throws Exception {
		Server server = start();
		Player player = player();
		assertTrue(cancelled(server, new BlockBreakEvent(field, player)));
		assertEquals(asList(PREFIX + "§6You are not allowed to break forcefields"), player.messages);
		assertFalse(cancelled(server, new BlockBreakEvent(field, player("FF.break"))));
		// Block 0,64,0 is still air, so breaking it is left alone.
		assertFalse(cancelled(server, new BlockBreakEvent(world.getBlockAt(0, 64, 0), player)));
	}

	@Test
	public void rightClickingMovingPieceFieldIsDenied() throws Exception {
		Server server = start();
		Player player = player(), op = player();
		op.op = true;
		assertTrue(cancelled(server, new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, field)));
		assertEquals(asList(PREFIX + "§6You are not allowed to remove the force-field with right clicks."), player.messages);
		assertFalse(cancelled(server, new PlayerInteractEvent(op, Action.RIGHT_CLICK_BLOCK, field)));
		// A second start rewrites config.yml to name GLASS as the field block, after which the
		// same click on the moving piece is allowed.
		assertFalse(cancelled(start("DefaultForceFieldBlock: GLASS"), new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, field)));
	}
}
