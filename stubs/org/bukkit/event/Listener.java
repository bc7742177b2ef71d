// Bukkit API stand-in, not a server.
package org.bukkit.event;

public interface Listener {
}
