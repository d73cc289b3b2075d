/*
 * Declared in the order INIT, LOADED, UNLOAD, so their ordinals are 0, 1 and 2.
 */
package unnamed;

public enum ModState {
	INIT,
	LOADED,
	UNLOAD
}
