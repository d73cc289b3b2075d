// Stand-in for the game (the Minecraft client that loads this platform): a chat text.
package unnamed;

class TextComponent {
}
