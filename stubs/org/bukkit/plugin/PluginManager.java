package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/*
 * 	Stand-in for the Minecraft 1.12 server's plug-in manager: it loads the plug-in that
 * 	plugin.yml on the classpath names, and hands each event to the handlers that take it.
 */
public class PluginManager
{
	
	private final Map<String, Plugin> plugins = new LinkedHashMap<> ();
	private final List<Object[]> handlers = new ArrayList<> ();
	
	/**
	 * Creates the main class, registers it under its name, then enables it.
	 */
	public Plugin loadPlugin () throws ReflectiveOperationException
	{
		Map<String, Object> description = new Yaml ().load (PluginManager.class.getResourceAsStream ("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName ((String) description.get ("main")).getDeclaredConstructor ().newInstance ();
		plugin.setName ((String) description.get ("name"));
		plugins.put (plugin.getName (), plugin);
		plugin.onEnable ();
		return plugin;
	}
	
	public void disablePlugins ()
	{
		for (Plugin plugin : plugins.values ()) plugin.onDisable ();
		plugins.clear ();
	}
	
	public Plugin getPlugin (String name) { return plugins.get (name); }
	
	public void registerEvents (Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass ().getMethods ())
			if (method.isAnnotationPresent (EventHandler.class) && method.getParameterCount () == 1)
				handlers.add (new Object[] { listener, method });
	}
	
	/**
	 * A handler that throws is reported, as a server logs it, and the others still run.
	 */
	public void callEvent (Object event)
	{
		for (Object[] handler : handlers)
		{
			Method method = (Method) handler[1];
			if (method.getParameterTypes ()[0].isInstance (event))
			{
				try
				{
					method.invoke (handler[0], event);
				}
				catch (IllegalAccessException | InvocationTargetException e)
				{
					e.printStackTrace ();
				}
			}
		}
	}
	
}
