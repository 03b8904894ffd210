/*
 * Three levels; their declaration order fixes the ordinals, from WARNING at 0 to HIDDEN at 2.
 */
package unnamed;

public enum Severity {
	
	WARNING,
	ERROR,
	HIDDEN;

	private Severity() {}
}
