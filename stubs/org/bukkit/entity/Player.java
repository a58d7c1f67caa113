// Stand-in for the server's Bukkit API: an op has every permission.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private String name;
	public boolean op;

	public Player(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		// The permission name is ignored here.
		return op;
	}

	public void sendMessage(String message)
	{
		System.out.println(name + ": " + message);
	}
}
