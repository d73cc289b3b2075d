// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi.attribute;

/**
 * Filled by the platform with the game's attributes, in this order.
 */
public final class StandardAttributes {
	public static Attribute MAX_HEALTH;
	public static Attribute FOLLOW_RANGE;
	public static Attribute KNOCKBACK_RESISTANCE;
	public static Attribute MOVEMENT_SPEED;
	public static Attribute FLYING_SPEED;
	public static Attribute ATTACK_DAMAGE;
	public static Attribute ATTACK_SPEED;
	public static Attribute ARMOR;
	public static Attribute ARMOR_TOUGHNESS;
	public static Attribute LUCK;

	private StandardAttributes() {
	}
}
