// Stands in for a PostgREST/PostgreSQL error of the app's backend: HTTP status plus {code, message, details, hint}.
package backend;

import java.util.Map;

class PgError extends RuntimeException {
    final int status;
    final String code, details, hint;

    PgError(int status, String code, String message, String details, String hint) {
        super(message);
        this.status = status;
        this.code = code;
        this.details = details;
        this.hint = hint;
    }

    PgError(int status, String code, String message) { this(status, code, message, null, null); }

    /** A RAISE EXCEPTION of a function: code P0001, the marker as message. */
    static PgError raise(String marker) { return new PgError(400, "P0001", marker); }

    static PgError forbidden() { return new PgError(403, "42501", "permission denied"); }

    static PgError notFound(String what) { return new PgError(404, "P0002", what); }

    Map<String, Object> body() { return Json.obj("code", code, "message", getMessage(), "details", details, "hint", hint); }
}
