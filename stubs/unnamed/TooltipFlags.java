// Stand-in for the game (the Minecraft client that loads this platform): its tooltip flags, which TooltipFlagMixin targets.
package unnamed;

class TooltipFlags {
}
