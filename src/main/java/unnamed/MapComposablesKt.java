/*
 * Builds overlay cards for a map from packed composer calls. MapContent decides which child cards
 * to emit from the post list, a region and a flag. It re-packs its change bits for each child by
 * shifting the relevant two-bit slots into the child's positions. Every function follows one
 * pattern: open a group with e0, fill in unset parameter slots from composer checks, and let
 * composer.U decide on the body. Nodes are emitted with g0 and a matching q(true). At the end each
 * function stores, in the scope from composer.v, an object holding its arguments.
 */
package unnamed;

import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;

import java.util.List;

public abstract class MapComposablesKt {
    /**
     * Shape from zs5.a(), built once and used by the close button's k37.n call and by the loading
     * label's a82.s0 and w30.i calls.
     */
    public static final ys5 defaultShape = zs5.a();

    /**
     * Emits the "✕" glyph in a box built from i86.l with f, clipped to defaultShape, clickable
     * through valueProvider and carrying a LabelLambda made from the map_close string. In i2, bit
     * 2 leaves f at its default of 32 and bit 4 leaves str at its default of null. In i the
     * caller's slots are 0x6 for valueProvider, 0x30 for f and 0x180 for str.
     */
    public static final void MapCloseButton(
            ld2 valueProvider,
            float f,
            String str,
            pf2 composer,
            int i,
            int i2) {
        composer.e0(-1855837724);
        int iChanged;
        // A slot the caller left at zero is filled here: 4 when composer.i returns true for the
        // argument, 2 otherwise. A nonzero slot from the caller is kept as given.
        if ((i & 6) == 0) {
            iChanged = (composer.i(valueProvider) ? 4 : 2) | i;
        } else {
            iChanged = i;
        }
        int sizeDefault = i2 & 2;
        // A defaulted f marks its slot with 0x30, so no composer check is made for it. For
        // example, i2 = 6 sets both 0x30 and 0x180.
        if (sizeDefault != 0) {
            iChanged |= 0x30;
        } else if ((i & 0x30) == 0) {
            iChanged |= composer.d(f) ? 32 : 16;
        }
        int tagDefault = i2 & 4;
        String tag;
        if (tagDefault != 0) {
            iChanged |= 0x180;
            tag = str;
        } else if ((i & 0x180) == 0) {
            tag = str;
            iChanged |= composer.g(str) ? 256 : 128;
        } else {
            tag = str;
        }
        // Runs the body unless nothing changed and the group may be skipped.
        if (composer.U(iChanged & 1, (iChanged & 0x93) != 146)) {
            // Defaults are applied only when the body runs. When it is skipped, f and tag keep the
            // passed values, and since i2 is stored with them below, a rerun applies the same
            // defaults; with i2 = 6 a call gets f = 32.0 and tag = null.
            if (sizeDefault != 0) {
                f = 32.0F;
            }
            if (tagDefault != 0) {
                tag = null;
            }
            String label = w82.R(R.string.map_close, composer);
            ta4 companion = qa4.b;
            ta4 clickable = v47.D(k37.n(i86.l(companion, f), defaultShape), false, null, null, valueProvider, 15);
            boolean labelChanged = composer.g(label);
            Object semantics = composer.R();
            // A new LabelLambda is built and given to composer.m0 when the label string's check is
            // true or composer.R returned ru0.a. Otherwise the object returned by composer.R is
            // reused.
            if (labelChanged || semantics == ru0.a) {
                semantics = new LabelLambda(label, (byte) 21);
                composer.m0(semantics);
            }
            // The tag is attached through r30.i0 only when it is non-null; with a null tag the
            // plain qa4.b companion is chained instead.
            ta4 modifier = h06.a(clickable, false, (od2) semantics).d(tag != null ? r30.i0(companion, tag) : companion);
            y34 measurePolicy = f40.c(ul2.x, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            jw4 localMap = composer.m();
            ta4 materialized = jx.u0(composer, modifier);
            ju0.d.getClass();
            composer.g0();
            // composer.S selects composer.l with bj3.i0 or composer.p0. Either way the x62 calls
            // that follow pass the measure policy, local map, key hash and materialized modifier
            // under ul2.O, N, P and M, the order every node in this file uses.
            if (composer.S) {
                composer.l(bj3.i0);
            } else {
                composer.p0();
            }
            x62.T(ul2.O, composer, measurePolicy);
            x62.T(ul2.N, composer, localMap);
            Integer keyHash = compositeKeyHash;
            x62.T(ul2.P, composer, keyHash);
            x62.S(composer);
            x62.T(ul2.M, composer, materialized);
            long fontSize = fa2.U(11);
            z92 fontWeight = z92.v;
            // The glyph uses ColorValues.surface at size fa2.U(11) with weight z92.v; the q(true)
            // after it pairs with the g0 call above.
            zu6.b("✕", null, ColorValues.surface, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 1597446, 0, 262058);
            composer.q(true);
        } else {
            composer.X();
        }
        // When composer.v returns a scope, its d field gets a ContentRenderer holding
        // valueProvider, the possibly defaulted f and tag, and the original i and i2.
        zi5 scope = composer.v();
        if (scope != null) {
            scope.d = new ContentRenderer(valueProvider, f, tag, i, i2);
        }
    }

    /**
     * Emits a card tagged map_far_card: a row with the map_far_title text and a close button
     * tagged map_far_close, then one clickable entry per Post in list. Clicking an entry calls
     * onReportSubmitted through a PostClickLambda bound to that post, and the close button uses
     * valueProvider. Slots in i are 0x6 for list (bit 8 chooses composer.i over composer.g for
     * it), 0x30 for onReportSubmitted, 0x180 for valueProvider and 0xc00 for modifierAlpha.
     */
    public static final void FarPostsSection(
            List list,
            od2 onReportSubmitted,
            ld2 valueProvider,
            ta4 modifierAlpha,
            pf2 composer,
            int i) {
        ws0 setModifier = ul2.M;
        ws0 setCompositeKeyHash = ul2.P;
        ws0 setLocalMap = ul2.N;
        ws0 setMeasurePolicy = ul2.O;
        c10 horizontalAlignment = ul2.F;
        kl verticalArrangement = qn7.c;
        // Both callbacks must be non-null; getClass throws NullPointerException before any
        // composer call is made.
        onReportSubmitted.getClass();
        valueProvider.getClass();
        composer.e0(532333065);
        int iChanged;
        if ((i & 6) == 0) {
            iChanged = (((i & 8) == 0 ? composer.g(list) : composer.i(list)) ? 4 : 2) | i;
        } else {
            iChanged = i;
        }
        if ((i & 0x30) == 0) {
            iChanged |= composer.i(onReportSubmitted) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            iChanged |= composer.i(valueProvider) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            iChanged |= composer.g(modifierAlpha) ? 2048 : 1024;
        }
        // 0x493 covers bit 0 and the low bit of each slot. The test is false only when bit 0 is
        // clear and every slot has its low bit set, as in 2 | 16 | 128 | 1024 = 1170.
        if (composer.U(iChanged & 1, (iChanged & 0x493) != 1170)) {
            Resources resources = (Resources) composer.k(sc.c);
            ys5 cardShape = zs5.b(14.0F);
            ta4 background = w30.i(k37.n(i86.d(modifierAlpha, 1.0F), cardShape), ColorOfBlack.value, w30.u);
            Object semantics = composer.R();
            qu0 empty = ru0.a;
            // LambdaDispatcher (byte) 8 is created only when composer.R returns ru0.a, with no
            // input check, so after the first run the same object is reused.
            if (semantics == empty) {
                semantics = new LambdaDispatcher((byte) 8);
                composer.m0(semantics);
            }
            ta4 cardModifier = r30.i0(up.n0(uw0.o(background, (od2) semantics), 12.0F, 4.0F, 4.0F, 12.0F),
                    "map_far_card");
            up0 columnPolicy = sp0.a(verticalArrangement, horizontalAlignment, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            jw4 localMap = composer.m();
            ta4 materialized = jx.u0(composer, cardModifier);
            ju0.d.getClass();
            composer.g0();
            boolean inserting = composer.S;
            ui3 nodeFactory = bj3.i0;
            if (inserting) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            x62.T(setMeasurePolicy, composer, columnPolicy);
            x62.T(setLocalMap, composer, localMap);
            // Here the key hash goes to f65.q together with ul2.P, rather than through x62.T and
            // x62.S as in the other functions.
            f65.q(compositeKeyHash, composer, setCompositeKeyHash, composer);
            x62.T(setModifier, composer, materialized);
            d10 verticalAlignment = ul2.D;
            gt5 rowPolicy = ft5.a(qn7.a_2, verticalAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            jw4 rowLocalMap = composer.m();
            qa4 companion = qa4.b;
            ta4 rowMaterialized = jx.u0(composer, companion);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            x62.T(setMeasurePolicy, composer, rowPolicy);
            x62.T(setLocalMap, composer, rowLocalMap);
            f65.q(rowKeyHash, composer, setCompositeKeyHash, composer);
            x62.T(setModifier, composer, rowMaterialized);
            String title = w82.R(R.string.map_far_title, composer);
            long titleSize = fa2.U(12);
            long surfaceColor = ColorValues.surface;
            zu6.b(title, new sj3(1.0F, true), surfaceColor, titleSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 24576, 0, 262120);
            x02.Companion.getClass();
            // iChanged >> 6 & 0xe moves the valueProvider slot from 0x180 down to 0x6; for
            // example, 256 >> 6 = 4. 0x1b0 then marks the size and tag slots as set, so
            // MapCloseButton checks neither and, with i2 = 0, uses x02.d and the map_far_close
            // tag.
            MapCloseButton(valueProvider, x02.d, "map_far_close", composer, iChanged >> 6 & 0xe | 0x1b0, 0);
            // This q(true) pairs with the row's g0, so the entries below are added to the card
            // column rather than the row.
            composer.q(true);
            String hotLabel = w82.R(R.string.map_far_hot, composer);
            // d0 with 1553525758 opens one group around the whole loop, closed by the q(false)
            // after it.
            composer.d0(1553525758);
            // list is cast to List<Post>, so each element must be a Post. An empty list emits no
            // entries but still emits the card and its title row.
            for (Post post : (List<Post>) list) {
                ta4 rowModifier = i86.d(up.o0(companion, 0.0F, 0.0F, 8.0F, 0.0F, 11), 1.0F);
                // The click lambda is rebuilt when the onReportSubmitted slot reads exactly 32
                // (checked true, flag bit 0x40 clear), when composer.i returns true for this post,
                // or when composer.R returns ru0.a. Otherwise the stored PostClickLambda is
                // reused.
                boolean clickChanged = (iChanged & 0x70) == 32 | composer.i(post);
                Object onClick = composer.R();
                if (clickChanged || onClick == empty) {
                    onClick = new PostClickLambda(onReportSubmitted, post, (byte) 0);
                    composer.m0(onClick);
                }
                ta4 itemModifier = up.m0(v47.D(rowModifier, false, null, null, (ld2) onClick, 15), 0.0F, 6.0F, 1);
                up0 itemPolicy = sp0.a(verticalArrangement, horizontalAlignment, composer, 0);
                int itemKeyHash = Long.hashCode(composer.T);
                jw4 itemLocalMap = composer.m();
                ta4 itemMaterialized = jx.u0(composer, itemModifier);
                ju0.d.getClass();
                composer.g0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.p0();
                }
                x62.T(setMeasurePolicy, composer, itemPolicy);
                x62.T(setLocalMap, composer, itemLocalMap);
                f65.q(itemKeyHash, composer, setCompositeKeyHash, composer);
                x62.T(setModifier, composer, itemMaterialized);
                MapExpandRegions mapExpandRegions = MapExpandRegions.INSTANCE;
                // The header is MapExpandRegions.farAreaLabel for the post, then " · ", then the
                // map_far_hot string, which is read once before the loop.
                String header = f65.i(MapExpandRegions.farAreaLabel(resources, post), " · ", hotLabel);
                long headerSize = fa2.U(11);
                z92 fontWeight = z92.u;
                long itemSurface = ColorValues.surface;
                zu6.b(header, null, itemSurface, headerSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1597440, 0, 262058);
                // The post text uses ColorValues.onSurface at size 15 with the same weight z92.u
                // as the header.
                String text = post.getText();
                long textSize = fa2.U(15);
                zu6.b(text, null, ColorValues.onSurface, textSize, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 1597440, 24960, 241578);
                // The footer line is a heart, post.likeCount and
                // BadgeRepository.formatRelativeTime of post.getCreatedAt, in ColorValues.surface
                // at size 11.
                zu6.b("♥ " + post.likeCount + " · " + BadgeRepository.formatRelativeTime(resources, post.getCreatedAt()),
                        null, itemSurface, fa2.U(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        24576, 0, 262122);
                // Closes the entry's node; each loop pass opens one with g0 and ends it here.
                composer.q(true);
            }
            // q(false) ends the loop group from d0, and the following q(true) ends the card
            // column.
            composer.q(false);
            composer.q(true);
        } else {
            composer.X();
        }
        zi5 scope = composer.v();
        if (scope != null) {
            // SectionRestartLambda keeps the four arguments and the original i, not iChanged.
            scope.d = new SectionRestartLambda(list, onReportSubmitted, valueProvider, modifierAlpha, i);
        }
    }

    /**
     * Emits a row tagged map_empty with a message, a post label tagged map_empty_post that calls
     * valueProvider when clicked, and a close button bound to valueProvider2. Slots in i are 0x6
     * for str, 0x30 for valueProvider, 0x180 for valueProvider2 and 0xc00 for modifierAlpha.
     */
    public static final void EmptyState(
            String str,
            ld2 valueProvider,
            ld2 valueProvider2,
            ta4 modifierAlpha,
            pf2 composer,
            int i) {
        // Null callbacks throw NullPointerException here, before the composer group is opened.
        valueProvider.getClass();
        valueProvider2.getClass();
        composer.e0(-245858563);
        int iChanged;
        if ((i & 6) == 0) {
            iChanged = (composer.g(str) ? 4 : 2) | i;
        } else {
            iChanged = i;
        }
        if ((i & 0x30) == 0) {
            iChanged |= composer.i(valueProvider) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            iChanged |= composer.i(valueProvider2) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            iChanged |= composer.g(modifierAlpha) ? 2048 : 1024;
        }
        // Same mask as in FarPostsSection: a value such as 1170 with bit 0 clear makes the second
        // composer.U argument false.
        if (composer.U(iChanged & 1, (iChanged & 0x493) != 1170)) {
            ys5 shape = zs5.b(19.0F);
            ta4 container = r30.i0(up.o0(w30.i(a82.s0(i86.h(modifierAlpha, 38.0F, 0.0F, 2), 6.0F, shape),
                    ColorOfBlack.value, shape), 14.0F, 0.0F, 6.0F, 0.0F, 10), "map_empty");
            d10 verticalAlignment = ul2.D;
            gt5 rowPolicy = ft5.a(new ml(10.0F, true, new AlignmentLambda((byte) 6)), verticalAlignment, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.T);
            jw4 localMap = composer.m();
            ta4 materialized = jx.u0(composer, container);
            ju0.d.getClass();
            composer.g0();
            if (composer.S) {
                composer.l(bj3.i0);
            } else {
                composer.p0();
            }
            x62.T(ul2.O, composer, rowPolicy);
            x62.T(ul2.N, composer, localMap);
            Integer keyHash = compositeKeyHash;
            x62.T(ul2.P, composer, keyHash);
            x62.S(composer);
            x62.T(ul2.M, composer, materialized);
            // Category-specific message when a category is given, the generic one otherwise.
            String message;
            // Both branches call d0 and q(false) with keys one apart, so exactly one balanced
            // group results whichever path is taken. message stays null only when str is null.
            if (str == null) {
                composer.d0(-530966418);
                composer.q(false);
                message = null;
            } else {
                composer.d0(-530966417);
                message = w82.S(R.string.map_empty_cat, new Object[]{str}, composer);
                composer.q(false);
            }
            // uu1.k receives the key -17126237 and R.string.map_empty. The other branch emits an
            // empty d0/q(false) pair with key -17128345, so both paths still produce one group.
            if (message == null) {
                message = uu1.k(composer, -17126237, R.string.map_empty, composer, false);
            } else {
                composer.d0(-17128345);
                composer.q(false);
            }
            long messageSize = fa2.U(13);
            long lineHeight = fa2.U(17);
            z92 messageWeight = z92.t;
            long onSurface = ColorValues.onSurface;
            zu6.b(message, up.m0(new sj3(1.0F, false), 0.0F, 8.0F, 1), onSurface, messageSize, messageWeight, null, 0L,
                    null, null, lineHeight, 2, false, 2, 0, null, composer, 1597440, 25008, 239528);
            String postLabel = w82.R(R.string.map_empty_post, composer);
            long postSize = fa2.U(13);
            z92 postWeight = z92.u;
            // The post label's click goes to valueProvider. LambdaDispatcher (byte) 7 is stored
            // once when composer.R returns ru0.a and reused afterwards.
            ta4 clickable = v47.D(qa4.b, false, null, null, valueProvider, 15);
            Object semantics = composer.R();
            if (semantics == ru0.a) {
                semantics = new LambdaDispatcher((byte) 7);
                composer.m0(semantics);
            }
            zu6.b(postLabel, r30.i0(up.m0(h06.a(clickable, false, (od2) semantics), 0.0F, 8.0F, 1), "map_empty_post"),
                    onSurface, postSize, postWeight, null, 0L, rs6.c, null, 0L, 0, false, 1, 0, null, composer,
                    806903808, 27648, 236968);
            // iChanged >> 6 & 0xe moves the valueProvider2 slot into MapCloseButton's first slot.
            // i2 = 6 selects both defaults, so f becomes 32.0 and tag null, and the passed 0.0F
            // and null are ignored.
            MapCloseButton(valueProvider2, 0.0F, null, composer, iChanged >> 6 & 0xe, 6);
            composer.q(true);
        } else {
            composer.X();
        }
        zi5 scope = composer.v();
        if (scope != null) {
            // The stored object keeps str, both callbacks, modifierAlpha and the original i.
            scope.d = new SectionRestartLambda(str, valueProvider, valueProvider2, modifierAlpha, i, (byte) 6);
        }
    }

    /**
     * Emits the map_loading string, tagged map_loading, on a ColorOfBlack.value background shaped
     * by defaultShape. Unlike the others, it ORs the composer.g result into i without testing
     * whether the caller already set slot 0x6.
     */
    public static final void LoadingState(ta4 modifierAlpha, pf2 composer, int i) {
        composer.e0(-776686545);
        int iChanged = i | (composer.g(modifierAlpha) ? 4 : 2);
        // With mask 3, the test is false only when bit 0 is clear and the low slot bit is set; for
        // example, i = 0 with composer.g false gives 2.
        if (composer.U(iChanged & 1, (iChanged & 3) != 2)) {
            String label = w82.R(R.string.map_loading, composer);
            long fontSize = fa2.U(13);
            z92 fontWeight = z92.t;
            long onSurface = ColorValues.onSurface;
            ys5 shape = MapComposablesKt.defaultShape;
            zu6.b(label, r30.i0(up.l0(w30.i(a82.s0(modifierAlpha, 4.0F, shape), ColorOfBlack.value, shape), 14.0F, 8.0F),
                    "map_loading"), onSurface, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 1597440, 0, 262056);
        } else {
            composer.X();
        }
        zi5 scope = composer.v();
        if (scope != null) {
            // ModifierRestartLambda keeps modifierAlpha and the original i, not the ORed value.
            scope.d = new ModifierRestartLambda(modifierAlpha, i, (byte) 4);
        }
    }

    /**
     * Emits, in order, FarPostsSection when list is non-empty, RegionEventCard when region2 is
     * non-null, and EmptyState when list is empty and z is true. The ten parameters take two bits
     * each in i, from 0x6 for scope up to 0x30000000 for onReportSubmitted2. Bits 0x40 and
     * 0x8000000 pick composer.i instead of composer.g for list and region2.
     */
    public static final void MapContent(
            vp0 scope,
            List list,
            boolean z,
            String str,
            od2 onReportSubmitted,
            ld2 valueProvider,
            ld2 valueProvider2,
            ld2 valueProvider3,
            Region2 region2,
            od2 onReportSubmitted2,
            pf2 composer,
            int i) {
        // onReportSubmitted and the three value providers must be non-null, or getClass throws
        // NullPointerException; str, region2 and onReportSubmitted2 are not checked here.
        onReportSubmitted.getClass();
        valueProvider.getClass();
        valueProvider2.getClass();
        valueProvider3.getClass();
        composer.e0(-316003295);
        int iChanged;
        if ((i & 6) == 0) {
            iChanged = (composer.g(scope) ? 4 : 2) | i;
        } else {
            iChanged = i;
        }
        if ((i & 0x30) == 0) {
            iChanged |= ((i & 0x40) == 0 ? composer.g(list) : composer.i(list)) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            iChanged |= composer.h(z) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            iChanged |= composer.g(str) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            iChanged |= composer.i(onReportSubmitted) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            iChanged |= composer.i(valueProvider) ? 131072 : 65536;
        }
        if ((0x180000 & i) == 0) {
            iChanged |= composer.i(valueProvider2) ? 1048576 : 524288;
        }
        if ((0xc00000 & i) == 0) {
            iChanged |= composer.i(valueProvider3) ? 8388608 : 4194304;
        }
        if ((0x6000000 & i) == 0) {
            iChanged |= ((0x8000000 & i) == 0 ? composer.g(region2) : composer.i(region2)) ? 67108864 : 33554432;
        }
        // The last slot goes into a separate variable, changedAll, which every later use reads
        // instead of iChanged.
        int changedAll = (0x30000000 & i) == 0
                ? iChanged | (composer.i(onReportSubmitted2) ? 536870912 : 268435456)
                : iChanged;
        // 0x12492493 is bit 0 plus the low bit of all ten slots, and 306783378 (0x12492492) is
        // those low bits alone. So the test is false only when bit 0 is clear and each slot has
        // its low bit set.
        if (composer.U(changedAll & 1, (0x12492493 & changedAll) != 306783378)) {
            boolean isEmpty = list.isEmpty();
            qa4 companion = qa4.b;
            // Both branches open a group with d0 under different keys and share the q(false) after
            // the if, which keeps the calls balanced.
            if (!isEmpty) {
                composer.d0(1263522502);
                ta4 padding = up.o0(companion, 16.0F, 0.0F, 16.0F, 8.0F, 2);
                // changedAll >> 3 & 0xe moves list's slot 0x30 and its flag 0x40 to 0x6 and 0x8,
                // where FarPostsSection reads them. shifted & 0x70 and shifted & 0x380 move
                // onReportSubmitted from 0x6000 to 0x30 and valueProvider from 0x30000 to 0x180,
                // each with the bit above it. 0xc00 marks the padding slot as already set.
                int shifted = changedAll >> 9;
                FarPostsSection(list, onReportSubmitted, valueProvider, padding, composer,
                        changedAll >> 3 & 0xe | 0xc00 | shifted & 0x70 | shifted & 0x380);
            } else {
                composer.d0(514588961);
            }
            composer.q(false);
            if (region2 == null) {
                composer.d0(514639862);
                composer.q(false);
            } else {
                composer.d0(514639863);
                // 0x70000000 keeps onReportSubmitted2's slot and the bit above it; 536870912
                // (0x20000000) means the slot reads 4 with that bit clear. That case, a true
                // composer.i on region2, or ru0.a from composer.R rebuilds the CallbackLambda
                // binding onReportSubmitted2 to region2.
                boolean clickChanged = (0x70000000 & changedAll) == 536870912 | composer.i(region2);
                Object onClick = composer.R();
                if (clickChanged || onClick == ru0.a) {
                    onClick = new CallbackLambda(onReportSubmitted2, region2, (byte) 12);
                    composer.m0(onClick);
                }
                // RegionEventCard receives 384 (0x180), which marks its modifier slot as set; it
                // computes its other two slots itself.
                RegionEventCard(region2, (ld2) onClick, up.o0(companion, 16.0F, 0.0F, 16.0F, 8.0F, 2), composer, 384);
                composer.q(false);
            }
            if (list.isEmpty() && z) {
                composer.d0(1263531763);
                ta4 padding = up.o0(scope.a(companion, ul2.G), 16.0F, 0.0F, 16.0F, 12.0F, 2);
                // changedAll >> 9 & 0xe moves str from 0xc00 to 0x6. shifted, which is changedAll
                // >> 15, moves valueProvider2 from 0x180000 to 0x30 and valueProvider3 from
                // 0xc00000 to 0x180. The modifier slot stays zero, so EmptyState checks the
                // padding itself.
                int shifted = changedAll >> 15;
                EmptyState(str, valueProvider2, valueProvider3, padding, composer,
                        changedAll >> 9 & 0xe | shifted & 0x70 | shifted & 0x380);
            } else {
                composer.d0(514919297);
            }
            composer.q(false);
        } else {
            composer.X();
        }
        zi5 restartScope = composer.v();
        if (restartScope != null) {
            // MapContentLambda stores all ten arguments and the original i.
            restartScope.d = new MapContentLambda(scope, list, z, str, onReportSubmitted, valueProvider, valueProvider2,
                    valueProvider3, region2, onReportSubmitted2, i);
        }
    }

    /**
     * Emits a clickable card tagged map_region_event. It shows a title of "🎓 " plus re_title
     * formatted with region2.displayName, and the re_see string followed by " ›". Clicks go to
     * valueProvider, which MapContent supplies as a CallbackLambda.
     */
    public static final void RegionEventCard(
            Region2 region2,
            ld2 valueProvider,
            ta4 modifierAlpha,
            pf2 composer,
            int i) {
        valueProvider.getClass();
        composer.e0(-970895141);
        // Both argument checks always run and no caller slot bits are tested first. modifierAlpha
        // gets no check, so its slot holds only what the caller passed.
        int iChanged = i | (composer.g(region2) ? 4 : 2) | (composer.i(valueProvider) ? 32 : 16);
        // With MapContent's i = 384 and both checks false, iChanged is 384 | 2 | 16 = 402, and 402
        // & 0x93 = 146, so the second composer.U argument is false.
        if (composer.U(iChanged & 1, (iChanged & 0x93) != 146)) {
            Resources resources = (Resources) composer.k(sc.c);
            ys5 shape = zs5.b(21.0F);
            // The card applies i86.d, a82.s0, the ColorOfBlack.value background and the k37.n clip
            // to modifierAlpha, all with the same zs5.b(21.0F) shape, before the click from
            // valueProvider.
            ta4 clickable = v47.D(k37.n(w30.i(a82.s0(i86.d(modifierAlpha, 1.0F), 4.0F, shape), ColorOfBlack.value,
                    shape), shape), false, null, null, valueProvider, 15);
            Object semantics = composer.R();
            if (semantics == ru0.a) {
                semantics = new LambdaDispatcher((byte) 6);
                composer.m0(semantics);
            }
            ta4 cardModifier = r30.i0(up.l0(h06.a(clickable, false, (od2) semantics), 14.0F, 10.0F),
                    "map_region_event");
            d10 verticalAlignment = ul2.D;
            gt5 rowPolicy = ft5.a(qn7.a_2, verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.T);
            jw4 localMap = composer.m();
            ta4 materialized = jx.u0(composer, cardModifier);
            ju0.d.getClass();
            composer.g0();
            if (composer.S) {
                composer.l(bj3.i0);
            } else {
                composer.p0();
            }
            x62.T(ul2.O, composer, rowPolicy);
            x62.T(ul2.N, composer, localMap);
            Integer keyHash = compositeKeyHash;
            x62.T(ul2.P, composer, keyHash);
            x62.S(composer);
            x62.T(ul2.M, composer, materialized);
            String title = mr4.j("🎓 ",
                    w82.S(R.string.re_title, new Object[]{region2.displayName(resources)}, composer));
            long titleSize = fa2.U(15);
            long lineHeight = fa2.U(19);
            z92 fontWeight = z92.u;
            long onSurface = ColorValues.onSurface;
            zu6.b(title, new sj3(1.0F, true), onSurface, titleSize, fontWeight, null, 0L, null, null, lineHeight, 2,
                    false, 2, 0, null, composer, 1597440, 25008, 239528);
            String seeLabel = f65.h(w82.R(R.string.re_see, composer), " ›");
            long seeSize = fa2.U(12);
            zu6.b(seeLabel, up.o0(qa4.b, 8.0F, 0.0F, 0.0F, 0.0F, 14), onSurface, seeSize, null, null, 0L, null, null,
                    0L, 0, false, 1, 0, null, composer, 24624, 27648, 237544);
            composer.q(true);
        } else {
            composer.X();
        }
        zi5 scope = composer.v();
        if (scope != null) {
            // RegionEventLambda stores region2, the click callback, modifierAlpha and the original
            // i.
            scope.d = new RegionEventLambda(region2, valueProvider, modifierAlpha, i, (byte) 11);
        }
    }
}
