// Stand-in for the Minecraft server and its Bukkit API: main() enables the plug-in, then runs
// console lines "op NAME" and "NAME LABEL ARGS".
package org.bukkit;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit
{
	public static Map<String, Player> players = new TreeMap<>();
	public static Map<String, Command> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private static Map<String, Object> plugin = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));

	static
	{
		((Map<String, Map<String, List<String>>>) plugin.get("commands")).forEach((name, keys) ->
		{
			Command command = new Command();
			commands.put(name, command);
			keys.get("aliases").forEach(alias -> commands.put(alias, command));
		});
	}

	/**
	 * Unlike a real server, players are never removed, so anyone named in a line stays online.
	 */
	public static Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}

	public static void main(String[] args) throws Exception
	{
		((JavaPlugin) Class.forName((String) plugin.get("main")).getConstructor().newInstance()).onEnable();
		new Scanner(System.in).useDelimiter("\\R").forEachRemaining(Bukkit::dispatch);
	}

	public static void dispatch(String line)
	{
		String[] words = line.split(" ");
		if(words.length < 2)
		{
			return;
		}
		if(words[0].equals("op"))
		{
			players.computeIfAbsent(words[1], Player::new).op = true;
		} else if(commands.containsKey(words[1]))
		{
			commands.get(words[1]).execute(players.computeIfAbsent(words[0], Player::new), words[1],
					Arrays.copyOfRange(words, 2, words.length));
		}
	}
}
