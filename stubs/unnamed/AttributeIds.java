// Stand-in for the game (the Minecraft client that loads this platform): its attributes.
package unnamed;

import dev.xdark.clientapi.attribute.Attribute;

final class AttributeIds {
	static final Attribute id0 = new GameAttribute("generic.maxHealth");
	static final Attribute id1 = new GameAttribute("generic.followRange");
	static final Attribute id2 = new GameAttribute("generic.knockbackResistance");
	static final Attribute id3 = new GameAttribute("generic.movementSpeed");
	static final Attribute id4 = new GameAttribute("generic.flyingSpeed");
	static final Attribute id5 = new GameAttribute("generic.attackDamage");
	static final Attribute id6 = new GameAttribute("generic.attackSpeed");
	static final Attribute id7 = new GameAttribute("generic.armor");
	static final Attribute id8 = new GameAttribute("generic.armorToughness");
	static final Attribute id9 = new GameAttribute("generic.luck");

	/**
	 * Each attribute here keeps only its name, while the game's attributes also carry a default
	 * value and range.
	 */
	record GameAttribute(String name) implements Attribute {
	}

	private AttributeIds() {
	}
}
