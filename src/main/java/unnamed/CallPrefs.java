/*
 * Holds the preferences DataStore delegate for call preferences and the property reference
 * describing its Context-based getter.
 */
package unnamed;

public abstract class CallPrefs {
    public static final KProperty[] delegates = {new PropertyReference1Impl(CallPrefs.class, "callPrefsStore", "getCallPrefsStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final PreferenceDataStoreDelegate prefsStore = ComposerHelpers.preferencesDataStore("rind_call_prefs", null, null, 14);
}
