// Stand-in for Forge's Dist: the stand-in game is a client.
package net.minecraftforge.api.distmarker;

/**
 * Only CLIENT here; Forge's Dist also has DEDICATED_SERVER.
 */
public enum Dist { CLIENT }
