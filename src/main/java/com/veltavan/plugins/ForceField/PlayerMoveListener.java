/*
 * Enforces forcefields made of the block type named by DefaultForceFieldBlock. A player without
 * FF.bypass who steps from a non-forcefield block into one is hit, and breaking or right-clicking
 * such blocks is denied. onPlayerMove decides whether a step counts, in OneWay mode letting it
 * pass when the block below the start is the marker. onForceFieldHit then applies knockback or
 * cancels the move, and sends the message, explosion effect and flight removal. Settings are read
 * from the plugin config on each event.
 */
package com.veltavan.plugins.ForceField;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerMoveListener implements Listener {

	Forcefield plugin;

	public PlayerMoveListener(Forcefield instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPlayerMove(final PlayerMoveEvent event) {
		Player player = event.getPlayer();

		if (player.hasPermission("FF.bypass") == false) {

			// One-way forcefield check:
			if (plugin.getConfig().getBoolean("OneWay")) {
				// Here the marker for only-one-way forcefields gets
				// checked:
				if (event.getTo().getBlock().getType() == Material
						.getMaterial(plugin.getConfig().getString(
								"DefaultForceFieldBlock"))
						&& event.getFrom().getBlock().getType() != Material
								.getMaterial(plugin.getConfig().getString(
										"DefaultForceFieldBlock"))) {

					// clone leaves the event's from-location untouched while the copy moves one
					// block down; from y=64.0 the block checked is the one at y=63.
					Location marker = event.getFrom().clone();
					marker.setY(marker.getY() - 1);

					// The player is hit unless the marker block is under him;
					// with air under him the OneWayPlayerNotOnGroundMessage
					// gets displayed.
					if (marker.getBlock().getType() != Material
							.getMaterial(plugin.getConfig().getString(
									"OneWayMarkerBlock"))) {
						// With OneWay set, the step passes only when the player came from on top
						// of a OneWayMarkerBlock; any other block below, air included, triggers
						// the hit.
						onForceFieldHit(player, event);
					}
					// Air below means the player jumped or flew at the field, so the extra message
					// comes on top of the hit, unless OneWayMarkerBlock is itself AIR.
					if (marker.getBlock().getType() == Material.AIR
							&& plugin.getMessages()) {
						player.sendMessage(plugin.getConfig().getString(
								"Prefix")
								+ plugin.getConfig().getString(
										"OneWayPlayerNotOnGroundMessage"));
					}
				}
			} else if (!plugin.getConfig().getBoolean("OneWay")) {
				// Only the step from outside into the block counts, so a player already inside is
				// not hit again on every move.
				if (event.getTo().getBlock().getType() == Material
						.getMaterial(plugin.getConfig().getString(
								"DefaultForceFieldBlock"))
						&& event.getFrom().getBlock().getType() != Material
								.getMaterial(plugin.getConfig().getString(
										"DefaultForceFieldBlock"))) {
					onForceFieldHit(player, event);
				}
			}

		}

	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Block b = event.getBlock();

		// Players with FF.break may remove forcefield blocks; for others the break is cancelled,
		// with the message only when EventMessages is on.
		if (player.hasPermission("FF.break") == false
				&& b.getType() == Material.getMaterial(plugin.getConfig()
						.getString("DefaultForceFieldBlock"))) {
			if (plugin.getMessages()) {
				player.sendMessage(plugin.getConfig().getString("Prefix")
						+ plugin.getConfig().getString("NoPermForceFieldbreak"));
			}
			event.setCancelled(true);
		}
	}

	// Right-clicking a moving piston forcefield block is denied unless the player is op or may break forcefields.
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Only the moving-piston type is tested, and the check below makes this a no-op when
		// DefaultForceFieldBlock names another block; the message ignores EventMessages.
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.PISTON_MOVING_PIECE && event.getPlayer().isOp() == false && event.getPlayer().hasPermission("FF.break") == false){
			if ("PISTON_MOVING_PIECE".equals(plugin.getConfig().getString("DefaultForceFieldBlock"))){
				event.getPlayer().sendMessage(plugin.getConfig().getString("Prefix") + plugin.getConfig().getString("RightClickForceFieldMessage"));
				event.setCancelled(true);
				
			}
		}
	}
	
	/**
	 * Called from onPlayerMove only after a step into a forcefield was detected, so the same entry
	 * test below passes there as well.
	 */
	public void onForceFieldHit(Player player, PlayerMoveEvent event) {
		Location loc = player.getLocation();
		Block block = loc.getBlock();
		World world = block.getWorld();

		// Player kan knockbacked worden als dit word aangezet met de config.
		if (plugin.getConfig().getBoolean("Knockback")) {
			// from minus to points back along the step; with Y zeroed and times 15, a step of +0.2
			// on X becomes a push of -3.0 on X.
			Vector velocity = event.getFrom().toVector()
					.subtract(event.getTo().toVector());
			velocity.setY(0);
			player.setVelocity(velocity.multiply(15));
		}

		else {
			// Without knockback the move is cancelled, so the player stays at the from-location.
			event.setCancelled(true);
		}

		// If the player hits the forcefield than :
		if (event.getTo().getBlock().getType() == Material
				.getMaterial(plugin.getConfig().getString(
						"DefaultForceFieldBlock"))
				&& event.getFrom().getBlock().getType() != Material
						.getMaterial(plugin.getConfig().getString(
								"DefaultForceFieldBlock"))) {
			if (plugin.getMessages()) {
				player.sendMessage(plugin.getConfig().getString("Prefix")
						+ plugin.getConfig().getString("ForcefieldHitMessage"));
			}

			if (plugin.getConfig().getBoolean("ExplosionEffect")) {
				// Zero power, placed two blocks above the player.
				world.createExplosion(player.getLocation().add(0.0, 2.0, 0.0),
						0F);
			}

			// If the player is flying, then he won't be permitted to fly
			// anymore with the use of the forcefield.
			if (plugin.getConfig().getBoolean("DisableFlyOnForceFieldHit")
					&& player.isFlying()) {
				if (plugin.getMessages()) {
					// Fixed text, not taken from the config and without Prefix.
					player.sendMessage("§4Your wings got burned on the force-field");
				}
				player.setFlying(false);
			}
		}
	}
}
