/*
 * Exception helpers. The checkX, failState, illegalX and failWith methods throw on every call and
 * never return normally. requireNonEmpty and nonNegative check their argument and return it when
 * it passes.
 */
package unnamed;

public abstract class Checks
{
	public static final void checkArgument(String message)
	{
		throw new IllegalArgumentException(message);
	}
	
	public static final void checkState(String message)
	{
		throw new IllegalStateException(message);
	}
	
	/**
	 * The Void return type lets a call stand where an expression is expected, though the call
	 * never returns.
	 */
	public static final Void failState(String message)
	{
		throw new IllegalStateException(message);
	}
	
	public static final void checkIndex(String message)
	{
		throw new IndexOutOfBoundsException(message);
	}

	public static final Void illegalState(String message) { throw new IllegalStateException(message); }

	public static final Void illegalArgument(String message) { throw new IllegalArgumentException(message); }

	/**
	 * Appends separator and value to the caller's builder before throwing, so the builder is
	 * changed. Example: "size", "=", 3 gives the message "size=3".
	 */
	public static final Void failWith(StringBuilder message, String separator, Object value) { throw new IllegalStateException(message.append(separator).append(value).toString()); }

	/**
	 * Rejects null and ""; a whitespace-only string passes and is returned unchanged.
	 */
	public static final String requireNonEmpty(String text) { if (text == null || text.isEmpty()) throw new IllegalArgumentException("Given String is empty or null"); return text; }

	/** Guava's checkNonnegative (a collection's initial capacity). */
	public static final int nonNegative(int value, String name) { if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value); return value; }
}
