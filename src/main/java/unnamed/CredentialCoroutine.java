/*
 * Suspend lambda that checks a single HTTP request. runWith builds a fresh instance bound to the
 * request, runs its body once right away and returns null. The body calls
 * ErrorReporter.reportFailure when the request's attributes hold AttributeKeys.KEY and does
 * nothing otherwise.
 */
package unnamed;

import io.ktor.client.request.HttpRequestBuilder;

public final class CredentialCoroutine extends SuspendLambdaBase implements ContentLambda {
    public HttpRequestBuilder request;

    @Override
    public final Object invokeSuspend(Object maybeEntry) {
        // A failed resume value is rethrown before the attributes are read.
        CoroutineResult.throwOnFailure(maybeEntry);
        if (this.request.getAttributes().getOrNull(AttributeKeys.KEY) == null) {
            return null;
        }
        ErrorReporter.reportFailure();
        return null;
    }

    @Override
    public final Object runWith(Object n, Object k, Object continuation) {
        HttpRequestBuilder credentialReq = (HttpRequestBuilder) n;
        RequestOrigin origin = (RequestOrigin) k;
        ContinuationRef srv = (ContinuationRef) continuation;
        // The new instance gets arity 3, matching the three arguments runWith receives.
        CredentialCoroutine anon = new CredentialCoroutine(3, srv);
        anon.request = credentialReq;
        anon.invokeSuspend(UnitValue.INSTANCE);
        return null;
    }

    public CredentialCoroutine(int arity, ContinuationRef continuation) {
        super(arity, continuation);
    }
}
