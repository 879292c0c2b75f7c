// Stand-in for Minecraft's ChatFormatting: the stand-in draws no styles.
package net.minecraft;

/**
 * Only BOLD here; Minecraft's enum holds every colour and style code.
 */
public enum ChatFormatting { BOLD }
