package org.bukkit.configuration.file;

import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: YAML values read by dotted path, falling back to
 * 	the defaults; a missing key reads as 0 or false.
 */
public class FileConfiguration
{
	
	private final Map<String, Object> values, defaults;
	private final Options options = new Options ();
	
	/**
	 * Both maps are read when constructed; in Bukkit this class is abstract, with values loaded
	 * through YamlConfiguration and defaults given by setDefaults or addDefaults.
	 */
	public FileConfiguration (InputStream values, InputStream defaults)
	{
		this.values = read (values);
		this.defaults = read (defaults);
	}
	
	public Options options () { return options; }
	
	public int getInt (String path)
	{
		Object value = get (path);
		return value instanceof Number ? ((Number) value).intValue () : 0;
	}
	
	public boolean getBoolean (String path) { return Boolean.TRUE.equals (get (path)); }
	
	/**
	 * With copyDefaults, the defaults fill the keys that the values lack before they are written.
	 */
	public void save (Writer writer)
	{
		if (options.copyDefaults) merge (values, defaults);
		DumperOptions style = new DumperOptions ();
		style.setDefaultFlowStyle (DumperOptions.FlowStyle.BLOCK);
		new Yaml (style).dump (values, writer);
	}
	
	private Object get (String path)
	{
		Object value = find (values, path);
		return value != null ? value : find (defaults, path);
	}
	
	private static Object find (Map<String, Object> map, String path)
	{
		Object value = map;
		for (String key : path.split ("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get (key) : null;
		return value;
	}
	
	@SuppressWarnings ("unchecked")
	private static void merge (Map<String, Object> values, Map<String, Object> defaults)
	{
		for (Map.Entry<String, Object> entry : defaults.entrySet ())
		{
			Object value = values.get (entry.getKey ());
			if (value == null) values.put (entry.getKey (), entry.getValue ());
			else if (value instanceof Map && entry.getValue () instanceof Map) merge ((Map<String, Object>) value, (Map<String, Object>) entry.getValue ());
		}
	}
	
	private static Map<String, Object> read (InputStream in)
	{
		Map<String, Object> map = in == null ? null : new Yaml ().load (in);
		return map != null ? map : new LinkedHashMap<> ();
	}
	
	public static class Options
	{
		
		private boolean copyDefaults;
		
		public Options copyDefaults (boolean value)
		{
			copyDefaults = value;
			return this;
		}
		
	}
	
}
