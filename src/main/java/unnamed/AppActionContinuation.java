/*
 * Runs one of thirteen small suspend bodies, chosen by kind, each using up to three captured
 * values. The bodies check session expiry, make an accessibility announcement, send JSON and
 * multipart HTTP posts, write to a profile map, launch two collectors, look up a post, set a
 * once-a-day card flag, reverse-geocode a point, register a session, save a share image, delete an
 * account and send a voice message. A caller builds an instance holding the captured values;
 * invoke then calls create to make a fresh copy bound to the incoming value and continuation, and
 * runs invokeSuspend on that copy. Exceptions that escape a body are rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Geocoder;
import android.view.View;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;
import com.evmevia.app.core.network.Uploaded;
import com.evmevia.app.feature.video.VideoApiClient;

import io.github.jan.supabase.auth.user.UserSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import io.github.jan.supabase.logging.LogLevel;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonNull;

// Several suspend lambda bodies share this class; kind selects which one runs.
public final class AppActionContinuation extends SuspendLambda implements SuspendFunction2 {
    /**
     * Selects the body in invoke, invokeSuspend and create; create passes the same kind on to the
     * copy it builds.
     */
    public final byte kind;
    /**
     * For some kinds this holds a value captured at construction. For kinds 0, 3, 4, 7 and 10,
     * create sets it to the argument passed to invoke instead.
     */
    public Object receiver;
    /**
     * first and second hold the captured inputs; their types depend on kind.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object value, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Only kinds 0 and 3 take a value that is not a scope; every other kind casts
                // value to CoroutineScope.
                SessionEvent sessionEvent = (SessionEvent) value;
                AppActionContinuation appActionContinuation = (AppActionContinuation) create(sessionEvent, (Continuation) continuation);
                Unit unitResult = Unit.INSTANCE;
                appActionContinuation.invokeSuspend(unitResult);
                return unitResult;
            case 1:
                ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                return ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 3:
                ProfileMap profileMap = (ProfileMap) value;
                AppActionContinuation appActionContinuation2 = (AppActionContinuation) create(profileMap, (Continuation) continuation);
                Unit profileResult = Unit.INSTANCE;
                appActionContinuation2.invokeSuspend(profileResult);
                return profileResult;
            case 4:
                return ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 5:
                ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                return ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 8:
                ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 9:
                return ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 10:
                ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 11:
                ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            default:
                return ((AppActionContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    SessionEvent sessionEvent = (SessionEvent) this.receiver;
                    CoroutineResult.throwOnFailure(result);
                    AuthClient authClient = (AuthClient) this.first;
                    UserSession userSession = (UserSession) this.second;
                    int initTrigger = AuthClient.initTrigger;
                    // When the session's expiry is at or before the current clock time, a debug
                    // message is logged if that level is enabled, and an expired event is
                    // published before the update below.
                    if (userSession.getExpiresAt().compareTo(Clock.System.current()) <= 0) {
                        PayloadHolder payloadHolder = authClient.context;
                        AuditLogger tertiary = (AuditLogger) payloadHolder.tertiary;
                        String secondary = (String) payloadHolder.secondary;
                        LogLevel logLevel = LogLevel.DEBUG;
                        if (tertiary.isEnabled(logLevel)) {
                            tertiary.log(logLevel, secondary, null, "Session expired while trying to refresh the session. Updating status...");
                        }
                        authClient.publish(new SessionExpiredEvent(sessionEvent));
                    }
                    // The update is dispatched in both cases, after any expired event.
                    authClient.dispatch(new SessionUpdate(sessionEvent));
                    return unit;
                case 1:
                    CoroutineResult.throwOnFailure(result);
                    // The finished message is announced only when the player's position state
                    // count is above zero.
                    if (((AudioPlayerController) this.receiver).positionState.getCount() > 0) {
                        ((View) this.first).announceForAccessibility(((Resources) this.second).getString(R.string.vc_finished));
                    }
                    return unit;
                case 2:
                    CoroutineResult.throwOnFailure(result);
                    VideoApiClient videoApiClient = (VideoApiClient) this.receiver;
                    // Posts the JSON text in second to the target named in first, then returns
                    // whatever readResponse parses from the connection.
                    HttpURLConnection openConnection = videoApiClient.openConnection((String) this.first, "POST", "application/json");
                    openConnection.setDoOutput(true);
                    OutputStream outputStream = openConnection.getOutputStream();
                    String requestBody = (String) this.second;
                    try {
                        byte[] bytes = requestBody.getBytes(Utf8Charset.UTF8);
                        bytes.getClass();
                        outputStream.write(bytes);
                    } catch (Throwable th) {
                        Closeables.closeFinally(outputStream, th);
                        throw th;
                    }
                    outputStream.close();
                    return VideoApiClient.readResponse(openConnection);
                case 3:
                    CoroutineResult.throwOnFailure(result);
                    ((ProfileMap) this.receiver).put((ProfileKey) this.first, (Long) this.second);
                    return unit;
                case 4:
                    CoroutineResult.throwOnFailure(result);
                    CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                    ActionSource actionSource = (ActionSource) this.first;
                    ActionTarget actionTarget = (ActionTarget) this.second;
                    // Starts two collectors over the same source and target in the given scope,
                    // variant 1 then variant 2, both with the UNDISPATCHED start; the handle of
                    // the second is returned.
                    ActionCollector firstCollector = new ActionCollector(actionSource, actionTarget, null, (byte) 1);
                    i11 start = i11.UNDISPATCHED;
                    ProfileComposables.startLazyCoroutineDefault(coroutineScope, null, start, firstCollector, 1);
                    return ProfileComposables.startLazyCoroutineDefault(coroutineScope, null, start, new ActionCollector(actionSource, actionTarget, null, (byte) 2), 1);
                case 5:
                    CoroutineResult.throwOnFailure(result);
                    // Finds the post among the store's posts using the list held in receiver, then
                    // passes its id to the consumer; nothing happens when no post is found.
                    Post postForId = (Post) CollectionOps.findPost(((PostStore) this.first).getPosts(), (List) this.receiver);
                    if (postForId != null) {
                        ((ValueConsumer) this.second).invoke(postForId.id);
                    }
                    return unit;
                case 6:
                    CoroutineResult.throwOnFailure(result);
                    GrowthTracker growthTracker = (GrowthTracker) this.receiver;
                    Context context = (Context) this.first;
                    MutableState mutableState = (MutableState) this.second;
                    MapDefaults mapDefaults = MapComposables.mapFont;
                    // An empty list hides the card. Otherwise a hidden card is shown at most once
                    // per calendar day, tracked by the date string kept in the growth preferences.
                    boolean isEmpty = ((List) mutableState.getValue()).isEmpty();
                    MutableValue mutableValue = growthTracker.farCardVisible;
                    if (isEmpty) {
                        mutableValue.setValue(Boolean.FALSE);
                    } else if (!((Boolean) mutableValue.getValue()).booleanValue()) {
                        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("growth", 0);
                        // Dates are compared as ISO strings in the device time zone. A missing
                        // entry reads as null and never matches, so the first run shows the card.
                        if (!TypeIntrinsics.areEqual(sharedPreferences.getString("farCard.lastDay", null), LocalDate.now(ZoneId.systemDefault()).toString())) {
                            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("growth", 0).edit();
                            // The day is recorded before the card is shown; apply writes it to
                            // disk asynchronously.
                            edit.putString("farCard.lastDay", LocalDate.now(ZoneId.systemDefault()).toString()).apply();
                            mutableValue.setValue(Boolean.TRUE);
                        }
                    }
                    return unit;
                case 7:
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.receiver;
                    CoroutineResult.throwOnFailure(result);
                    Geocoder geocoder = (Geocoder) this.first;
                    GeoPoint geoPoint = (GeoPoint) this.second;
                    Object fromLocation;
                    try {
                        // Asks for at most one address at the point. Any exception, or a null
                        // answer, yields an empty list instead of a failure.
                        fromLocation = geocoder.getFromLocation(geoPoint.latitude, geoPoint.longitude, 1);
                    } catch (Throwable th) {
                        fromLocation = new Result.Failure(th);
                    }
                    List addresses = (List) (fromLocation instanceof Result.Failure ? null : fromLocation);
                    return addresses != null ? addresses : EmptyList.INSTANCE;
                case 8:
                    CoroutineResult.throwOnFailure(result);
                    ((SessionRegistrar) this.receiver).register(new SessionBinding((AuthSessionStore) this.first, (CoroutineScope) this.second));
                    return unit;
                case 9:
                    CoroutineResult.throwOnFailure(result);
                    Bitmap bitmap = (Bitmap) this.first;
                    String postId = ((Post) this.second).id;
                    File cacheDir = ((Context) this.receiver).getCacheDir();
                    // Writes the bitmap as a PNG into a share folder under the cache directory,
                    // creating the folder if needed, and returns the file.
                    File file = new File(cacheDir, "share");
                    file.mkdirs();
                    // The name uses the first eight characters of the post id, lower-cased with
                    // the root locale so the device language has no effect. For example, id
                    // AB12CD34EF contributes ab12cd34, and a second save for the same post
                    // overwrites the same file.
                    File imageFile = new File(file, "evmevia-" + StringsKt.take(8, postId).toLowerCase(Locale.ROOT) + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    try {
                        // The quality passed is 100, but PNG is lossless, so this value does not
                        // change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable th) {
                        Closeables.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                    return imageFile;
                case 10:
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.receiver;
                    CoroutineResult.throwOnFailure(result);
                    SessionHolder current = CurrentSessionProvider.current();
                    String accessToken;
                    // Runs only when there is a current session that has an access token;
                    // otherwise it logs a warning and returns null.
                    if (current != null && (accessToken = AuthClientFactory.clientFor(current).getAccessToken()) != null) {
                        URLConnection openConnection2 = new URL(AppSettings.base("https://account.example/delete-account")).openConnection();
                        openConnection2.getClass();
                        // openConnection on an http or https URL yields an HttpURLConnection, so
                        // this cast holds for those schemes.
                        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection2;
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setDoOutput(true);
                        // Connect timeout is 15 s and read timeout is 30 s; both are given in
                        // milliseconds.
                        httpURLConnection.setConnectTimeout(15000);
                        httpURLConnection.setReadTimeout(30000);
                        httpURLConnection.setRequestProperty("Authorization", "Bearer ".concat(accessToken));
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        OutputStream outputStream2 = httpURLConnection.getOutputStream();
                        String reason = (String) this.first;
                        String password = (String) this.second;
                        Charset charset;
                        try {
                            JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
                            // A reason that is null, empty or only whitespace is sent as JSON
                            // null; any other reason is sent trimmed, so "  moving " becomes
                            // "moving".
                            String trimmedReason = reason != null ? StringsKt.trim(reason).toString() : null;
                            if (trimmedReason == null || trimmedReason.length() <= 0) {
                                trimmedReason = null;
                            }
                            JsonNull jsonNull = JsonNull.INSTANCE;
                            if (trimmedReason == null) {
                                jsonObjectBuilder.put("reason", jsonNull);
                            } else {
                                EntityDeserializerKt.putJsonElement(jsonObjectBuilder, "reason", trimmedReason);
                            }
                            // This request always sends this field as JSON null.
                            jsonObjectBuilder.put("apple_authorization_code", jsonNull);
                            // An empty password is sent as null; a non-empty one is sent
                            // unchanged, without trimming.
                            if (password == null || password.length() == 0) {
                                jsonObjectBuilder.put("password", jsonNull);
                            } else {
                                EntityDeserializerKt.putJsonElement(jsonObjectBuilder, "password", password);
                            }
                            String jsonObject = jsonObjectBuilder.build().toString();
                            charset = Utf8Charset.UTF8;
                            byte[] bytes2 = jsonObject.getBytes(charset);
                            bytes2.getClass();
                            outputStream2.write(bytes2);
                        } catch (Throwable th) {
                            Closeables.closeFinally(outputStream2, th);
                            throw th;
                        }
                        outputStream2.close();
                        // Reading the response code sends the request and waits for the server;
                        // the body stream has already been closed at this point.
                        int responseCode = httpURLConnection.getResponseCode();
                        // For a 403, the body is searched for markers that say the user must
                        // authenticate again; if none matches, execution falls through to the
                        // generic status handling below.
                        if (responseCode == 403) {
                            // Read the error body, keeping any failure as a Result.Failure.
                            Object errorText;
                            try {
                                InputStream errorStream = httpURLConnection.getErrorStream();
                                if (errorStream == null) {
                                    errorText = null;
                                } else {
                                    // Uses the same UTF-8 charset as the request; charset is
                                    // always assigned when the body write succeeds, which any path
                                    // reaching here requires.
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, charset), 8192);
                                    try {
                                        errorText = ByteStreamsKt.readText(reader);
                                    } catch (Throwable th) {
                                        Closeables.closeFinally(reader, th);
                                        throw th;
                                    }
                                    reader.close();
                                }
                            } catch (Throwable th) {
                                errorText = new Result.Failure(th);
                            }
                            // A missing or unreadable error body becomes an empty string, which
                            // matches no marker.
                            String errorBody = (String) (errorText instanceof Result.Failure ? null : errorText);
                            if (errorBody == null) {
                                errorBody = "";
                            }
                            AuthSessionInfo.Companion.getClass();
                            AuthErrorKind authErrorKind;
                            // wrong_password is checked first. reauth_required maps to
                            // NeedPassword when the body also contains a quoted password key, and
                            // to Relogin otherwise. Matching is case-sensitive, so a body such as
                            // {"error":"reauth_required","method":"password"} gives NeedPassword.
                            if (StringsKt.contains(errorBody, "wrong_password", false)) {
                                authErrorKind = AuthErrorKind.WrongPassword;
                            } else if (StringsKt.contains(errorBody, "reauth_required", false)) {
                                authErrorKind = StringsKt.contains(errorBody, "\"password\"", false) ? AuthErrorKind.NeedPassword : AuthErrorKind.Relogin;
                            } else {
                                authErrorKind = null;
                            }
                            if (authErrorKind != null) {
                                throw new ReauthException(authErrorKind);
                            }
                        }
                        // Only a 2xx code counts as success; any other code, including a 403 with
                        // no marker, is passed to throwFor with the delete_failed: prefix.
                        if (200 <= responseCode && responseCode < 300) {
                            return unit;
                        }
                        HttpErrors.throwFor(responseCode, "delete_failed:");
                    } else {
                        Logger.warn("not_signed_in");
                    }
                    return null;
                case 11:
                    CoroutineResult.throwOnFailure(result);
                    ((VoiceClient) ((VoiceSessionHolder) this.receiver).client).send((String) this.first, (String) this.second);
                    return unit;
                default:
                    // Uploads the image bytes in second as multipart form data and decodes a
                    // successful response as Uploaded. When thumbFor is set, the request adds a
                    // thumb_for field and names the file thumb.jpg instead of photo.jpg.
                    String thumbFor = (String) this.first;
                    CoroutineResult.throwOnFailure(result);
                    ImageUploader imageUploader = ImageUploader.INSTANCE;
                    SessionHolder current2 = CurrentSessionProvider.current();
                    String accessToken2 = current2 != null ? AuthClientFactory.clientFor(current2).getAccessToken() : null;
                    if (accessToken2 != null) {
                        // A random UUID makes the boundary differ on every request.
                        String boundary = "rind-" + UUID.randomUUID();
                        String uploadKind = (String) this.receiver;
                        List newParts = CollectionUtils.newParts();
                        newParts.add(new Pair("kind", uploadKind));
                        if (thumbFor != null) {
                            newParts.add(new Pair("thumb_for", thumbFor));
                        }
                        // The form fields are kind first, then thumb_for when it is present.
                        List copyOf = CollectionUtils.copyOf(newParts);
                        URLConnection openConnection3 = new URL(AppSettings.base("https://upload.example/upload")).openConnection();
                        openConnection3.getClass();
                        HttpURLConnection httpURLConnection2 = (HttpURLConnection) openConnection3;
                        httpURLConnection2.setRequestMethod("POST");
                        httpURLConnection2.setDoOutput(true);
                        httpURLConnection2.setConnectTimeout(15000);
                        // The read timeout is 60 s, twice the 30 s used for account deletion.
                        httpURLConnection2.setReadTimeout(60000);
                        httpURLConnection2.setRequestProperty("Authorization", "Bearer ".concat(accessToken2));
                        httpURLConnection2.setRequestProperty("Content-Type", "multipart/form-data; boundary=".concat(boundary));
                        OutputStream outputStream3 = httpURLConnection2.getOutputStream();
                        byte[] imageBytes = (byte[]) this.second;
                        try {
                            outputStream3.write(ImageUploader.buildMultipartBody(imageBytes, thumbFor == null ? "photo.jpg" : "thumb.jpg", copyOf, boundary));
                        } catch (Throwable th) {
                            Closeables.closeFinally(outputStream3, th);
                            throw th;
                        }
                        outputStream3.close();
                        int responseCode2 = httpURLConnection2.getResponseCode();
                        InputStream inputStream;
                        // Non-2xx codes read the error stream instead of the input stream; a null
                        // stream gives empty text.
                        if (200 <= responseCode2 && responseCode2 < 300) {
                            inputStream = httpURLConnection2.getInputStream();
                        } else {
                            inputStream = httpURLConnection2.getErrorStream();
                        }
                        String responseText;
                        if (inputStream != null) {
                            try {
                                responseText = StringParser.toUtf8String(StreamUtils.readBytes(inputStream));
                            } catch (Throwable th) {
                                Closeables.closeFinally(inputStream, th);
                                throw th;
                            }
                            inputStream.close();
                        } else {
                            responseText = null;
                        }
                        if (responseText == null) {
                            responseText = "";
                        }
                        // Only a 2xx response is decoded, using the shared serializer instance;
                        // other codes go to throwFor with the upload_failed: prefix.
                        if (200 <= responseCode2 && responseCode2 < 300) {
                            VerdictSerializer verdictSerializer = ImageUploader.INSTANCE.getSharedInstance().getValue();
                            verdictSerializer.getClass();
                            return verdictSerializer.decode(responseText, (KSerializer) Uploaded.Companion.serializer());
                        }
                        HttpErrors.throwFor(responseCode2, "upload_failed:");
                    } else {
                        Logger.warn("not_signed_in");
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Captures receiver, first and second for kinds whose receiver is known up front; the 2 passed
     * to the base is the lambda's arity.
     */
    public AppActionContinuation(Object receiver, Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves receiver null, because create fills it with the value given to invoke.
     */
    public AppActionContinuation(Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                AppActionContinuation appActionContinuation = new AppActionContinuation((AuthClient) first, (UserSession) second, continuation, (byte) 0);
                appActionContinuation.receiver = value;
                return appActionContinuation;
            case 1:
                return new AppActionContinuation((AudioPlayerController) receiver, (View) first, (Resources) second, continuation, (byte) 1);
            case 2:
                return new AppActionContinuation((VideoApiClient) receiver, (String) first, (String) second, continuation, (byte) 2);
            case 3:
                AppActionContinuation appActionContinuation2 = new AppActionContinuation((ProfileKey) first, (Long) second, continuation, (byte) 3);
                appActionContinuation2.receiver = value;
                return appActionContinuation2;
            case 4:
                AppActionContinuation appActionContinuation3 = new AppActionContinuation((ActionSource) first, (ActionTarget) second, continuation, (byte) 4);
                appActionContinuation3.receiver = value;
                return appActionContinuation3;
            case 5:
                return new AppActionContinuation((List) receiver, (PostStore) first, (ValueConsumer) second, continuation, (byte) 5);
            case 6:
                return new AppActionContinuation((GrowthTracker) receiver, (Context) first, (MutableState) second, continuation, (byte) 6);
            case 7:
                AppActionContinuation appActionContinuation4 = new AppActionContinuation((Geocoder) first, (GeoPoint) second, continuation, (byte) 7);
                appActionContinuation4.receiver = value;
                return appActionContinuation4;
            case 8:
                return new AppActionContinuation((SessionRegistrar) receiver, (AuthSessionStore) first, (CoroutineScope) second, continuation, (byte) 8);
            case 9:
                return new AppActionContinuation((Context) receiver, (Bitmap) first, (Post) second, continuation, (byte) 9);
            case 10:
                AppActionContinuation appActionContinuation5 = new AppActionContinuation((String) first, (String) second, continuation, (byte) 10);
                appActionContinuation5.receiver = value;
                return appActionContinuation5;
            case 11:
                return new AppActionContinuation((VoiceSessionHolder) receiver, (String) first, (String) second, continuation, (byte) 11);
            default:
                // Any other kind value is rebuilt as kind 12, which invokeSuspend handles in its
                // default branch.
                return new AppActionContinuation((String) receiver, (String) first, (byte[]) second, continuation, (byte) 12);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable leaves here unchanged; the declared
        // return type lets invokeSuspend write this as a throw.
        throw (T) thrown;
    }
}
