// Stand-in for the server's Bukkit API.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);
}
