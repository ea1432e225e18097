// Stand-in for a Minecraft server with one plugin; main is the example.
package org.bukkit;

import java.io.*;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Object> description;
	private final JavaPlugin plugin;

	/**
	 * Unlike Bukkit's server, this builds the one plugin named by main in plugin.yml from the
	 * classpath, gives it its config file, then enables it.
	 */
	public Server(File pluginsFolder) throws Exception {
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.config = new FileConfiguration(new File(new File(pluginsFolder, (String) description.get("name")), "config.yml"));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Not a Bukkit method; a cancelled move puts the player back at the start location.
	 */
	public void move(Player player, Location to) throws ReflectiveOperationException {
		PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
		pluginManager.callEvent(event);
		player.location = event.isCancelled() ? event.getFrom() : to;
	}

	public void dispatchCommand(CommandSender sender, String name) {
		Map<String, String> command = ((Map<String, Map<String, String>>) description.get("commands")).get(name);
		if (!plugin.onCommand(sender, new Command(name), name, new String[0])) {
			sender.sendMessage(command.get("usage").replace("<command>", name));
		}
	}

	public void shutdown() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		World world = new World();
		Block field = world.getBlockAt(1, 64, 0);
		field.setType(Material.PISTON_MOVING_PIECE);
		Player player = new Player();
		player.location = new Location(world, 0.5, 64, 0.5);
		player.flying = true;
		server.move(player, new Location(world, 1.25, 64, 0.5));
		server.dispatchCommand(player, "forcefield");
		server.getPluginManager().callEvent(new BlockBreakEvent(field, player));
		player.messages.forEach(System.out::println);
		System.out.println("velocity " + player.velocity + ", flying " + player.flying + ", explosions " + world.explosions.size());
		server.shutdown();
	}
}
