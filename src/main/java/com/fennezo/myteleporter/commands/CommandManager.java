/*
 * Declares an empty class with no fields or methods.
 */
package com.fennezo.myteleporter.commands;

public class CommandManager 
{	
	
}
