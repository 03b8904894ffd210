/*
 * Receives the outcome of an asynchronous operation: onSuccess gets the result, onFailure the
 * error.
 */
package unnamed;

public interface Callback {
	public void onSuccess(Object i);

	public void onFailure(Throwable e);

}
