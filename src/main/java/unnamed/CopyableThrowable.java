package unnamed;

/**
 * Implemented by throwables that can produce a copy of themselves.
 */
public interface CopyableThrowable {
	/**
	 * Creates a copy of this throwable.
	 *
	 * @return the copied {@code Throwable}
	 */
	Throwable createCopy();
}
