/*
 * Handles the team chat command for players: "toggle" logs the sender in or out of team chat, and
 * any other arguments are sent as one message. The message goes to every online player who holds
 * the configured permission and is logged in. Login state lives only in memory, keyed by player
 * name.
 */
package de.valbetor.tc.main;

import static de.valbetor.tc.main.Main.*;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TcCommand implements CommandExecutor
{
	
	/**
	 * Names of players who are logged in; toggle adds a name or removes it, so each name appears
	 * at most once.
	 */
	private ArrayList<String> loggedPlayers = new ArrayList<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			
			Player p = (Player) sender;
			
			if(p.hasPermission(perm))
			{
				if(args.length > 0)
				{
					// Matching ignores case, so a message whose first word is "toggle" in any case
					// cannot be sent.
					if(args[0].equalsIgnoreCase("toggle"))
					{
						if(!loggedPlayers.contains(p.getName()))
						{
							loggedPlayers.add(p.getName());
							p.sendMessage(prefix + status_activate);
							return true;
						}
						
						loggedPlayers.remove(p.getName());
						p.sendMessage(prefix + status_disable);
						return true;
						
					}
					
					if(!loggedPlayers.contains(p.getName()))
					{
						p.sendMessage(prefix + mustactivate);
					} else
					{

						String chatFormat = format.replace("{spieler}", p.getDisplayName());
						String msg = "";
						// Each argument gets a leading space, so the arguments "hi" and "all"
						// become " hi all", which separates the message from the formatted name.
						for(int i = 0; i < args.length; i++)
						{
							msg = msg + " " + args[i];
						}
						for(Player all : Bukkit.getOnlinePlayers())
						{
							// The sender receives their own message too, since they passed both
							// checks to get here.
							if(all.hasPermission(perm))
							{
								if(loggedPlayers.contains(all.getName()))
								{
									all.sendMessage(prefix + chatFormat + msg);
								}
							}
						}
						
					}
					
				} else
				{
					p.sendMessage(prefix + usage);
				}
				
			} else
			{
				p.sendMessage(prefix + noperm);
			}
			return true;
		} 
		
		// Reached only by a sender that is not a player, so Bukkit prints the command's usage to it.
		return false;
	}

}
