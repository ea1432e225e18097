/*
 * Forcefield plugin entry point: on enable it registers the listener, fills the config with
 * default keys and writes them to disk, and caches the EventMessages switch that the listener
 * reads through getMessages. Player commands only get a fixed chat reply, and every command path
 * returns false.
 */
package com.veltavan.plugins.ForceField;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Forcefield extends JavaPlugin {
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Cached copy of EventMessages, set once in onEnable; later changes to the loaded config are
	 * not seen until the plugin is enabled again.
	 */
	public boolean messages = true;

	public void onEnable() {
		getServer().getPluginManager().registerEvents(new PlayerMoveListener(
				this), this);
		logger.info("ForceField has been enabled");
		logger.info("ForceField | updated by ffdev");
		final FileConfiguration config = getConfig();

		// Defaults only fill keys missing from the saved config, so values a server owner has set
		// are kept.
		config.addDefault("Knockback", true);
		config.addDefault("ExplosionEffect", true);
		config.addDefault("DisableFlyOnForceFieldHit", true);
		config.addDefault("OneWay", false);

		config.addDefault("DefaultForceFieldBlock", "PISTON_MOVING_PIECE");
		config.addDefault("OneWayMarkerBlock", "GLOWSTONE");

		config.addDefault("Prefix", "§7[§4ForceField§7] ");
		config.addDefault("ForcefieldHitMessage", "§6ZAP!");
		config.addDefault("NoPermForceFieldbreak",
				"§6You are not allowed to break forcefields");
		config.addDefault("RightClickForceFieldMessage",
				"§6You are not allowed to remove the force-field with right clicks.");
		config.addDefault("OneWayPlayerNotOnGroundMessage",
				"§6You can't jump, or fly through this force-field!");
		config.addDefault("EventMessages", true);

		// copyDefaults must be on before saveConfig so the missing keys are actually written into
		// the file.
		config.options().copyDefaults(true);
		saveConfig();

		// After the defaults above this key is always present, so the saved value, or true, is
		// read.
		if (config.contains("EventMessages")) {
			messages = config.getBoolean("EventMessages");
		}
	}

	public void onDisable() {
		logger.info("ForceField has been disabled");
		logger.info("ForceField | updated by ffdev");
	}


	public boolean onCommand(final CommandSender sender, final Command cmd,
			final String label, final String[] args) {

		if (sender instanceof Player) {
			final Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("forcefield")) { // If
																// the
																// player
																// typed
																// /forcefield
																// then
																// do
																// the
																// following...
				player.sendMessage("§6Plugin updated by ffdev.");
			}
		}
		// onKrachtveldCommand answers /krachtveld; both return false, so Bukkit also shows the
		// command's usage text; non-player senders get only that.
		return onKrachtveldCommand(sender, cmd, label, args);
	}
	
	/**
	 * Replies only to a player whose command is named krachtveld; other senders and commands get
	 * nothing, and it returns false either way.
	 */
	public boolean onKrachtveldCommand(final CommandSender sender, final Command cmd,
			final String label, final String[] args) {

		if (sender instanceof Player) {
			final Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("krachtveld")) { // If
																// the
																// player
																// typed
																// /krachtveld
																// then
																// do
																// the
																// following...
				player.sendMessage("§6Plugin geüpdatet door ffdev.");
			}
		}
		return false;
	}

	/**
	 * Checked by the listener before each forcefield chat message.
	 */
	public boolean getMessages() {
		return messages;
	}

}
