/*
 * Implements one single-argument callback whose behaviour is chosen by a byte tag fixed at
 * construction, with up to three captured values as its inputs. invoke switches on the tag, casts
 * the captured values and the argument to the types that branch expects, and either handles them
 * inline or hands them to a private helper. Branches cover drawing, scrolling and drag placement,
 * list and menu building, request setup, preference writes, navigation and coroutine launches.
 * Nothing is shared between branches except the three immutable captures, and most branches return
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.RemoteAction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.textclassifier.TextClassification;

import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.interests.InterestDecision;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Single-argument function shared by many call sites; the variant tag selects the behaviour
// and the captured values are its inputs.
public final class DispatchingLambda implements od2, ValueConsumer {
    /**
     * Selects the branch in invoke; tags 0 to 28 have their own cases, and any other value falls
     * to the default branch.
     */
    public final byte variant;
    /**
     * The three captured values are typed only as Object, so each branch casts them back, and a
     * mismatch between the tag and what was captured fails with a ClassCastException at invoke
     * time.
     */
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;

    /**
     * Builds the tag-12 callback, in which captured0 is compared against the stored last id,
     * captured1 against the stored key's name, and captured2 names the set of unread ids.
     */
    public DispatchingLambda(xl2 store, String profileId, String keyName, w55 unreadKey) {
        variant = 12;
        captured0 = profileId;
        captured1 = keyName;
        captured2 = unreadKey;
    }

    /**
     * Builds the tag-5 callback; the stored order of node, continuation and scroll scope is the
     * order case 5 reads back.
     */
    public DispatchingLambda(iy0 node, o77 context, o53 continuation, by5 scrollScope) {
        variant = 5;
        captured0 = node;
        captured1 = continuation;
        captured2 = scrollScope;
    }

    /**
     * Builds the tag-7 callback, in which previous and velocity are two separate holders whose q
     * fields case 7 overwrites on every animation frame.
     */
    public DispatchingLambda(ok5 previous, jx5 scrollable, ok5 velocity, i91 context) {
        variant = 7;
        captured0 = previous;
        captured1 = scrollable;
        captured2 = velocity;
    }

    /**
     * Stores the node in captured2 and the view in captured1, the order case 0 expects when it
     * casts them back.
     */
    public DispatchingLambda(se7 holder, bj3 node, se7 view) {
        variant = 0;
        captured0 = holder;
        captured2 = node;
        captured1 = view;
    }

    /**
     * General constructor used for every other tag; the caller must pass captures in the order and
     * of the types the chosen case casts to.
     */
    public DispatchingLambda(Object captured0_, Object captured1_, Object captured2_, byte variant_) {
        variant = variant_;
        captured0 = captured0_;
        captured1 = captured1_;
        captured2 = captured2_;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                se7 holder = (se7) captured0;
                bj3 node = (bj3) captured2;
                View view = (se7) captured1;
                ge0 canvas = ((yo1) obj).f0().x();
                // Visibility 8 is View.GONE, so a gone view is skipped without touching holder.O.
                if (holder.r.getVisibility() == 8) {
                    return Unit.INSTANCE;
                } else {
                    // holder.O stays true only for the duration of the draw call and is cleared
                    // again right after it.
                    holder.O = true;
                    vr4 owner = node.D;
                    ac composeView = owner instanceof ac ? (ac) owner : null;
                    // The view is drawn only when the node's owner is an ac; any other owner
                    // leaves the canvas untouched, though the flag is still set and cleared.
                    if (composeView != null) {
                        Canvas nativeCanvas = gb.a(canvas);
                        composeView.getAndroidViewsHandler$ui().getClass();
                        view.draw(nativeCanvas);
                    }
                    holder.O = false;
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                String token = (String) captured0;
                at client = (at) captured1;
                od2 configure = (od2) captured2;
                rq2 request = (rq2) obj;
                // The auth header, client defaults and per-call configuration are applied in that
                // order by applyRequestDefaults.
                return applyRequestDefaults(token, client, configure, request);
            }
            case 2:
                return addItems((List) captured0, (String) captured1, (od2) captured2, (nn3) obj);
            case 3: {
                od2 onTextChange = (od2) captured0;
                jf4 valueState = (jf4) captured1;
                jf4 textState = (jf4) captured2;
                nu6 value = (nu6) obj;
                valueState.setValue(value);
                // Equality is checked before textState is overwritten; otherwise the comparison
                // would always see the new text and the callback would never fire.
                boolean unchanged = Intrinsics.areEqual((String) textState.getValue(), value.a.r);
                fj text = value.a;
                textState.setValue(text.r);
                // Updates that only change value state, with identical text, update both states
                // but skip onTextChange, so the callback sees each distinct text once.
                if (!unchanged) {
                    onTextChange.invoke(text.r);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String label = (String) captured0;
                f11 scope = (f11) captured1;
                hy6 target = (hy6) captured2;
                t06 semantics = (t06) obj;
                // The action built from scope and target is wrapped together with the captured
                // label and set on the semantics receiver under e06.c.
                l6 action = new l6(scope, target, (byte) 9);
                lc3[] properties = q06.a;
                semantics.b(e06.c, new b4(label, action));
                return Unit.INSTANCE;
            }
            case 5: {
                iy0 node = (iy0) captured0;
                o53 continuation = (o53) captured1;
                by5 scrollScope = (by5) captured2;
                float requested = (Float) obj;
                // node.G flips the direction, so a request of 10 becomes a delta of -10 when G is
                // false, and the consumed amount is multiplied back by the same sign for
                // comparison.
                float sign = node.G ? 1.0f : -1.0f;
                float delta = sign * requested;
                dy5 converter = node.F;
                // The delta goes through the converter's i and f before scrolling, and the result
                // is brought back through f and h, so both values are in the same units as
                // requested.
                long offset = converter.f(converter.i(delta));
                dy5 scrollState = scrollScope.a;
                float consumed = converter.h(converter.f(scrollState.d(scrollState.k, offset, 1))) * sign;
                // With requested 10 and consumed 6 the scroll fell short, so the continuation is
                // resumed with an error; a full consumption of 10 leaves it untouched.
                if (Math.abs(consumed) < Math.abs(requested)) {
                    continuation.e(am5.f("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + requested + ")", null));
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 6:
                return drawTextLayout((to3) captured0, (nu6) captured1, (an4) captured2, (yo1) obj);
            case 7: {
                ok5 previous = (ok5) captured0;
                jx5 scrollable = (jx5) captured1;
                ok5 velocity = (ok5) captured2;
                ri animation = (ri) obj;
                // previous.q holds the animation value from the last frame, so with the value
                // going from 40 to 55 the delta passed to the scrollable is 15.
                float delta = ((Number) animation.e.getValue()).floatValue() - previous.q;
                float consumed = scrollable.a(delta);
                // previous.q and velocity.q are updated whatever the scrollable consumed, so the
                // next frame measures from the new animation value.
                previous.q = ((Number) animation.e.getValue()).floatValue();
                velocity.q = ((Number) animation.b()).floatValue();
                // If the scrollable consumed 14 of 15 the gap is 1, above 0.5, so the animation is
                // stopped through animation.a(); small rounding gaps keep it running.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animation.a();
                }
                return Unit.INSTANCE;
            }
            case 8:
                return addContextMenuItems((bs6) captured0, (Context) captured1, (ns6) captured2, (kz0) obj);
            case 9:
                return applyDragOffset((a44) captured0, (ko1) captured1, (py4) captured2, (oy4) obj);
            case 10:
                return applyDirectionalDragOffset((a44) captured0, (lo1) captured1, (py4) captured2, (oy4) obj);
            case 11: {
                s82 start = (s82) captured0;
                g82 owner = (g82) captured1;
                od2 onFound = (od2) captured2;
                s82 node = (s82) obj;
                // Reaching the starting node again means the search wrapped around, which yields
                // false rather than calling onFound.
                if (Intrinsics.areEqual(node, start)) {
                    return Boolean.FALSE;
                }
                // Landing on the owner's root node is reported through g61.o and yields null
                // instead of a Boolean.
                if (Intrinsics.areEqual(node, owner.c)) {
                    g61.o("Focus search landed at the root.");
                    return null;
                }
                // For every other node the result comes entirely from onFound.
                boolean found = (Boolean) onFound.invoke(node);
                return found;
            }
            case 12: {
                String profileId = (String) captured0;
                String keyName = (String) captured1;
                w55 unreadKey = (w55) captured2;
                ye4 prefs = (ye4) obj;
                Long zero = 0L;
                w55 counterKey = xl2.c;
                w55 lastIdKey = xl2.d;
                String oldestKeyName = "";
                // An empty string is the default when no last id is stored, so the first call
                // always takes the counting branch below.
                String lastId = (String) ja2.v(prefs, lastIdKey, "");
                // Repeated calls for the same profile do not touch the counter; they only mark the
                // id unread again when the stored key's name differs from keyName.
                if (lastId.equals(profileId)) {
                    w55 storedKey = xl2.c(prefs, profileId);
                    // A null stored key means nothing is recorded for this profile, so no unread
                    // mark is added in that case.
                    if (storedKey != null && !storedKey.a.equals(keyName)) {
                        xl2.d(prefs, profileId);
                        Collection unreadIds = (Collection) ja2.v(prefs, unreadKey, new HashSet<>());
                        Set newUnreadIds = new HashSet<>(unreadIds);
                        newUnreadIds.add(profileId);
                        prefs.e(unreadKey, newUnreadIds);
                    }
                } else {
                    // The counter defaults to 0 and is incremented once per call for a profile
                    // different from the last one.
                    long count = (Long) ja2.v(prefs, counterKey, zero);
                    // When the counter reaches 30, the smallest id across all stored sets is dropped.
                    if (count + 1 == 30) {
                        long previousCount = (Long) ja2.v(prefs, counterKey, zero);
                        Set oldestSet = new HashSet<>();
                        String oldestValue = null;
                        for (Object item : prefs.a().entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            if (entry.getValue() instanceof Set) {
                                Set values = (Set) entry.getValue();
                                for (Object element : values) {
                                    String value = (String) element;
                                    // Strings are compared with compareTo, so the
                                    // lexicographically smallest value wins, and its set and key
                                    // name are remembered as the loop runs.
                                    if (oldestValue != null && oldestValue.compareTo(value) <= 0) {
                                        continue;
                                    }
                                    oldestKeyName = ((w55) entry.getKey()).a;
                                    oldestValue = value;
                                    oldestSet = values;
                                }
                            }
                        }
                        // A copy of the winning set is written back without that value rather than
                        // modifying the stored set in place.
                        Set remaining = new HashSet<>(oldestSet);
                        remaining.remove(oldestValue);
                        oldestKeyName.getClass();
                        prefs.e(new w55(oldestKeyName), remaining);
                        // With a stored count of 29, count becomes 28 and is written, and the
                        // write below stores 29 again, so the counter stays at 29 while one old
                        // entry is evicted per new profile.
                        count = previousCount - 1;
                        prefs.e(counterKey, count);
                    }
                    // The unread set is copied into a new HashSet before adding, and a missing set
                    // starts empty.
                    Collection unreadIds = (Collection) ja2.v(prefs, unreadKey, new HashSet<>());
                    Set newUnreadIds = new HashSet<>(unreadIds);
                    newUnreadIds.add(profileId);
                    prefs.e(unreadKey, newUnreadIds);
                    // The counter, unread set and last id are written in this order, and the last
                    // id makes the next call for the same profile take the first branch.
                    prefs.e(counterKey, count + 1);
                    prefs.e(lastIdKey, profileId);
                }
                return null;
            }
            case 13: {
                pp3 owner = (pp3) captured0;
                xp3 handler = (xp3) captured1;
                od2 callback = (od2) captured2;
                ul1 effectScope = (ul1) obj;
                // The observer is registered on the owner's lifecycle immediately, and the
                // returned kp3 carries the same owner, observer and holder.
                rk5 holder = new rk5();
                jp3 observer = new jp3(handler, holder, callback);
                owner.getLifecycle().a(observer);
                return new kp3(owner, observer, holder, (byte) 0);
            }
            case 14: {
                la6 pending = (la6) captured0;
                la6 backStack = (la6) captured1;
                jf4 selection = (jf4) captured2;
                String profileId = (String) obj;
                profileId.getClass();
                // The selection and pending list are cleared before the new UserId is pushed, so
                // the pushed entry is the only change left afterwards.
                selection.setValue(null);
                pending.clear();
                backStack.add(new UserId(profileId));
                return Unit.INSTANCE;
            }
            case 15:
                return launchWithText((f11) captured0, (ChatRepository) captured1, (jf4) captured2, (String) obj);
            case 16: {
                la6 backStack = (la6) captured0;
                jf4 visibleState = (jf4) captured1;
                jf4 tabState = (jf4) captured2;
                InterestDecision interestDecision = (InterestDecision) obj;
                // The visible flag is turned off and the tab set to hq6.Me before the decision's
                // destination is pushed onto the back stack.
                interestDecision.getClass();
                visibleState.setValue(Boolean.FALSE);
                tabState.setValue(hq6.Me);
                backStack.add(new b34(interestDecision));
                return Unit.INSTANCE;
            }
            case 17:
                return addGridItems((List) captured0, (od2) captured1, (Resources) captured2, (bk3) obj);
            case 18:
                return selectMapStyle((jz3) obj, (Context) captured0, (jf4) captured1, (jf4) captured2);
            case 19:
                return openProfile((InterestRepository) captured0, (ProfileEditor) captured1, (od2) captured2, (Profile) obj);
            case 20:
                return launchSeek((f11) captured0, (s56) captured1, (ProfileEditor) captured2, (Float) obj);
            case 21:
                return collectObservers((Set) captured0, (kd4) captured1, (rk5) captured2, obj);
            case 22:
                return drawClippedContent((bt6) captured0, (is4) captured1, (r8) captured2, (dj3) obj);
            case 23:
                return launchToggle((f11) captured0, (jf4) captured1, (Context) captured2, (Boolean) obj);
            case 24:
                return launchSettingToggle((f11) captured0, (jf4) captured1, (y41) captured2, (Boolean) obj);
            case 25: {
                f11 scope = (f11) captured0;
                Context context = (Context) captured1;
                ProfileEditor profileEditor = (ProfileEditor) captured2;
                boolean granted = (Boolean) obj;
                // The push_permission event is tracked with result granted or denied on every
                // call, whatever the outcome.
                Analytics.Companion.getClass();
                Analytics analytics = AnalyticsProvider.a();
                Map params = Collections.singletonMap("result", granted ? "granted" : "denied");
                params.getClass();
                analytics.trackEvent("push_permission", params);
                // Only a granted result launches the upload coroutine and calls ve5.a with the
                // application context rather than the captured context.
                if (granted) {
                    v47.W(scope, null, null, new UploadCoroutine(2, null, (byte) 5), 3);
                    ve5 registration = ve5.a;
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    ve5.a(6, applicationContext, null);
                }
                // profileEditor.d() runs for both granted and denied results.
                profileEditor.d();
                return Unit.INSTANCE;
            }
            case 26: {
                String current = (String) captured0;
                String initial = (String) captured1;
                jf4 changedState = (jf4) captured2;
                ((fn) obj).getClass();
                // The flag only goes from false to true here: once set it stays set, and a null
                // current value never sets it.
                if (!(Boolean) changedState.getValue() && current != null && !current.equals(initial)) {
                    changedState.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 27: {
                jf4 itemsState = (jf4) captured0;
                od2 onClick = (od2) captured1;
                f11 scope = (f11) captured2;
                nn3 listScope = (nn3) obj;
                listScope.getClass();
                // Items are read from the state at the time this builder runs, so the item count
                // and the key and content factories all see the same list.
                List items = (List) itemsState.getValue();
                xr4 keyFactory = new xr4((byte) 29);
                int size = items.size();
                zm5 keys = new zm5(keyFactory, items, (byte) 1);
                z6 contentTypes = new z6(items, (byte) 16);
                pu5 content = new pu5(items, onClick, scope, itemsState);
                // listScope.A0 receives the count, the key and content-type factories and the
                // content wrapper, the same shape addItems uses.
                listScope.A0(size, keys, contentTypes, new ks0(802480018, true, content));
                return Unit.INSTANCE;
            }
            case 28: {
                zu5 registry = (zu5) captured0;
                Object key = captured1;
                ev5 entry = (ev5) captured2;
                ul1 effectScope = (ul1) obj;
                cf4 entries = registry.r;
                // A key is registered only once: on first use it is removed from q, stored in r,
                // and a kp3 for that key and entry is returned.
                if (!entries.b(key)) {
                    registry.q.remove(key);
                    entries.m(key, entry);
                    return new kp3(registry, key, entry, (byte) 3);
                }
                // A key already present in r is reported through uv5.j and the branch returns
                // null.
                uv5.j("Key ", key, " was used multiple times ");
                return null;
            }
            default:
                // The default branch covers any tag not listed, including the tag-29 callbacks
                // built through the general constructor.
                return handleTap((un) captured0, (uv5) captured1, (nk5) captured2, (k25) obj);
        }
    }

    /**
     * Prepares a request by adding a bearer token, then the client-wide defaults, then the
     * per-call configuration, and finally checks the resulting URL length.
     */
    private Object applyRequestDefaults(String token, at client, final od2 configure, rq2 request) {
        request.getClass();
        r57 url = request.a;
        // A null token means no Authorization header is added at all.
        if (token != null) {
            e92.y(request, "Authorization", "Bearer " + token);
        }
        od2 defaults = client.e;
        if (defaults != null) {
            defaults.invoke(request);
        }
        // The per-call configuration always runs, after the client defaults.
        configure.invoke(request);
        // The length check runs last so it sees the URL after all configuration; a null limit
        // disables it, and a URL of 2100 characters against a limit of 2000 throws
        // IllegalStateException.
        Integer limit = client.d.c.b;
        if (limit != null) {
            int length = url.toString().length();
            if (length > limit.intValue()) {
                List list = lf6.a;
                throw new IllegalStateException(("Your URL length exceeds the limit of " + limit + " characters (" + length + "). Url: " + lf6.b(url.b())).toString());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Adds one entry per list item through listScope.A0, giving it a key factory, a content-type
     * factory and a content wrapper that captures the items, the string and the click callback.
     */
    private Object addItems(List items, final String str, final od2 onClick, nn3 listScope) {
        listScope.A0(
                items.size(),
                new f3(new tx((byte) 0), items, (byte) 6),
                new z6(items, (byte) 1),
                new ks0(802480018, true,
                        new i14(items, str, onClick)
                )
        );
        return Unit.INSTANCE;
    }

    /**
     * Draws a text layout: first at most one highlight behind the text, then the paragraph itself,
     * optionally clipped to the layout size. Nothing is drawn when state.d() returns null.
     */
    private Object drawTextLayout(final to3 state, nu6 value, an4 offsetMapping, yo1 drawScope) {
        long selection = value.b;
        dv6 layout = state.d();
        if (layout != null) {
            final ge0 canvas = drawScope.f0().x();
            long highlightRange = ((nv6) state.A.getValue()).a;
            long previewRange = ((nv6) state.B.getValue()).a;
            cv6 layoutResult = layout.a;
            bv6 layoutInput = layoutResult.a;
            cd4 paragraph = layoutResult.b;
            iz6 paint = state.y;
            long selectionColor = state.z;
            // Only one range is painted, in priority order: the highlight range from state.A, then
            // the preview range from state.B, then the value's selection; a range for which nv6.c
            // is true is skipped.
            if (!nv6.c(highlightRange)) {
                paint.k(selectionColor);
                // Range ends are mapped through offsetMapping, so a range whose ends map to the
                // same offset draws nothing.
                int start = offsetMapping.o(nv6.f(highlightRange));
                int end = offsetMapping.o(nv6.e(highlightRange));
                if (start != end) {
                    canvas.a(layoutResult.h(start, end), paint);
                }
            } else if (!nv6.c(previewRange)) {
                long styleColor = layoutInput.b.b();
                bp0 color = new bp0(styleColor);
                // When the style colour equals 16 the colour is treated as absent and bp0.b is
                // used instead.
                if (styleColor == 16L) {
                    color = null;
                }
                long highlightColor = color != null ? color.a : bp0.b;
                // The preview highlight takes the chosen colour with its bp0.c component scaled by
                // 0.2.
                paint.k(bp0.b(bp0.c(highlightColor) * 0.2f, highlightColor));
                int start = offsetMapping.o(nv6.f(previewRange));
                int end = offsetMapping.o(nv6.e(previewRange));
                if (start != end) {
                    canvas.a(layoutResult.h(start, end), paint);
                }
            } else if (!nv6.c(selection)) {
                paint.k(selectionColor);
                int start = offsetMapping.o(nv6.f(selection));
                int end = offsetMapping.o(nv6.e(selection));
                if (start != end) {
                    canvas.a(layoutResult.h(start, end), paint);
                }
            }
            // The size long packs width in the high 32 bits and height in the low 32 bits, so
            // width 300 and height 40 is read back as those two ints.
            long size = layoutResult.c;
            // Clipping is used when the layout is narrower or shorter than the paragraph, or when
            // paragraph.c is set, unless the layout input's f equals 3.
            boolean clip = ((int) (size >> 32) < paragraph.d || paragraph.c || (int) (size & 0xffffffffL) < paragraph.e)
                    && layoutInput.f != 3;
            if (clip) {
                // The bounds run from offset 0 to a size whose width and height are stored as raw
                // float bits in the high and low halves of one long.
                oj5 bounds = d62.d(0L,
                        (long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                        | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL);
                // canvas.i() comes before the clip is applied, and the finally block calls
                // canvas.p() only when clip was true, so the calls stay paired.
                canvas.i();
                ge0.q(canvas, bounds);
            }
            ob6 style = layoutInput.b.a;
            rs6 decoration = style.m;
            pu6 foreground = style.a;
            // Missing decoration, shadow or draw style in the text style fall back to rs6.b, i46.d
            // and x22.a.
            rs6 textDecoration = decoration == null ? rs6.b : decoration;
            i46 shadowValue = style.n;
            i46 shadow = shadowValue == null ? i46.d : shadowValue;
            zo1 drawStyleValue = style.p;
            zo1 drawStyle = drawStyleValue == null ? x22.a : drawStyleValue;
            try {
                // A foreground with a brush draws through cd4.j with the foreground's alpha, or
                // 1.0 for ou6.a; without one, cd4.i draws with a solid colour.
                o50 brush = foreground.c();
                if (brush != null) {
                    cd4.j(paragraph, canvas, brush, foreground != ou6.a ? foreground.a() : 1.0f, shadow, textDecoration, drawStyle);
                } else {
                    cd4.i(paragraph, canvas, foreground != ou6.a ? foreground.b() : bp0.b, shadow, textDecoration, drawStyle);
                }
            } finally {
                if (clip) {
                    canvas.p();
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Turns each entry of the menu list into a scope entry: plain text items and classified items
     * become labelled entries with optional icons, ms6 entries add am5.c, and any other type is
     * ignored.
     */
    private Object addContextMenuItems(bs6 menu, Context context, ns6 menuState, kz0 menuScope) {
        List items = menu.a;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            as6 item = (as6) items.get(i);
            if (item instanceof is6) {
                is6 textItem = (is6) item;
                l0 label = new l0(textItem, (byte) 9);
                ks0 icon;
                // A c value of 0 means the text item gets no icon.
                if (textItem.c == 0) {
                    icon = null;
                } else {
                    jc1 iconContent = new jc1(textItem, (byte) 0);
                    icon = new ks0(-1930700965, true, iconContent);
                }
                kz0.b(menuScope, label, icon, new l6(textItem, menuState, (byte) 19), 6);
            } else if (item instanceof os6) {
                // Classified items need API level 28 or higher, where
                // TextClassification.getActions exists; on older releases they are dropped
                // silently.
                if (Build.VERSION.SDK_INT >= 28) {
                    os6 classifiedItem = (os6) item;
                    // A null context also drops the classified item, since the click handlers need
                    // it.
                    if (context != null) {
                        int actionIndex = classifiedItem.c;
                        TextClassification classification = classifiedItem.b;
                        Drawable drawable = classifiedItem.d;
                        // A negative index uses the classification itself for label and click;
                        // otherwise the RemoteAction at that index of getActions supplies both.
                        if (actionIndex < 0) {
                            ez5 label = new ez5(classification, (byte) 7);
                            ks0 icon;
                            if (drawable != null) {
                                hs6 iconContent = new hs6(drawable, (byte) 0);
                                icon = new ks0(-1123224187, true, iconContent);
                            } else {
                                icon = null;
                            }
                            kz0.b(menuScope, label, icon, new vi3(context, classification, (byte) 27), 6);
                        } else {
                            RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
                            ez5 label = new ez5(action, (byte) 8);
                            ks0 icon;
                            if (drawable != null) {
                                hs6 iconContent = new hs6(drawable, (byte) 1);
                                icon = new ks0(1106162332, true, iconContent);
                            } else {
                                icon = null;
                            }
                            kz0.b(menuScope, label, icon, new g46(action, (byte) 5), 6);
                        }
                    }
                }
            } else if (item instanceof ms6) {
                // An ms6 entry adds am5.c straight to the scope's list rather than going through
                // kz0.b.
                menuScope.a.add(am5.c);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Places the child at the current drag offset along the state's orientation only; the other
     * axis stays 0, and values are rounded by n24.G0.
     */
    private Object applyDragOffset(a44 node, ko1 dragState, final py4 placeable, oy4 placementScope) {
        va anchors = dragState.E;
        // When node.W() is true the offset is looked up from the anchors for the current anchored
        // value, otherwise anchors.j() is used directly.
        float offsetValue = node.W() ? anchors.f().d(dragState.E.e.getValue()) : anchors.j();
        final nq4 orientation = dragState.G;
        final float dx = orientation == nq4.Horizontal ? offsetValue : 0.0f;
        final float dy = orientation == nq4.Vertical ? offsetValue : 0.0f;
        // placementScope.q is true only around the single placement call.
        placementScope.q = true;
        oy4.i(placementScope, placeable, n24.G0(dx), n24.G0(dy));
        placementScope.q = false;
        return Unit.INSTANCE;
    }

    /**
     * Same as applyDragOffset but mirrors the horizontal offset for right-to-left layouts.
     */
    private Object applyDirectionalDragOffset(a44 node, lo1 dragState, final py4 placeable, oy4 placementScope) {
        va anchors = dragState.E;
        float offsetValue = node.W() ? anchors.e().c(dragState.E.e.getValue()) : anchors.j();
        // Only a horizontal drag in Rtl layout gets -1, so an offset of 50 is placed at x = -50;
        // vertical drags are never mirrored.
        float orientationMultiplier = uw0.N(dragState).P == ii3.Rtl && dragState.G == nq4.Horizontal ? -1.0f : 1.0f;
        final nq4 orientation = dragState.G;
        final float dx = orientation == nq4.Horizontal ? orientationMultiplier * offsetValue : 0.0f;
        final float dy = orientation == nq4.Vertical ? offsetValue : 0.0f;
        placementScope.q = true;
        oy4.i(placementScope, placeable, n24.G0(dx), n24.G0(dy));
        placementScope.q = false;
        return Unit.INSTANCE;
    }

    /**
     * Starts a coroutine in the given scope that works with the repository, the text and the
     * state, and returns without waiting for it.
     */
    private Object launchWithText(f11 scope, ChatRepository chatRepository, jf4 state, String str) {
        str.getClass();
        v47.W(scope, null, null, new b7(chatRepository, str, state, null, (byte) 21), 3);
        return Unit.INSTANCE;
    }

    /**
     * Registers all items as one interval of the grid scope, combining the key factory, span
     * bk3.d, content types and content into a single zj3.
     */
    private Object addGridItems(List items, od2 onClick, Resources resources, bk3 gridScope) {
        gridScope.getClass();
        xx3 keyFactory = new xx3((byte) 4);
        int size = items.size();
        f3 keys = new f3(keyFactory, items, (byte) 22);
        z6 contentTypes = new z6(items, (byte) 10);
        i14 itemContent = new i14(items, onClick, resources, (byte) 0);
        ks0 content = new ks0(-1117249557, true, itemContent);
        ce intervals = gridScope.b;
        va1 span = bk3.d;
        intervals.a(size, new zj3(keys, span, contentTypes, content));
        return Unit.INSTANCE;
    }

    /**
     * Stores the chosen style id in the state, persists it, then hides the picker.
     */
    private Object selectMapStyle(final jz3 style, final Context context, jf4 styleState, jf4 pickerVisible) {
        style.getClass();
        String styleId = style.a;
        styleState.setValue(styleId);
        jz3.Companion.getClass();
        context.getClass();
        // Mode 0 is Context.MODE_PRIVATE, and the id is written under rind-map-style in the
        // rind_map preferences file.
        SharedPreferences prefs = context.getSharedPreferences("rind_map", 0);
        prefs.getClass();
        SharedPreferences.Editor editor = prefs.edit();
        editor.getClass();
        editor.putString("rind-map-style", styleId);
        // apply() writes in the background, so the state update above is visible before the value
        // is on disk.
        editor.apply();
        pickerVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /**
     * Opens the editor when the profile is the current user's own, and otherwise navigates to a
     * UserId for that profile.
     */
    private Object openProfile(InterestRepository interestRepository, ProfileEditor profileEditor, od2 navigate, Profile profile) {
        profile.getClass();
        String uid = profile.id;
        interestRepository.getClass();
        // The check uses ChatRepository's current user id, not the interest repository.
        if (Intrinsics.areEqual(uid, ChatRepository.INSTANCE.currentUserId())) {
            profileEditor.d();
        } else {
            navigate.invoke(new UserId(uid));
        }
        return Unit.INSTANCE;
    }

    /**
     * Launches a coroutine that works with the state and the value, and attaches ca4 to run when
     * that job finishes, so it runs after the launched work ends.
     */
    private Object launchSeek(f11 scope, s56 state, ProfileEditor profileEditor, float value) {
        v47.W(scope, null, null, new du0(state, value, null), 3).invokeOnCompletion(new ca4(state, profileEditor, (byte) 1));
        return Unit.INSTANCE;
    }

    /**
     * When obj is in the set, looks it up in owner.r and appends every observer found to the list
     * in result.q, creating the list on first use. A single observer and a set of observers are
     * both handled.
     */
    private Object collectObservers(Set set, kd4 owner, rk5 result, final Object obj) {
        if (set.contains(obj)) {
            Object value = owner.r.g(obj);
            if (value != null) {
                if (value instanceof df4) {
                    df4 values = (df4) value;
                    Object[] elements = values.b;
                    long[] metadata = values.a;
                    // With metadata of length 3, lastGroup is 1, so groups 0 and 1 are scanned; a
                    // length below 2 skips the scan entirely.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        // Each metadata long covers 8 slots; a byte below 0x80 marks an occupied slot.
                        while (true) {
                            long slots = metadata[group];
                            // The mask test skips a group only when all eight of its bytes have
                            // the high bit set and the low bit clear, so groups with no occupied
                            // slot are not scanned.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                                // For any group before lastGroup this yields 8; for lastGroup, ~0
                                // >>> 31 is 1, so 7 slots are read.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((0xffL & slots) < 128L) {
                                        c16 observer = (c16) elements[(group << 3) + slot];
                                        Object collected = result.q;
                                        if (collected == null) {
                                            collected = new ArrayList<>();
                                            result.q = collected;
                                        }
                                        ((List) collected).add(observer);
                                    }
                                    slots >>= 8;
                                }
                                // A group that read fewer than 8 slots can only be the last one,
                                // so the scan ends there.
                                if (slotCount != 8) {
                                    return Unit.INSTANCE;
                                }
                            }
                            if (group == lastGroup) {
                                return Unit.INSTANCE;
                            }
                            group++;
                        }
                    }
                } else {
                    // A value that is not a df4 is a single observer and is added directly.
                    c16 observer = (c16) value;
                    Object collected = result.q;
                    if (collected == null) {
                        collected = new ArrayList<>();
                        result.q = collected;
                    }
                    ((List) collected).add(observer);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws content clipped to a band around the horizontally aligned content width, widened on
     * each side by drawScope.b0(4.0). A width of 0 or less draws unclipped.
     */
    private Object drawClippedContent(final bt6 sizeState, final is4 paddingValues, final r8 horizontalAlignment, dj3 drawScope) {
        long size = ((g86) sizeState.get()).a;
        float width = Float.intBitsToFloat((int) (size >> 32));
        if (width <= 0.0f) {
            drawScope.a();
            return Unit.INSTANCE;
        }
        float anchorWidth = drawScope.b0(4.0f);
        je0 drawContext = drawScope.q;
        float leftPadding = drawScope.b0(paddingValues.b(drawScope.getLayoutDirection()));
        float rightPadding = drawScope.b0(paddingValues.c(drawScope.getLayoutDirection()));
        // startX aligns the content width inside the draw width minus both paddings, then shifts
        // right by the left padding.
        float startX = horizontalAlignment.a(n24.G0(width), n24.G0(Float.intBitsToFloat((int) (drawContext.e() >> 32)) - leftPadding - rightPadding), drawScope.getLayoutDirection()) + leftPadding;
        float centerX = startX + (width / 2.0f);
        // This reduces to startX minus the extra width; with startX 10, width 100 and an extra 8
        // the band runs from 2 to 118, and negative starts are clamped to 0.
        float leftX = (centerX - (width / 2.0f)) - anchorWidth;
        if (leftX < 0.0f) {
            leftX = 0.0f;
        }
        float rightX = (centerX + (width / 2.0f)) + anchorWidth;
        float rightBound = Float.intBitsToFloat((int) (drawContext.e() >> 32));
        // The right edge is clamped to the draw width, so a band ending at 118 in a width of 110
        // stops at 110.
        float clampedRightX = rightX > rightBound ? rightBound : rightX;
        float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
        hn0 transform = drawContext.r;
        long savedSize = transform.J();
        // The band is applied vertically from -height/2 to height/2 around the current origin.
        transform.x().i();
        try {
            ((hn0) ((wa2) transform.r).r).x().n(leftX, -height / 2.0f, clampedRightX, height / 2.0f, 0);
            drawScope.a();
            return Unit.INSTANCE;
        } finally {
            // f65.u is called with the size saved before the band was applied, in a finally block
            // so it runs even if drawing throws.
            f65.u(transform, savedSize);
        }
    }

    /**
     * Updates the state at once with the new value, then launches a coroutine that gets the value,
     * the context and the state.
     */
    private Object launchToggle(f11 scope, final jf4 state, final Context context, Boolean bool) {
        final boolean allowed = bool;
        state.setValue(bool);
        v47.W(scope, null, null, new tj0(allowed, context, state, null), 3);
        return Unit.INSTANCE;
    }

    /**
     * Updates the state at once, then launches a coroutine that applies the value to the settings
     * object, without waiting for it.
     */
    private Object launchSettingToggle(f11 scope, final jf4 state, final y41 settings, Boolean bool) {
        boolean enabled = bool;
        state.setValue(bool);
        v47.W(scope, null, null, new j75(settings, enabled, null, (byte) 0), 3);
        return Unit.INSTANCE;
    }

    /**
     * On a tap, updates the selection at the tap position when the field is active and non-empty,
     * and marks the event consumed only in that case.
     */
    private Object handleTap(un selectionManager, final uv5 selection, final nk5 consumed, k25 change) {
        long position = change.c;
        eu6 state = (eu6) selectionManager.t;
        boolean handled = false;
        // Empty text, an inactive state or a missing layout leave the change unconsumed.
        if (state.i() && state.l().a.r.length() != 0) {
            to3 textState = state.d;
            if (textState != null && textState.d() != null) {
                selectionManager.f(state.l(), position, false, selection);
                handled = true;
            }
        }
        // consumed.q is set only alongside change.a(), so the caller sees true only for handled
        // taps.
        if (handled) {
            change.a();
            consumed.q = true;
        }
        return Unit.INSTANCE;
    }

}
