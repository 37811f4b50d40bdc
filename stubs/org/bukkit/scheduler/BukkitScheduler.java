package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/*
 * 	Stand-in for the Minecraft 1.12 server's scheduler: repeating tasks run on server ticks.
 */
public class BukkitScheduler
{
	
	private final Map<Integer, Task> tasks = new LinkedHashMap<> ();
	private int lastId;
	private long tick;
	
	/**
	 * The id is returned before the first run, delay ticks from now.
	 */
	public int scheduleSyncRepeatingTask (Plugin plugin, Runnable runnable, long delay, long period)
	{
		tasks.put (++lastId, new Task (runnable, tick + delay, period));
		return lastId;
	}
	
	public void cancelTask (int id) { tasks.remove (id); }
	
	/**
	 * One server tick. A task may cancel itself, or another, while it runs; one that throws is
	 * reported, as a server logs it.
	 */
	public void tick ()
	{
		tick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<> (tasks.entrySet ()))
		{
			Task task = entry.getValue ();
			if (tasks.get (entry.getKey ()) == task && task.next <= tick)
			{
				task.next += task.period;
				try
				{
					task.runnable.run ();
				}
				catch (RuntimeException e)
				{
					e.printStackTrace ();
				}
			}
		}
	}
	
	private static class Task
	{
		
		final Runnable runnable;
		final long period;
		long next;
		
		Task (Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
		
	}
	
}
