package unnamed;

/**
 * Keeps the widgets of a screen; nothing here calls it.
 */
interface ElementManager {
}
