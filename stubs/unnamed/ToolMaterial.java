// Stand-in for the game (the Minecraft client that loads this platform): its tool materials.
package unnamed;

enum ToolMaterial {
	WOOD,
	STONE,
	IRON,
	DIAMOND,
	GOLD
}
