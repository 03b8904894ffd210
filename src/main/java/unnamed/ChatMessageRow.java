/*
 * Renders one row of a chat conversation inside a Compose lazy list: s receives the item scope, an
 * index into messages, the composer and change flags, and draws the item at that index. A call
 * record becomes a clickable bubble with an icon and a duration or status summary. A message
 * becomes one of three things: a system line, a removed-message label, or a bubble holding voice,
 * image or text content. Shared state arrives as jf4 holders whose values are read during
 * composition, and press handlers are remembered through composer.R and composer.m0 until their
 * keys change. Each layout node and group a branch opens is closed in that same branch, keeping
 * the composer's structure balanced.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.call.CallRecord;
import com.evmevia.app.feature.chat.ChatScreensKt;
import com.evmevia.app.feature.chat.Message;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.JsonNull;

/**
 * Implements ce2 through the four-argument s method, so one instance serves every index of the
 * list; its inputs are fixed at construction, and changing data reaches it only through the jf4
 * holders read while composing.
 */
public final class ChatMessageRow implements ce2 {
    /**
     * Items indexed by the position passed to s; each element is cast to ChatListItem and handled
     * as a CallItem, a MessageItem, or neither.
     */
    public final List messages;
    /**
     * Compared with message.senderId and callRecord.callerId to decide which side an item sits on
     * and whether the viewer authored it.
     */
    public final String currentUserId;
    public final od2 navigator;
    /**
     * Source of the fallback avatar name through its profile; when it or its profile is null,
     * avatars get a null name.
     */
    public final ConversationStateCompanion participant;
    /**
     * Used only by call rows, as both a key and an argument of the call click handler.
     */
    public final boolean outgoing;
    public final f11 coroutineScope;
    public final Context context;
    /**
     * Its d() value is read as the current Instant for the removed-message age check; it is also
     * handed to the voice callbacks.
     */
    public final ld2 clock;
    public final Resources resources;
    public final boolean isGroupChat;
    /**
     * Passed only to the call-record click handler, together with callRecordFlow and navigator.
     */
    public final jf4 callStateFlow;
    public final jf4 callRecordFlow;
    public final String selfName;
    /**
     * Holds a Map from sender id to Profile; read for avatar names and group sender labels, with a
     * missing entry falling back to the participant or to the deleted-user string.
     */
    public final jf4 profilesState;
    /**
     * Shared by every remembered message handler, so presses on any bubble act on the same
     * selection state.
     */
    public final jf4 messageSelection;
    /**
     * Only CutOff is tested: it swaps the other party's avatar for a placeholder.
     */
    public final DisplayMode displayMode;
    /**
     * Given to voice messages as their player only when isSelectable is true; otherwise the voice
     * message receives null.
     */
    public final AudioPlayerController highlight;
    public final VoiceController callSettings;
    public final boolean isSelectable;
    public final jf4 readReceipts;
    /**
     * Set of message ids whose images count as revealed; it is also passed to the image click
     * handler.
     */
    public final jf4 flaggedIds;
    /**
     * Set of message ids still pending; a voice message is drawn as pending while its id is in
     * this set.
     */
    public final jf4 pendingIds;
    public final jf4 reactions;

    public ChatMessageRow(List messages, String currentUserId, od2 navigator, ConversationStateCompanion participant, boolean outgoing, f11 coroutineScope, Context context, ld2 clock, Resources resources, boolean isGroupChat, jf4 callStateFlow, jf4 callRecordFlow, String selfName, jf4 profilesState, jf4 messageSelection, DisplayMode displayMode, AudioPlayerController highlight, VoiceController callSettings, boolean isSelectable, jf4 readReceipts, jf4 flaggedIds, jf4 pendingIds, jf4 reactions) {
        this.messages = messages;
        this.currentUserId = currentUserId;
        this.navigator = navigator;
        this.participant = participant;
        this.outgoing = outgoing;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.clock = clock;
        this.resources = resources;
        this.isGroupChat = isGroupChat;
        this.callStateFlow = callStateFlow;
        this.callRecordFlow = callRecordFlow;
        this.selfName = selfName;
        this.profilesState = profilesState;
        this.messageSelection = messageSelection;
        this.displayMode = displayMode;
        this.highlight = highlight;
        this.callSettings = callSettings;
        this.isSelectable = isSelectable;
        this.readReceipts = readReceipts;
        this.flaggedIds = flaggedIds;
        this.pendingIds = pendingIds;
        this.reactions = reactions;
    }

