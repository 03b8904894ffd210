/*
 * Maps each video category key string to the Android string resource id of its label, built once
 * when the class loads.
 */
package unnamed;

import com.evmevia.app.R;

import java.util.Map;

public abstract class VideoCategoryLabels {
    public static final Map labels;

    static {
        // There are fourteen pairs with lowercase underscore keys; a key not in this list has no
        // label, since the map supplies no default.
        Couple[] pairs = new Couple[14];
        pairs[0] = new Couple("nudity_sexual",      R.string.video_cat_nudity_sexual);
        pairs[1] = new Couple("harassment",         R.string.video_cat_harassment);
        pairs[2] = new Couple("hate",               R.string.video_cat_hate);
        pairs[3] = new Couple("violence_threat",    R.string.video_cat_violence_threat);
        pairs[4] = new Couple("graphic",            R.string.video_cat_graphic);
        pairs[5] = new Couple("self_harm",          R.string.video_cat_self_harm);
        pairs[6] = new Couple("privacy_doxxing",    R.string.video_cat_privacy_doxxing);
        pairs[7] = new Couple("ncii",               R.string.video_cat_ncii);
        pairs[8] = new Couple("illegal_goods",      R.string.video_cat_illegal_goods);
        pairs[9] = new Couple("weapons",            R.string.video_cat_weapons);
        pairs[10] = new Couple("scam_impersonation", R.string.video_cat_scam_impersonation);
        pairs[11] = new Couple("spam",              R.string.video_cat_spam);
        pairs[12] = new Couple("ip",                R.string.video_cat_ip);
        // The "other" key is an ordinary entry, not a fallback that the map applies to unknown
        // keys.
        pairs[13] = new Couple("other",             R.string.video_cat_other);
        labels = MapUtils.mapOf(pairs);
    }

}
