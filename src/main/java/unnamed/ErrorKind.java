/*
 * Lists error categories; classify maps a throwable to one of them by delegating to
 * BackendError.kindOf.
 */
package unnamed;

public enum ErrorKind {
    ERROR_CLASS,
    ERROR_FUNCTION,
    ERROR_SCOPE,
    ERROR_MODULE,
    ERROR_PROPERTY,
    ERROR_TYPE,
    PARENT_OF_ERROR_SCOPE,
    ERROR_FLEXIBLE_TYPE,
    Transient, Unavailable, Server;

    public static ErrorKind classify(Throwable e) { return BackendError.kindOf(e); }
}
