/*
 * Loads the plugin's message texts and permission node from a YAML file when the plugin is
 * enabled, and registers the team chat command. If the file is missing, the defaults are written
 * to it first. The values go into public static fields that TcCommand reads through a static
 * import, so every command depends on onEnable having filled them. Loading happens before the
 * folder or file is created, so a first start begins from an empty configuration.
 */
package de.valbetor.tc.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{

	public File ordner = new File("plugins//TeamChat");
	public File datei = new File("plugins//TeamChat//Config.yml");
	
	public static String prefix;
	public static String format;
	public static String perm;
	public static String noperm;
	public static String usage;
	public static String status_activate;
	public static String status_disable;
	public static String mustactivate;
	
	public void onEnable()
	{
		
		// Relies on a "tc" command being declared in the plugin description; the executor is
		// created once here, so its in-memory state is shared by every use of the command.
		getCommand("tc").setExecutor(new TcCommand());
		
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
		
		if(!ordner.exists())
		{
			ordner.mkdirs();
		}
		
		if(!datei.exists())
		{
			try
			{
				datei.createNewFile();
				
				// With copyDefaults on, the save below writes the defaults into the file, and the
				// getString calls further down see them as real values.
				cfg.options().copyDefaults(true);
				
				cfg.addDefault("Prefix", "§8» §cTeamChat §8┃ §7");
				cfg.addDefault("TeamChatFormat", "§7{spieler} §8»§7");
				cfg.addDefault("Permission", "teamchat.use");
				cfg.addDefault("KeineRechte", "§7Dafür hast du §ckeine §7Rechte!");
				cfg.addDefault("Benutzung", "§7Bitte benutze §c/TeamChat <Nachricht/toggle>§7!");
				cfg.addDefault("Toggle.Activate", "§7Du hast dich §aerfolgreich §7eingeloggt!");
				cfg.addDefault("Toggle.Disable", "§7Du hast dich §aerfolgreich §7ausgeloggt!");
				cfg.addDefault("Toggle.mustActivate", "§7Du musst §ceingeloggt §7sein um Nachrichten zu Senden!");
				cfg.save(datei);
				
				
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			
		}
		
		// read after the defaults exist so a fresh install gets usable values
		prefix = cfg.getString("Prefix");
		format = cfg.getString("TeamChatFormat");
		perm = cfg.getString("Permission");
		noperm = cfg.getString("KeineRechte");
		usage = cfg.getString("Benutzung");
		status_activate = cfg.getString("Toggle.Activate");
		status_disable = cfg.getString("Toggle.Disable");
		mustactivate = cfg.getString("Toggle.mustActivate");
	}

}
