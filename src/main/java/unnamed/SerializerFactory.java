/*
 * Produces one of many unrelated default values, chosen by the byte id fixed at construction.
 * newValue switches on that id to return enum or generated serializers, random UUIDs as strings or
 * objects, the current Instant, a coroutine context, a scope-backed Analytics, a choreographer
 * frame clock, a brush holder, a clamped size, a test tag, null or Unit. Ids 6 to 10 pass a
 * composition-local name to Errors.fail and then throw, so they never return a value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.evmevia.app.feature.badges.BadgeItem;
import com.evmevia.app.feature.badges.BadgeWall;
import com.evmevia.app.feature.call.CallClaimResponse;
import com.evmevia.app.feature.call.CallIceResponse;
import com.evmevia.app.feature.call.WireIceServer;

import io.github.jan.supabase.auth.jwt.AMREntry;
import io.github.jan.supabase.realtime.data.BroadcastApiBody;
import io.github.jan.supabase.realtime.data.BroadcastApiMessage;

import java.lang.annotation.Annotation;
import java.time.Instant;
import java.util.UUID;

import io.github.jan.supabase.auth.mfa.AuthenticatorAssuranceLevel;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;

public final class SerializerFactory implements ValueProvider {
    /**
     * Selects the switch case in newValue; it is final, so one instance always yields the same
     * kind of value.
     */
    public final byte id;

    public SerializerFactory(byte id) {
        this.id = id;
    }

    @Override public final Object newValue() {
        final byte id = this.id;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                // getClass on a Companion only checks that it is non-null, and the result is
                // discarded; the returned value comes from the next line.
                AMREntry.Companion.getClass();
                return AMRMethod.Companion.serializer();
            case 1:
                // The names array runs parallel to AMRMethod.values(): the i-th constant is
                // serialized as the i-th string, so a new constant needs a name at the same
                // position. Every annotation slot is null.
                return ComposeActionRef.createEnumSerializer("io.github.jan.supabase.auth.jwt.AMRMethod", AMRMethod.values(), new String[]{"password", "otp", "oauth", "totp", "mfa/totp", "mfa/phone", "mfa/webauthn", "anonymous", "sso/saml", "magiclink", "web3"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null});
            case 2:
                return Limits.INSTANCE.clampSize(2147418112) + 65536;
            case 3:
                java.util.UUID id2 = UUID.randomUUID();
                // Case 3 returns the UUID's string form, while cases 11 and 13 return UUID
                // objects.
                String idStr = id2.toString();
                return idStr;
            case 4:
                MainDispatcher mainDispatcher = MainDispatchers.INSTANCE;
                EmptyContext ctx = EmptyContext.INSTANCE;
                return ctx;
            case 5:
                Analytics.Companion.getClass();
                JobHandle jobHandle = Jobs.supervisor();
                SchedulerDispatcher schedulerDispatcher = SchedulerDispatchers.DEFAULT;
                // The Analytics scope combines a new supervisor job with the IO scheduler, so each
                // call creates a separate scope.
                ContextScope contextScope = ComposeActionRef.createScope(CollectionUtils.combine(jobHandle, IoScheduler.INSTANCE));

                return new Analytics(contextScope);
            case 6:
                Errors.fail("LocalConfiguration");
                throw null;
            case 7:
                Errors.fail("LocalContext");
                throw null;
            case 8:
                Errors.fail("LocalImageVectorCache");
                throw null;
            case 9:
                Errors.fail("LocalResourceIdCache");
                throw null;
            case 10:
                Errors.fail("LocalView");
                throw null;
            case 11:
                java.util.UUID id3 = UUID.randomUUID();
                return id3;
            case 12:
                return "DEFAULT_TEST_TAG";
            case 13:
                java.util.UUID id4 = UUID.randomUUID();
                return id4;
            case 14:
                ChoreographerHolder.Companion.getClass();
                Looper mainLooper = Looper.getMainLooper();
                Looper currentLooper = Looper.myLooper();

                Choreographer choreographer;
                // Choreographer.getInstance belongs to the calling thread's looper. Off the main
                // thread, the choreographer is therefore obtained by blocking on a task run in the
                // UI context.
                if (currentLooper != mainLooper) {
                    SchedulerDispatcher defaultDispatcher = SchedulerDispatchers.DEFAULT;
                    choreographer = (Choreographer) Blocking.run(UiContext.INSTANCE, new ChoreographerTask(2, null, (byte) 0));
                } else {
                    choreographer = Choreographer.getInstance();
                }

                Looper mainLooper2 = Looper.getMainLooper();
                // The handler always uses the main looper, whichever branch supplied the
                // choreographer.
                Handler handler = HandlerFactory.create(mainLooper2);
                ChoreographerHolder holder = new ChoreographerHolder(choreographer, handler);

                return CollectionUtils.combine(holder, holder.frameClock);
            case 15:
                return unit;
            case 16:
                return unit;
            case 17:
                return unit;
            case 18:
                // The serial names aal1 and aal2 map in order onto
                // AuthenticatorAssuranceLevel.values().
                return ComposeActionRef.createEnumSerializer("io.github.jan.supabase.auth.mfa.AuthenticatorAssuranceLevel", AuthenticatorAssuranceLevel.values(), new String[]{"aal1", "aal2"}, new Annotation[][]{null, null});
            case 19:
                long dif = ComposeWidgets.colorArgb(1308617531);
                SolidBrushHolder holder2 = new SolidBrushHolder(dif);
                return holder2;
            case 20:
                BadgeItem.Companion.getClass();

                IntSerializer intSerializer = IntSerializer.INSTANCE;
                // Each call wraps the int element serializer in a new GeneratedSerializer.
                GeneratedSerializer serializer2 = new GeneratedSerializer(intSerializer, (byte) 0);
                return serializer2;
            case 21:
                return unit;
            case 22:
                BadgeWall.Companion.getClass();

                KSerializer badgeSerializer = BadgeItem.Companion.serializer();
                GeneratedSerializer badgeSerializer2 = new GeneratedSerializer(badgeSerializer, (byte) 0);
                return badgeSerializer2;
            case 23:
                // Case 23 is the only case that returns null.
                return null;
            case 24:
                BroadcastApiBody.Companion.getClass();

                KSerializer msgSerializer = BroadcastApiMessage.Companion.serializer();

                GeneratedSerializer msgSerializer2 = new GeneratedSerializer(msgSerializer, (byte) 0);
                return msgSerializer2;
            case 25:
                CallClaimResponse.Companion.getClass();

                // Cases 25 and 27 are identical, and case 26 differs only in which Companion it
                // checks; all three wrap the WireIceServer serializer.
                KSerializer iceSerializer = WireIceServer.Companion.serializer();

                GeneratedSerializer iceSerializer2 = new GeneratedSerializer(iceSerializer, (byte) 0);
                return iceSerializer2;
            case 26:
                CallIceResponse.Companion.getClass();

                KSerializer iceSerializer3 = WireIceServer.Companion.serializer();

                GeneratedSerializer iceSerializer4 = new GeneratedSerializer(iceSerializer3, (byte) 0);
                return iceSerializer4;
            case 27:
                CallClaimResponse.Companion.getClass();

                KSerializer iceSerializer5 = WireIceServer.Companion.serializer();

                GeneratedSerializer iceSerializer6 = new GeneratedSerializer(iceSerializer5, (byte) 0);
                return iceSerializer6;
            case 28:
                Instant inst = Instant.now();
                // Instant.now is read on each call, so every newValue call for this id gives a
                // fresh timestamp.
                inst.getClass();
                return inst;
            default:
                // Any id without a case, such as 29 or a negative byte, falls back to Unit, as
                // cases 15 to 17 and 21 do.
                return unit;
        }
    }
}
