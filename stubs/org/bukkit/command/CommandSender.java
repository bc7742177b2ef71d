// Bukkit API stand-in.
package org.bukkit.command;

public class CommandSender {
	String name;
	public boolean op;

	public CommandSender(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	/**
	 * Ignores the permission name, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}
	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}
}
