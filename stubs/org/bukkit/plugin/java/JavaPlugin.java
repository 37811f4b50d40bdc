package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a plug-in's base class. Its config is
 * 	plugins/<name>/config.yml over the bundled config.yml as defaults.
 */
public abstract class JavaPlugin implements Plugin
{
	
	private String name;
	private FileConfiguration config;
	
	public void onEnable () {}
	public void onDisable () {}
	
	public Server getServer () { return Bukkit.getServer (); }
	
	public FileConfiguration getConfig ()
	{
		if (config == null)
		{
			try (InputStream values = getConfigFile ().exists () ? new FileInputStream (getConfigFile ()) : null;
				InputStream defaults = JavaPlugin.class.getResourceAsStream ("/config.yml"))
			{
				config = new FileConfiguration (values, defaults);
			}
			catch (IOException e)
			{
				throw new IllegalStateException (e);
			}
		}
		return config;
	}
	
	/**
	 * Writes the config, creating the plug-in's folder as a server does.
	 */
	public void saveConfig ()
	{
		getConfigFile ().getParentFile ().mkdirs ();
		try (FileWriter writer = new FileWriter (getConfigFile ()))
		{
			getConfig ().save (writer);
		}
		catch (IOException e)
		{
			e.printStackTrace ();
		}
	}
	
	private File getConfigFile () { return new File ("plugins/" + name + "/config.yml"); }
	
	public String getName () { return name; }
	public void setName (String name) { this.name = name; }
	
}
