/*
 * Supplies the body of an indexed list item as a four-argument callback. s casts scope, index,
 * composer and change flags, takes the item from items by index, and emits one row for it through
 * the composer. The constructor chosen fixes kind, and kind decides how handler, dependencies and
 * state are cast and used: a click callback, a Set and a kj6 for conversations, or an f11 and two
 * jf4 values for hidden viewers. Each branch emits only when composer.U accepts the computed flags
 * and calls composer.X() otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.chat.ChatScreensKt;
import com.evmevia.app.feature.chat.Conversation;
import com.evmevia.app.feature.chat.Message;
import com.evmevia.app.feature.privacy.PostViewerHide;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Lazy list item content: kind 0 renders a chat conversation row, kind 1 a hidden post viewer row.
public final class ListItemContent implements ce2 {
    /**
     * Set only by the constructors, to 0 or 1; s sends every value other than 0 to the viewer
     * branch.
     */
    public final byte kind;
    /**
     * Read by position with the index argument; kind 0 casts elements to
     * ConversationStateCompanion and kind 1 to PostViewerHide, so an element of the other type
     * fails with ClassCastException.
     */
    public final List items;
    /**
     * An od2 click callback for kind 0 and an f11 for kind 1; in both kinds it is part of the
     * check that decides whether the stored action is rebuilt.
     */
    public final Object handler;
    public final Resources resources;
    /**
     * A Set fed to the cut-off evaluation for kind 0; a jf4 handed to RemoveViewerAction for kind
     * 1.
     */
    public final Object dependencies;
    /**
     * A kj6 whose f() value is compared with message sender ids for kind 0; a second jf4 for
     * RemoveViewerAction in kind 1.
     */
    public final Object state;

    /**
     * Builds a kind 1 instance; its parameter order puts resources before dependencies, while the
     * kind 0 constructor puts dependencies first.
     */
    public ListItemContent(List items, f11 handler, Resources resources, jf4 dependencies, jf4 state) {
        this.kind = 1;
        this.items = items;
        this.handler = handler;
        this.resources = resources;
        this.dependencies = dependencies;
        this.state = state;
    }

    @Override
    public final Object s(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        // Values read back with composer.R() are compared with ru0.a; a match forces a new action
        // to be built and stored with m0, the same as a reported change.
        qu0 empty = ru0.a;
        Resources resources = this.resources;
        ui3 nodeFactory = bj3.i0;
        List items = this.items;
        Object handler = this.handler;
        String text = null;
        Object result = null;
        switch (kind) {
            case 0:
                {
                    xk3 scope = (xk3) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    pf2 composer = (pf2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    kj6 state = (kj6) this.state;
                    od2 onClick = (od2) handler;
                    int dirty;
                    // Bits 0x6 carry the scope and 0x30 the index; a pair is filled from the
                    // composer only when the caller left it at zero, giving 4 or 32 when g or e
                    // returns true and 2 or 16 otherwise. For example, changed 0 with g true and e
                    // false gives dirty 4 | 16 = 20.
                    if ((changed & 6) == 0) {
                        dirty = changed | (composer.g(scope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    // The second argument is false only when the bits under mask 0x93 are exactly
                    // 146 (0x80, 0x10 and 0x02 set, 0x01 clear); for dirty 20 the masked value is
                    // 16, so it is true.
                    if (composer.U(dirty & 1, (dirty & 0x93) != 146)) {
                        // items.get throws IndexOutOfBoundsException for an index outside the
                        // list.
                        ConversationStateCompanion item = (ConversationStateCompanion) items.get(index);
                        composer.d0(1633306998);
                        qa4 modifierCompanion = qa4.b;
                        ta4 fillWidth = i86.d(modifierCompanion, 1.0F);
                        boolean clickChanged = composer.g(onClick) | composer.i(item);
                        Object clickAction = composer.R();
                        // The ConversationClick is rebuilt only when the checks on onClick and
                        // item return true or the stored value is the marker; otherwise the value
                        // from R() is reused across calls.
                        if (clickChanged || clickAction == empty) {
                            clickAction = new ConversationClick((byte) 4, onClick, item, false);
                            composer.m0(clickAction);
                        }
                        ta4 padded = up.l0(ProfileComposables.applyTappable(fillWidth, false, null, null, (ld2) clickAction, 15), 16.0F, 10.0F);
                        Conversation conversation = item.conversation;
                        Message lastMessage = item.lastMessage;
                        ta4 tagged = r30.i0(padded, "conv_" + conversation.conversationId);
                        d10 centerVertically = ul2.D;
                        g61 spacingAlignment = new g61((byte) 6);
                        gt5 rowPolicy = ft5.a(new ml(12.0F, true, spacingAlignment), centerVertically, composer, 54);
                        // Long.hashCode folds the 64-bit composer.T into an int as high word XOR
                        // low word; for example, 0x0000000100000002 gives 1 ^ 2 = 3.
                        int hashCode = Long.hashCode(composer.T);
                        jw4 localMap = composer.m();
                        ta4 rowModifier = jx.u0(composer, tagged);
                        composer.g0();
                        // composer.S picks between l(nodeFactory) and p0() before the setters run,
                        // and every nested block below repeats this choice.
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        // The ul2 setters are applied in the order policy, local map, hash,
                        // modifier, and each nested block keeps the same order.
                        ws0 setPolicy = ul2.O;
                        x62.T(setPolicy, composer, rowPolicy);
                        ws0 setLocalMap = ul2.N;
                        x62.T(setLocalMap, composer, localMap);
                        Integer hash = hashCode;
                        ws0 setHash = ul2.P;
                        x62.T(setHash, composer, hash);
                        x62.S(composer);
                        ws0 setModifier = ul2.M;
                        x62.T(setModifier, composer, rowModifier);
                        CutOffStateCompanion cutOffCompanion = CutOffState.Companion;
                        Set dependencies = (Set) this.dependencies;
                        int cutOff;
                        // The cut-off result is taken once into an int flag and reused for both
                        // the banner-or-avatar choice and the title choice.
                        if (cutOffCompanion.evaluate(item, gt1.q, dependencies) == CutOffState.CutOff) {
                            cutOff = 1;
                        } else {
                            cutOff = 0;
                        }
                        if (cutOff != 0) {
                            composer.d0(-1857242047);
                            ChatScreensKt.cutOffBanner(44, 6, composer);
                            composer.q(false);
                        } else {
                            composer.d0(-1857241373);
                            Profile peer = item.peer;
                            // With no peer the avatar gets null for the name, and the group flag
                            // comes from the conversation.
                            ChatScreensKt.avatar(peer != null ? peer.username : null, conversation.isGroup(), 0, composer, 0, 4);
                            composer.q(false);
                        }
                        it5 rowScope = it5.a;
                        ta4 columnWeight = rowScope.b(modifierCompanion, 1.0F, true);
                        up0 columnPolicy = sp0.a(qn7.c, ul2.F, composer, 0);
                        int columnHashCode = Long.hashCode(composer.T);
                        jw4 columnLocalMap = composer.m();
                        ta4 columnModifier = jx.u0(composer, columnWeight);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x62.T(setPolicy, composer, columnPolicy);
                        x62.T(setLocalMap, composer, columnLocalMap);
                        f65.q(columnHashCode, composer, setHash, composer);
                        x62.T(setModifier, composer, columnModifier);
                        ta4 headerWidth = i86.d(modifierCompanion, 1.0F);
                        jl startArrangement = qn7.a_2;
                        gt5 headerPolicy = ft5.a(startArrangement, centerVertically, composer, 48);
                        int headerHashCode = Long.hashCode(composer.T);
                        jw4 headerLocalMap = composer.m();
                        ta4 headerModifier = jx.u0(composer, headerWidth);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x62.T(setPolicy, composer, headerPolicy);
                        x62.T(setLocalMap, composer, headerLocalMap);
                        f65.q(headerHashCode, composer, setHash, composer);
                        x62.T(setModifier, composer, headerModifier);
                        ta4 titleWeight = rowScope.b(modifierCompanion, 1.0F, true);
                        gt5 titlePolicy = ft5.a(startArrangement, centerVertically, composer, 48);
                        int titleHashCode = Long.hashCode(composer.T);
                        jw4 titleLocalMap = composer.m();
                        ta4 titleModifier = jx.u0(composer, titleWeight);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x62.T(setPolicy, composer, titlePolicy);
                        x62.T(setLocalMap, composer, titleLocalMap);
                        f65.q(titleHashCode, composer, setHash, composer);
                        x62.T(setModifier, composer, titleModifier);
                        String title;
                        // When cut off, the title is the fixed bk_unavail_title string. Otherwise
                        // it is displayName(), falling back to chat_group for groups or
                        // deleted_user for others when that is null.
                        if (cutOff != 0) {
                            title = uu1.k(composer, -1254731970, R.string.bk_unavail_title, composer, false);
                        } else {
                            composer.d0(-241936672);
                            title = item.displayName();
                            if (title == null) {
                                composer.d0(-1254729809);
                                title = w82.R(conversation.isGroup() ? R.string.chat_group : R.string.deleted_user, composer);
                            } else {
                                composer.d0(-1254730398);
                            }
                            composer.q(false);
                            composer.q(false);
                        }
                        z92 titleWeightStyle = z92.u;
                        long titleSize = fa2.U(15);
                        zu6.b(title, rowScope.b(modifierCompanion, 1.0F, false), 0L, titleSize, titleWeightStyle, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer,
                                1597440, 24960, 241580);
                        // Only group rows add a second text: item.names passed to uu1.f with a
                        // two-space string, in muted color at size 13.
                        if (conversation.isGroup()) {
                            composer.d0(-241595548);
                            String memberNames = uu1.f(item.names, "  ");
                            long namesSize = fa2.U(13);
                            zu6.b(memberNames, null, ColorValues.MUTED, namesSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576,
                                    0, 262122);
                        } else {
                            composer.d0(-241525395);
                        }
                        composer.q(false);
                        composer.q(true);
                        w82.b(composer, i86.l(modifierCompanion, 8.0F));
                        // With no last message the timestamp formatter receives null.
                        String time = ChatScreensKt.formatTimestamp(resources, lastMessage != null ? lastMessage.createdAt : null);
                        long timeSize = fa2.U(12);
                        zu6.b(time, null, ColorValues.MUTED, timeSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                                262122);
                        composer.q(true);
                        gt5 previewPolicy = ft5.a(startArrangement, centerVertically, composer, 48);
                        int previewHashCode = Long.hashCode(composer.T);
                        jw4 previewLocalMap = composer.m();
                        ta4 previewModifier = jx.u0(composer, modifierCompanion);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x62.T(setPolicy, composer, previewPolicy);
                        x62.T(setLocalMap, composer, previewLocalMap);
                        f65.q(previewHashCode, composer, setHash, composer);
                        x62.T(setModifier, composer, previewModifier);
                        // The preview depends on the last message. With none, result stays null; a
                        // notice names who sent it; kind "voice" gives vc_preview; anything else
                        // shows the content or an image label.
                        if (lastMessage == null) {
                            composer.d0(626719293);
                            composer.q(false);
                        } else {
                            String senderId = lastMessage.senderId;
                            composer.d0(626719294);
                            if (lastMessage.isNotice()) {
                                composer.d0(-1515141372);
                                composer.q(false);
                                // null in group chats when someone else sent it, so the sender is named
                                Boolean fromMe;
                                if (conversation.isGroup() && !Intrinsics.areEqual(senderId, state.f())) {
                                    fromMe = null;
                                } else {
                                    fromMe = Intrinsics.areEqual(senderId, state.f());
                                }
                                // Linear scan for the first participant whose id equals senderId;
                                // sender stays null when none matches, including when participants
                                // is empty.
                                Iterator iterator = item.participants.iterator();
                                Object candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                } while (!Intrinsics.areEqual(((Profile) candidate).id, senderId));
                                Profile sender = (Profile) candidate;
                                String senderName;
                                if (sender != null) {
                                    senderName = sender.username;
                                } else {
                                    senderName = null;
                                }
                                int resId;
                                // TRUE gives rc_you and FALSE rc_them. null gives rc_other
                                // formatted with the sender's username, or with user_fallback when
                                // the sender was not found or has no username.
                                if (Intrinsics.areEqual(fromMe, Boolean.TRUE)) {
                                    resId = R.string.rc_you;
                                    text = resources.getString(resId);
                                } else if (!Intrinsics.areEqual(fromMe, Boolean.FALSE)) {
                                    if (fromMe != null) {
                                        np0.b();
                                        return result;
                                    }
                                    if (senderName == null) {
                                        senderName = resources.getString(R.string.user_fallback);
                                    }
                                    text = resources.getString(R.string.rc_other, senderName);
                                } else {
                                    resId = R.string.rc_them;
                                    text = resources.getString(resId);
                                }
                                result = text;
                            } else if (Intrinsics.areEqual(lastMessage.kind, "voice")) {
                                text = uu1.k(composer, -1515133540, R.string.vc_preview, composer, false);
                                result = text;
                            } else {
                                composer.d0(275578328);
                                String content = lastMessage.content;
                                // Content is used when it is non-null and vf6.T0 returns false for
                                // it. Otherwise an image gives msg_image, and with neither the
                                // preview is the empty string.
                                resolvePreview: {
                                    if (content != null) {
                                        if (!vf6.T0(content)) {
                                            text = content;
                                            result = text;
                                        }
                                        if (result != null) {
                                            break resolvePreview;
                                        }
                                    }
                                    if (lastMessage.image != null) {
                                        text = uu1.k(composer, -1515128837, R.string.msg_image, composer, false);
                                        result = text;
                                    } else {
                                        composer.d0(275684997);
                                        composer.q(false);
                                        text = "";
                                        result = text;
                                    }
                                }
                                composer.q(false);
                            }
                            composer.q(false);
                        }
                        // result is set only together with text, so a null result here means there
                        // was no last message, and the preview falls back to "".
                        String preview = result == null ? "" : text;
                        long previewSize = fa2.U(13);
                        long previewColor = ColorValues.PRIMARY;
                        zu6.b(preview, rowScope.b(modifierCompanion, 1.0F, true), previewColor, previewSize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer,
                                24576, 24960, 241640);
                        // The unread marker is emitted only when hasUnread is set: sized 8 with
                        // start padding 6, drawn through w30.i with ColorValues.UNREAD and zs5.a,
                        // and attached to "chat_unread_" plus the conversation id.
                        if (item.hasUnread) {
                            composer.d0(712977303);
                            f40.a(r30.i0(w30.i(i86.l(up.o0(modifierCompanion, 6.0F, 0.0F, 0.0F, 0.0F, 14), 8.0F), ColorValues.UNREAD, zs5.a),
                                    "chat_unread_" + conversation.conversationId), composer, 0);
                        } else {
                            composer.d0(627572352);
                        }
                        composer.q(false);
                        composer.q(true);
                        composer.q(true);
                        composer.q(true);
                        composer.q(false);
                    } else {
                        composer.X();
                    }
                    // Both the emitting path and the skipping path return Unit.INSTANCE.
                    result = Unit.INSTANCE;
                    return result;
                }
            default:
                {
                    // Uses the same flag folding and emit check as kind 0, with the item cast to
                    // PostViewerHide.
                    xk3 scope = (xk3) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    pf2 composer = (pf2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = changed | (composer.g(scope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    if (composer.U(dirty & 1, (dirty & 0x93) != 146)) {
                        PostViewerHide hide = (PostViewerHide) items.get(index);
                        composer.d0(-932280299);
                        qa4 modifierCompanion = qa4.b;
                        ta4 padded = up.l0(i86.d(modifierCompanion, 1.0F), 16.0F, 10.0F);
                        d10 centerVertically = ul2.D;
                        gt5 rowPolicy = ft5.a(qn7.a_2, centerVertically, composer, 48);
                        int hashCode = Long.hashCode(composer.T);
                        jw4 localMap = composer.m();
                        ta4 rowModifier = jx.u0(composer, padded);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x62.T(ul2.O, composer, rowPolicy);
                        x62.T(ul2.N, composer, localMap);
                        Integer hash = hashCode;
                        x62.T(ul2.P, composer, hash);
                        x62.S(composer);
                        x62.T(ul2.M, composer, rowModifier);
                        String viewerId = hide.viewerId;
                        String username = hide.username;
                        String avatarUrl = hide.avatarUrl;
                        // 0x18 & 4 is 0, so avatar is always avatarUrl.
                        String avatar = (0x18 & 4) != 0 ? null : avatarUrl;
                        // The header gets a fresh Profile carrying only viewerId, username and
                        // avatar; a null username reaches it unchanged, because the fallback below
                        // is applied only to the text.
                        ProfileComposables.profileHeader(new Profile(viewerId, username, avatar, null, null), 36, null, composer, 48, 4);
                        w82.b(composer, i86.p(12.0F));
                        // A null username shows the user_fallback string as the name text.
                        if (username == null) {
                            username = uu1.k(composer, -2019170344, R.string.user_fallback, composer, false);
                        } else {
                            composer.d0(-2019170778);
                            composer.q(false);
                        }
                        long nameSize = fa2.U(15);
                        zu6.b(username, new sj3(1.0F, true), 0L, nameSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                24576, 0, 262124);
                        // The non-short-circuit | evaluates every i() check each time, so the
                        // checks on handler, REMOVE_ACTION_DEPENDENCY, hide and resources all run;
                        // any true result, or the marker, rebuilds the action.
                        boolean instancesChanged = composer.i((f11) handler) | composer.i(AppSingletons.REMOVE_ACTION_DEPENDENCY) | composer.i(hide);
                        boolean removeChanged = composer.i(resources) | instancesChanged;
                        Object removeAction = composer.R();
                        if (removeChanged || removeAction == empty) {
                            f11 coroutineScope = (f11) handler;
                            jf4 firstState = (jf4) this.dependencies;
                            jf4 secondState = (jf4) this.state;
                            Resources actionResources = this.resources;
                            // The action gets the handler as f11, the hidden viewer, the
                            // resources, dependencies and state as two jf4 values, and byte 1.
                            removeAction = new RemoveViewerAction(coroutineScope, hide, actionResources, firstState, secondState, (byte) 1);
                            composer.m0(removeAction);
                        }
                        ld2 onRemove = (ld2) removeAction;
                        String removeId = hide.viewerId;
                        // The button is attached to "privacy_remove_" plus the viewer id through
                        // r30.i0, and its content is
                        // PrivacyComposableSingletons.removeButtonContent.
                        uw0.f(onRemove, r30.i0(modifierCompanion, "privacy_remove_".concat(removeId)), false, null, null, null, null, PrivacyComposableSingletons.removeButtonContent, composer,
                                805306368, 508);
                        composer.q(true);
                        composer.q(false);
                    } else {
                        composer.X();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds a kind 0 instance; dependencies is the Set used for cut-off evaluation, and state is
     * the kj6 whose f() is compared with sender ids.
     */
    public ListItemContent(List items, od2 handler, Set dependencies, Resources resources, kj6 state) {
        this.kind = 0;
        this.items = items;
        this.handler = handler;
        this.dependencies = dependencies;
        this.resources = resources;
        this.state = state;
    }
}
