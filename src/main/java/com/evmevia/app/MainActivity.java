/*
 * Hosts the main screen. Before the base context is attached, it picks a UI language, trying the
 * saved choice, then the system locales, then English. Deep links, push-notification taps and
 * login callbacks are turned into a pending navigation value or stored invite data. This happens
 * on a fresh create and again on every new intent. onCreate also sets up edge-to-edge bars and the
 * content. onStart and onStop launch app-scope tasks, and onStart may show a one-time prompt for
 * the full-screen notification permission.
 */
package com.evmevia.app;

import android.app.AlertDialog;
import android.app.LocaleManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityCompanion;
import unnamed.ActivityStopTask;
import unnamed.Analytics;
import unnamed.AnalyticsProvider;
import unnamed.BarController;
import unnamed.BarController28;
import unnamed.BarController29;
import unnamed.BarController30;
import unnamed.BarController35;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.CollectionUtils2;
import unnamed.ComposeHost;
import unnamed.ComposeLayoutHelper;
import unnamed.ks0;
import unnamed.CoreUtils;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineUtils;
import unnamed.CurrentSessionProvider;
import unnamed.Dispatchers2;
import unnamed.EdgeSettings;
import unnamed.EdgeToEdgeInstaller;
import unnamed.EdgeToEdgeProbe;
import unnamed.IndexRange;
import unnamed.IntRangeIterator;
import unnamed.InviteValidator;
import unnamed.IoDispatcher;
import unnamed.JsonBuilders;
import unnamed.LocaleHelper;
import unnamed.MapDefaults;
import unnamed.MessageDestination;
import unnamed.MutableValue;
import unnamed.NavigationParser;
import unnamed.NavigationTarget;
import unnamed.NoDestination;
import unnamed.OpenDestination;
import unnamed.OpenPost;
import unnamed.OpenSettingsClick;
import unnamed.PostDestination;
import unnamed.ProfileDestination;
import unnamed.PushDestination;
import unnamed.PushPayload;
import unnamed.Scopes;
import unnamed.ScrimProvider;
import unnamed.SessionCallback;
import unnamed.SessionCast;
import unnamed.SessionHolder;
import unnamed.StartupTask;
import unnamed.StringUtils;
import unnamed.SwitchLambda;

public final class MainActivity extends BaseActivity {
    public static final ActivityCompanion Companion = new ActivityCompanion();

    /**
     * Pending navigation target, set from deep links and push notification taps.
     */
    public final MutableValue pendingNavigation;
    /**
     * Starts at zero in the constructor and is not changed anywhere in this class.
     */
    public final MutableValue revision;

