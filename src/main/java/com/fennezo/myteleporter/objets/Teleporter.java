/*
 * Holds a teleporter block's location, the linked location read from FileManager.getLinked once at
 * construction and never refreshed, and an edit flag that Main's indicator reads and
 * LinkTeleporter sets.
 */
package com.fennezo.myteleporter.objets;

import com.fennezo.myteleporter.utils.FileManager;

import org.bukkit.Location;

public class Teleporter
{
	
	private Location position, destination;
	private boolean edit;
	
	public Teleporter (Location position) 
	{ 
		this.position = position;
		destination = FileManager.getLinked (position);
	}
	
	/*	Getters	*/
	public Location getPosition () { return position; }
	public Location getDestination () { return destination; }
	public boolean isEdit () { return edit; }
	
	/*	Setters	*/
	public void setEdit (boolean edit) { this.edit = edit; }
	
}
