/*
 * Builds one post card inside a composable body. The card can hold a hidden-from-profile notice, a
 * title row with a header control, group member and approval details, a moderation dialog, and an
 * expired badge on the user's own posts. Below those come the video section or up to three images,
 * an author row with follow controls, body text, a time and visibility line, like, favorite and
 * share buttons, a divider and a comment count. Every input is a final field set by the
 * constructor. invoke reads the state holders on each run and keeps click handlers and per-post
 * state in the composer's remembered slots, rebuilding each one when one of its tracked inputs
 * changes. Each optional section opens a replace group in both of its branches, so the group
 * layout has the same shape whether or not the section shows.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.evmevia.app.core.model.Post;
import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.video.PostVideo;
import com.evmevia.app.feature.video.VideoRejectInfo;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements the three-argument ContentLambda (receiver scope, composer, changed bitmask) and
 * keeps no state beyond the captured fields, so one instance can be invoked again on recomposition
 * and reads fresh state-holder values each time.
 */
public final class PostCardContent implements ContentLambda {
    /**
     * When true, the hidden and moderation notices can appear and the share button always shows.
     * When false, the follow button and follow menu become possible, subject to the
     * restricted-name sets.
     */
    public final boolean isProfileView;
    public final Post post;
    public final SupabaseAppRepository2 navigator;
    public final String currentUserName;
    /**
     * Holds the post's PostVideo or null. A non-null value picks the video banner state and hides
     * the image strip, whatever the video's status.
     */
    public final MutableStateHolder postVideoState;
    public final VideoSource2 videoActions;
    /**
     * Passed unchanged to ModalHost.videoSection along with the banner state.
     */
    public final ChatFlowCleanup videoSlot;
    public final Context context;
    public final LaunchScope coroutineScope;
    public final ValueConsumer onAuthorClick;
    /**
     * Captured together with post by the author-row click handler; the handler is rebuilt when
     * this holder changes.
     */
    public final MutableStateHolder authorFollowState;
    public final Resources resources;
    public final ViewMode viewMode;
    public final ValueProvider onAction;
    public final ValueConsumer onNavigate;
    /**
     * Holds GroupDetails or null; invoke treats a value whose groupId is null the same as no
     * group.
     */
    public final MutableStateHolder groupState;
    public final PostRepository reactionState;
    public final String groupTitle;
    /**
     * Read as a Boolean for the header control, so it must hold a non-null Boolean when the card
     * renders.
     */
    public final MutableStateHolder isSubmitting;
    /**
     * Handed to the header, moderation, review and follow handlers, but not part of any of their
     * rebuild checks.
     */
    public final MutableStateHolder groupInfoState;
    /**
     * Captured once by the pending-requests click handler, which is created on first composition
     * and never rebuilt.
     */
    public final MutableStateHolder approvalsState;
    public final MutableStateHolder tagSelection;
    /**
     * Compared against the author name lowercased with Locale.ROOT, so entries only match when
     * stored in lowercase. A match here or in restrictedIds hides both follow controls.
     */
    public final Set restrictedNames;
    public final Set restrictedIds;
    /**
     * Passed as is to the follow button; the follow menu only gets whether it is at least 1.
     */
    public final int maxVisible;
    public final ProfileRemote detailNavigation;
    public final MutableStateHolder isFollowing;
    public final ValueConsumer onFollowAction;
    /**
     * Boolean state. When true, one is added to post.likeCount for the shown count, and it is read
     * by the like icon content.
     */
    public final MutableStateHolder likedState;
    public final MutableStateHolder favoriteState;
    /**
     * Boolean state consulted only outside profile view, where it decides whether the share button
     * appears.
     */
    public final MutableStateHolder shareEnabled;
    /**
     * Must hold a List; its size is appended to the comments label at the bottom of the card.
     */
    public final MutableStateHolder commentsState;

    /**
     * Stores each argument without checks. invoke tests only currentUserName, onAuthorClick and
     * onFollowAction for null; the other holders are read directly and must be non-null.
     */
    public PostCardContent(
        boolean isProfileView,
        Post post,
        SupabaseAppRepository2 navigator,
        String currentUserName,
        MutableStateHolder postVideoState,
        VideoSource2 videoActions,
        ChatFlowCleanup videoSlot,
        Context context,
        LaunchScope coroutineScope,
        ValueConsumer onAuthorClick,
        MutableStateHolder authorFollowState,
        Resources resources,
        ViewMode viewMode,
        ValueProvider onAction,
        ValueConsumer onNavigate,
        MutableStateHolder groupState,
        PostRepository reactionState,
        String groupTitle,
        MutableStateHolder isSubmitting,
        MutableStateHolder groupInfoState,
        MutableStateHolder approvalsState,
        MutableStateHolder tagSelection,
        Set restrictedNames,
        Set restrictedIds,
        int maxVisible,
        ProfileRemote detailNavigation,
        MutableStateHolder isFollowing,
        ValueConsumer onFollowAction,
        MutableStateHolder likedState,
        MutableStateHolder favoriteState,
        MutableStateHolder shareEnabled,
        MutableStateHolder commentsState
    ) {
        this.isProfileView = isProfileView;
        this.post = post;
        this.navigator = navigator;
        this.currentUserName = currentUserName;
        this.postVideoState = postVideoState;
        this.videoActions = videoActions;
        this.videoSlot = videoSlot;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.onAuthorClick = onAuthorClick;
        this.authorFollowState = authorFollowState;
        this.resources = resources;
        this.viewMode = viewMode;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.groupState = groupState;
        this.reactionState = reactionState;
        this.groupTitle = groupTitle;
        this.isSubmitting = isSubmitting;
        this.groupInfoState = groupInfoState;
        this.approvalsState = approvalsState;
        this.tagSelection = tagSelection;
        this.restrictedNames = restrictedNames;
        this.restrictedIds = restrictedIds;
        this.maxVisible = maxVisible;
        this.detailNavigation = detailNavigation;
        this.isFollowing = isFollowing;
        this.onFollowAction = onFollowAction;
        this.likedState = likedState;
        this.favoriteState = favoriteState;
        this.shareEnabled = shareEnabled;
        this.commentsState = commentsState;
    }

