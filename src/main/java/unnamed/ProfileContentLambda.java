/*
 * Lays out a profile header through the composer each time Content runs. An outer column holds
 * three parts: a header row with the avatar and action buttons, a name row, and an inner column
 * with the bio, banner slot, stats row, optional extra content and tab row. All inputs arrive
 * through the constructor as state holders, callbacks and flags, and Content reads them on each
 * pass. Click handlers are kept in the composer's remembered slots and rebuilt when a captured
 * value reports a change or nothing is stored yet. Every node and replace group that Content opens
 * is closed by a matching end call in nesting order, so any new branch must keep that pairing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.membership.GrowthSnapshot;
import com.evmevia.app.core.model.Profile;

import java.util.Locale;
import java.util.Set;

/**
 * Holds the 24 values that Content reads. None of its fields is reassigned after construction.
 */
public final class ProfileContentLambda implements ContentLambda {
   /**
    * Captured by the avatar's click handler, which is rebuilt whenever this state reports a
    * change.
    */
   public final ValueState avatarViewerState;
   /**
    * True selects the share and edit controls, the growth badge and the favorites tab, with the
    * header row aligned to the bottom. False selects the follow, message and call buttons, with
    * the header row aligned to the top.
    */
   public final boolean isOwnProfile;
   /**
    * On the own profile a non-null value shows the share-and-edit menu; null shows a single edit
    * button.
    */
   public final ValueProvider onShareClick;
   public final ValueProvider onEditClick;
   /**
    * Looked up with the username lowercased under Locale.ROOT. A match hides the follow, message
    * and call buttons entirely.
    */
   public final Set followingUsernames;
   /**
    * Used as the follow target, compared case-insensitively with the signed-in user, and handed to
    * both call actions.
    */
   public final String username;
   /**
    * Holds a Boolean that sets the follow button's colors and label, and is captured by the follow
    * handler.
    */
   public final ValueState isFollowingState;
   /**
    * Must hold a non-null ProfileStats: its posts, likes, followers and following counts are read
    * from it directly.
    */
   public final ValueState statsState;
   public final TaskScope followAction;
   public final InterestRepository sessionHelper;
   /**
    * Holds an Integer or null. Null hides both the track stat and the track tab.
    */
   public final ValueState trackCountState;
   public final ValueState followersState;
   /**
    * Int index of the selected tab: 0 for posts, 1 for favorites, 2 for track.
    */
   public final MutableValue tabState;
   public final ValueState profileState;
   public final Resources resources;
   public final ValueProvider onMessageClick;
   /**
    * Source of the avatar, display name, bio and call actions. profileState is only handed to the
    * follow handler.
    */
   public final ValueState profileState2;
   public final ValueState followingState;
   public final ValueState followStateBox;
   public final GrowthSnapshot growthSnapshot;
   /**
    * Rendered inside the inner column, between the bio and the stats row.
    */
   public final SessionContext bannerSlot;
   /**
    * Optional; when non-null it is invoked right after the stats row.
    */
   public final Callback2 extraContent;
   /**
    * Passed unchanged to every stat item.
    */
   public final String profileUsername;
   /**
    * Captured by the followers and following handlers, which are built with kinds 14 and 15.
    */
   public final ValueConsumer followCounter;

   /**
    * Stores each argument as given, with no checks. The username is only dereferenced in the
    * other-user branch, where it is lowercased.
    */
   public ProfileContentLambda(ValueState avatarViewerState, boolean isOwnProfile, ValueProvider onShareClick, ValueProvider onEditClick, Set followingUsernames, String username, ValueState isFollowingState, ValueState statsState, TaskScope followAction, InterestRepository sessionHelper, ValueState trackCountState, ValueState followersState, MutableValue tabState, ValueState profileState, Resources resources, ValueProvider onMessageClick, ValueState profileState2, ValueState followingState, ValueState followStateBox, GrowthSnapshot growthSnapshot, SessionContext bannerSlot, Callback2 extraContent, String profileUsername, ValueConsumer followCounter) {
      this.avatarViewerState = avatarViewerState;
      this.isOwnProfile = isOwnProfile;
      this.onShareClick = onShareClick;
      this.onEditClick = onEditClick;
      this.followingUsernames = followingUsernames;
      this.username = username;
      this.isFollowingState = isFollowingState;
      this.statsState = statsState;
      this.followAction = followAction;
      this.sessionHelper = sessionHelper;
      this.trackCountState = trackCountState;
      this.followersState = followersState;
      this.tabState = tabState;
      this.profileState = profileState;
      this.resources = resources;
      this.onMessageClick = onMessageClick;
      this.profileState2 = profileState2;
      this.followingState = followingState;
      this.followStateBox = followStateBox;
      this.growthSnapshot = growthSnapshot;
      this.bannerSlot = bannerSlot;
      this.extraContent = extraContent;
      this.profileUsername = profileUsername;
      this.followCounter = followCounter;
   }

