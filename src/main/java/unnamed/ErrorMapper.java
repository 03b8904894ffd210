/*
 * Turns backend failures into typed ApiError values. fromThrowable unpacks an HTTP or provider
 * exception, or falls back to the plain message, and hands status, code, message, details and hint
 * to fromApiResponse. That method joins message, details and hint into one text and tests codes
 * and text markers in a fixed order, where the first match wins. Muting, post quotas and rate
 * limits come first, then location, content and account markers, then schema, conflict, auth and
 * not-found codes, with a generic error as the fallback. parseJsonObject reads the structured
 * numbers from details.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class ErrorMapper {

    public static final ErrorMapper INSTANCE = new ErrorMapper();

    /**
     * Shared decoder that parseJsonObject uses for every details string.
     */
    public static final VerdictSerializer json = LazyFactory.create(new ViewerActionHandler((byte) 27));

    public static ApiError fromApiResponse(Integer statusCode, String code, String message, String details, String hint) {
        // Text markers are searched in this joined string, so a marker in any of message, details
        // or hint matches.
        String combined = CollectionOps.joinToString(ListJoiner.listOf(new String[]{message, details, hint}), " ", null, null, null, 62);
        // Checked before the quota and rate-limit branches, so a muted account is reported as
        // muted even if the text also mentions a limit.
        if (StringUtils.equal(code, "P0440") || StringExt.contains(combined, "account_muted", false)) {
            String context = hint != null ? StringExt.trim(hint).toString() : null;
            // Only known contexts are kept; anything else falls back to "post".
            if (!CollectionOps.contains(ListJoiner.setOf(new String[]{"post", "comment", "dm", "interest"}), context)) {
                context = null;
            }
            // The trimmed details become the reason, and a hint outside the known contexts yields
            // "post".
            String reason = details != null ? StringExt.trim(details).toString() : null;
            return new ReasonedError(reason, context == null ? "post" : context);
        }
        if (StringUtils.equal(code, "P0430") || StringExt.contains(combined, "daily_post_limit", false)) {
            JsonObject detailsJson = parseJsonObject(details);
            // The limit comes from details JSON "limit", else the trimmed hint parsed as base 10,
            // else 0.
            int limit = 0;
            Integer parsedLimit = null;
            if (detailsJson != null) {
                JsonElement limitElement = detailsJson.get("limit");
                parsedLimit = limitElement != null ? JsonValues.getOrNull(JsonValues.asJsonPrimitive(limitElement)) : null;
            }
            if (parsedLimit == null && hint != null) {
                parsedLimit = StringParser.parseOrNull(10, StringExt.trim(hint).toString());
            }
            if (parsedLimit != null) {
                limit = parsedLimit;
            }
            // used defaults to the limit, so {"limit":5} with no "used" gives Quota(5, 5), and
            // missing data gives Quota(0, 0).
            int used = limit;
            if (detailsJson != null) {
                JsonElement usedElement = detailsJson.get("used");
                Integer parsedUsed = usedElement != null ? JsonValues.getOrNull(JsonValues.asJsonPrimitive(usedElement)) : null;
                if (parsedUsed != null) {
                    used = parsedUsed;
                }
            }
            return new Quota(limit, used);
        }
        if (StringUtils.equal(code, "P0431") || StringExt.contains(combined, "hourly_post_limit", false)) {
            JsonObject detailsJson = parseJsonObject(details);
            Integer retryMinutes = null;
            if (detailsJson != null) {
                JsonElement retryElement = detailsJson.get("retry_minutes");
                retryMinutes = retryElement != null ? JsonValues.getOrNull(JsonValues.asJsonPrimitive(retryElement)) : null;
            }
            if (retryMinutes == null && hint != null) {
                retryMinutes = StringParser.parseOrNull(10, StringExt.trim(hint).toString());
            }
            // Minutes come from "retry_minutes" or the hint and are floored at 1, so 0, a negative
            // value or a missing value all become RetryAfter(1).
            return new RetryAfter(Math.max(1, retryMinutes != null ? retryMinutes.intValue() : 1));
        }
        // A bare HTTP 429 with no specific limit marker lands here rather than in the quota
        // branches above.
        if (StringUtils.equal(code, "P0429") || StringExt.contains(combined, "rate_limited", false) || (statusCode != null && statusCode.intValue() == 429)) {
            return RateLimited.INSTANCE;
        }
        // Any one of these phrases, case-insensitively, marks a location restriction.
        List locationMarkers = CollectionUtils.listOf(new String[]{"out of 5km range", "post location out of", "suspicious location jump", "invalid coordinates"});
        Iterator iterator = locationMarkers.iterator();
        while (iterator.hasNext()) {
            if (StringExt.contains(combined, (CharSequence) iterator.next(), false)) {
                return LocationRestricted.INSTANCE;
            }
        }
        if (StringExt.contains(combined, "content_blocked", false)) {
            return new ContentBlocked(details != null ? StringExt.trim(details).toString() : null);
        }
        if (StringExt.contains(combined, "too_many_images", false)) {
            return TooManyImages.INSTANCE;
        }
        if (StringExt.contains(combined, "dm_image_needs_reply", false)) {
            return DmImageNeedsReply.INSTANCE;
        }
        if (StringExt.contains(combined, "account_banned", false)) {
            return AccountBanned.INSTANCE;
        }
        // These codes mean a missing function, table or column, reported as a schema mismatch.
        if (code != null) {
            switch (code) {
                case "PGRST202":
                case "PGRST205":
                case "42703":
                case "42883":
                case "42P01":
                    return SchemaMismatch.INSTANCE;
                default:
                    break;
            }
        }
        // A unique-violation code or HTTP 409 keeps the whole combined text for the Conflict.
        if (StringUtils.equal(code, "23505") || (statusCode != null && statusCode.intValue() == 409)) {
            return new Conflict(combined);
        }
        // The code 42501 or HTTP 403 skips this branch and yields Forbidden. Otherwise 401,
        // PGRST301 or PGRST303 give Unauthorized, 404 or PGRST116 give NotFound, and anything else
        // becomes a generic error carrying the code and text.
        if (!StringUtils.equal(code, "42501") && (statusCode == null || statusCode.intValue() != 403)) {
            return ((statusCode != null && statusCode.intValue() == 401) || StringUtils.equal(code, "PGRST301") || StringUtils.equal(code, "PGRST303")) ? Unauthorized.INSTANCE : ((statusCode != null && statusCode.intValue() == 404) || StringUtils.equal(code, "PGRST116")) ? NotFound.INSTANCE : new GenericApiError(code, combined);
        }
        return Forbidden.INSTANCE;
    }

    // Returns null when the text is missing, fails to parse or is not a JSON object.
    public static JsonObject parseJsonObject(String text) {
        if (text == null) {
            return null;
        }
        Object result;
        try {
            VerdictSerializer serializer = json;
            JsonElement jsonElement = (JsonElement) serializer.decode(text, JsonElementSerializer.INSTANCE);
            if (jsonElement instanceof JsonObject) {
                result = (JsonObject) jsonElement;
            } else {
                result = null;
            }
        } catch (Throwable th) {
            // A decode failure is captured and then mapped to null below, so malformed details
            // never throw out of this method.
            result = new CaughtFailure(th);
        }
        if (result instanceof CaughtFailure) {
            result = null;
        }
        return (JsonObject) result;
    }

    /**
     * Alias that delegates straight to fromThrowable.
     */
    public static ApiError classify(Throwable e) { return fromThrowable(e); }

    public static ApiError fromThrowable(Throwable e) {
        HttpException httpException = HttpException.of(e);
        if (httpException != null) {
            String details = null;
            if (httpException.details != null) {
                // Strips surrounding double quotes from the serialized details.
                String text = httpException.details.toString();
                char[] quote = new char[]{'"'};
                int start = 0;
                int end = text.length() - 1;
                boolean startFound = false;
                // The loop first advances start past leading quotes, then moves end back over
                // trailing quotes. "\"abc\"" yields abc, and a string made only of quotes yields
                // an empty string because start passes end.
                while (start <= end) {
                    boolean matches = ListJoiner.contains(quote, text.charAt(startFound ? end : start));
                    if (!startFound) {
                        if (!matches) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!matches) {
                            break;
                        }
                        end--;
                    }
                }
                details = text.subSequence(start, end + 1).toString();
            }
            return fromApiResponse(httpException.statusCode, httpException.code, httpException.message, details, httpException.hint);
        }
        ProviderException providerException = ProviderException.of(e);
        if (providerException != null) {
            // Provider errors carry no code or hint, so only status, message and details take part
            // in the matching.
            return fromApiResponse(providerException.statusCode, null, providerException.message, providerException.details, null);
        }
        String message = e.getMessage();
        // A null message becomes "", so the result is a GenericApiError with no code unless the
        // text matches nothing earlier.
        return fromApiResponse(null, null, message == null ? "" : message, null, null);
    }
}