    /**
     * Emits the whole card when the changed bitmask allows it and otherwise skips to the group
     * end. Either way it returns UnitValue.INSTANCE, because the ContentLambda contract returns
     * Object.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        ComposeProvidedKey setModifier = ProfileKeys.setModifier;
        ComposeProvidedKey setKeyHash = ProfileKeys.setKeyHash;
        ComposeProvidedKey setLocalMap = ProfileKeys.setLocalMap;
        ComposeProvidedKey setMeasurePolicy = ProfileKeys.setMeasurePolicy;
        ComposeKeyRef scope = (ComposeKeyRef) receiver;
        ComposerHandle composer = (ComposerHandle) composerArg;
        int changed = (Integer) changedArg;
        ComposeKeyEnum startArrangement = SpacingDefaults.start;
        CrossAlignment alignTop = ProfileKeys.alignTop;
        CrossAlignment alignCenter = ProfileKeys.alignCenterVertically;
        scope.getClass();
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear. For
        // example, changed 16 gives false, while 17 or 0 gives true; shouldExecute receives both
        // this flag and bit 0.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Modifier2 base = Modifier2.EMPTY;
            boolean isProfileView = this.isProfileView;
            Post post = this.post;
            Object nodeFactory = LocalsHolder.nodeFactory;
            // The notice needs profile view and hiddenFromProfile equal to Boolean.TRUE; otherwise
            // an empty group with a different key is emitted instead.
            if (isProfileView && StringUtils.areEqual(post.hiddenFromProfile, Boolean.TRUE)) {
                composer.startReplaceGroup(-389897978);
                // Modifier order matters here. The first padding sits outside the rounded
                // background as a margin, and the second padding insets the icon and label inside
                // it; the test tag wraps the whole chain.
                Modifier3 hiddenModifier = TestTags.tag(ComposeAlignHelper.padding(SurfaceHelpers.background(
                        ComposeAlignHelper.padding(MapDefaults.fillWidth(base, 1.0F), 16.0F, 8.0F),
                        ComposeWidgets.color(4294111986L), ComposeDimens.roundedShape(10.0F)), 12.0F, 10.0F),
                        "post_hidden_from_profile");
                ComposeKeyValue hiddenPolicy = ComposeKeyGroup.rowPolicy(
                        new ComposeKeyGroup2(8.0F, true, new Logger2((byte) 6)), alignCenter, composer, 54);
                // Node emission steps repeated for each row in this method: capture the key hash
                // and local map first, then create a node when inserting or reuse the existing
                // one. After that, set measure policy, locals, key hash and modifier in this order
                // before emitting children.
                int hiddenKeyHash = Long.hashCode(composer.compoundKeyHash);
                ComposeSlotTable hiddenLocals = composer.currentLocalMap();
                Modifier3 hiddenMaterialized = ComposeRememberHelper.materialize(composer, hiddenModifier);
                ComposeDebugHolder.INSTANCE.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelpers.set(setMeasurePolicy, composer, hiddenPolicy);
                ComposerHelpers.set(setLocalMap, composer, hiddenLocals);
                ComposeRecomposeHelper.applyKeyHash(hiddenKeyHash, composer, setKeyHash, composer);
                ComposerHelpers.set(setModifier, composer, hiddenMaterialized);
                IconSet icons = AppIcons.defaults;
                IconWidget.show((IconVector) AppIcons.hiddenIcon.getValue(), null, MapDefaults.size(base, 11.0F),
                        ComposeWidgets.color(4286019447L), composer, 3504, 0);
                String hiddenLabel = StringResolver.stringResource(com.evmevia.app.R.string.pv_hidden_label, composer);
                long hiddenSize = ComposeTextStyles.sp(14);
                ComposeTextWidget.text(hiddenLabel, null, ComposeWidgets.color(4283782485L), hiddenSize, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                // end(true) closes the notice row node; end(false) then closes the replace group
                // opened for the notice.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-389322339);
                composer.end(false);
            }
            // Title row spans the full width with start, top and end padding and no bottom
            // padding, so the group details that follow sit close under it.
            Modifier3 titleModifier = ComposeAlignHelper.paddingSides(MapDefaults.fillWidth(base, 1.0F), 16.0F, 8.0F,
                    4.0F, 0.0F, 8);
            ComposeKeyValue titlePolicy = ComposeKeyGroup.rowPolicy(startArrangement, alignTop, composer, 48);
            int titleKeyHash = Long.hashCode(composer.compoundKeyHash);
            ComposeSlotTable titleLocals = composer.currentLocalMap();
            Modifier3 titleMaterialized = ComposeRememberHelper.materialize(composer, titleModifier);
            ComposeDebugHolder.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerHelpers.set(setMeasurePolicy, composer, titlePolicy);
            ComposerHelpers.set(setLocalMap, composer, titleLocals);
            ComposeRecomposeHelper.applyKeyHash(titleKeyHash, composer, setKeyHash, composer);
            ComposerHelpers.set(setModifier, composer, titleMaterialized);
            String title = post.title();
            String postId = post.id;
            String authorName = post.authorName;
            long titleSize = ComposeTextStyles.sp(22);
            FontWeightValues bold = FontWeightValues.BOLD;
            long textPrimary = ColorValues.textPrimary;
            // The title carries a weight modifier with fill set, so it takes the width left after
            // the 12dp spacer and the header control.
            ComposeTextWidget.text(title, ComposeAlignHelper.paddingSides(new WeightModifier(1.0F, true), 0.0F, 8.0F,
                    0.0F, 0.0F, 13), textPrimary, titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 1597440, 0, 262056);
            StringResolver.spacer(composer, MapDefaults.width(12.0F));
            ViewMode viewMode = this.viewMode;
            // The changed flags are OR-ed together so that a change in any one input forces a new
            // HeaderAction. isSubmitting and groupInfoState are captured but not checked, so
            // replacing only those holders keeps the old handler.
            boolean modeChanged = composer.changedInt(viewMode.ordinal());
            ValueProvider onAction = this.onAction;
            boolean actionChanged = modeChanged | composer.changed(onAction);
            MutableStateHolder groupState = this.groupState;
            boolean groupChanged = actionChanged | composer.changed(groupState);
            ValueConsumer onNavigate = this.onNavigate;
            boolean navigateChanged = groupChanged | composer.changed(onNavigate);
            LaunchScope coroutineScope = this.coroutineScope;
            boolean scopeChanged = navigateChanged | composer.changedInstance(coroutineScope);
            PostRepository reactionState = this.reactionState;
            boolean reactionChanged = scopeChanged | composer.changedInstance(reactionState)
                    | composer.changedInstance(post);
            Resources resources = this.resources;
            boolean resourcesChanged = reactionChanged | composer.changedInstance(resources);
            String groupTitle = this.groupTitle;
            boolean headerChanged = resourcesChanged | composer.changed(groupTitle);
            // rememberedValue is read before the check, because it yields the EMPTY marker on
            // first composition and that alone must also trigger creation.
            Object headerAction = composer.rememberedValue();
            MutableStateHolder isSubmitting = this.isSubmitting;
            MutableStateHolder groupInfoState = this.groupInfoState;
            EmptyMarkerValue empty = ComposerEmptyMarker.EMPTY;
            if (headerChanged || headerAction == empty) {
                headerAction = new HeaderAction(viewMode, onAction, onNavigate, coroutineScope, groupState, isSubmitting,
                        reactionState, post, resources, groupInfoState, groupTitle);
                composer.updateRememberedValue(headerAction);
            }
            CardSection.header(viewMode, (ValueProvider) (LambdaBase) headerAction, null,
                    (Boolean) isSubmitting.getValue(), false, composer, 0, 20);
            // Closes the title row node opened before the title text.
            composer.end(true);
            // Normalizing a group without groupId to null lets a single null check below skip the
            // whole member section.
            GroupDetails group = (GroupDetails) groupState.getValue();
            String authorLabel = null;
            if (group == null || group.groupId == null) {
                group = null;
            }
            String editedSuffix = "";
            if (group == null) {
                composer.startReplaceGroup(-388801540);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-388801539);
                Integer memberCount = group.memberCount;
                // A missing memberCount shows 0 and a missing memberLimit shows 12. For example,
                // memberCount 5 with a null limit passes "5" and "12" to the grp_members format.
                String members = String.valueOf(memberCount != null ? memberCount.intValue() : 0);
                Integer memberLimit = group.memberLimit;
                String membersText = StringResolver.formattedString(com.evmevia.app.R.string.grp_members,
                        new Object[]{members, String.valueOf(memberLimit != null ? memberLimit.intValue() : 12)},
                        composer);
                long membersSize = ComposeTextStyles.sp(12);
                long membersColor = ComposeWidgets.color(4287269514L);
                ComposeTextWidget.text(membersText, ComposeAlignHelper.paddingDefault(base, 16.0F, 0.0F, 2),
                        membersColor, membersSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        25008, 0, 262120);
                // The requests link appears only when the group requires approval and role is
                // exactly GroupRole.Member; every other role gets an empty group.
                if (group.approvalRequired && group.role == GroupRole.Member) {
                    composer.startReplaceGroup(2047205805);
                    String requestsLabel = StringResolver.stringResource(com.evmevia.app.R.string.grp_requests,
                            composer);
                    Integer pending = group.pendingRequests;
                    int pendingCount;
                    if (pending != null) {
                        pendingCount = pending;
                    } else {
                        pendingCount = 0;
                    }
                    // Counts of zero or less, including a null pendingRequests read as 0, drop the
                    // number. For example, 3 appends joinNumber(3, "  ") to the label, while 0
                    // appends the empty string.
                    Number shownCount = pendingCount;
                    if (pendingCount <= 0) {
                        shownCount = null;
                    }
                    String requestsText = ComposeRecomposeHelper.concat(requestsLabel,
                            shownCount != null ? StringFormat.joinNumber(shownCount.intValue(), "  ") : "");
                    long requestsSize = ComposeTextStyles.sp(13);
                    FontWeightValues requestsWeight = FontWeightValues.MEDIUM;
                    Modifier3 requestsModifier = ComposeAlignHelper.padding(base, 16.0F, 8.0F);
                    // This handler has no tracked inputs, so it is built once per slot and keeps
                    // whatever approvalsState holder existed then.
                    Object requestsClick = composer.rememberedValue();
                    if (requestsClick == empty) {
                        requestsClick = new ValueConsumerImpl(approvalsState, (byte) 8);
                        composer.updateRememberedValue(requestsClick);
                    }
                    ComposeTextWidget.text(requestsText, TestTags.tag(UiBuilders.clickable(requestsModifier, false,
                            null, null, (ValueProvider) requestsClick, 15), "post_group_approvals"), textPrimary,
                            requestsSize, requestsWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            1597440, 0, 262056);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(2047597893);
                    composer.end(false);
                }
                composer.end(false);
            }
            SupabaseAppRepository2 navigator = this.navigator;
            // The moderation dialog shows only in profile view when moderated equals Boolean.TRUE.
            // It receives the post id, the moderation note, navigator and a callback over
            // groupInfoState that is built once.
            if (isProfileView && StringUtils.areEqual(post.moderated, Boolean.TRUE)) {
                composer.startReplaceGroup(-1952180000);
                String moderatedId = post.id;
                String moderationNote = post.moderationNote;
                Object noticeCallback = composer.rememberedValue();
                if (noticeCallback == empty) {
                    noticeCallback = new NoticeCallback(groupInfoState, (byte) 1);
                    composer.updateRememberedValue(noticeCallback);
                }
                ReportDialog.show(moderatedId, moderationNote, navigator, (ValueConsumer) noticeCallback, composer,
                        3072);
            } else {
                composer.startReplaceGroup(-387981155);
            }
            // One shared end closes whichever replace group the moderation branch opened.
            composer.end(false);
            // now is taken on every run, so the expired badge depends on when recomposition
            // happens and not only on changes to the inputs.
            Instant now = Instant.now();
            now.getClass();
            String currentUserName = this.currentUserName;
            // The badge is limited to the author's own posts: currentUserName must be non-null and
            // equal authorName.
            if (currentUserName != null && StringUtils.areEqual(authorName, currentUserName)) {
                Post.Companion companion = Post.Companion;
                String expiresAt = post.expiresAt;
                companion.getClass();
                Instant expiry = Post.Companion.parseInstant(expiresAt);
                // A null parsed expiry counts as not expired. An expiry equal to now counts as
                // expired, because only a strictly later expiry is excluded.
                if (expiry != null ? !expiry.isAfter(now) : false) {
                    composer.startReplaceGroup(-387846150);
                    String expiredText = StringResolver.stringResource(com.evmevia.app.R.string.expired_notice,
                            composer);
                    long expiredSize = ComposeTextStyles.sp(13);
                    long textSecondary = ColorValues.textSecondary;
                    ComposeTextWidget.text(expiredText,
                            TestTags.tag(ComposeAlignHelper.padding(SurfaceHelpers.background(
                                    ComposeAlignHelper.padding(MapDefaults.fillWidth(base, 1.0F), 16.0F, 8.0F),
                                    ColorValues.surfaceMuted, ComposeDimens.roundedShape(12.0F)), 14.0F, 10.0F),
                                    "post_expired_badge"), textSecondary, expiredSize, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 24576, 0, 262120);
                    composer.end(false);
                } else {
                    // Both non-expired paths use the same group key, so the slot layout is the
                    // same whether the user is not the author or the post has not expired.
                    composer.startReplaceGroup(-387535747);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(-387535747);
                composer.end(false);
            }
            // Pick the video banner state from the video's status and whether the current user owns it.
            VideoStateCompanion videoStateCompanion = VideoState.Companion;
            MutableStateHolder postVideoState = this.postVideoState;
            PostVideo video = (PostVideo) postVideoState.getValue();
            videoStateCompanion.getClass();
            VideoState videoState;
            if (video != null) {
                boolean isOwnVideo;
                // Ownership needs a non-null currentUserName equal to the video's ownerName; a
                // signed-out viewer is never the owner.
                if (currentUserName != null && StringUtils.areEqual(video.ownerName, currentUserName)) {
                    isOwnVideo = true;
                } else {
                    isOwnVideo = false;
                }
                VideoStatusCompanion statusCompanion = VideoStatus.Companion;
                String status = video.getStatus();
                statusCompanion.getClass();
                // Ordinal 1 leads to VideoStateReady when the URL check passes. Ordinals 3 and 4
                // give VideoStateFailed to the owner, and any other ordinal gives
                // VideoStateProcessing to the owner. Non-owners get VideoStateNone for everything
                // except a ready video.
                int ordinal = VideoStatusCompanion.fromValue(status).ordinal();
                if (ordinal != 1) {
                    if (ordinal != 3 && ordinal != 4) {
                        if (isOwnVideo) {
                            videoState = new VideoStateProcessing(video);
                        } else {
                            videoState = VideoStateNone.INSTANCE;
                        }
                    } else if (isOwnVideo) {
                        videoState = new VideoStateFailed(video);
                    } else {
                        videoState = VideoStateNone.INSTANCE;
                    }
                } else {
                    String playbackUrl = video.playbackUrl;
                    // A null playbackUrl, or one for which parseOrNull yields null, gives
                    // VideoStateNone even when the status ordinal is 1.
                    if ((playbackUrl != null ? UrlParser.parseOrNull(playbackUrl) : null) != null) {
                        videoState = new VideoStateReady(video);
                    } else {
                        videoState = VideoStateNone.INSTANCE;
                    }
                }
            } else {
                videoState = VideoStateNone.INSTANCE;
            }
            // The appeal flag is keyed to postId. When another post id arrives, a fresh false
            // state replaces it, so a submitted appeal never carries over to a different post
            // shown in this slot.
            boolean idChanged = composer.changed(postId);
            Object appealHolder = composer.rememberedValue();
            if (idChanged || appealHolder == empty) {
                appealHolder = StateFactory.mutableOf(Boolean.FALSE);
                composer.updateRememberedValue(appealHolder);
            }
            MutableStateHolder appealSubmitted = (MutableStateHolder) appealHolder;
            // These strings are resolved here in the composable so the review handler can show
            // them later outside composition.
            String appealDoneText = StringResolver.stringResource(com.evmevia.app.R.string.appeal_done, composer);
            String submitFailedText = StringResolver.stringResource(com.evmevia.app.R.string.submit_failed, composer);
            composer.startReplaceGroup(-1952146073);
            List<ReviewStatus> statuses;
            // Builds one resolved label per ReviewStatus entry, in entry order, inside its own
            // group. A new list is made on every run and handed to the review dialog state.
            ArrayList reasonLabels = new ArrayList<>(CollectionUtils.sizeOrDefault(statuses = ReviewStatus.getEntries(), 10));
            for (ReviewStatus reviewStatus : (Iterable<ReviewStatus>) statuses) {
                reasonLabels.add(StringResolver.stringResource(reviewStatus.labelRes, composer));
            }
            composer.end(false);
            // Like the appeal flag, the reject info is reset to null whenever postId changes; it
            // stays null until the loader fills it.
            boolean idChangedForReject = composer.changed(postId);
            Object rejectHolder = composer.rememberedValue();
            if (idChangedForReject || rejectHolder == empty) {
                rejectHolder = StateFactory.mutableOf(null);
                composer.updateRememberedValue(rejectHolder);
            }
            MutableStateHolder rejectInfoState = (MutableStateHolder) rejectHolder;
            // The loader runs only for VideoStateFailed, which only the owner ever gets, so other
            // viewers never start it.
            boolean isRejected = videoState instanceof VideoStateFailed;
            VideoSource2 videoActions = this.videoActions;
            if (isRejected) {
                composer.startReplaceGroup(-1952138844);
                PostVideo currentVideo = (PostVideo) postVideoState.getValue();
                String videoId = currentVideo != null ? currentVideo.id : null;
                // The loader is rebuilt when the video holder, the video actions, either per-post
                // state, navigator or post changes.
                boolean loaderChanged = composer.changed(postVideoState) | composer.changedInstance(videoActions)
                        | composer.changed(rejectInfoState) | composer.changed(appealSubmitted)
                        | composer.changedInstance(navigator) | composer.changedInstance(post);
                Object loader = composer.rememberedValue();
                if (loaderChanged || loader == empty) {
                    loader = new PendingCompanion(videoActions, postVideoState, rejectInfoState, navigator, post,
                            appealSubmitted, null);
                    composer.updateRememberedValue(loader);
                }
                // The effect is keyed on postId and the current video's id, which is null when the
                // holder is empty; the remembered PendingCompanion is the block it runs.
                ValueFlow.launchedEffect(postId, videoId, (SuspendBlock) loader, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-386270947);
                composer.end(false);
            }
            Modifier3 videoModifier = ComposeAlignHelper.paddingAll(base, 16.0F);
            Context context = this.context;
            boolean contextChanged = composer.changedInstance(context);
            Object contextAction = composer.rememberedValue();
            // The open-video handler depends only on context and is rebuilt only when the context
            // instance changes.
            if (contextChanged || contextAction == empty) {
                contextAction = new ContextHandler(context, (byte) 10);
                composer.updateRememberedValue(contextAction);
            }
            ValueProvider openVideo = (ValueProvider) contextAction;
            // The review handler tracks the scope, navigator, post, both per-post states, both
            // messages, the video holder, the actions and reasonLabels. groupInfoState is captured
            // but not tracked.
            boolean reviewChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(navigator)
                    | composer.changedInstance(post) | composer.changed(appealSubmitted)
                    | composer.changed(appealDoneText) | composer.changed(submitFailedText)
                    | composer.changed(postVideoState) | composer.changed(rejectInfoState)
                    | composer.changedInstance(videoActions) | composer.changedInstance(reasonLabels);
            Object reviewAction = composer.rememberedValue();
            if (reviewChanged || reviewAction == empty) {
                reviewAction = new ReviewDialogState(coroutineScope, videoActions, reasonLabels, postVideoState,
                        rejectInfoState, navigator, post, appealDoneText, appealSubmitted, groupInfoState,
                        submitFailedText);
                composer.updateRememberedValue(reviewAction);
            }
            ValueProvider onReview = (ValueProvider) reviewAction;
            boolean submitted = (Boolean) appealSubmitted.getValue();
            VideoRejectInfo rejectInfo = (VideoRejectInfo) rejectInfoState.getValue();
            // The banner bundles the open and review handlers with the current submitted flag and
            // reject info, which may still be null before loading.
            ReviewBanner banner = new ReviewBanner(openVideo, onReview, submitted, rejectInfo);
            // The video section always renders, receiving VideoStateNone when there is no video or
            // when a non-owner views a video that is not ready.
            ModalHost.videoSection(videoState, videoModifier, this.videoSlot, banner, composer, 48);
            // Images need at least one URL and no PostVideo at all. Any non-null video hides them,
            // even one that yields VideoStateNone.
            if (!post.imageUrls().isEmpty() && (PostVideo) postVideoState.getValue() == null) {
                composer.startReplaceGroup(-1952067985);
                Modifier3 imagesModifier = ComposeAlignHelper.paddingAll(MapDefaults.fillWidth(base, 1.0F), 16.0F);
                ComposeKeyValue imagesPolicy = ComposeKeyGroup.rowPolicy(
                        new ComposeKeyGroup2(6.0F, true, new Logger2((byte) 6)), alignTop, composer, 6);
                int imagesKeyHash = Long.hashCode(composer.compoundKeyHash);
                ComposeSlotTable imagesLocals = composer.currentLocalMap();
                Modifier3 imagesMaterialized = ComposeRememberHelper.materialize(composer, imagesModifier);
                ComposeDebugHolder.INSTANCE.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelpers.set(setMeasurePolicy, composer, imagesPolicy);
                ComposerHelpers.set(setLocalMap, composer, imagesLocals);
                ComposeRecomposeHelper.applyKeyHash(imagesKeyHash, composer, setKeyHash, composer);
                ComposerHelpers.set(setModifier, composer, imagesMaterialized);
                composer.startReplaceGroup(1661288826);
                // Only the first three URLs become tiles. For example, five URLs give three tiles,
                // each with weight 1 and aspect ratio 1 on a muted rounded background.
                Iterator iterator = CollectionOps.take(3, post.imageUrls()).iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // Guards against the running index wrapping past Integer.MAX_VALUE before it
                    // is used as a key and handler argument.
                    if (index < 0) {
                        SurfaceHelpers.throwIndexOverflow();
                        throw null;
                    }
                    String imageUrl = (String) next;
                    Modifier3 imageModifier = SurfaceHelpers.background(
                            SizeHelpers.aspectRatio(new WeightModifier(1.0F, true), 1.0F), ColorValues.surfaceMuted,
                            ComposeDimens.roundedShape(10.0F));
                    // Each tile's handler is keyed on its index; tagSelection is captured but not
                    // tracked.
                    boolean indexChanged = composer.changedInt(index);
                    Object imageClick = composer.rememberedValue();
                    if (indexChanged || imageClick == empty) {
                        imageClick = new ImageAction(index, tagSelection, (byte) 0);
                        composer.updateRememberedValue(imageClick);
                    }
                    CardSection.image(imageUrl, UiBuilders.clickable(imageModifier, false, null, null,
                            (ValueProvider) imageClick, 15), composer, 0);
                    index = nextIndex;
                }
                // Closes the per-image loop group, then the image row node, then the image
                // section's replace group.
                composer.end(false);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-384217507);
                composer.end(false);
            }
            // The author row appears only when onAuthorClick is non-null, yet the click handler
            // itself is built from post and authorFollowState.
            if (this.onAuthorClick != null) {
                composer.startReplaceGroup(-384132722);
                Modifier3 authorBase = MapDefaults.fillWidth(base, 1.0F);
                MutableStateHolder authorFollowState = this.authorFollowState;
                boolean authorChanged = composer.changed(authorFollowState) | composer.changedInstance(post);
                Object authorClick = composer.rememberedValue();
                if (authorChanged || authorClick == empty) {
                    authorClick = new AuthorClick(post, authorFollowState, (byte) 1);
                    composer.updateRememberedValue(authorClick);
                }
                Modifier3 authorModifier = TestTags.tag(ComposeAlignHelper.padding(UiBuilders.clickable(authorBase,
                        false, null, null, (ValueProvider) authorClick, 15), 16.0F, 6.0F), "post_author");
                ComposeKeyValue authorPolicy = ComposeKeyGroup.rowPolicy(
                        new ComposeKeyGroup2(8.0F, true, new Logger2((byte) 6)), alignCenter, composer, 54);
                int authorKeyHash = Long.hashCode(composer.compoundKeyHash);
                ComposeSlotTable authorLocals = composer.currentLocalMap();
                Modifier3 authorMaterialized = ComposeRememberHelper.materialize(composer, authorModifier);
                ComposeDebugHolder.INSTANCE.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelpers.set(setMeasurePolicy, composer, authorPolicy);
                ComposerHelpers.set(setLocalMap, composer, authorLocals);
                ComposeRecomposeHelper.applyKeyHash(authorKeyHash, composer, setKeyHash, composer);
                ComposerHelpers.set(setModifier, composer, authorMaterialized);
                UiBuilders.avatar(post.author, 28, null, composer, 48, 4);
                // The label falls back to the user_fallback string when author or its displayName
                // is null; the other branch emits an empty group to match.
                Profile author = post.author;
                if (author != null) {
                    authorLabel = author.displayName;
                }
                if (authorLabel == null) {
                    authorLabel = StringFormat.groupedString(composer, 110324945,
                            com.evmevia.app.R.string.user_fallback, composer, false);
                } else {
                    composer.startReplaceGroup(110324263);
                    composer.end(false);
                }
                long authorSize = ComposeTextStyles.sp(14);
                FontWeightValues authorWeight = FontWeightValues.MEDIUM;
                ComposeTextWidget.text(authorLabel, TestTags.tag(new WeightModifier(1.0F, true), "post_author_name"),
                        0L, authorSize, authorWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer,
                        1597440, 24960, 241580);
                Set restrictedNames = this.restrictedNames;
                Set restrictedIds = this.restrictedIds;
                int maxVisible = this.maxVisible;
                MutableStateHolder isFollowing = this.isFollowing;
                // The follow button needs three things: not profile view, and the author name
                // lowercased with Locale.ROOT absent from both restricted sets. Locale.ROOT keeps
                // lowercasing independent of the device locale, and authorName must be non-null
                // for toLowerCase.
                if (!isProfileView) {
                    Locale locale = Locale.ROOT;
                    String lowerName = authorName.toLowerCase(locale);
                    lowerName.getClass();
                    if (!restrictedNames.contains(lowerName)) {
                        String lowerNameForIds = authorName.toLowerCase(locale);
                        lowerNameForIds.getClass();
                        if (!restrictedIds.contains(lowerNameForIds)) {
                            composer.startReplaceGroup(110342533);
                            boolean following = (Boolean) isFollowing.getValue();
                            boolean followChanged = composer.changed(currentUserName) | composer.changed(onAction)
                                    | composer.changed(isFollowing) | composer.changedInstance(coroutineScope);
                            ProfileRemote detailNavigation = this.detailNavigation;
                            // FollowAction is rebuilt when currentUserName, onAction, isFollowing,
                            // the scope, detailNavigation, post or resources changes.
                            boolean followActionChanged = followChanged | composer.changedInstance(detailNavigation)
                                    | composer.changedInstance(post) | composer.changedInstance(resources);
                            Object followAction = composer.rememberedValue();
                            if (followActionChanged || followAction == empty) {
                                followAction = new FollowAction(currentUserName, onAction, coroutineScope, isFollowing,
                                        detailNavigation, post, resources, groupInfoState);
                                composer.updateRememberedValue(followAction);
                            }
                            ComposeTextStyles.followButton(following, maxVisible, (ValueProvider) followAction,
                                    composer, 0);
                        } else {
                            composer.startReplaceGroup(-874262281);
                        }
                    } else {
                        composer.startReplaceGroup(-874262281);
                    }
                } else {
                    composer.startReplaceGroup(-874262281);
                }
                // One end closes whichever of the follow-button groups was opened.
                composer.end(false);
                // The follow menu uses the same restriction checks as the button and also needs a
                // non-null onFollowAction.
                if (!isProfileView) {
                    ValueConsumer onFollowAction = this.onFollowAction;
                    if (onFollowAction != null) {
                        Locale locale = Locale.ROOT;
                        String lowerName = authorName.toLowerCase(locale);
                        lowerName.getClass();
                        if (!restrictedNames.contains(lowerName)) {
                            String lowerNameForIds = authorName.toLowerCase(locale);
                            lowerNameForIds.getClass();
                            if (!restrictedIds.contains(lowerNameForIds)) {
                                composer.startReplaceGroup(110350615);
                                boolean following = (Boolean) isFollowing.getValue();
                                // The menu only learns whether any slot is visible. For example,
                                // maxVisible 0 passes false and maxVisible 3 passes true.
                                boolean hasVisibleSlots = maxVisible >= 1;
                                boolean toggleChanged = composer.changed(currentUserName) | composer.changed(onAction)
                                        | composer.changed(onFollowAction) | composer.changedInstance(post);
                                Object followToggle = composer.rememberedValue();
                                if (toggleChanged || followToggle == empty) {
                                    followToggle = new FollowMenuToggle(currentUserName, onAction, onFollowAction, post,
                                            (byte) 14);
                                    composer.updateRememberedValue(followToggle);
                                }
                                ComposeTextStyles.followMenu(following, hasVisibleSlots, (ValueProvider) followToggle,
                                        composer, 0);
                            } else {
                                composer.startReplaceGroup(-873963689);
                            }
                        } else {
                            composer.startReplaceGroup(-873963689);
                        }
                    } else {
                        composer.startReplaceGroup(-873963689);
                    }
                } else {
                    composer.startReplaceGroup(-873963689);
                }
                // Closes the follow-menu group, then the author row node, then the author
                // section's replace group.
                composer.end(false);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-382765219);
                composer.end(false);
            }
            // The body shows sourceText, not the display text, but only when both are non-blank;
            // getDisplayText is read only after sourceText passes its own checks.
            String sourceText = post.sourceText;
            String displayText;
            if (sourceText != null && !StringSearch.isBlank(sourceText) && (displayText = post.getDisplayText()) != null
                    && !StringSearch.isBlank(displayText)) {
                composer.startReplaceGroup(-382685549);
                String bodyText = post.sourceText;
                long bodySize = ComposeTextStyles.sp(15);
                long bodyColor = ColorValues.textPrimary;
                ComposeTextWidget.text(bodyText, ComposeAlignHelper.paddingDefault(base, 16.0F, 0.0F, 2), bodyColor,
                        bodySize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
            } else {
                composer.startReplaceGroup(-382583683);
            }
            composer.end(false);
            // Time and visibility are formatted from resources. editedSuffix keeps its initial
            // empty string unless editedAt is set.
            String timeText = SupabaseAppRepository2.formatTimeAgo(resources, post.getCreatedAt());
            String visibilityText = SupabaseAppRepository2.formatVisibility(resources, post.visibility());
            if (post.editedAt != null) {
                composer.startReplaceGroup(-1951999988);
                // The edited label is trimmed, passed through removeDelimiter with the middle dot,
                // and trimmed again before the " · " prefix is added. For example, a label of
                // "Edited" gives " · Edited", making the meta line "2h · Public · Edited".
                editedSuffix = " \u00b7 " + StringSearch.trim(StringSearch.removeDelimiter("\u00b7",
                        StringSearch.trim(StringResolver.stringResource(com.evmevia.app.R.string.edited, composer))
                                .toString())).toString();
            } else {
                composer.startReplaceGroup(-382383239);
            }
            composer.end(false);
            String metaText = new StringBuilder(timeText).append(" \u00b7 ").append(visibilityText)
                    .append(editedSuffix).toString();
            long metaSize = ComposeTextStyles.sp(12);
            long metaColor = ComposeWidgets.color(4287269514L);
            ComposeTextWidget.text(metaText, ComposeAlignHelper.padding(base, 16.0F, 8.0F), metaColor, metaSize, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
            Modifier3 actionsModifier = ComposeAlignHelper.paddingDefault(base, 4.0F, 0.0F, 2);
            ComposeKeyValue actionsPolicy = ComposeKeyGroup.rowPolicy(startArrangement, alignCenter, composer, 48);
            int actionsKeyHash = Long.hashCode(composer.compoundKeyHash);
            ComposeSlotTable actionsLocals = composer.currentLocalMap();
            Modifier3 actionsMaterialized = ComposeRememberHelper.materialize(composer, actionsModifier);
            ComposeDebugHolder.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerHelpers.set(setMeasurePolicy, composer, actionsPolicy);
            ComposerHelpers.set(setLocalMap, composer, actionsLocals);
            ComposeRecomposeHelper.applyKeyHash(actionsKeyHash, composer, setKeyHash, composer);
            ComposerHelpers.set(setModifier, composer, actionsMaterialized);
            // The like handler is rebuilt on changes to the user name, onAction, post, scope or
            // reactionState; likedState is captured but not tracked.
            boolean likeChanged = composer.changed(currentUserName) | composer.changed(onAction)
                    | composer.changedInstance(post) | composer.changedInstance(coroutineScope)
                    | composer.changedInstance(reactionState);
            Object likeAction = composer.rememberedValue();
            MutableStateHolder likedState = this.likedState;
            if (likeChanged || likeAction == empty) {
                likeAction = new LikeAction(currentUserName, onAction, post, coroutineScope, likedState, reactionState);
                composer.updateRememberedValue(likeAction);
            }
            // The icon content is a composable over likedState, so the icon reflects the liked
            // flag on each run.
            ReactionBar.iconButton((ValueProvider) likeAction, TestTags.tag(base, "post_like"), false, null, null,
                    LambdaFactory.composable(-1542202452, new PostCardHelper(likedState, (byte) 12), composer),
                    composer, 1572912, 60);
            int likeCount = post.likeCount;
            // The shown count is likeCount plus one when liked. For example, likeCount 41 with
            // liked true shows "42", and with liked false shows "41".
            String likeText = String.valueOf((((Boolean) likedState.getValue()).booleanValue() ? 1 : 0) + likeCount);
            long likeSize = ComposeTextStyles.sp(13);
            ComposeTextWidget.text(likeText, null, ColorValues.textSecondary, likeSize, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, composer, 24576, 0, 262122);
            boolean favoriteChanged = composer.changed(currentUserName) | composer.changed(onAction)
                    | composer.changedInstance(coroutineScope) | composer.changedInstance(reactionState)
                    | composer.changedInstance(post);
            Object favoriteAction = composer.rememberedValue();
            MutableStateHolder favoriteState = this.favoriteState;
            // The same LikeAction type with arguments in a different order selects another
            // constructor for favorites; favoriteState is captured but not tracked.
            if (favoriteChanged || favoriteAction == empty) {
                favoriteAction = new LikeAction(currentUserName, onAction, coroutineScope, favoriteState, reactionState,
                        post);
                composer.updateRememberedValue(favoriteAction);
            }
            ReactionBar.iconButton((ValueProvider) favoriteAction, TestTags.tag(base, "post_fav"), false, null, null,
                    LambdaFactory.composable(2101871253, new PostCardHelper(favoriteState, (byte) 11), composer),
                    composer, 1572912, 60);
            // The share button always appears in profile view; elsewhere it appears only while
            // shareEnabled holds true.
            if (!isProfileView && !(Boolean) shareEnabled.getValue()) {
                composer.startReplaceGroup(-1033143496);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-448980676);
                // The share handler depends only on post and context.
                boolean shareChanged = composer.changedInstance(post) | composer.changedInstance(context);
                Object shareAction = composer.rememberedValue();
                if (shareChanged || shareAction == empty) {
                    shareAction = new ShareAction(post, context, (byte) 17);
                    composer.updateRememberedValue(shareAction);
                }
                ReactionBar.iconButton((ValueProvider) shareAction, TestTags.tag(base, "post_share"), false, null, null,
                        ModalHost.shareIcon, composer, 1572912, 60);
                composer.end(false);
            }
            // Closes the action row node holding the like, favorite and share controls.
            composer.end(true);
            SurfaceHelpers.divider(null, 0.0F, ColorValues.surfaceMuted, composer, 0, 3);
            // The label is the comments string, a space and the list size. For example, four
            // comments give the label followed by " 4".
            String commentsText = StringResolver.stringResource(com.evmevia.app.R.string.comments, composer) + " "
                    + ((List) commentsState.getValue()).size();
            FontWeightValues commentsWeight = FontWeightValues.MEDIUM;
            ComposeTextWidget.text(commentsText, ComposeAlignHelper.paddingAll(base, 16.0F), 0L, 0L, commentsWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572912, 0, 262076);
        } else {
            // When execution is not needed, the composer skips to the end of this group and the
            // card emitted last time stays in place.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
