// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public Location location;
	public boolean op, flying;
	public Vector velocity;

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Ops pass every check here, whereas in Bukkit a permission's declared default decides.
	 */
	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	public boolean isOp() {
		return op;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}
}
