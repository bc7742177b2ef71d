// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
	public Player player;
	public String message;

	/**
	 * Null unless the field is assigned; Bukkit's constructor sets it.
	 */
	public Player getPlayer() {
		return player;
	}
	public void setQuitMessage(String message) {
		this.message = message;
	}
}
