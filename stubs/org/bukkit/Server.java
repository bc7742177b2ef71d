// Bukkit API stand-in.
// Its main plays the host from a console.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	JavaPlugin plugin;
	Map<String, Map<String, String>> commands;
	Listener listener;
	Map<String, Player> players = new HashMap<String, Player>();
	CommandSender console = new CommandSender("CONSOLE");

	public static void main(String[] args) throws Exception {
		Server s = new Server();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		s.commands = (Map<String, Map<String, String>>) yml.get("commands");
		s.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		s.plugin.server = s;
		s.plugin.folder = Paths.get(args[0], "plugins", (String) yml.get("name"));
		s.plugin.onEnable();
		s.console.op = true;
		Scanner in = new Scanner(System.in, "UTF-8");
		String line;
		while(in.hasNextLine() && !(line = in.nextLine()).equals("stop")) {
			String[] w = line.split(" ", 2);
			if(w.length > 1 && w[1].startsWith("/")) {
				s.dispatchCommand(s.player(w[0]), w[1].substring(1));
			}else if(w[0].equals("join")) {
				PlayerJoinEvent e = new PlayerJoinEvent();
				e.player = s.player(w[1]);
				e.message = w[1] + " joined the game";
				s.fire(e);
				s.broadcastMessage(e.message);
			}else if(w[0].equals("quit")) {
				PlayerQuitEvent e = new PlayerQuitEvent();
				e.player = s.player(w[1]);
				e.message = w[1] + " left the game";
				s.fire(e);
				s.broadcastMessage(e.message);
			}else if(w[0].equals("op")) {
				s.player(w[1]).op = true;
			}else {
				s.dispatchCommand(s.console, line);
			}
		}
		s.plugin.onDisable();
	}
	Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}
	void fire(Object event) throws Exception {
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
				m.invoke(listener, event);
			}
		}
	}
	/**
	 * Bukkit returns a separate PluginManager; here the server itself stands in for it.
	 */
	public Server getPluginManager() {
		return this;
	}
	/**
	 * Ignores the plugin and keeps only the last listener, whereas Bukkit's plugin manager keeps
	 * every registered listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}
	public void broadcastMessage(String message) {
		if(message != null) {
			System.out.println(message);
		}
	}
	public void dispatchCommand(CommandSender sender, String line) {
		String[] w = line.split(" ");
		Map<String, String> c = commands.get(w[0]);
		if(c == null) {
			// Unknown commands are only echoed, so tests can see what was dispatched; Bukkit would
			// report them as not found.
			System.out.println(sender.getName() + " ran /" + line);
		}else if(!plugin.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length))) {
			sender.sendMessage(c.get("usage"));
		}
	}
	public CommandSender getConsoleSender() {
		return console;
	}
}
