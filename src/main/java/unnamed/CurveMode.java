/*
 * An enum of curve modes, each carrying an int; Normal holds 0.
 */
package unnamed;

public enum CurveMode {
	Normal(0);

	final int value;

	CurveMode(int value) {
		this.value = value;
	}
}