    /**
     * Bits 6 of changedArg describe the scope and bits 0x30 the index; when the caller left them
     * unset, the composer is asked whether each changed, adding 4 or 2 for the scope and 32 or 16
     * for the index. The body runs unless U returns false, and its second argument is false only
     * when dirty & 0x93 equals 146, meaning both arguments are reported unchanged and bit 128 is
     * set. For example, changedArg 0 gives dirty 18, and 18 & 0x93 is 18, so composing is
     * requested.
     */
    @Override
    public final Object s(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        // The four ul2 setters are applied in this same order after every layout node below is
        // created or reused.
        ws0 setModifier = ul2.M;
        ws0 setCompositeKeyHash = ul2.P;
        ws0 setCompositionLocals = ul2.N;
        ws0 setMeasurePolicy = ul2.O;
        d10 verticalAlignment = ul2.E;
        // endArrangement pushes own content to the row's far side; startArrangement is used for
        // everything else.
        jl endArrangement = qn7.b;
        xk3 lazyItemScope = (xk3) scopeArg;
        int index = ((Number) indexArg).intValue();
        pf2 composer = (pf2) composerArg;
        int changed = ((Number) changedArg).intValue();
        jl startArrangement = qn7.a_2;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(index) ? 32 : 16;
        }
        if (composer.U(dirty & 1, (dirty & 0x93) != 146)) {
            // The index is used directly on the list, so an index outside messages makes List.get
            // throw.
            ChatListItem chatListItem = (ChatListItem) this.messages.get(index);
            // Outer group for this item; the system, removed, bubble and call branches each close
            // it at their end.
            composer.d0(560245676);
            boolean isCallItem = chatListItem instanceof CallItem;
            qa4 companion = qa4.b;
            ui3 nodeFactory = bj3.i0;
            f11 coroutineScope = this.coroutineScope;
            ConversationStateCompanion participant = this.participant;
            Resources resources = this.resources;
            // Sentinel returned by composer.R when nothing has been remembered yet; each handler
            // below is rebuilt when it sees this value or when one of its keys changed, then
            // stored with composer.m0.
            qu0 empty = ru0.a;
            String currentUserId = this.currentUserId;
            // Items that are neither call records nor messages open and close an empty group, call
            // np0.b(), and make the method return null instead of Unit.
            if (!isCallItem) {
                if (!(chatListItem instanceof MessageItem)) {
                    composer.d0(2096282423);
                    composer.q(false);
                    np0.b();
                    return null;
                }
                composer.d0(562733146);
                Message message = ((MessageItem) chatListItem).message;
                kotlinx.serialization.json.JsonElement metadata = message.metadata;
                String senderId = message.senderId;
                // Any metadata other than JSON null marks the message as a system notice, drawn as
                // size-12 muted text with 8-unit padding whatever its sender.
                boolean isSystem = metadata != null && !(metadata instanceof JsonNull);
                String text = message.text;
                String imageUrl = message.imageUrl;
                String messageId = message.id;
                if (isSystem) {
                    composer.d0(562712190);
                    // A null text is drawn as an empty string, so the text call never receives
                    // null.
                    String systemText = text == null ? "" : text;
                    long fontSize = fa2.U(12);
                    long color = ChatColors.muted;
                    zu6.b(systemText, up.k0(i86.d(companion, 1.0F), 8.0F), color, fontSize, null, null, 0L, null, new or6(3), 0L, 0, false, 0, 0,
                            null, composer, 24624, 0, 261096);
                    // These three closes end the system group, the message group and the item
                    // group.
                    composer.q(false);
                    composer.q(false);
                    composer.q(false);
                } else {
                    composer.d0(562928415);
                    composer.q(false);
                    // isMine needs a non-null senderId equal to currentUserId, so a message with
                    // no sender is treated as someone else's.
                    boolean isMine = senderId != null && senderId.equals(currentUserId);
                    boolean removed = message.isRemoved();
                    String selfName = this.selfName;
                    ld2 clock = this.clock;
                    jf4 messageSelection = this.messageSelection;
                    jf4 profilesState = this.profilesState;
                    boolean isGroupChat = this.isGroupChat;
                    if (removed) {
                        composer.d0(563042061);
                        // The current time comes from the injected clock, not the system clock.
                        Instant now = (Instant) clock.d();
                        Instant sentAt;
                        // 604800000 ms is seven days. A removed message sent six days ago,
                        // 518400000 ms back, is interactive, while an unparsable or missing sentAt
                        // leaves it inert.
                        boolean interactive;
                        // Only someone else's message removed within the last seven days reacts to presses
                        if (message.isRemoved() && !Intrinsics.areEqual(senderId, currentUserId) && (sentAt = ModerationText.parseInstant(message.sentAt)) != null
                                && now.toEpochMilli() - sentAt.toEpochMilli() < 604800000L) {
                            interactive = true;
                        } else {
                            interactive = false;
                        }
                        Boolean mineFlag;
                        // In a group, removed messages from others get null so that their label
                        // names the sender; one-to-one chats only tell mine from theirs.
                        if (isGroupChat && !isMine) {
                            mineFlag = null;
                        } else {
                            mineFlag = isMine;
                        }
                        // The sender name is only used by the null case of the label, but it is
                        // resolved for every removed message.
                        String senderName = ChatScreensKt.resolveSenderName(isGroupChat, resources, selfName, profilesState, message);
                        String label;
                        // TRUE gives the self label, FALSE the generic other-party label, and null
                        // the label formatted with senderName.
                        if (Intrinsics.areEqual(mineFlag, Boolean.TRUE)) {
                            label = resources.getString(R.string.rc_you);
                        } else if (!Intrinsics.areEqual(mineFlag, Boolean.FALSE)) {
                            if (mineFlag != null) {
                                np0.b();
                                return null;
                            }
                            label = resources.getString(R.string.rc_other, senderName);
                        } else {
                            label = resources.getString(R.string.rc_them);
                        }
                        ta4 labelModifier;
                        // Only interactive labels get press handling; the rest keep the bare
                        // modifier.
                        if (interactive) {
                            composer.d0(2096382017);
                            boolean messageChanged = composer.i(message);
                            Object longPress = composer.R();
                            if (messageChanged || longPress == empty) {
                                // Tag byte 0 separates this handler from the bubble (1) and voice
                                // (2) handlers built from the same message and selection state.
                                longPress = new QuaternionUtil(message, messageSelection, (byte) 0);
                                composer.m0(longPress);
                            }
                            ld2 onLongPress = (ld2) longPress;
                            // The press handler has no keys, so it is stored once and reused on
                            // every recomposition of this slot.
                            Object press = composer.R();
                            if (press == empty) {
                                press = BlockLambda.removedLabelClick;
                                composer.m0(press);
                            }
                            labelModifier = v47.F(companion, false, onLongPress, (ld2) press, 239);
                            composer.q(false);
                        } else {
                            composer.d0(2096384139);
                            composer.q(false);
                            labelModifier = companion;
                        }
                        // These three closes end the removed-label group, the message group and
                        // the item group.
                        VoiceChatUi.removedMessageLabel(label, labelModifier, composer, 0);
                        composer.q(false);
                        composer.q(false);
                        composer.q(false);
                    } else {
                        composer.d0(563459135);
                        composer.q(false);
                        // The row spans the width with 12 units of horizontal padding; its
                        // arrangement puts own messages at the end and others at the start.
                        ta4 rowModifier = up.m0(i86.d(companion, 1.0F), 12.0F, 0.0F, 2);
                        gt5 rowPolicy = ft5.a(isMine ? endArrangement : startArrangement, verticalAlignment, composer, 48);
                        // Node setup repeated for each layout below: take the key hash and
                        // composition locals, open the node with g0, create it through nodeFactory
                        // when composer.S is set or call p0 otherwise, then apply policy, locals,
                        // key hash and modifier.
                        int rowKeyHash = Long.hashCode(composer.T);
                        jw4 rowLocals = composer.m();
                        ta4 rowMaterialized = jx.u0(composer, rowModifier);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x62.T(setMeasurePolicy, composer, rowPolicy);
                        x62.T(setCompositionLocals, composer, rowLocals);
                        f65.q(rowKeyHash, composer, setCompositeKeyHash, composer);
                        x62.T(setModifier, composer, rowMaterialized);
                        // Only other people's messages get an avatar followed by an 8-unit spacer;
                        // own messages open an empty group so both branches keep one group.
                        if (!isMine) {
                            composer.d0(-2062568713);
                            if (this.displayMode == DisplayMode.CutOff) {
                                composer.d0(1734581654);
                                ChatScreensKt.AvatarPlaceholder(30, 6, composer);
                                composer.q(false);
                            } else {
                                composer.d0(1734582362);
                                String avatarName = null;
                                // The avatar name prefers the sender's profile in profilesState,
                                // then the participant's profile, and stays null when both are
                                // missing.
                                if (senderId != null) {
                                    Profile profile = (Profile) ((Map) profilesState.getValue()).get(senderId);
                                    if (profile != null) {
                                        avatarName = profile.name;
                                    }
                                }
                                if (avatarName == null) {
                                    Profile participantProfile;
                                    if (participant != null && (participantProfile = participant.profile) != null) {
                                        avatarName = participantProfile.name;
                                    }
                                }
                                ChatScreensKt.Avatar(avatarName, false, 30, composer, 384, 2);
                                composer.q(false);
                            }
                            w82.b(composer, i86.l(companion, 8.0F));
                        } else {
                            composer.d0(-2062412070);
                        }
                        composer.q(false);
                        // Bubble handler with tag 1, rebuilt whenever the message instance
                        // changes.
                        boolean messageChanged = composer.i(message);
                        Object longPress = composer.R();
                        if (messageChanged || longPress == empty) {
                            longPress = new QuaternionUtil(message, messageSelection, (byte) 1);
                            composer.m0(longPress);
                        }
                        ld2 onLongPress = (ld2) longPress;
                        Object press = composer.R();
                        if (press == empty) {
                            press = BlockLambda.bubbleClick;
                            composer.m0(press);
                        }
                        // The bubble column is tagged msg_ plus the message id, so a null id gives
                        // the tag msg_null.
                        ta4 bubbleModifier = r30.i0(v47.F(companion, false, onLongPress, (ld2) press, 239), "msg_" + messageId);
                        // Column contents align toward the same side as the row: ul2.H for own
                        // messages, ul2.F otherwise.
                        c10 horizontalAlignment = isMine ? ul2.H : ul2.F;
                        up0 columnPolicy = sp0.a(qn7.c, horizontalAlignment, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.T);
                        jw4 columnLocals = composer.m();
                        ta4 columnMaterialized = jx.u0(composer, bubbleModifier);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x62.T(setMeasurePolicy, composer, columnPolicy);
                        x62.T(setCompositionLocals, composer, columnLocals);
                        f65.q(columnKeyHash, composer, setCompositeKeyHash, composer);
                        x62.T(setModifier, composer, columnMaterialized);
                        // Sender names appear only above others' messages in group chats; a sender
                        // with no profile is shown with the deleted-user string.
                        if (!isMine && isGroupChat) {
                            composer.d0(759037596);
                            Profile profile;
                            String senderLabel;
                            if (senderId != null && (profile = (Profile) ((Map) profilesState.getValue()).get(senderId)) != null) {
                                senderLabel = profile.name;
                            } else {
                                senderLabel = null;
                            }
                            if (senderLabel == null) {
                                senderLabel = ComposeOutlines.stringResourceGroup(composer, -1776628701, R.string.deleted_user, composer, false);
                            } else {
                                composer.d0(-1776630127);
                                composer.q(false);
                            }
                            long fontSize = fa2.U(11);
                            zu6.b(senderLabel, null, ChatColors.muted, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576,
                                    0, 262122);
                        } else {
                            composer.d0(759168292);
                        }
                        composer.q(false);
                        // Content is chosen in priority order: the voice type wins even when
                        // imageUrl is set, then any non-null imageUrl, then text.
                        if (Intrinsics.areEqual(message.type, "voice")) {
                            composer.d0(-1776624596);
                            String senderName = ChatScreensKt.resolveSenderName(isGroupChat, resources, selfName, profilesState, message);
                            // Pending is looked up on each composition, so a change to pendingIds
                            // shows up the next time this item composes.
                            boolean pending = ((Set) this.pendingIds.getValue()).contains(messageId);
                            boolean selectable = this.isSelectable;
                            AudioPlayerController player = this.highlight;
                            AudioPlayerController activePlayer = selectable ? player : null;
                            boolean voiceMessageChanged = composer.i(message);
                            Object voiceLongPress = composer.R();
                            if (voiceMessageChanged || voiceLongPress == empty) {
                                voiceLongPress = new QuaternionUtil(message, messageSelection, (byte) 2);
                                composer.m0(voiceLongPress);
                            }
                            ld2 onVoiceLongPress = (ld2) voiceLongPress;
                            // The callbacks are rebuilt when isSelectable, the player, the user
                            // id, read receipts, the clock, the scope, call settings, resources or
                            // the message change.
                            boolean playerChanged = composer.h(selectable) | composer.i(player) | composer.g(currentUserId);
                            jf4 readReceipts = this.readReceipts;
                            boolean callbacksChanged = playerChanged | composer.g(readReceipts) | composer.g(clock) | composer.i(coroutineScope) | composer.i(this.callSettings) | composer.i(resources) | composer.i(message);
                            Object callbacks = composer.R();
                            if (callbacksChanged || callbacks == empty) {
                                callbacks = new VoiceCallbacks(this.isSelectable, message, player, this.currentUserId, this.coroutineScope, readReceipts, this.clock, this.callSettings, this.resources, this.reactions);
                                composer.m0(callbacks);
                            }
                            VoiceChatUi.voiceMessage(message, isMine, senderName, pending, activePlayer, onVoiceLongPress, (ld2) callbacks, composer, 8);
                            composer.q(false);
                        } else if (imageUrl != null) {
                            composer.d0(759433249);
                            String moderationStatus = message.moderationStatus;
                            ud6 flaggedState = this.flaggedIds;
                            // Example: another user's image with a non-empty status other than
                            // flagged is blurred until its id is in flaggedIds; with flagged it
                            // stays blurred even then; own images and images with a null or empty
                            // status are never blurred.
                            boolean revealed = ((Set) flaggedState.getValue()).contains(messageId);
                            // Someone else's image with a moderation status stays blurred until revealed; "flagged" always stays blurred
                            boolean blurred = !Intrinsics.areEqual(senderId, currentUserId) && moderationStatus != null && moderationStatus.length() != 0
                                    && (!revealed || Intrinsics.areEqual(moderationStatus, "flagged"));
                            // When blurring applies, the blur modifier is appended after the sized
                            // and rounded frame modifier through d.
                            ta4 frameModifier = k37.n(i86.f(i86.q(companion, 0.0F, 220.0F, 1), 180.0F), zs5.b(14.0F));
                            ta4 blurModifier;
                            if (blurred) {
                                if (xm1.a(18.0F, 0.0F) > 0) {
                                    xm1.a(18.0F, 0.0F);
                                }
                                blurModifier = w30.B(companion, new x20(0, true));
                            } else {
                                blurModifier = companion;
                            }
                            ta4 imageModifier = frameModifier.d(blurModifier);
                            // The image click handler is keyed on the message, the user id and the
                            // flagged set, and it receives the flagged set itself.
                            boolean clickChanged = composer.i(message) | composer.g(currentUserId) | composer.g(flaggedState);
                            Object imageClick = composer.R();
                            if (clickChanged || imageClick == empty) {
                                imageClick = new ImageLongPressHandler(message, currentUserId, flaggedState, (byte) 1);
                                composer.m0(imageClick);
                            }
                            // The image box is tagged chat_image_ plus the message id.
                            ta4 boxModifier = r30.i0(v47.D(imageModifier, false, null, null, (ld2) imageClick, 15), "chat_image_" + messageId);
                            y34 boxPolicy = f40.c(ul2.t, false);
                            int boxKeyHash = Long.hashCode(composer.T);
                            jw4 boxLocals = composer.m();
                            ta4 boxMaterialized = jx.u0(composer, boxModifier);
                            composer.g0();
                            if (composer.S) {
                                composer.l(nodeFactory);
                            } else {
                                composer.p0();
                            }
                            x62.T(setMeasurePolicy, composer, boxPolicy);
                            x62.T(setCompositionLocals, composer, boxLocals);
                            f65.q(boxKeyHash, composer, setCompositeKeyHash, composer);
                            x62.T(setModifier, composer, boxMaterialized);
                            // The remote image is drawn inside the box; q(true) then closes the
                            // box node and q(false) closes the image group.
                            ComposeImageWidget.remoteImage(imageUrl, i86.c, composer, 48);
                            composer.q(true);
                            composer.q(false);
                        } else {
                            composer.d0(760406153);
                            // A null text, and any text for which vf6.T0 returns true, both end up
                            // as an empty string, so an empty bubble is still drawn.
                            if (text != null) {
                                if (vf6.T0(text)) {
                                    text = null;
                                }
                                if (text == null) {
                                    text = "";
                                }
                            } else {
                                text = "";
                            }
                            long fontSize = fa2.U(15);
                            // Own bubbles get the primary background with bp0.c text; others get
                            // the surface background with primary text; both are capped at 260
                            // wide with 18-unit rounding.
                            long textColor = isMine ? bp0.c : ChatColors.primary;
                            zu6.b(text,
                                    up.l0(w30.i(i86.q(companion, 0.0F, 260.0F, 1), isMine ? ChatColors.primary : ChatColors.surface, zs5.b(18.0F)), 14.0F,
                                    9.0F), textColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                                    262120);
                            composer.q(false);
                        }
                        // Closes the column node, the row node, the message group and the item
                        // group, in that order.
                        composer.q(true);
                        composer.q(true);
                        composer.q(false);
                        composer.q(false);
                    }
                }
            } else {
                composer.d0(560203794);
                CallRecord callRecord = ((CallItem) chatListItem).callRecord;
                // isOwnCall, from cg6.y0 on callerId and currentUserId with the flag true, decides
                // the side, the avatar and the colours of the call row.
                boolean isOwnCall = cg6.y0(callRecord.callerId, currentUserId, true);
                ta4 rowModifier = up.m0(i86.d(companion, 1.0F), 12.0F, 0.0F, 2);
                boolean participantChanged = composer.i(participant);
                // The click handler is rebuilt when outgoing, the participant, the call record,
                // the scope, the navigator or the context change; callStateFlow and callRecordFlow
                // are passed in but are not keys.
                boolean clickChanged = composer.h(this.outgoing) | participantChanged | composer.i(callRecord) | composer.i(coroutineScope) | composer.i(this.navigator) | composer.g(null) | composer.i(this.context);
                Object callClick = composer.R();
                if (clickChanged || callClick == empty) {
                    callClick = new CallRecordClickHandler(this.participant, this.outgoing, callRecord, this.coroutineScope, this.context, this.callStateFlow, this.navigator, this.callRecordFlow);
                    composer.m0(callClick);
                }
                // The whole row, avatar included, is clickable and tagged chat_call_record; every
                // call row carries this same tag.
                ta4 clickableRow = r30.i0(v47.D(rowModifier, false, null, null, (ld2) callClick, 15), "chat_call_record");
                gt5 rowPolicy = ft5.a(isOwnCall ? endArrangement : startArrangement, verticalAlignment, composer, 48);
                int rowKeyHash = Long.hashCode(composer.T);
                jw4 rowLocals = composer.m();
                ta4 rowMaterialized = jx.u0(composer, clickableRow);
                composer.g0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.p0();
                }
                x62.T(setMeasurePolicy, composer, rowPolicy);
                x62.T(setCompositionLocals, composer, rowLocals);
                f65.q(rowKeyHash, composer, setCompositeKeyHash, composer);
                x62.T(setModifier, composer, rowMaterialized);
                // Only calls the other side started show the participant avatar and an 8-unit
                // spacer.
                if (!isOwnCall) {
                    composer.d0(-1835349730);
                    Profile participantProfile;
                    String avatarName;
                    if (participant != null && (participantProfile = participant.profile) != null) {
                        avatarName = participantProfile.name;
                    } else {
                        avatarName = null;
                    }
                    ChatScreensKt.Avatar(avatarName, false, 30, composer, 384, 2);
                    w82.b(composer, i86.l(companion, 8.0F));
                } else {
                    composer.d0(-1835283421);
                }
                composer.q(false);
                // Bubble colours mirror the message bubbles: primary for own calls, surface
                // otherwise, with 16-unit rounding and 12 by 8 padding.
                ta4 bubbleModifier = up.l0(w30.i(companion, isOwnCall ? ChatColors.primary : ChatColors.surface, zs5.b(16.0F)), 12.0F, 8.0F);
                gt5 bubblePolicy = ft5.a(startArrangement, ul2.D, composer, 48);
                int bubbleKeyHash = Long.hashCode(composer.T);
                jw4 bubbleLocals = composer.m();
                ta4 bubbleMaterialized = jx.u0(composer, bubbleModifier);
                composer.g0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.p0();
                }
                x62.T(setMeasurePolicy, composer, bubblePolicy);
                x62.T(setCompositionLocals, composer, bubbleLocals);
                f65.q(bubbleKeyHash, composer, setCompositeKeyHash, composer);
                x62.T(setModifier, composer, bubbleMaterialized);
                ou2 icon;
                // Only the type string video selects the video icon; any other type, null
                // included, uses jx.o0().
                if (Intrinsics.areEqual(callRecord.type, "video")) {
                    up6 iconSet = VideoIcons.iconSet;
                    icon = (ou2) VideoIcons.videoCall.getValue();
                } else {
                    icon = jx.o0();
                }
                long iconTint = isOwnCall ? bp0.c : ChatColors.primary;
                zs2.a(icon, null, i86.l(companion, 16.0F), iconTint, composer, 432, 0);
                w82.b(composer, i86.l(companion, 6.0F));
                // Computed by the same call as isOwnCall, here to pick between the caller and
                // callee status texts.
                boolean startedByMe = cg6.y0(callRecord.callerId, currentUserId, true);
                Instant start = CallRecord.Companion.parseInstant(callRecord.startedAt);
                String summary;
                // A parsable startedAt makes the summary a duration; when endedAt is missing or
                // unparsable, the end is taken to be the start, giving 00:00.
                if (start != null) {
                    Instant end = CallRecord.Companion.parseInstant(callRecord.endedAt);
                    Instant finish = end == null ? start : end;
                    // A span where endedAt precedes startedAt is clamped to zero, and the cast to
                    // int keeps only the whole-second count.
                    int totalSeconds = Math.max(0, (int) ChronoUnit.SECONDS.between(start, finish));
                    // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5, shown as
                    // 01:02:05; 125 seconds gives hours 0 and the shorter form 02:05.
                    int hours = totalSeconds / 3600;
                    int minutes = totalSeconds % 3600 / 60;
                    int seconds = totalSeconds % 60;
                    summary = resources.getString(R.string.cr_duration,
                            hours > 0
                            ? String.format("%02d:%02d:%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)},
                            3))
                            : String.format("%02d:%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2)));
                } else {
                    // Without a start time the status picks the text. missed and busy show the
                    // caller's own no-answer or busy text, but the generic missed text to the
                    // callee. rejected and canceled each have one text per side, and any other
                    // status shows disconnected. A switch on a null String throws
                    // NullPointerException.
                    String status = callRecord.status;
                    int missedRes = R.string.cr_missed;
                    switch (status) {
                        case "missed":
                            summary = resources.getString(startedByMe ? R.string.cr_no_answer_mine : missedRes);
                            break;
                        case "rejected":
                            summary = resources.getString(startedByMe ? R.string.cr_rejected_mine : R.string.cr_rejected_theirs);
                            break;
                        case "canceled":
                            summary = resources.getString(startedByMe ? R.string.cr_canceled_mine : R.string.cr_canceled_theirs);
                            break;
                        case "busy":
                            summary = resources.getString(startedByMe ? R.string.cr_busy_mine : missedRes);
                            break;
                        default:
                            summary = resources.getString(R.string.cr_disconnected);
                            break;
                    }
                }
                long fontSize = fa2.U(14);
                zu6.b(summary, null, isOwnCall ? bp0.c : ChatColors.primary, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        24576, 0, 262122);
                // Closes the bubble node, the row node, the call group and the item group.
                composer.q(true);
                composer.q(true);
                composer.q(false);
                composer.q(false);
            }
        } else {
            // When U reports nothing to compose, composer.X() is called in place of building the
            // item.
            composer.X();
        }
        return Unit.INSTANCE;
    }
}
