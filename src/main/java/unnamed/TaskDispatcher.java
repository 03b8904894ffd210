/*
 * Packs many small UI and state actions into a single no-argument callback: kind picks the action,
 * and the three Object slots carry its inputs, cast to the types that action expects. d() runs the
 * chosen action on each call, for example writing state holders, invoking stored callbacks or
 * handing work to v47.W with a scope. Two constructors fix the kind at 9 or 21 and drop one
 * argument, and the general one takes any kind. A slot whose runtime type does not match what its
 * kind casts it to fails with ClassCastException when d() runs, not at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;
import com.evmevia.app.feature.chat.Message;
import com.evmevia.app.feature.discover.Category;
import com.evmevia.app.feature.membership.GrowthEntry;

import io.github.jan.supabase.realtime.PostgresJoinConfig;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskDispatcher implements ld2 {
    /**
     * Selects the branch in d(); it never changes after construction, so an instance runs the same
     * action every time.
     */
    public final byte kind;
    /**
     * The meaning of first, second and third depends on kind. For kind 9 they are the composer,
     * the invalid marker and the block; for kind 21 they are the reauth callback, the success
     * callback and the value.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 9; the owner argument is accepted but never stored, so d() cannot see it.
     */
    public TaskDispatcher(pf2 composer, gg0 invalid, o86 block, ec4 owner) {
        this.kind = 9;
        this.first = composer;
        this.second = invalid;
        this.third = block;
    }

    @Override
    public final Object d() {
        Unit unit = Unit.INSTANCE;
        // Most cases return Unit.INSTANCE. Cases 2, 6, 10 and 18 return a computed value, and case 16
        // returns Boolean.TRUE. Every kind not listed, including 25 and above, falls to the
        // default case.
        switch (this.kind) {
            case 0: {
                // handle.a() runs before the counter held in holder.t is adjusted.
                sw handle = (sw) this.first;
                i6 holder = (i6) this.second;
                pk5 ref = (pk5) this.third;
                handle.a();
                AtomicInteger state = (co) holder.t;
                // Example: with expected 3 and current = 3·2^27 + 5, bits 27..30 read 3, so the
                // counter becomes 3·2^27 + 4. Any other tag writes the same value back, which ends
                // the loop with no change.
                int expected = ref.q;
                int current;
                // Decrement the counter only while bits 27..30 still hold the expected tag.
                do {
                    current = state.get();
                } while (!state.compareAndSet(current, (current >>> 27 & 0xf) == expected ? current - 1 : current));
                return unit;
            }
            case 1: {
                final hy6 this$5 = (hy6) this.first;
                final f11 scope = (f11) this.second;
                final jf4 showLoadingBar = (jf4) this.third;
                // Only when this$5.b() reports true does it launch the h00 work and set the
                // loading bar state to false; otherwise nothing changes.
                if (this$5.b()) {
                    v47.W(scope, null, null, new h00(this$5, null, (byte) 0), 3);
                    showLoadingBar.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 2: {
                final f50 node = (f50) this.first;
                // If R0 yields no rectangle, this case returns null without touching the
                // container.
                final oj5 rect = f50.R0(node, (rj4) this.second, (l6) this.third);
                Object result = null;
                if (rect != null) {
                    iy0 container = node.E;
                    // If the container's L still equals -1, the problem is reported through sx2.c
                    // before the rectangle is mapped.
                    if (vz2.a(container.L, -1L)) {
                        sx2.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // The XOR flips the top bit of each 32-bit half of the packed long from V0
                    // before rect.i uses it.
                    result = rect.i(container.V0(rect, container.S0(), 0L) ^ 0x8000000080000000L);
                }
                return result;
            }
            case 3: {
                final Message message = (Message) this.first;
                final jf4 showDelete = (jf4) this.second;
                final jf4 reportTarget = (jf4) this.third;
                // Intrinsics.areEqual tolerates a null kind, so only the exact string voice turns
                // the flag on.
                showDelete.setValue(Intrinsics.areEqual(message.kind, "voice"));
                String messageId = message.messageId;
                // Stores a pair of ReportTarget.Message and this message's id as the new report
                // target.
                reportTarget.setValue(new ConversationPair(ReportTarget.Message, messageId));
                return unit;
            }
            case 4: {
                final f11 scope = (f11) this.first;
                final ConsentUploader uploader = (ConsentUploader) this.second;
                final String supportId = (String) this.third;
                // Hands FlowLambda variant 14, built with the uploader and the support id, to
                // v47.W together with the scope.
                v47.W(scope, null, null, new FlowLambda(uploader, supportId, null, (byte) 14), 3);
                return unit;
            }
            case 5: {
                final od2 onSuccess = (od2) this.first;
                final String code = (String) this.second;
                ((jf4) this.third).setValue(null);
                // The third state was cleared just above, so onSuccess already sees it as null.
                onSuccess.invoke(code);
                return unit;
            }
            case 6: {
                final cg0 owner = (cg0) this.first;
                final xk2 result = (xk2) this.second;
                final j7 request = (j7) this.third;
                final ComposeVideoHelpers videoHelpers = owner.b;
                List entries = result.a();
                // Returns whatever parseEntries builds from request.i.d and the entries list taken
                // from result.
                return videoHelpers.parseEntries(request.i.d, entries);
            }
            case 7: {
                final iy0 container = (iy0) this.first;
                final o77 bounds = (o77) this.second;
                final i50 downwardBounds = (i50) this.third;
                // Pending requests are checked one at a time from the end of the vector, at index
                // size - 1.
                final y40 requests = container.J;
                // Resume every pending request whose rectangle is already visible.
                while (true) {
                    lf4 vector = requests.a;
                    int size = vector.s;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        uv5.i("MutableVector is empty.");
                        return null;
                    }
                    size--;
                    oj5 rect = (oj5) ((fy0) vector.q[size]).a.d();
                    boolean visible;
                    if (rect == null) {
                        // A request without a rectangle counts as visible and is resumed.
                        visible = true;
                    } else {
                        visible = iy0.T0(container, rect, 0L, 0L, 3);
                    }
                    if (!visible) {
                        // The first request that is not visible stops the loop, so it and every
                        // request before it stay pending.
                        break;
                    }
                    // The last element is removed and its continuation is resumed with Unit.
                    lf4 current = requests.a;
                    ((fy0) current.k(current.s - 1)).b.resumeWith(unit);
                }
                if (container.K) {
                    oj5 rect = (oj5) container.I.d();
                    if (rect != null && iy0.T0(container, rect, 0L, 0L, 3)) {
                        container.K = false;
                    }
                }
                // Once the queue has been drained as far as it can go, the container's R0 result
                // for downwardBounds is stored in bounds.e.
                bounds.e = container.R0(downwardBounds, 0L);
                return unit;
            }
            case 8: {
                final od2 onSelect = (od2) this.first;
                final Category category = (Category) this.second;
                ((jf4) this.third).setValue(Boolean.FALSE);
                // The state was set to false just before, so onSelect runs with it already false.
                onSelect.invoke(category.id);
                return unit;
            }
            case 9: {
                final pf2 composer = (pf2) this.first;
                final gg0 invalid = (gg0) this.second;
                final o86 block = (o86) this.third;
                final tu0 tracker = composer.M;
                final gg0 previousInvalid = tracker.b;
                // Run the initial composition with temporarily swapped composer state, restoring it afterwards.
                try {
                    tracker.b = invalid;
                    final o86 savedBlock = composer.G;
                    final int[] savedInts = composer.o;
                    final ie4 savedEntries = composer.v;
                    // o and v are null for the duration of H and are restored in the inner finally
                    // block.
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = block;
                        final boolean savedFlag = tracker.e;
                        try {
                            tracker.e = false;
                            // The nested finally blocks restore e, then G, o and v, then
                            // tracker.b, so an exception from H still leaves the composer and
                            // tracker as they were.
                            composer.H(null, null);
                        } finally {
                            tracker.e = savedFlag;
                        }
                    } finally {
                        composer.G = savedBlock;
                        composer.o = savedInts;
                        composer.v = savedEntries;
                    }
                } finally {
                    tracker.b = previousInvalid;
                }
                return unit;
            }
            case 10: {
                final ig1 selectable = (ig1) this.first;
                final vn3 selectionManagerState = (vn3) this.second;
                final xk3 manager = (xk3) this.third;
                // Builds a new on3 on every call, pairing the selectable's current value with
                // coordinates built from the manager state's e.f value.
                nn3 value = (nn3) selectable.getValue();
                ce coordinates = new ce((qz2) selectionManagerState.e.f.getValue(), value);
                return new on3(selectionManagerState, value, manager, coordinates);
            }
            case 11: {
                final zd2 action = (zd2) this.first;
                final rk5 owner = (rk5) this.second;
                final wm2 region = (wm2) this.third;
                final mv3 target = (mv3) owner.q;
                cf4 cache = target.C;
                // The cache on target.C is created lazily on first use and kept for later calls.
                if (cache == null) {
                    long[] emptyLongs = ow5.a;
                    cache = new cf4();
                    target.C = cache;
                }
                Object entry = cache.g(region);
                // Each region gets one kv3: it is created and stored on a miss and reused
                // afterwards.
                if (entry == null) {
                    entry = new kv3(target);
                    cache.m(region, entry);
                }
                kv3 item = (kv3) entry;
                // q is reset before action runs, so each pass starts from false.
                item.q = false;
                action.invoke(item, region);
                return unit;
            }
            case 12: {
                final x02 card = (x02) this.first;
                final String giftType = (String) this.second;
                final Context context = (Context) this.third;
                // A null giftType skips the set update; otherwise card.a receives the set that
                // f36.b0 returns for that type.
                if (giftType != null) {
                    LinkedHashSet set = f36.b0((Set) card.a.getValue(), giftType);
                    card.a.setValue(set);
                }
                card.b.setValue(Boolean.FALSE);
                // The day is written only when a context is given. Mode 0 is Context.MODE_PRIVATE,
                // and apply() commits the edit asynchronously.
                if (context != null) {
                    final SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("growth", 0).edit();
                    // LocalDate.toString gives today's date in ISO yyyy-MM-dd form, using the
                    // device's default zone.
                    final String date = LocalDate.now(ZoneId.systemDefault()).toString();
                    edit.putString("farCard.lastDay", date).apply();
                }
                return unit;
            }
            case 13: {
                final String uid = (String) this.first;
                final ld2 wrapped = (ld2) this.second;
                final lu4 requestedIds = ((n14) this.third).g;
                // A null uid leaves the requested set unchanged, but wrapped.d() runs either way.
                if (uid != null) {
                    requestedIds.setValue(f36.b0((Set) requestedIds.getValue(), uid));
                }
                wrapped.d();
                return unit;
            }
            case 14: {
                final GrowthEntry entry = (GrowthEntry) this.first;
                final jf4 note = (jf4) this.second;
                final jf4 editing = (jf4) this.third;
                // The note is cleared before editing receives the entry.
                note.setValue("");
                editing.setValue(entry);
                return unit;
            }
            case 15: {
                final f11 scope = (f11) this.first;
                final jf4 loading = (jf4) this.second;
                final jf4 showDialog = (jf4) this.third;
                // Hands m74 variant 1, built with the loading and dialog states, to v47.W with the
                // scope.
                v47.W(scope, null, null, new m74(loading, showDialog, null, (byte) 1), 3);
                return unit;
            }
            case 16: {
                final s56 sheetState = (s56) this.first;
                final f11 scope = (f11) this.second;
                final s56 targetState = (s56) this.third;
                // da4 is handed off with targetState only when the sheet's d.b check accepts the
                // Expanded value.
                if ((Boolean) sheetState.d.b.invoke(t56.Expanded)) {
                    v47.W(scope, null, null, new da4(targetState, null, (byte) 6), 3);
                }
                return Boolean.TRUE;
            }
            case 17: {
                final od2 onRequestApproved = (od2) this.first;
                final rj4 node = (rj4) this.second;
                final nk5 needsReattach = (nk5) this.third;
                // m is the shared static rj4.m0. onRequestApproved fills it first, then its
                // outline is recomputed from E, H, K and J and stored in m.O.
                final wq5 m = rj4.m0;
                onRequestApproved.invoke(m);
                final boolean sameShape = Intrinsics.areEqual(node.Z, m.E);
                final boolean clipChanged = node.c0 != m.F;
                final pa2 outline = m.E.a(m.H, m.K, m.J);
                m.O = outline;
                final boolean sameBounds = Intrinsics.areEqual(node.b0, outline != null ? outline.r() : null);
                // needsReattach.q depends only on the bounds comparison, not on shape or clip
                // changes.
                needsReattach.q = !sameBounds;
                if (!sameShape || clipChanged || !sameBounds) {
                    node.Z = m.E;
                    node.c0 = m.F;
                    pa2 currentOutline = m.O;
                    oj5 bounds = oj5.e;
                    oj5 rect;
                    // When there is no outline, or the outline gives no rectangle, both b0 and a0
                    // fall back to oj5.e.
                    if (currentOutline == null || (rect = currentOutline.r()) == null) {
                        rect = bounds;
                    }
                    node.b0 = rect;
                    pa2 latestOutline = m.O;
                    if (latestOutline != null) {
                        oj5 outlineRect = latestOutline.r();
                        if (outlineRect != null) {
                            // a0 holds the outline rectangle after rounding through a72.R, rebuilt
                            // as an oj5 from its four parts.
                            rz2 rounded = a72.R(outlineRect);
                            bounds = new oj5(rounded.a, rounded.b, rounded.c, rounded.d);
                        }
                    }
                    node.a0 = bounds;
                    // node.K.G() runs only after an earlier pass has set d0, and only when
                    // clipChanged is true or the new c0 is true while the shape changed.
                    if (node.d0 && (clipChanged || node.c0 && !sameShape)) {
                        node.K.G();
                    }
                }
                node.d0 = true;
                return unit;
            }
            case 18: {
                final kf2 scrollToIndex = (kf2) this.first;
                final s86 itemsProvider = (s86) this.second;
                final cq4 navigator = (cq4) this.third;
                if (scrollToIndex != null) {
                    // When a target item is given, the provider is first moved by that item's
                    // index from c minus the offset t.
                    itemsProvider.a(itemsProvider.c(scrollToIndex) - itemsProvider.t);
                }
                final List loaded = ComposeKeyEnum.B(itemsProvider, null, itemsProvider.t, null);
                final iu0 last = (iu0) vo0.t0(loaded);
                Integer headKey;
                // headKey is the b of the last loaded item, or null when loaded yields no last
                // item.
                if (last != null) {
                    headKey = last.b;
                } else {
                    headKey = null;
                }
                List tail = navigator.u(headKey);
                // Re-key the first fetched item so it links to the last loaded one.
                if (headKey != null && !tail.isEmpty()) {
                    final iu0 head = (iu0) vo0.k0(tail);
                    final List rest = vo0.h0(1, tail);
                    final int headId = head.a;
                    // The new head keeps its a value and takes null and headKey as its other
                    // fields, and it is placed in front of rest.
                    tail = vo0.x0(w30.F(new iu0(headId, null, headKey)), rest);
                }
                // The result joins loaded and then tail, together with navigator.y().
                return new gu0(vo0.x0(loaded, tail), navigator.y());
            }
            case 19: {
                final Post post = (Post) this.first;
                final jf4 isSubmitting = (jf4) this.second;
                final jf4 reportTarget = (jf4) this.third;
                // Calls fa2.i on isSubmitting with false, then stores a pair of ReportTarget.Post
                // and the post's id as the report target.
                fa2.i(isSubmitting, false);
                String postId = post.id;
                reportTarget.setValue(new ConversationPair(ReportTarget.Post, postId));
                return unit;
            }
            case 20: {
                final od2 onPost = (od2) this.first;
                final Post post = (Post) this.second;
                // fa2.i runs on the third state with false before onPost receives the post.
                fa2.i((jf4) this.third, false);
                onPost.invoke(post);
                return unit;
            }
            case 21: {
                final ld2 onReauthRequired = (ld2) this.first;
                final od2 onOk = (od2) this.second;
                final String value = (String) this.third;
                // InterestRepository.g() is a static check; the repository passed to the kind-21
                // constructor is never stored or used.
                if (InterestRepository.g() == null) {
                    onReauthRequired.d();
                } else {
                    onOk.invoke(value);
                }
                return unit;
            }
            case 22: {
                final le5 controller = (le5) this.first;
                final ld2 onReauthRequired = (ld2) this.second;
                ((jf4) this.third).setValue(Boolean.FALSE);
                // The state has already been set to false; controller.a() runs next, then
                // onReauthRequired.d().
                controller.a();
                onReauthRequired.d();
                return unit;
            }
            case 23: {
                final fi5 channel = (fi5) this.first;
                final bi5 callback = (bi5) this.second;
                final PostgresJoinConfig joinConfig = (PostgresJoinConfig) this.third;
                // The channel must be an li5 or the cast fails. The callback goes to i.e, and the
                // join config is removed from h.
                final li5 channelImpl = (li5) channel;
                channelImpl.i.e(callback);
                channelImpl.h.remove(joinConfig);
                return unit;
            }
            case 24: {
                final Resources resources = (Resources) this.first;
                final String link = (String) this.second;
                final Context context = (Context) this.third;
                // Logs the invite_link_create event through c9 before building the share text from
                // the resource string, a space and the link.
                c9.a().f("invite_link_create", at1.q);
                final String text = resources.getString(R.string.sh_invite_msg) + " " + link;
                // Flag 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the chooser start
                // from a context that is not an activity.
                context.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND")
                        .setType("text/plain").putExtra("android.intent.extra.TEXT", text), null)
                        .addFlags(268435456));
                return unit;
            }
            default: {
                // In the default case, first is the view, second is the attach-state listener to
                // detach, and third is the pending entry removed from s92.E(view).a.
                final View view = (m0) this.first;
                final zd listener = (zd) this.second;
                final pe7 pending = (pe7) this.third;
                view.removeOnAttachStateChangeListener(listener);
                s92.E(view).a.remove(pending);
                return unit;
            }
        }
    }

    /**
     * Fixes kind 21; the repository argument is not stored.
     */
    public TaskDispatcher(InterestRepository repository, ld2 onReauthRequired, od2 onOk, String value) {
        this.kind = 21;
        this.first = onReauthRequired;
        this.second = onOk;
        this.third = value;
    }

    /**
     * The general form stores kind and the three slots as given, with no check that they fit the
     * kind.
     */
    public TaskDispatcher(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
