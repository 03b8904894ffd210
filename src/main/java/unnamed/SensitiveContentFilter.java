/*
 * Flags text as containing contact details when any of four regular expressions finds a match, or
 * when the text holds seven or more digits in total. The static initializer compiles the
 * expressions once into sensitivePatterns. containsSensitiveInfo scans that list in order and
 * counts digits only if no pattern matched. The class also exposes a fixed list of category key
 * and string-resource pairs.
 */
package unnamed;

import com.evmevia.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Detects contact info in text. */
public abstract class SensitiveContentFilter {

    /** True when text matches a contact-info pattern (URL, e-mail, handle, messenger) or has at least seven digits. */
    public static boolean containsSensitiveInfo(String text) {
        int digits = 0;
        // A null text throws NullPointerException here, before any pattern runs.
        text.getClass();
        ArrayList arrayList = sensitivePatterns;
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                SensitivePattern sensitivePattern = (SensitivePattern) it.next();
                sensitivePattern.getClass();
                if (sensitivePattern.pattern.matcher(text).find()) {
                    return true;
                }
            }
        }
        // Digits need not be adjacent. "room 55, seat 51234" has seven digits in total and returns
        // true, while six digits anywhere in the text return false. Character.isDigit also counts
        // non-ASCII digits.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits++;
            }
        }
        return digits >= 7;
    }

    /**
     * Interest categories as (key, string resource) pairs.
     */
    public static final List categories;
    public static final ArrayList sensitivePatterns;

    static {
        List asList = CollectionUtils.asList(new ValuePair[]{new ValuePair("sports", R.string.in_c_sports), new ValuePair("food", R.string.in_c_food), new ValuePair("music", R.string.in_c_music), new ValuePair("arts", R.string.in_c_arts), new ValuePair("outdoors", R.string.in_c_outdoors), new ValuePair("games", R.string.in_c_games), new ValuePair("reading", R.string.in_c_reading), new ValuePair("travel", R.string.in_c_travel), new ValuePair("pets", R.string.in_c_pets), new ValuePair("tech", R.string.in_c_tech), new ValuePair("crafts", R.string.in_c_crafts), new ValuePair("local", R.string.in_c_local)});
        categories = asList;
        String[] strArr = {"(https?://|www\\.|[a-z0-9-]+\\.(com|net|org|io|me|co|us|cn|app|link|ly|gg|tv|xyz)\\b)", "[a-z0-9._%+-]+@[a-z0-9.-]+", "@[A-Za-z0-9_.]{2,}", "(微信|vx|wechat|weixin|whatsapp|telegram|instagram|\\big\\b|snapchat|line ?id|qq|电话|手机号|加我|dm me|text me|call me|escr[ií]beme|ll[aá]mame)"};
        Iterable iterable = CollectionUtils.asList(strArr);
        // The initial capacity is the size of the pattern list; 10 is used only when that size
        // cannot be determined.
        ArrayList arrayList = new ArrayList(IterableSizes.collectionSizeOrDefault(iterable, 10));
        for (String s : (Iterable<String>) iterable) {
            arrayList.add(new SensitivePattern(s, 0));
        }
        sensitivePatterns = arrayList;
    }
}
