package net.minecraft.server.v1_12_R1;

/*
 * 	Stand-in for the Minecraft 1.12 server's particle kinds that the plug-in sends.
 */
public enum EnumParticle
{
	FLAME, REDSTONE, VILLAGER_HAPPY, END_ROD, EXPLOSION_HUGE, TOTEM
}