   @Override
   public final Object Content(Object scope, Object composerArg, Object flagsArg) {
      // Used as the shape argument of every background call below, each applied after the element
      // has already been clipped to its own shape.
      Keys rectangleShape = ProfileKeys.DEFAULT_SHAPE;
      ProfileEditor editor = ProfileEditor.DEFAULT;
      UiComposer composer = (UiComposer) composerArg;
      int flags = (Integer) flagsArg;
      // The second argument is false only when bit 4 is set and bit 0 is clear. For example, flags
      // 16 gives 16 & 0x11 = 16, so false; flags 17 gives 17, so true.
      if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
         // Outer column holding the whole profile header
         Modifier2 modifier = Modifier2.EMPTY;
         // Symmetric padding of 20 and 0 around the outer column.
         Modifier3 columnModifier = ComposeAlignHelper.paddingSymmetric(modifier, 20.0F, 0.0F, 2);
         // Children of the outer column are spaced 8 apart.
         SpacedArrangement columnArrangement = new SpacedArrangement(8.0F, true, new AlignmentSelector((byte) 6));
         HorizontalAlign alignStart = UiConstants.ALIGN_START;
         ColumnPolicy columnPolicy = ColumnPolicies.create(columnArrangement, alignStart, composer, 6);
         // The key hash folds the 64-bit compound key into an int by XOR of its halves. For
         // example, 0x100000002 becomes 1 ^ 2 = 3.
         int columnHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap columnLocals = composer.currentLocalMap();
         Modifier3 columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
         // Each layout node follows the same sequence: start a reusable node, then create one when
         // the composer is inserting or reuse the current one otherwise. Then set the measure
         // policy, local map, key hash and modifier, and finish later with end(true).
         composer.startReusableNode();
         boolean inserting = composer.inserting;
         NodeFactory nodeFactory = NodeFactories.CONSTRUCTOR;
         if (inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         NodeSetter setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
         NodeSetter setLocalMap = UiConstants.SET_LOCAL_MAP;
         NodeUpdater.set(setLocalMap, composer, columnLocals);
         Integer columnHashBoxed = columnHash;
         NodeSetter setKeyHash = UiConstants.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, composer, columnHashBoxed);
         NodeUpdater.reconcileKeyHash(composer);
         NodeSetter setModifier = UiConstants.SET_MODIFIER;
         NodeUpdater.set(setModifier, composer, columnMaterialized);

         // Header row: avatar followed by the action buttons (another user's at the top, beside the avatar, clear of the name row)
         VerticalAlign alignBottom = this.isOwnProfile ? UiConstants.ALIGN_BOTTOM : UiConstants.ALIGN_TOP;
         HorizontalArrangement arrangementStart = Arrangements.START;
         RowPolicy headerPolicy = RowPolicies.create(arrangementStart, alignBottom, composer, 48);
         int headerHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap headerLocals = composer.currentLocalMap();
         Modifier3 headerMaterialized = ModifierMaterializer.materialize(composer, modifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         NodeUpdater.set(setMeasurePolicy, composer, headerPolicy);
         NodeUpdater.set(setLocalMap, composer, headerLocals);
         KeyHashes.update(headerHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, headerMaterialized);
         // All later reads of the profile go through this holder, so the avatar, name, bio and
         // call actions stay consistent with one another.
         ValueState profileHolder = profileState2;
         // May be null; it is passed to the avatar as is.
         Profile profile = (Profile) profileHolder.getValue();
         // Shifts the avatar 44 upward (negative y) before the border and test tag are added.
         Modifier3 avatarOffset = OffsetModifiers.offset(modifier, 0.0F, -44.0F);
         // First used as the avatar border color. It is reassigned below to serve as the follow
         // button's content color.
         long contrastColor = BaseColors.LIGHT;
         RoundShape circle = ShapeFactory.CIRCLE;
         Modifier3 avatarModifier = TagModifiers.testTag(BorderModifiers.border(avatarOffset, 4.0F, contrastColor, circle), "profile_avatar");
         Profile avatarProfile = (Profile) profileHolder.getValue();
         // Stays null unless the bio section finds a non-blank bio.
         String bio = null;
         String avatarUrl;
         if (avatarProfile != null) {
            avatarUrl = avatarProfile.avatarUrl;
         } else {
            avatarUrl = null;
         }

         EmptyValue emptyMarker = ComposerMarkers.EMPTY;
         Modifier3 avatarClick;
         // The avatar is clickable only when its URL is non-null and not blank. Otherwise the else
         // branch leaves an empty group and the plain modifier.
         if (avatarUrl != null && !Strings.isBlank(avatarUrl)) {
            composer.startReplaceGroup(1769776269);
            String viewLabel = ComposeResources.string(R.string.av_view, composer);
            ValueState viewerState = this.avatarViewerState;
            // If viewerState is unchanged and a handler is already stored, the stored one is
            // reused. Otherwise a new ProfileUserProvider is built and written back.
            boolean viewerChanged = composer.changed(viewerState);
            Object openViewer = composer.rememberedValue();
            if (viewerChanged || openViewer == emptyMarker) {
               openViewer = new ProfileUserProvider(viewerState, (byte) 20);
               composer.updateRememberedValue(openViewer);
            }

            avatarClick = ProfileComponents.clickable(modifier, false, viewLabel, null, (ValueProvider) openViewer, 13);
            composer.end(false);
         } else {
            composer.startReplaceGroup(1769779042);
            composer.end(false);
            avatarClick = modifier;
         }

         // Draws the avatar at size 88. The click modifier is chained after the offset, border and
         // tag modifier.
         ProfileComponents.avatar(profile, 88, avatarModifier.then(avatarClick), composer, 48, 0);
         boolean ownProfile = this.isOwnProfile;
         ValueProvider editClick = this.onEditClick;
         ValueState stats = this.statsState;
         ValueState trackCount = this.trackCountState;
         MutableValue tabs = this.tabState;
         RowScopeHolder rowScope = RowScopeHolder.INSTANCE;
         ValueProvider shareClick;
         // Chooses one of three cases. Own profile with a share callback gets the action menu. Own
         // profile without one gets a spacer and an outlined edit button. Any other profile gets
         // the follow, message and optional call buttons.
         if (ownProfile && (shareClick = this.onShareClick) != null) {
            composer.startReplaceGroup(-971296793);
            String shareProfileLabel = ComposeResources.string(R.string.pf_share_profile, composer);
            String shareShortLabel = ComposeResources.string(R.string.pf_share_short, composer);
            String editLabel = ComposeResources.string(R.string.pf_edit, composer);
            TextTheme typography = AppTheme.typography(composer);
            ScreenDensity density = (ScreenDensity) composer.consume(Locals.DENSITY);
            // Label style for the menu: 14sp, medium weight.
            TextStyleSpec labelStyle = new TextStyleSpec(0L, Units.sp(14), FontWeights.MEDIUM, 0L, null, 0, 0L, 16777209);
            // The menu takes the row's remaining width (weight 1), is shifted 48 upward and has 8
            // of start padding. Its content receives the labels, typography, density and both
            // callbacks.
            ActionMenus.show(ComposeAlignHelper.paddingEdges(OffsetModifiers.offset(rowScope.weight(modifier, 1.0F, true), 0.0F, -48.0F), 8.0F, 0.0F, 0.0F, 0.0F, 14), UiConstants.BUTTON_ALIGN,
                  ComposableLambdas.remember(524563595, new ShareEditContent(density, shareProfileLabel, shareShortLabel, typography, editLabel, labelStyle, editClick, shareClick, (byte) 3), composer), composer, 3120, 4);
            composer.end(false);
         } else if (ownProfile) {
            composer.startReplaceGroup(-969267564);
            // The weighted spacer pushes the edit button to the end of the row.
            ComposeResources.spacer(composer, rowScope.weight(modifier, 1.0F, true));
            Buttons.outlined(editClick, TagModifiers.testTag(SizeModifiers.height(modifier, 36.0F), "profile_edit"), false, null, null, null, ComposeAlignHelper.contentPadding(18.0F, 2), ProfileComponents.EDIT_CONTENT, composer,
                  817889328, 380);
            composer.end(false);
         } else {
            Locale locale = Locale.ROOT;
            String name = this.username;
            // Lowercasing under Locale.ROOT makes the lookup independent of the device locale. For
            // example, "Alice" is checked as "alice".
            String lowerName = name.toLowerCase(locale);
            if (!this.followingUsernames.contains(lowerName)) {
               composer.startReplaceGroup(-968720290);
               ComposeResources.spacer(composer, rowScope.weight(modifier, 1.0F, true));
               Modifier3 followModifier = TagModifiers.testTag(SizeModifiers.height(modifier, 36.0F), "profile_follow");
               PaddingSpec followPadding = ComposeAlignHelper.contentPadding(18.0F, 2);
               PaddingSpec defaultPadding = ButtonDefaultsHolder.DEFAULT_PADDING;
               ValueState following = this.isFollowingState;
               // Not following gives a PRIMARY container with LIGHT content. Following gives a
               // SURFACE_VARIANT container with PRIMARY content.
               long containerColor = ((Boolean) following.getValue()).booleanValue() ? Palette.SURFACE_VARIANT : Palette.PRIMARY;
               if ((Boolean) following.getValue()) {
                  contrastColor = Palette.PRIMARY;
               }

               ButtonColorSpec followColors = ButtonDefaultsHolder.colors(containerColor, contrastColor, 0L, 0L, composer, 12);
               // Uses non-short-circuit | so every changed call runs on every pass, keeping the
               // sequence of checks the same whatever the earlier results.
               boolean followingChanged = composer.changed(following) | composer.changed(stats);
               TaskScope scopeForFollow = this.followAction;
               boolean scopeChanged = followingChanged | composer.changedInstance(scopeForFollow);
               InterestRepository repository = this.sessionHelper;
               boolean repositoryChanged = scopeChanged | composer.changedInstance(repository) | composer.changed(name) | composer.changed(trackCount);
               ValueState followers = followersState;
               boolean followersChanged = repositoryChanged | composer.changed(followers) | composer.changed(tabs) | composer.changedBoolean(ownProfile);
               ValueState profileValue = profileState;
               boolean editorChanged = followersChanged | composer.changed(profileValue) | composer.changedInstance(editor);
               Resources res = resources;
               boolean inputsChanged = editorChanged | composer.changedInstance(res);
               Object followClick = composer.rememberedValue();
               if (inputsChanged || followClick == emptyMarker) {
                  // The handler captures 13 values. It is recreated when any checked input reports
                  // a change or nothing is stored yet.
                  followClick = new FollowClickAction(following, scopeForFollow, followingState, stats, repository, name, res, ownProfile, trackCount, followers, tabs, profileValue, followStateBox);
                  composer.updateRememberedValue(followClick);
               }

               // The button's label content reads the same following state, so the label and
               // colors follow one value.
               Buttons.filled((ValueProvider) followClick, followModifier, false, null, followColors, null, null, followPadding, ComposableLambdas.remember(441225069, new FollowButtonLabel(following, (byte) 8), composer), composer,
                     817889328, 364);
               ComposeResources.spacer(composer, SizeModifiers.width(8.0F));
               Modifier3 messageShape = ComposableLambdas.clip(SizeModifiers.size(modifier, 36.0F), circle);
               long surfaceColor = Palette.SURFACE_VARIANT;
               // A 36-size circle on SURFACE_VARIANT that calls onMessageClick and carries the
               // profile_message tag.
               Modifier3 messageModifier = TagModifiers.testTag(ProfileComponents.clickable(ProfileKeys.background(messageShape, surfaceColor, rectangleShape), false, null, null, onMessageClick, 15), "profile_message");
               BoxAlign alignCenter = UiConstants.ALIGN_CENTER;
               BoxPolicy messagePolicy = BoxPolicies.create(alignCenter, false);
               int messageHash = Long.hashCode(composer.compoundKeyHash);
               LocalMap messageLocals = composer.currentLocalMap();
               Modifier3 messageMaterialized = ModifierMaterializer.materialize(composer, messageModifier);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(setMeasurePolicy, composer, messagePolicy);
               NodeUpdater.set(setLocalMap, composer, messageLocals);
               KeyHashes.update(messageHash, composer, setKeyHash, composer);
               NodeUpdater.set(setModifier, composer, messageMaterialized);
               IconImage messageIcon = ComposeAlignHelper.messageIcon();
               String messageLabel = ComposeResources.string(R.string.pf_message, composer);
               Modifier3 iconSize = SizeModifiers.size(modifier, 18.0F);
               long iconTint = Palette.PRIMARY;
               IconComposables.icon(messageIcon, messageLabel, iconSize, iconTint, composer, 384, 0);
               // Closes the message box node.
               composer.end(true);
               String currentUser = InterestRepository.currentUsername();
               // Call buttons only appear for another signed-in user
               if (UiConstants.callsEnabled() && currentUser != null && !currentUser.equalsIgnoreCase(name)) {
                  composer.startReplaceGroup(-967470835);
                  ComposeResources.spacer(composer, SizeModifiers.width(8.0F));
                  Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
                  Modifier3 voiceBackground = ProfileKeys.background(ComposableLambdas.clip(SizeModifiers.size(modifier, 36.0F), circle), surfaceColor, rectangleShape);
                  // Rebuilt when the context, the name or the profile holder changes.
                  boolean voiceChanged = composer.changedInstance(context) | composer.changed(name) | composer.changed(profileHolder);
                  Object voiceCall = composer.rememberedValue();
                  if (voiceChanged || voiceCall == emptyMarker) {
                     // Kind 0 is the voice-call action; the video button below builds the same
                     // class with kind 1.
                     voiceCall = new CallAction(context, name, profileHolder, (byte) 0);
                     composer.updateRememberedValue(voiceCall);
                  }

                  Modifier3 voiceModifier = TagModifiers.testTag(ProfileComponents.clickable(voiceBackground, false, null, null, (ValueProvider) voiceCall, 15), "profile_call");
                  BoxPolicy voicePolicy = BoxPolicies.create(alignCenter, false);
                  int voiceHash = Long.hashCode(composer.compoundKeyHash);
                  LocalMap voiceLocals = composer.currentLocalMap();
                  Modifier3 voiceMaterialized = ModifierMaterializer.materialize(composer, voiceModifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }

                  NodeUpdater.set(setMeasurePolicy, composer, voicePolicy);
                  NodeUpdater.set(setLocalMap, composer, voiceLocals);
                  KeyHashes.update(voiceHash, composer, setKeyHash, composer);
                  NodeUpdater.set(setModifier, composer, voiceMaterialized);
                  IconComposables.icon(ModifierMaterializer.callIcon(), ComposeResources.string(R.string.call_voice, composer), SizeModifiers.size(modifier, 18.0F), iconTint, composer, 384, 0);
                  composer.end(true);
                  ComposeResources.spacer(composer, SizeModifiers.width(8.0F));
                  Modifier3 videoBackground = ProfileKeys.background(ComposableLambdas.clip(SizeModifiers.size(modifier, 36.0F), circle), surfaceColor, rectangleShape);
                  boolean videoChanged = composer.changedInstance(context) | composer.changed(name) | composer.changed(profileHolder);
                  Object videoCall = composer.rememberedValue();
                  if (videoChanged || videoCall == emptyMarker) {
                     videoCall = new CallAction(context, name, profileHolder, (byte) 1);
                     composer.updateRememberedValue(videoCall);
                  }

                  Modifier3 videoModifier = TagModifiers.testTag(ProfileComponents.clickable(videoBackground, false, null, null, (ValueProvider) videoCall, 15), "profile_call_video");
                  BoxPolicy videoPolicy = BoxPolicies.create(alignCenter, false);
                  int videoHash = Long.hashCode(composer.compoundKeyHash);
                  LocalMap videoLocals = composer.currentLocalMap();
                  Modifier3 videoMaterialized = ModifierMaterializer.materialize(composer, videoModifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }

                  NodeUpdater.set(setMeasurePolicy, composer, videoPolicy);
                  NodeUpdater.set(setLocalMap, composer, videoLocals);
                  KeyHashes.update(videoHash, composer, setKeyHash, composer);
                  NodeUpdater.set(setModifier, composer, videoMaterialized);
                  // The video button shows a 15sp text glyph instead of an icon.
                  TextComposables.text("\ud83d\udcf9", null, 0L, Units.sp(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 24582, 0, 262126);
                  composer.end(true);
                  // Closes the call-buttons group; the following end call closes the
                  // follow-buttons group.
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(-966061048);
                  composer.end(false);
               }

               composer.end(false);
            } else {
               composer.startReplaceGroup(-966035256);
               composer.end(false);
            }
         }

         // Closes the header row node.
         composer.end(true);

         // Name row with the growth badge on the own profile
         Modifier3 nameRowModifier = OffsetModifiers.offset(modifier, 0.0F, -36.0F);
         VerticalAlign alignCenterVertically = UiConstants.ALIGN_CENTER_VERTICALLY;
         RowPolicy nameRowPolicy = RowPolicies.create(new SpacedArrangement(6.0F, true, new AlignmentSelector((byte) 6)), alignCenterVertically, composer, 54);
         int nameRowHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap nameRowLocals = composer.currentLocalMap();
         Modifier3 nameRowMaterialized = ModifierMaterializer.materialize(composer, nameRowModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, nameRowPolicy);
         NodeUpdater.set(setLocalMap, composer, nameRowLocals);
         KeyHashes.update(nameRowHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, nameRowMaterialized);
         Profile nameProfile = (Profile) profileHolder.getValue();
         String displayName;
         if (nameProfile != null) {
            displayName = nameProfile.displayName;
         } else {
            displayName = null;
         }

         // A missing display name falls back to the user_fallback string, read inside its own
         // group. The else branch leaves an empty group so both branches leave one group behind.
         if (displayName == null) {
            displayName = GroupedResources.stringInGroup(composer, -1679435849, R.string.user_fallback, composer, false);
         } else {
            composer.startReplaceGroup(-1679436500);
            composer.end(false);
         }

         long nameSize = Units.sp(22);
         FontWeights bold = FontWeights.BOLD;
         // The name is 22sp bold and takes the row's remaining width, leaving room for the badge.
         TextComposables.text(displayName, rowScope.weight(modifier, 1.0F, false), 0L, nameSize, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 1597440,
               24960, 241580);
         // Each branch opens a group that the single end call below closes.
         if (ownProfile) {
            composer.startReplaceGroup(-1679426135);
            GrowthBadge.show(growthSnapshot, composer, 0);
         } else {
            composer.startReplaceGroup(-522579567);
         }

         composer.end(false);
         composer.end(true);

         // Bio, banner slot, stats and tabs
         Modifier3 bioColumnModifier = OffsetModifiers.offset(modifier, 0.0F, -34.0F);
         ColumnPolicy bioColumnPolicy = ColumnPolicies.create(new SpacedArrangement(8.0F, true, new AlignmentSelector((byte) 6)), alignStart, composer, 6);
         int bioColumnHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap bioColumnLocals = composer.currentLocalMap();
         Modifier3 bioColumnMaterialized = ModifierMaterializer.materialize(composer, bioColumnModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, bioColumnPolicy);
         NodeUpdater.set(setLocalMap, composer, bioColumnLocals);
         KeyHashes.update(bioColumnHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, bioColumnMaterialized);
         Profile bioProfile = (Profile) profileHolder.getValue();
         // The bio is shown only when the profile exists and its bio is non-null and not blank.
         // For example, "  " shows nothing.
         if (bioProfile != null) {
            String profileBio = bioProfile.bio;
            if (profileBio != null && !Strings.isBlank(profileBio)) {
               bio = profileBio;
            }
         }

         if (bio == null) {
            composer.startReplaceGroup(-1966026731);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1966026730);
            long bioSize = Units.sp(14);
            // The bio is drawn at 14sp in the muted color.
            TextComposables.text(bio, null, Palette.MUTED, bioSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            composer.end(false);
         }

         Integer bannerFlags = 6;
         // The banner slot is rendered in the column scope with flags 6.
         bannerSlot.render(ColumnScopeHolder.INSTANCE, composer, bannerFlags);
         // The stats row fills the width and has 4 of top padding.
         Modifier3 statsModifier = ComposeAlignHelper.paddingEdges(SizeModifiers.fillMaxWidth(modifier, 1.0F), 0.0F, 4.0F, 0.0F, 0.0F, 13);
         VerticalAlign alignTop = UiConstants.ALIGN_TOP;
         RowPolicy statsPolicy = RowPolicies.create(arrangementStart, alignTop, composer, 0);
         int statsHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap statsLocals = composer.currentLocalMap();
         Modifier3 statsMaterialized = ModifierMaterializer.materialize(composer, statsModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, statsPolicy);
         NodeUpdater.set(setLocalMap, composer, statsLocals);
         KeyHashes.update(statsHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, statsMaterialized);
         int posts = ((ProfileStats) stats.getValue()).posts;
         String statsOwner = profileUsername;
         // Posts and likes are always shown, without click handlers.
         ProfileComponents.statItem(posts, R.string.pf_posts, statsOwner, null, null, composer, 6, 24);
         ProfileComponents.statItem(((ProfileStats) stats.getValue()).likes, R.string.pf_likes, statsOwner, null, null, composer, 6, 24);
         // The cast runs before the null check, so the holder must hold an Integer or null.
         Number trackValue = (Integer) trackCount.getValue();
         if (trackValue == null) {
            composer.startReplaceGroup(-1358557008);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1358557007);
            int tracks = trackValue.intValue();
            Modifier3 trackModifier = TagModifiers.testTag(modifier, "profile_stat_track");
            boolean tabsChanged = composer.changed(tabs);
            Object openTrack = composer.rememberedValue();
            if (tabsChanged || openTrack == emptyMarker) {
               // Tapping the track stat runs TabSelectAction kind 0 against the tab state.
               openTrack = new TabSelectAction(tabs, (byte) 0);
               composer.updateRememberedValue(openTrack);
            }

            ProfileComponents.statItem(tracks, R.string.pf_track, statsOwner, trackModifier, (ValueProvider) openTrack, composer, 24582, 0);
            composer.end(false);
         }

         int followers = ((ProfileStats) stats.getValue()).followers;
         Modifier3 followersModifier = TagModifiers.testTag(modifier, "profile_followers");
         ValueConsumer counter = followCounter;
         boolean counterChanged = composer.changed(counter);
         Object openFollowers = composer.rememberedValue();
         if (counterChanged || openFollowers == emptyMarker) {
            openFollowers = new FollowListAction(counter, (byte) 14);
            composer.updateRememberedValue(openFollowers);
         }

         ProfileComponents.statItem(followers, R.string.pf_followers, statsOwner, followersModifier, (ValueProvider) openFollowers, composer, 24582, 0);
         int followingCount = ((ProfileStats) stats.getValue()).following;
         Modifier3 followingModifier = TagModifiers.testTag(modifier, "profile_following");
         // The counter is checked again so the following handler's stored value is tested on its
         // own.
         boolean counterChangedAgain = composer.changed(counter);
         Object openFollowing = composer.rememberedValue();
         if (counterChangedAgain || openFollowing == emptyMarker) {
            openFollowing = new FollowListAction(counter, (byte) 15);
            composer.updateRememberedValue(openFollowing);
         }

         ProfileComponents.statItem(followingCount, R.string.pf_following, statsOwner, followingModifier, (ValueProvider) openFollowing, composer, 24582, 0);
         // Closes the stats row node.
         composer.end(true);
         Callback2 extra = extraContent;
         // Both branches open a group that the end call below closes, whether or not extra content
         // exists.
         if (extra == null) {
            composer.startReplaceGroup(-1965232883);
         } else {
            composer.startReplaceGroup(1183531380);
            extra.invoke(composer, 0);
         }

         composer.end(false);
         // The tab strip fills the width, is clipped to a 10-radius rounded shape, is filled with
         // SURFACE_VARIANT and is padded by 3.
         Modifier3 tabsModifier = ComposeAlignHelper.paddingAll(ProfileKeys.background(ComposableLambdas.clip(SizeModifiers.fillMaxWidth(modifier, 1.0F), ShapeFactory.rounded(10.0F)), Palette.SURFACE_VARIANT, rectangleShape), 3.0F);
         RowPolicy tabsPolicy = RowPolicies.create(arrangementStart, alignTop, composer, 0);
         int tabsHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap tabsLocals = composer.currentLocalMap();
         Modifier3 tabsMaterialized = ModifierMaterializer.materialize(composer, tabsModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, tabsPolicy);
         NodeUpdater.set(setLocalMap, composer, tabsLocals);
         KeyHashes.update(tabsHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, tabsMaterialized);
         // Each tab is selected when the tab index matches it: posts 0, favorites 1, track 2.
         // Their handlers use TabSelectAction kinds 1, 2 and 3.
         boolean postsSelected = tabs.getInt() == 0;
         boolean postsChanged = composer.changed(tabs);
         Object selectPosts = composer.rememberedValue();
         if (postsChanged || selectPosts == emptyMarker) {
            selectPosts = new TabSelectAction(tabs, (byte) 1);
            composer.updateRememberedValue(selectPosts);
         }

         ProfileComponents.tabItem(R.string.pf_posts, postsSelected, "profile_tab_posts", (ValueProvider) selectPosts, composer, 3078);
         // The favorites tab appears only on the own profile.
         if (ownProfile) {
            composer.startReplaceGroup(1280125132);
            boolean favoritesSelected = tabs.getInt() == 1;
            boolean favoritesChanged = composer.changed(tabs);
            Object selectFavorites = composer.rememberedValue();
            if (favoritesChanged || selectFavorites == emptyMarker) {
               selectFavorites = new TabSelectAction(tabs, (byte) 2);
               composer.updateRememberedValue(selectFavorites);
            }

            ProfileComponents.tabItem(R.string.pf_favorites, favoritesSelected, "profile_tab_fav", (ValueProvider) selectFavorites, composer, 3078);
         } else {
            composer.startReplaceGroup(1029239739);
         }

         composer.end(false);
         // The track tab appears only when the track count is non-null, matching the track stat
         // above.
         if ((Integer) trackCount.getValue() != null) {
            composer.startReplaceGroup(1280129034);
            boolean trackSelected = tabs.getInt() == 2;
            boolean trackChanged = composer.changed(tabs);
            Object selectTrack = composer.rememberedValue();
            if (trackChanged || selectTrack == emptyMarker) {
               selectTrack = new TabSelectAction(tabs, (byte) 3);
               composer.updateRememberedValue(selectTrack);
            }

            ProfileComponents.tabItem(R.string.pf_track, trackSelected, "profile_tab_track", (ValueProvider) selectTrack, composer, 3078);
         } else {
            composer.startReplaceGroup(1029358779);
         }

         composer.end(false);
         // Closes, in order, the tab row, the inner column and the outer column.
         composer.end(true);
         composer.end(true);
         composer.end(true);
      } else {
         // When the flags check fails, nothing is emitted and the composer moves past this group.
         composer.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }
}
