package unnamed;

import io.github.jan.supabase.postgrest.exception.PostgrestRestException;

/** Stands in for supabase-kt's PostgrestRestException as the error mapper reads it (fields). */
public final class HttpException {
    public final Integer statusCode;
    public final String code;
    public final String message;
    public final Object details;
    public final String hint;

    public HttpException(Integer statusCode, String code, String message, Object details, String hint) {
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
        this.details = details;
        this.hint = hint;
    }

    /** The PostgREST error of a failed request, or null for any other throwable. */
    public static HttpException of(Throwable e) {
        if (!(e instanceof PostgrestRestException)) return null;
        PostgrestRestException p = (PostgrestRestException) e;
        return new HttpException(p.getStatusCode(), p.getCode(), p.getError(), p.getDetails(), p.getHint());
    }
}
