/*
 * Replaces the server's own join and quit announcements with messages read from the plugin config,
 * and can also run console commands for each player who joins or leaves. The event handlers read
 * joinMessage, quitMessage, usecmd, joinCommands and quitCommands on every event. The admin
 * commands write the message and flag keys and save the file, so a change applies to the next join
 * or quit without a reload.
 */
package freeze;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomJoinTools extends JavaPlugin implements Listener {
	public void onEnable() {
		getLogger().info("_______             __                  _______       __       _______             __       ");
		getLogger().info("|   _   .--.--.-----|  |_.-----.--------|   _   .-----|__.-----|       .-----.-----|  .-----.");
		getLogger().info("|.  1___|  |  |__ --|   _|  _  |        |___|   |  _  |  |     |.|   | |  _  |  _  |  |__ --|");
		getLogger().info("|.  |___|_____|_____|____|_____|__|__|__|.  |   |_____|__|__|__`-|.  |-|_____|_____|__|_____|");
		getLogger().info("|:  1   |                               |:  1   |                |:  |          ");
		getLogger().info("|::.. . |                               |::.. . |                |::.|     ");
		getLogger().info("`-------'                               `-------'                `---'");
		getLogger().info("Hello my friend!");
		// Registers this class's @EventHandler methods so onJoin and onQuit receive player events.
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml to the data folder only when no config file exists yet, so
		// earlier edits are kept.
		saveDefaultConfig();
	}
	public void onDisable() {
		getLogger().info("_______             __                  _______       __       _______             __       ");
		getLogger().info("|   _   .--.--.-----|  |_.-----.--------|   _   .-----|__.-----|       .-----.-----|  .-----.");
		getLogger().info("|.  1___|  |  |__ --|   _|  _  |        |___|   |  _  |  |     |.|   | |  _  |  _  |  |__ --|");
		getLogger().info("|.  |___|_____|_____|____|_____|__|__|__|.  |   |_____|__|__|__`-|.  |-|_____|_____|__|_____|");
		getLogger().info("|:  1   |                               |:  1   |                |:  |          ");
		getLogger().info("|::.. . |                               |::.. . |                |::.|     ");
		getLogger().info("`-------'                               `-------'                `---'");
		getLogger().info("Bye my friend!");
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Clearing the default message leaves the broadcast below as the only join announcement.
		e.setJoinMessage(null);
		Player p = e.getPlayer();
		String message = getConfig().getString("joinMessage");
		// Each %player% becomes the player's name and each & becomes the § formatting prefix, so
		// "&aHi %player%" reaches chat as a green "Hi Steve".
		message = message.replaceAll("%player%", p.getName());
		message = message.replaceAll("&", "§");
		getServer().broadcastMessage(message);
		if(getConfig().getBoolean("usecmd")) {
			List<String> commands = getConfig().getStringList("joinCommands");
			for(int i = 0; i < commands.size(); i++) {
				String command = commands.get(i);
				command = command.replaceAll("%player%", p.getName());
				// Commands run as the console sender, so they use console permissions rather than
				// the joining player's.
				getServer().dispatchCommand(getServer().getConsoleSender(), command);
			}
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// Mirrors onJoin with the quit keys; the same usecmd flag gates both command lists.
		e.setQuitMessage(null);
		Player p = e.getPlayer();
		String message = getConfig().getString("quitMessage");
		message = message.replaceAll("%player%", p.getName());
		message = message.replaceAll("&", "§");
		getServer().broadcastMessage(message);
		if(getConfig().getBoolean("usecmd")) {
			List<String> commands = getConfig().getStringList("quitCommands");
			for(int i = 0; i < commands.size(); i++) {
				String command = commands.get(i);
				command = command.replaceAll("%player%", p.getName());
				getServer().dispatchCommand(getServer().getConsoleSender(), command);
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// If the sender lacks customjointools.admin, the chain falls through to branches whose
		// names don't match and ends at return false, and Bukkit then shows the command's usage
		// text.
		if(cmd.getName().equalsIgnoreCase("cjtsetjoin") && sender.hasPermission("customjointools.admin")) {
			String message = "";
			for(int i = 0; i < args.length; i++) {
				// Adds a space after each argument, so /cjtsetjoin &aWelcome %player% stores
				// "&aWelcome %player% " with a trailing space; with no arguments an empty string
				// is stored.
				message += args[i] + " ";
			}
			getConfig().set("joinMessage", message);
			saveConfig();
			// The & codes stay raw in the config and are converted only for this confirmation
			// echo.
			message = message.replaceAll("&", "§");
			sender.sendMessage("§bCJT §7⟿ §b§oMessage set to §7⟿ " + message);
			return true;
		}else if(cmd.getName().equalsIgnoreCase("cjtsetquit") && sender.hasPermission("customjointools.admin")) {
			String message = "";
			for(int i = 0; i < args.length; i++) {
				message += args[i] + " ";
			}
			getConfig().set("quitMessage", message);
			saveConfig();
			message = message.replaceAll("&", "§");
			sender.sendMessage("§bCJT §7⟿ §b§oMessage set to §7⟿ " + message);
			return true;
		}else if(cmd.getName().equalsIgnoreCase("cjtusecmds") && sender.hasPermission("customjointools.admin")) {
			// Only the exact lowercase strings true and false are accepted; anything else, or no
			// argument at all, leaves the flag unchanged.
			if(args.length < 1 || (!args[0].equals("true") && !args[0].equals("false"))) {
				sender.sendMessage("§bCJT §7⟿ §3You must send \"true\" or \"false\".");
			}else {
				// stored as a boolean so getBoolean("usecmd") reads it back
				getConfig().set("usecmd", Boolean.parseBoolean(args[0]));
				saveConfig();
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("cjt") || cmd.getName().equalsIgnoreCase("custonjointools")) {
			sender.sendMessage("§7§m-------------------------------------");
			sender.sendMessage("§7- §3§lCustomJoinTools CJT by §b§lNimbus42 §7-");
			sender.sendMessage("§7§l| §bcustomjointools.admin - /cjtsetjoin <args>");
			sender.sendMessage("§7§l| §bcustomjointools.admin - /cjtsetquit <args>");
			sender.sendMessage("§7§l| §bcustomjointools.admin - /cjtusecmds (y or n)");
			sender.sendMessage("§7§m-------------------------------------");
			return true;
		}
		return false;
	}
}
