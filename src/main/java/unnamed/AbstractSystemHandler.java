/*
 * Abstract extension of k2 that adds no members of its own.
 */
package unnamed;

public abstract class AbstractSystemHandler extends k2 {}
