/*
 * One coroutine body class whose mode byte picks among five tasks: starting two sync coroutines,
 * resetting a conversation, building an OAuth authorize URL, deciding whether to show a
 * notification prompt, and POSTing bytes to the configured backend. Callers run it through invoke,
 * which calls create to copy the mode and three dependencies into a fresh instance and then runs
 * invokeSuspend on that copy. The value field carries the input for each run. create sets it from
 * its argument in modes 0 and 2, and carries the existing value over in the other modes.
 * invokeSuspend rethrows any failure it catches unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.evmevia.app.feature.voice.SupabaseVoiceRepository;
import io.github.jan.supabase.auth.providers.OAuthProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.JavaFunctions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.content.ContextCompat;

public final class SupabaseAuthCoroutine extends ContinuationImpl implements Function2 {
    public final byte mode;
    /**
     * Input for each run, by mode: a scope, a message, a redirect target, a context, or a request
     * path.
     */
    public Object value;
    public final Object dependency1;
    public final Object dependency2;
    public final Object dependency3;

    /**
     * Six-argument constructor, used when the value is known up front (modes 1, 3 and the
     * default).
     */
    public SupabaseAuthCoroutine(Object value, Object dependency1, Object dependency2, Object dependency3, Continuation completion, byte mode) {
        super(2, completion);
        this.mode = mode;
        this.value = value;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte currentMode = this.mode;
        switch (currentMode) {
            case 0: {
                // The five-argument constructor leaves value null, so it is set right after from
                // the create argument, here the scope passed to invoke.
                SupabaseAuthCoroutine coroutine = new SupabaseAuthCoroutine((SyncRepository) this.dependency1, (SyncService) this.dependency2, (EventStream) this.dependency3, completion, (byte) 0);
                coroutine.value = value;
                return coroutine;
            }
            case 1:
                // Keeps this instance's value and ignores the create argument.
                return new SupabaseAuthCoroutine((String) this.value, (SnapshotList) this.dependency1, (ValueProvider) this.dependency2, (MutableState) this.dependency3, completion, (byte) 1);
            case 2: {
                SupabaseAuthCoroutine coroutine = new SupabaseAuthCoroutine((AuthClient) this.dependency1, (OAuthProvider) this.dependency2, (FormatHolder) this.dependency3, completion, (byte) 2);
                coroutine.value = value;
                return coroutine;
            }
            case 3:
                return new SupabaseAuthCoroutine((Context) this.value, (NotificationPrefs) this.dependency1, (ValueProvider) this.dependency2, (MutableState) this.dependency3, completion, (byte) 3);
            default:
                return new SupabaseAuthCoroutine((String) this.value, (String) this.dependency1, (Map) this.dependency2, (byte[]) this.dependency3, completion, (byte) 4);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Modes 0, 1 and 3 return Unit whatever invokeSuspend yields. Mode 2 and the default
        // return the result of invokeSuspend.
        byte currentMode = this.mode;
        Unit result = Unit.INSTANCE;
        switch (currentMode) {
            case 0: {
                ((SupabaseAuthCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(result);
                return result;
            }
            case 1: {
                ((SupabaseAuthCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(result);
                return result;
            }
            case 2:
                // Mode 2 receives the redirect target as p1, so p1 must be a String or null. The
                // other modes expect a CoroutineScope.
                return ((SupabaseAuthCoroutine) create((String) p1, (Continuation) p2)).invokeSuspend(result);
            case 3: {
                ((SupabaseAuthCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(result);
                return result;
            }
            default:
                return ((SupabaseAuthCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(result);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte currentMode = this.mode;
            Unit unit = Unit.INSTANCE;
            switch (currentMode) {
                case 0: {
                    // Rethrows a failed result handed in by the caller before any work starts.
                    ResultHelper.throwOnFailure(result);

                    CoroutineScope scope = (CoroutineScope) this.value;
                    SyncRepository repository = (SyncRepository) this.dependency1;
                    SyncLambda backgroundSync = new SyncLambda(repository, (SyncService) this.dependency2, null, (byte) 0);
                    // UNDISPATCHED makes each coroutine begin in the calling thread until its
                    // first suspension, the SyncLambda first and then the FlowLambda.
                    CoroutineStart undispatchedStart = CoroutineStart.UNDISPATCHED;
                    BuildersKt.startLazyCoroutineDefault(scope, null, undispatchedStart, backgroundSync, 1);
                    FlowLambda flowLambda = new FlowLambda(repository, (EventStream) this.dependency3, null, (byte) 19);
                    BuildersKt.startLazyCoroutineDefault(scope, null, undispatchedStart, flowLambda, 1);

                    return unit;
                }
                case 1: {
                    ResultHelper.throwOnFailure(result);
                    String incoming = (String) this.value;

                    // A null message leaves the list, the state and the provider untouched.
                    if (incoming != null) {
                        SnapshotList list = (SnapshotList) this.dependency1;
                        ValueProvider provider = (ValueProvider) this.dependency2;
                        MutableState state = (MutableState) this.dependency3;

                        // The list is emptied and the new ConversationPair stored before the
                        // provider is called, so the provider runs after the reset.
                        list.clear();
                        ConversationPair conversationPair = new ConversationPair(incoming, null);
                        state.setValue(conversationPair);
                        provider.newValue();
                    }

                    return unit;
                }
                case 2: {
                    String redirectTo = (String) this.value;
                    ResultHelper.throwOnFailure(result);

                    SessionHolder sessionHolder = FlowUtils.authOf((AuthClient) this.dependency1);
                    OAuthProvider provider = (OAuthProvider) this.dependency2;
                    FormatHolder formatHolder = (FormatHolder) this.dependency3;
                    SessionManager sessionManager = (SessionManager) sessionHolder;

                    ArrayList listDest = new ArrayList();
                    LinkedHashMap mapDest = new LinkedHashMap();

                    // These are copies, so adding the code challenge below never changes the
                    // collections held in formatHolder.
                    listDest.addAll((ArrayList) formatHolder.first);
                    mapDest.putAll((LinkedHashMap) formatHolder.second);

                    // With a null challenge, the two PKCE parameters are left out.
                    String codeChallenge = sessionManager.createCodeChallenge();
                    if (codeChallenge != null) {
                        mapDest.put("code_challenge", codeChallenge);
                        // These puts come after putAll. A copied code_challenge key keeps its
                        // place in the LinkedHashMap order but takes the new value.
                        mapDest.put("code_challenge_method", "s256");
                    }

                    StringBuilder authorizeUrlBuilder = new StringBuilder("authorize?provider=");
                    authorizeUrlBuilder.append(provider.getName());
                    authorizeUrlBuilder.append("&redirect_to=");

                    // A null redirect still writes an empty redirect_to parameter.
                    String encodedRedirect = redirectTo != null
                            ? UrlCoder.encode(redirectTo, false)
                            : "";

                    authorizeUrlBuilder.append(encodedRedirect);
                    StringBuilder builder = authorizeUrlBuilder;

                    if (!listDest.isEmpty()) {
                        // Scopes are joined with "+" and not encoded; for example, email and
                        // profile add "&scopes=email+profile".
                        String scopesFormatted = CollectionOps.joinToString(listDest, "+", null, null, null, 62);
                        builder.append("&scopes=".concat(scopesFormatted));
                    }

                    if (!mapDest.isEmpty()) {
                        Set<Map.Entry<String, String>> entrySet = mapDest.entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            String key = entry.getKey();
                            String value = entry.getValue();

                            // Keys are written raw and only values are encoded. Entries follow
                            // LinkedHashMap insertion order.
                            builder.append("&" + key + "=");
                            String encodedValue = UrlCoder.encode(value, false);
                            builder.append(encodedValue);
                        }
                    }

                    // Example: provider name p, no redirect, no scopes, and a challenge abc that
                    // needs no escaping give
                    // "authorize?provider=p&redirect_to=&code_challenge=abc&code_challenge_method=s256".
                    String url = builder.toString();
                    // sessionManager.resolveUrl turns the relative URL into the value that is
                    // returned.
                    return sessionManager.resolveUrl(url);
                }
                case 3: {
                    ResultHelper.throwOnFailure(result);

                    Context context = (Context) this.value;
                    context.getClass();

                    // The prompt is considered only while notifications are off or, from API 33
                    // on, while POST_NOTIFICATIONS is not granted. On older APIs only the first
                    // test applies.
                    if (!new NotificationHelper(context).manager.areNotificationsEnabled()
                            || Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                        NotificationPrefs notificationPrefs = (NotificationPrefs) this.dependency1;
                        SharedPreferences pref = notificationPrefs.prefs;

                        // Fewer than two earlier prompts recorded in count allow another one. This
                        // code only reads count and last and never writes them.
                        if (pref.getInt("count", 0) < 2) {
                            long lastTime = pref.getLong("last", 0L);

                            // Ask again at most once every seven days.
                            if (lastTime == 0L || ((Number) notificationPrefs.clock.newValue()).longValue() - lastTime >= 604_800_000L) {
                                // Example: last 1,000 and a clock reading of 604,801,000 differ by
                                // exactly 604,800,000, so the prompt shows. A last of 0 shows it
                                // at once.
                                MutableState showState = (MutableState) this.dependency3;
                                showState.setValue(Boolean.TRUE);
                                return unit;
                            }
                        }
                    }

                    // Any path that does not show the prompt ends by calling this provider.
                    ValueProvider provider = (ValueProvider) this.dependency2;
                    provider.newValue();
                    return unit;
                }
                default: {
                    ResultHelper.throwOnFailure(result);
                    String responseText = null;

                    ConfigCheck.Companion.getClass();
                    if ((StringPrefix.startsWith(AppSettings.backendUrl(), "https://", false)
                            && !StringSearch.isBlank(AppSettings.backendKey()) ? new ConfigCheck() : null) != null) {
                        SupabaseVoiceRepository repository = SupabaseVoiceRepository.INSTANCE;
                        String accessToken = FlowUtils.authOf(SupabaseVoiceRepository.getContext()).getAccessToken();

                        if (accessToken != null) {
                            // Trailing slashes are stripped from the backend URL before the path
                            // held in value is joined to it.
                            URL url = new URL(StringUtils.join(StringSearch.trimEnd(AppSettings.backendUrl(), '/'), (String) this.value));

                            URLConnection rawConnection = url.openConnection();
                            rawConnection.getClass();
                            HttpURLConnection storageConnection = (HttpURLConnection) rawConnection;

                            String contentType = (String) this.dependency1;
                            Map<String, String> headers = (Map<String, String>) this.dependency2;

                            storageConnection.setRequestMethod("POST");
                            storageConnection.setDoOutput(true);
                            // The connect timeout is 15 seconds and the read timeout is 30
                            // seconds.
                            storageConnection.setConnectTimeout(15_000);
                            storageConnection.setReadTimeout(30_000);
                            storageConnection.setUseCaches(false);

                            storageConnection.setRequestProperty("Authorization", "Bearer ".concat(accessToken));
                            storageConnection.setRequestProperty("apikey", AppSettings.backendKey());
                            storageConnection.setRequestProperty("Content-Type", contentType);

                            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
                            // Extra headers are set after the fixed ones, and setRequestProperty
                            // replaces an existing value, so an entry in the header map can
                            // override Content-Type or Authorization.
                            for (Map.Entry<String, String> entry : entrySet) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                storageConnection.setRequestProperty(key, value);
                            }

                            OutputStream outputStream = storageConnection.getOutputStream();
                            byte[] body = (byte[]) this.dependency3;
                            try {
                                // If the write fails, the stream is closed with that failure kept
                                // as the primary one and then rethrown. On success, the stream is
                                // closed below.
                                outputStream.write(body);
                            } catch (Throwable ex) {
                                Closeables.closeWithSuppressed(outputStream, ex);
                                throw ex;
                            }

                            outputStream.close();

                            // getResponseCode sends the request and waits for the status line.
                            int statusCode = storageConnection.getResponseCode();

                            InputStream stream;
                            if (200 <= statusCode && statusCode < 300) {
                                stream = storageConnection.getInputStream();
                            } else {
                                // getErrorStream may return null. In that case the body text stays
                                // null and becomes empty below.
                                stream = storageConnection.getErrorStream();
                            }

                            if (stream != null) {
                                Charset charset = Charsets.UTF_8;
                                // The body is decoded as UTF-8 through a buffered reader with 8192
                                // chars of buffer.
                                InputStreamReader streamReader = new InputStreamReader(stream, charset);

                                BufferedReader bufferedReader = new BufferedReader(streamReader, 8192);

                                try {
                                    responseText = StreamUtils.readText(bufferedReader);
                                } catch (Throwable ex) {
                                    Closeables.closeWithSuppressed(bufferedReader, ex);
                                    throw ex;
                                }

                                bufferedReader.close();
                            }

                            if (responseText == null) {
                                responseText = "";
                            }

                            // Any status outside 200 to 299 throws IllegalStateException with the
                            // status and body, for example "http_404 " followed by the error text.
                            // A 2xx status returns the body text.
                            if (200 > statusCode || statusCode >= 300) {
                                throw new IllegalStateException(("http_" + statusCode + " " + responseText).toString());
                            }
                        } else {
                            // A configured backend without an access token takes this path.
                            Logger2.fail("not_signed_in");
                        }
                    } else {
                        Logger2.fail("not_configured");
                    }

                    return responseText;
                }
            }
        } catch (Throwable t) {
            // Generic erasure lets sneakyThrow rethrow checked exceptions unchanged without
            // declaring them. The RuntimeException return type is never actually produced.
            throw sneakyThrow(t);
        }
    }

    /**
     * Five-argument constructor, used by create for modes 0 and 2; value stays null until create
     * sets it.
     */
    public SupabaseAuthCoroutine(Object dependency1, Object dependency2, Object dependency3, Continuation completion, byte mode) {
        super(2, completion);
        this.mode = mode;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
