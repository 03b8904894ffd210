package unnamed;

import io.github.jan.supabase.exceptions.RestException;

/** Stands in for supabase-kt's RestException (other than PostgREST's) as the error mapper reads it. */
public final class ProviderException {
    public final Integer statusCode;
    public final String message;
    public final String details;

    public ProviderException(Integer statusCode, String message, String details) {
        this.statusCode = statusCode;
        this.message = message;
        this.details = details;
    }

    public static ProviderException of(Throwable e) {
        if (!(e instanceof RestException)) return null;
        RestException r = (RestException) e;
        return new ProviderException(r.getStatusCode(), r.getError(), r.getDescription());
    }
}
