/*
 * Contract for checking a text range against an o47 and exposing a result.
 */
package unnamed;

public interface TextMatcher {
    Object getResult();

    boolean matches(CharSequence text, int start, int end, o47 re2);
}
