package org.bukkit;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: the sounds that the plug-in plays.
 */
public enum Sound
{
	ENTITY_ENDERMEN_TELEPORT
}
