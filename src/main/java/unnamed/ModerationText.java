/*
 * Builds localized moderation strings: appeal error messages chosen from substrings of an
 * exception message, penalty-reason labels from reason codes, and mute titles with an end time.
 * parseInstant turns a string into an Instant or null without throwing. formatInstant renders that
 * instant in the New York zone with a pattern chosen by the first locale's language. muteTitle
 * combines both, so the mute_title_until text embeds the mute_et formatted time.
 */
package unnamed;

import android.content.res.Resources;

import com.evmevia.app.R;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class ModerationText {
    /**
     * A fixed zone, so shown times are New York times whatever the device's own zone is.
     */
    public static final ZoneId NEW_YORK_ZONE;

    static {
        ZoneId zoneIdOf = ZoneId.of("America/New_York");
        NEW_YORK_ZONE = zoneIdOf;
    }

    public static final String appealErrorMessage(Resources resources, Throwable e) {
        String message = e.getMessage();
        // A null message becomes empty and then matches no code, so the generic failure string is
        // used.
        if (message == null) {
            message = "";
        }
        int i = R.string.pen_err_failed;
        // The codes are checked in order and the first match wins. A message containing both
        // "appeal_pending" and "already_appealed" yields the pending text.
        if (StringSearch.contains(message, "appeal_pending", false)) {
            i = R.string.pen_err_pending;
        } else if (StringSearch.contains(message, "already_appealed", false)) {
            i = R.string.pen_err_already;
        } else if (StringSearch.contains(message, "appeal_window_closed", false)) {
            i = R.string.pen_err_window;
        }
        String string = resources.getString(i);
        return string;
    }

    public static final String formatInstant(Resources resources, Instant instant) {
        // Only the first configured locale decides the pattern.
        Locale locale = resources.getConfiguration().getLocales().get(0);
        // Chinese uses month and day with Chinese suffixes and a 24-hour time, Spanish uses day
        // then abbreviated month with a 24-hour time, and every other language uses abbreviated
        // month, day and a 12-hour time with AM/PM.
        DateTimeFormatter formatter = StringEquals.areEqual(locale.getLanguage(), "zh") ? DateTimeFormatter.ofPattern("M月d日 HH:mm", locale) : StringEquals.areEqual(locale.getLanguage(), "es") ? DateTimeFormatter.ofPattern("d MMM, HH:mm", locale) : DateTimeFormatter.ofPattern("MMM d, h:mm a", locale);
        ZoneId zoneId = NEW_YORK_ZONE;
        // withZone is required because an Instant has no calendar fields of its own. Formatting
        // month or hour without a zone would throw.
        String string = resources.getString(R.string.mute_et, formatter.withZone(zoneId).format(instant));
        return string;
    }

    public static final Instant parseInstant(String str) {
        if (str == null) {
            return null;
        }
        // Surrounding whitespace is removed, and a blank or empty input returns null.
        String string = StringSearch.trim(str).toString();
        if (string.length() <= 0) {
            string = null;
        }
        if (string == null) {
            return null;
        }
        Instant instant;
        try {
            // The ISO instant form is tried first, and any failure leaves null for the fallback
            // below.
            instant = Instant.parse(string);
        } catch (Throwable th) {
            instant = null;
        }
        // falls back to an offset date-time when the plain instant form fails
        if (instant == null) {
            try {
                // If the offset form also fails, null is returned, so callers get null rather than
                // an exception for bad input.
                instant = OffsetDateTime.parse(string).toInstant();
            } catch (Throwable th) {
                instant = null;
            }
        }
        return instant;
    }

    public static final String reasonLabel(Resources resources, String str) {
        int i;
        // Codes are matched exactly and case-sensitively. A null or unlisted code, such as "Spam",
        // gets the pr_default label.
        if (str != null) {
            switch (str) {
                case "abuse":
                    i = R.string.pr_abuse;
                    break;
                case "ban_evasion":
                    i = R.string.pr_ban_evasion;
                    break;
                case "child_exposure":
                    i = R.string.pr_child_exposure;
                    break;
                case "doxxing":
                    i = R.string.pr_doxxing;
                    break;
                case "drugs":
                    i = R.string.pr_drugs;
                    break;
                case "flooding":
                    i = R.string.pr_flooding;
                    break;
                case "fraud":
                    i = R.string.pr_fraud;
                    break;
                case "gun_sales":
                    i = R.string.pr_gun_sales;
                    break;
                case "hate":
                    i = R.string.pr_hate;
                    break;
                case "illegal_guns":
                    i = R.string.pr_illegal_guns;
                    break;
                case "minor_sexual":
                    i = R.string.pr_minor_sexual;
                    break;
                case "ncii":
                    i = R.string.pr_ncii;
                    break;
                case "porn_vulgar":
                    i = R.string.pr_porn_vulgar;
                    break;
                case "privacy_leak":
                    i = R.string.pr_privacy_leak;
                    break;
                case "repeat_violations":
                    i = R.string.pr_repeat_violations;
                    break;
                case "self_harm":
                    i = R.string.pr_self_harm;
                    break;
                case "spam_ads":
                    i = R.string.pr_spam_ads;
                    break;
                case "trafficking":
                    i = R.string.pr_trafficking;
                    break;
                case "violence":
                    i = R.string.pr_violence;
                    break;
                case "violent_threat":
                    i = R.string.pr_violent_threat;
                    break;
                default:
                    i = R.string.pr_default;
                    break;
            }
        } else {
            i = R.string.pr_default;
        }
        String string = resources.getString(i);
        return string;
    }

    public static final String muteTitle(Resources resources, Instant instant) {
        // A null instant, or a null lookup result, falls through to the mute_title_none string.
        if (instant != null) {
            String string = resources.getString(R.string.mute_title_until, formatInstant(resources, instant));
            if (string != null) {
                return string;
            }
        }
        String string2 = resources.getString(R.string.mute_title_none);
        return string2;
    }
}
