/*
 * Maps a failed call API response to a CallOutcome: the body is decoded as an error object whose
 * string code picks the outcome, and when no code can be read the HTTP status decides.
 */
package com.evmevia.app.feature.call;

import kotlinx.serialization.KSerializer;

import unnamed.CallOutcome;
import unnamed.Failure;

public final class CallErrorParser {
    // Maps an error response of the call API to a call outcome.
    public static CallOutcome parseCallError(int statusCode, String body) {
        Object result;
        try {
            if (body == null) {
                body = "";
            }
            // Any failure, such as a body the error serializer cannot decode, is caught and
            // wrapped, then nulled below so only the status decides.
            result = ((HttpCallApi.Companion.Err) CallApi.responseSerializer.decode(body, (KSerializer) HttpCallApi.Companion.Err.Companion.serializer())).error;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        if (result instanceof Failure) {
            result = null;
        }
        String code = (String) result;
        if (code != null) {
            CallOutcome.Companion.getClass();
            // not_found shares Unavailable with unavailable; bad_request and unknown codes both
            // give Failed.
            switch (code) {
                case "caller_ineligible":
                    return CallOutcome.CallerIneligible;
                case "rate_limited":
                    return CallOutcome.RateLimited;
                case "not_mutual":
                    return CallOutcome.NotMutual;
                case "unavailable":
                    return CallOutcome.Unavailable;
                case "busy":
                    return CallOutcome.Busy;
                case "self":
                    return CallOutcome.Self;
                case "unauthorized":
                    return CallOutcome.Unauthorized;
                case "bad_request":
                    return CallOutcome.Failed;
                case "member_required":
                    return CallOutcome.MemberRequired;
                case "not_found":
                    return CallOutcome.Unavailable;
                default:
                    return CallOutcome.Failed;
            }
        }
        // A code wins over the status: 401 with code busy gives Busy, 401 without a code gives
        // Unauthorized, and 500 without one gives Failed.
        if (statusCode == 401) {
            return CallOutcome.Unauthorized;
        }
        return CallOutcome.Failed;
    }
}
