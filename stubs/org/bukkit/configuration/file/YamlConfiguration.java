// Stand-in for the server's Bukkit API, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.nodes.Tag;

public class YamlConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<>();
	private Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration cfg = new YamlConfiguration();
		// This stub silently ignores every IOException, while Bukkit logs read failures other than
		// a missing file.
		try
		{
			cfg.values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), cfg.values);
		} catch (IOException e)
		{
		}
		return cfg;
	}

	public YamlConfiguration options()
	{
		return this;
	}

	public void copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	public String getString(String path)
	{
		return Objects.toString(get(path), (String) defaults.get(path));
	}

	public void save(File file) throws IOException
	{
		if(copyDefaults)
		{
			defaults.forEach((path, value) ->
			{
				if(get(path) == null)
				{
					Map<String, Object> section = values;
					String[] keys = path.split("\\.");
					for(int i = 0; i < keys.length - 1; i++)
					{
						section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
					}
					section.put(keys[keys.length - 1], value);
				}
			});
		}
		Files.writeString(file.toPath(), new Yaml().dumpAs(values, Tag.MAP, DumperOptions.FlowStyle.BLOCK));
	}

	private Object get(String path)
	{
		Object value = values;
		for(String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
}