    @Override
    public final void attachBaseContext(Context base) {
        // The saved value may be missing or unsupported, so it is normalized further down before
        // use.
        String saved = LocaleHelper.getSavedLanguage(base);
        int i = Build.VERSION.SDK_INT;
        LocaleList localeList = null;
        // On API 33 and above the system locales come from LocaleManager; otherwise, or if that
        // service is unavailable, they come from the system-wide Resources configuration rather
        // than this context's configuration.
        if (i >= 33) {
            LocaleManager localeManager = base.getSystemService(LocaleManager.class);
            if (localeManager != null) {
                localeList = localeManager.getSystemLocales();
            }
        }
        if (localeList == null) {
            LocaleList systemLocales = Resources.getSystem().getConfiguration().getLocales();
            localeList = systemLocales;
        }
        // Copies the LocaleList into an ordinary list by walking indices from 0 up to size minus
        // one, which keeps the user's preference order.
        IndexRange indices = CoreUtils.INSTANCE.untilRange(0, localeList.size());
        ArrayList locales = new ArrayList(CollectionUtils2.collectionSizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (true) {
            IntRangeIterator rangeIterator = (IntRangeIterator) it;
            if (!rangeIterator.hasNext) {
                break;
            }
            locales.add(localeList.get(rangeIterator.nextInt()));
        }
        // When the saved language does not normalize, the first system locale whose language does
        // normalize wins. For example, if the first locale gives null and the second gives a
        // value, the second is used; if none do, "en" is used.
        String language = LocaleHelper.normalizeLanguage(saved);
        if (language == null) {
            Iterable candidates = locales;
            Object found = null;
            Iterator it2 = candidates.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                found = LocaleHelper.normalizeLanguage(((Locale) it2.next()).getLanguage());
                if (found != null) {
                    break;
                }
            }
            saved = found == null ? "en" : (String) found;
        } else {
            saved = language;
        }
        Locale locale = Locale.forLanguageTag(saved);
        // Changes the process-wide default locale, not only this activity's, so code that formats
        // text with the default locale follows the chosen language.
        Locale.setDefault(locale);
        Configuration configuration = base.getResources().getConfiguration();
        // A new context is made only when the configuration is not exactly one locale with the
        // chosen language. A list of two locales is rewritten even if the first one already
        // matches. The configuration is copied first, so the base one is left as it was.
        if (configuration.getLocales().size() != 1 || !StringUtils.areEqual(configuration.getLocales().get(0).getLanguage(), saved)) {
            configuration = new Configuration(configuration);
            configuration.setLocales(new LocaleList(locale));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated. In that case the launch intent
        // was already handled, so skipping it avoids repeating navigation or re-saving the invite.
        if (savedInstanceState == null) {
            Uri uri2 = null;
            Intent intent = this.getIntent();
            if (intent != null) {
                uri2 = intent.getData();
            }
            if (uri2 != null) {
                this.saveInviteFromUri(uri2);
                pendingNavigation.setValue(NavigationParser.parse(uri2));
            }
            // Both handlers check their own conditions on the same intent, so either one, both or
            // neither may act.
            this.handlePushIntent(this.getIntent());
            this.handleAuthCallback(this.getIntent());
        }
        MainActivity ownerActivity = this;
        SessionCast.setup(ownerActivity);
        // Edge-to-edge setup: the bar controller for this API level is picked once and cached.
        ScrimProvider statusScrim = new ScrimProvider((byte) 4);
        int index = 0;
        // The status bar style uses zero for both colors, while the navigation bar style takes its
        // light and dark colors from EdgeSettings.
        BarStyle statusBarStyle = new BarStyle(0, 0, statusScrim);
        int lightColor = EdgeSettings.lightColor;
        int darkColor = EdgeSettings.darkColor;
        ScrimProvider navigationScrim = new ScrimProvider((byte) 4);
        BarStyle navigationBarStyle = new BarStyle(lightColor, darkColor, navigationScrim);
        View decorView = getWindow().getDecorView();
        BarController controller = EdgeSettings.controller;
        // The controller is cached in a static field, so the API check runs once per process. The
        // highest threshold met decides the type; for example, SDK 31 gets BarController30 and SDK
        // 27 gets the base BarController.
        if (controller == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                controller = new BarController35();
            } else if (sdk >= 30) {
                controller = new BarController30();
            } else if (sdk >= 29) {
                controller = new BarController29();
            } else if (sdk >= 28) {
                controller = new BarController28();
            } else {
                controller = new BarController();
            }
            EdgeSettings.controller = controller;
        }
        EdgeToEdgeInstaller installer = new EdgeToEdgeInstaller(controller, statusBarStyle, navigationBarStyle, this, decorView);
        // Attach a hidden probe view unless a child tagged with a controller is already present.
        ViewGroup group = (ViewGroup) decorView;
        // Scans the decor view's children. If any child is tagged with a BarController, the loop
        // stops without adding anything. Otherwise, after the last child it adds one probe view
        // tagged with the controller, set to GONE (8) and not drawing. This keeps repeated setup
        // on the same decor view down to a single probe.
        while (true) {
            if (index >= group.getChildCount()) {
                Context context = group.getContext();
                View probe = new EdgeToEdgeProbe(installer, context);
                probe.setTag(controller);
                probe.setVisibility(8);
                probe.setWillNotDraw(true);
                group.addView(probe);
                break;
            }
            int next = index + 1;
            View child = group.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof BarController) {
                break;
            }
            index = next;
        }
        // The installer runs right away, and only then does the controller configure the window.
        installer.run();
        Window window = getWindow();
        controller.configureWindow(window);
        SwitchLambda content = new SwitchLambda(this, (byte) 20);
        ComposeHost.setContent(this, new ks0(71952815, true, content));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a new intent the same way as a fresh create: the invite is saved, navigation is
        // parsed, then push and login-callback handling run. There is no bundle check here, so
        // every new intent is processed.
        Uri it = intent.getData();
        if (it != null) {
            this.saveInviteFromUri(it);
            pendingNavigation.setValue(NavigationParser.parse(it));
        }
        this.handlePushIntent(intent);
        this.handleAuthCallback(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        IoDispatcher io = Dispatchers2.io;
        // A new StartupTask is launched on every start, not only the first, in a scope derived
        // from the app scope.
        CoroutineBuilders.launch(CoroutineUtils.createScope(Scopes.appScope), null, null, new StartupTask(this, null, (byte) 9), 3);
        SharedPreferences fullscreenPrefs = this.getSharedPreferences("rind_call_guard", 0);

        // Nothing happens unless an earlier step left the pending flag set. Below API 34,
        // full-screen use is assumed allowed. On 34 and above, NotificationManager is asked, and a
        // missing manager also counts as allowed.
        if (fullscreenPrefs.getBoolean("fsi_pending", false)) {
            int i0 = Build.VERSION.SDK_INT;
            boolean canUseFullScreen = false;
            if (i0 < 34) {
                canUseFullScreen = true;
            } else {

                NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
                if (notificationManager == null || notificationManager.canUseFullScreenIntent()) {
                    canUseFullScreen = true;
                } else {
                    canUseFullScreen = false;
                }

            }

            SharedPreferences.Editor editor;
            boolean prompted = fullscreenPrefs.getBoolean("fsi_prompted", false);
            // The prompt appears only once: on API 34 and above, when full-screen use is denied
            // and no prompt has been shown before. Both flags are written before the dialog is
            // shown, so a dialog that fails to show is not retried, and any exception from showing
            // it is swallowed.
            if (i0 >= 34 && !canUseFullScreen && !prompted) {
                editor = fullscreenPrefs.edit();
                editor.putBoolean("fsi_prompted", true);
                editor.putBoolean("fsi_pending", false);
                editor.apply();

                try {
                    (new AlertDialog.Builder(this)).setMessage(R.string.call_perm_fullscreen).setPositiveButton(R.string.call_open_settings, new OpenSettingsClick(this)).setNegativeButton(R.string.cancel, null).show();
                } catch (Throwable e) {
                }

            } else {
                // In every other case, whether allowed, below API 34 or already prompted, the
                // pending flag is simply cleared and no dialog is shown.
                editor = fullscreenPrefs.edit();
                editor.putBoolean("fsi_pending", false);
                editor.apply();
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        IoDispatcher io = Dispatchers2.io;
        // Each stop launches a fresh ActivityStopTask in a scope derived from the app scope.
        CoroutineBuilders.launch(CoroutineUtils.createScope(Scopes.appScope), null, null, new ActivityStopTask(2, null), 3);
    }

    public final void handleAuthCallback(Intent intent) {
        MapDefaults sessionDefaults = CurrentSessionProvider.instance;

        Uri data;
        if (intent != null) {
            data = intent.getData();
        } else {
            data = null;
        }

        // Acts only on URIs with the app's own scheme and the login-callback host. When the intent
        // or its data is missing, the scheme is null and the check fails before getHost is
        // reached.
        if (StringUtils.areEqual(data != null ? data.getScheme() : null, "com.evmevia.app") && StringUtils.areEqual(data.getHost(), "login-callback")) {
            SessionHolder session = CurrentSessionProvider.currentSession();
            // Without a current session the callback is ignored. Any exception thrown while
            // handling the session is swallowed, so a malformed callback does not crash the
            // activity.
            if (session != null) {
                try {
                    ComposeLayoutHelper.handleSession(session, intent, new SessionCallback(this, (byte) 21));
                } catch (Throwable e) {
                }
            }

        }
    }

    /**
     * Persists a valid invite code from an https deep link, together with the
     * time it was saved.
     */
    public final void saveInviteFromUri(Uri uri) {
        // The host is lowercased with Locale.ROOT, so mixed-case hosts match and locale-specific
        // case rules cannot change the comparison. The scheme is compared as given.
        String rawHost = uri.getHost();
        String host;
        if (rawHost != null) {
            host = rawHost.toLowerCase(Locale.ROOT);
        } else {
            host = null;
        }

        if (StringUtils.areEqual(uri.getScheme(), "https") && (StringUtils.areEqual(host, "socialapp.example") || StringUtils.areEqual(host, "www.socialapp.example"))) {
            Context context = this.getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("rind_invite", 0);
            String code = uri.getQueryParameter("inv");
            List codes = InviteValidator.codes;
            // A valid code overwrites any earlier invite, and its save time is stored in epoch
            // milliseconds. A missing or invalid code leaves the stored invite unchanged.
            if (code != null && InviteValidator.validator.isValidCode(code)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("c", code);
                editor.putLong("t", System.currentTimeMillis());
                editor.apply();
            }

        }
    }

    /**
     * Turns a push notification tap, described by flat intent extras, into a
     * pending navigation target and logs the open.
     */
    public final void handlePushIntent(Intent intent) {
        PushPayload pushData = null;

        if (intent != null) {
            // Only intents with the push extra set to true count. Each of the four string extras
            // may still be null on its own.
            if (!intent.getBooleanExtra("rind_push", false)) {
                intent = null;
            }
            if (intent != null) {
                pushData = new PushPayload(intent.getStringExtra("kind"), intent.getStringExtra("post_id"), intent.getStringExtra("conversation_id"), intent.getStringExtra("actor_id"));
            }
        }

        if (pushData != null) {
            PushPayload data = pushData;
            String type = data.kind;
            Analytics.Companion.getClass();
            Analytics analytics = AnalyticsProvider.instance();
            String pushType;
            if (type != null) {
                // The analytics type maps "message" to "dm" and keeps "comment", "follow" and
                // "like" as they are. Every other kind, including null, "nearby" and
                // "friend_request", is reported as "other".
                switch (type) {
                    case "message":
                        pushType = "dm";
                        break;
                    case "comment":
                        pushType = type;
                        break;
                    case "follow":
                        pushType = type;
                        break;
                    case "like":
                        pushType = type;
                        break;
                    default:
                        pushType = "other";
                }
            } else {
                pushType = "other";
            }

            Map properties = Collections.singletonMap("push_type", pushType);
            analytics.track("push_open", properties);
            PushDestination dest;
            // A destination needs both a matching kind and its id. For example, a "post" push with
            // no post_id, or a "message" push with no conversation_id, falls through to
            // NoDestination.
            if ((StringUtils.areEqual(type, "comment") || StringUtils.areEqual(type, "nearby") || StringUtils.areEqual(type, "new_post") || StringUtils.areEqual(type, "post")) && data.postId != null) {
                dest = new PostDestination(data.postId);
            } else if (StringUtils.areEqual(type, "message") && data.conversationId != null) {
                dest = new MessageDestination(data.conversationId);
            } else if ((StringUtils.areEqual(type, "follow") || StringUtils.areEqual(type, "friend_request")) && data.actorId != null) {
                dest = new ProfileDestination(data.actorId);
            } else {
                dest = NoDestination.INSTANCE;
            }

            NavigationTarget target;
            // Post destinations become OpenPost with the post id. Every other case, including
            // NoDestination, is wrapped in OpenDestination, so a push intent always replaces the
            // pending navigation value.
            if (dest instanceof PostDestination) {
                target = new OpenPost(((PostDestination) dest).postId);
            } else {
                target = new OpenDestination(dest);
            }

            pendingNavigation.setValue(target);
        }

    }

    public MainActivity() {
        // Pending navigation starts empty, so nothing is navigated to until an intent sets a
        // target.
        MutableValue pendingNavigation = JsonBuilders.mutable(null);
        this.pendingNavigation = pendingNavigation;
        this.revision = JsonBuilders.mutable(0);
    }
}
