/*
 * Draws one cell of a profile post grid as a composable item lambda. invoke receives the item
 * scope, the index into posts, the composer and the change flags, and decides whether it may skip.
 * Otherwise it builds a clickable box holding the post's first image or its text, an optional
 * pinned badge, a hidden tag, a status label and a popup menu. Shared observable values tie the
 * cells together: pinnedIds decides pinning, menuPostId decides which cell's menu is open, and the
 * three menu states go to the menu content. The pin and hidden marks need tabState on page 0, and
 * the ended and not-on-map labels need an own profile.
 */
package unnamed;

import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class ProfilePostItem implements QuadFunction {
    /**
     * Indexed by invoke's second argument, so every index the list requests must be in range.
     */
    public final ArrayList posts;
    public final boolean isOwnProfile;
    public final ProfileRemote profileRemote;
    public final ValueConsumer clickHandler;
    public final ValueConsumer altClickHandler;
    public final ComposeController tabState;
    /**
     * Read as a List of post ids; a post whose id is in the list is marked pinned, but only on
     * page 0.
     */
    public final ObservableValue pinnedIds;
    /**
     * Holds the id of the post whose menu is open; each cell compares it with its own id to decide
     * whether to show its menu.
     */
    public final ObservableValue menuPostId;
    public final Resources resources;
    public final LaunchScope scope;
    public final String extra;
    public final ObservableValue firstMenuState;
    public final ObservableValue secondMenuState;
    public final ObservableValue thirdMenuState;

    public ProfilePostItem(ArrayList posts, boolean isOwnProfile, ProfileRemote profileRemote, ValueConsumer clickHandler, ValueConsumer altClickHandler, ComposeController tabState, ObservableValue pinnedIds, ObservableValue menuPostId, Resources resources, LaunchScope scope, ParcelWriter writer, String extra, ObservableValue firstMenuState, ObservableValue secondMenuState, ObservableValue thirdMenuState) {
        this.posts = posts;
        this.isOwnProfile = isOwnProfile;
        this.profileRemote = profileRemote;
        this.clickHandler = clickHandler;
        this.altClickHandler = altClickHandler;
        this.tabState = tabState;
        this.pinnedIds = pinnedIds;
        this.menuPostId = menuPostId;
        this.resources = resources;
        this.scope = scope;
        this.extra = extra;
        this.firstMenuState = firstMenuState;
        this.secondMenuState = secondMenuState;
        this.thirdMenuState = thirdMenuState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        final ItemScope itemScope = (ItemScope) obj;
        final int intValue = ((Number) obj2).intValue();
        final UiComposer composer = (UiComposer) obj3;
        final int changed = ((Number) obj4).intValue();
        int flags;
        // Bits 1-2 of changed are 0 when the caller does not know whether itemScope changed, so
        // the composer is asked: 4 if it changed, 2 if not. For example, changed 0 with an
        // unchanged scope gives 2.
        if ((changed & 0x6) == 0x0) {
            flags = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The same test for the index in bits 4-5: 32 if it changed, 16 if not.
        if ((changed & 0x30) == 0x0) {
            flags |= composer.changedInt(intValue) ? 32 : 16;
        }
        // Skipping is allowed only when flags & 0x93 equals 0x92. For example, scope unchanged
        // (2), index unchanged (16) and bit 0x80 set, with bit 0 clear, may skip; any other mix
        // runs the body.
        final boolean shouldRun = composer.shouldCompose(flags & 0x1, (flags & 0x93) != 0x92);
        final VoidResult unit = VoidResult.INSTANCE;
        if (shouldRun) {
            final Post post = (Post) this.posts.get(intValue);
            // Every startGroup below has a matching endGroup, and each branch uses its own key so
            // the composer can tell the branches apart across recompositions.
            composer.startGroup(1224063213);
            final ComposeController tabState = this.tabState;
            // currentPage is checked first, so pinnedIds is read only on page 0.
            final boolean pinned = tabState.currentPage() == 0 && ((List) this.pinnedIds.getValue()).contains(post.id);
            final boolean isOwnProfile = this.isOwnProfile;
            boolean ended;
            // ended is true only on an own profile whose id from ProfileRemote.findUserId matches
            // post.userId and whose parsed endsAt is not after now. An endsAt equal to now counts
            // as ended; an endsAt that parses to null does not.
            if (isOwnProfile) {
                final String userId = ProfileRemote.findUserId();
                final Instant now = Instant.now();
                if (userId != null && StringUtils.areEqual(post.userId, userId)) {
                    final Instant endsAt = Post.Companion.parseTime(post.endsAt);
                    ended = endsAt != null && !endsAt.isAfter(now);
                } else {
                    ended = false;
                }
            } else {
                ended = false;
            }
            // Not-on-map requires an own profile and mapHidden TRUE, and ended clears it, so a
            // post never carries both labels.
            final boolean notOnMap = isOwnProfile && StringUtils.areEqual(post.mapHidden, Boolean.TRUE) && !ended;
            final EmptyModifier base = EmptyModifier.INSTANCE;
            // Modifier order matters: the offset and layer come before the background, and then
            // the click handling and the test tag wrap the result.
            final UiModifier layered = LayerModifiers.layer(OffsetModifiers.offset(base, 0.0f, -26.0f), 1.0f);
            final long cellBackground = Palette.cellBackground;
            final ShapeSpec plainShape = BackgroundModifiers.plainShape;
            final UiModifier cellModifier = BackgroundModifiers.background(layered, cellBackground, plainShape);
            final ReadableState menuState = this.menuPostId;
            final Object empty = ComposerEmptyMarker.VALUE;
            Number statusText = null;
            Action longClick;
            // Long-click is offered only on an own profile on page 0; elsewhere it stays null, and
            // the empty group keeps the slots aligned.
            if (isOwnProfile && tabState.currentPage() == 0) {
                composer.startGroup(1224435088);
                final boolean postChanged = composer.changedInstance(post);
                Object remembered = composer.readRemembered();
                // The remembered lambda is rebuilt when the post instance changes, or on first
                // composition, when the slot still holds the empty marker.
                if (postChanged || remembered == empty) {
                    remembered = new MultiLambda((byte) 24, post, menuState, false);
                    composer.writeRemembered(remembered);
                }
                longClick = (Action) remembered;
                composer.endGroup(false);
            } else {
                composer.startGroup(1224459453);
                composer.endGroup(false);
                longClick = null;
            }
            final boolean notOnMapChanged = composer.changedBoolean(notOnMap);
            final ValueConsumer clickHandler = this.clickHandler;
            // The non-short-circuit | makes every changed call run, so each comparison reads and
            // stores its slot even after an earlier one has reported a change.
            final boolean handlerChanged = notOnMapChanged | composer.changed(clickHandler) | composer.changedInstance(post);
            final ValueConsumer altClickHandler = this.altClickHandler;
            final boolean clickChanged = handlerChanged | composer.changed(altClickHandler);
            Object clickLambda = composer.readRemembered();
            // The lambda is rebuilt when any captured value changes, so it never acts on a stale
            // post or handler.
            if (clickChanged || clickLambda == empty) {
                clickLambda = new PostClickLambda(notOnMap, clickHandler, post, altClickHandler);
                composer.writeRemembered(clickLambda);
            }
            final UiModifier clickable = ComposeRuntimeHelpers.clickable(cellModifier, false, longClick, (Action) clickLambda, 239);
            final String id = post.id;
            final Boolean profileHidden = post.profileHidden;
            // The test tag is the post id with a prefix; for example, id abc gives
            // profile_cell_abc.
            final UiModifier tagged = TagModifiers.withTag(clickable, "profile_cell_".concat(id));
            final ComposeLayoutMeasure policy = ComposeBoxHelper.boxPolicy(LayoutKeys.contentAlignment, false);
            final int keyHash = Long.hashCode(composer.keyHash);
            final ComposeSlotTable locals = composer.localsMap();
            final UiModifier materialized = ModifierMaterializer.materialize(composer, tagged);
            composer.startNode();
            final boolean inserting = composer.inserting;
            final NodeFactory nodeFactory = LocalsHolder.nodeFactory;
            // First composition creates a new layout node; recomposition reuses the existing node
            // and applies the updates below.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            final ComposeProvidedKey setPolicy = LayoutKeys.setPolicy;
            ComposerHelpers.update(setPolicy, composer, policy);
            final ComposeProvidedKey setLocals = LayoutKeys.setLocals;
            ComposerHelpers.update(setLocals, composer, locals);
            final Integer boxedKeyHash = keyHash;
            final ComposeProvidedKey setKeyHash = LayoutKeys.setKeyHash;
            ComposerHelpers.update(setKeyHash, composer, boxedKeyHash);
            ComposerHelpers.applyPending(composer);
            final ComposeProvidedKey setModifier = LayoutKeys.setModifier;
            ComposerHelpers.update(setModifier, composer, materialized);
            // Only the first image is shown; a post without images yields null and falls back to
            // text.
            final String imageUrl = (String) CollectionOps.firstOrNull(post.getImages());
            VoidResult imageShown;
            if (imageUrl == null) {
                composer.startGroup(159460312);
                composer.endGroup(false);
                imageShown = null;
            } else {
                composer.startGroup(159460313);
                RemoteImages.image(imageUrl, SizeModifiers.fillMax, composer, 48);
                composer.endGroup(false);
                imageShown = unit;
            }
            // Text replaces the image only when no image was drawn. The second padding value grows
            // from 8 to 32 on exactly the cells that show the pin badge or the hidden tag.
            if (imageShown == null) {
                composer.startGroup(159540572);
                final String displayText = post.getDisplayText();
                final long fontSize = ComposeNumbers.toSp(12);
                ComposeTextWidget.text(displayText,
                        PaddingModifiers.paddingEach(base, 8.0f, !pinned && (!isOwnProfile || tabState.currentPage() != 0 || !StringUtils.areEqual(profileHidden, Boolean.TRUE)) ? 8.0f : 32.0f, 8.0f,
                        8.0f), 0L, fontSize, null, null, 0L, null, null, 0L, 2, false, 4, 0, null, composer, 24576, 24960, 241644);
            } else {
                // With an image, an empty group with its own key stands in for the text branch.
                composer.startGroup(5143308);
            }
            composer.endGroup(false);
            // Pinned cells get a 22-unit circular light badge, padded by 6 units, that holds a
            // 12-unit pin icon rotated 35 degrees.
            if (pinned) {
                composer.startGroup(5155206);
                final UiModifier badge = TagModifiers.withTag(BackgroundModifiers.background(ComposeUtils.clip(SizeModifiers.size(PaddingModifiers.paddingAll(base, 6.0f), 22.0f), Shapes.circle), Colors.withAlpha(0.95f, Colors.light), plainShape),
                        "profile_pin_badge");
                final ComposeLayoutMeasure badgePolicy = ComposeBoxHelper.boxPolicy(LayoutKeys.badgeAlignment, false);
                final int badgeKeyHash = Long.hashCode(composer.keyHash);
                final ComposeSlotTable badgeLocals = composer.localsMap();
                final UiModifier badgeMaterialized = ModifierMaterializer.materialize(composer, badge);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelpers.update(setPolicy, composer, badgePolicy);
                ComposerHelpers.update(setLocals, composer, badgeLocals);
                ComposeRecomposeHelper.applyKeyHash(badgeKeyHash, composer, setKeyHash, composer);
                ComposerHelpers.update(setModifier, composer, badgeMaterialized);
                IconPainter.icon((VectorIcon) AppIcons.pin.getValue(), StringResolver.resolve(R.string.pf_pinned, composer), TransformModifiers.rotate(SizeModifiers.size(base, 12.0f), 35.0f), Palette.badgeIconTint, composer,
                        384, 0);
                // endGroup(true) closes the badge node opened by startNode; the next call closes
                // the group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startGroup(160161192);
                composer.endGroup(false);
            }
            // Picks the status string id: pf_ended if ended, else not_on_map if notOnMap, else
            // none.
            if (ended) {
                statusText = R.string.pf_ended;
            } else if (notOnMap) {
                statusText = R.string.not_on_map;
            }
            final BoxScopeRef boxScope = BoxScopeRef.INSTANCE;
            // The hidden tag uses the same own-profile, page-0 and profileHidden TRUE test as the
            // larger text padding above.
            if (isOwnProfile && tabState.currentPage() == 0 && StringUtils.areEqual(profileHidden, Boolean.TRUE)) {
                composer.startGroup(160464620);
                final UiModifier hiddenTag = PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(TagModifiers.withTag(PaddingModifiers.paddingAll(boxScope.align(base, LayoutKeys.hiddenTagAlignment), 6.0f), "profile_hidden_tag"), Colors.withAlpha(0.45f, Colors.dark),
                        Shapes.defaultRounded()), 7.0f, 3.0f);
                final VerticalAlignment rowAlignment = LayoutKeys.rowAlignment;
                final AlignLambda spacingLambda = new AlignLambda((byte) 6);
                // The icon and the label sit in a row, 3 units apart.
                final RowPolicy rowPolicy = RowLayouts.policy(new SpacedArrangement(3.0f, true, spacingLambda), rowAlignment, composer, 54);
                final int rowKeyHash = Long.hashCode(composer.keyHash);
                final ComposeSlotTable rowLocals = composer.localsMap();
                final UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, hiddenTag);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelpers.update(setPolicy, composer, rowPolicy);
                ComposerHelpers.update(setLocals, composer, rowLocals);
                ComposeRecomposeHelper.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
                ComposerHelpers.update(setModifier, composer, rowMaterialized);
                final VectorIcon hiddenIcon = (VectorIcon) AppIcons.hidden.getValue();
                final UiModifier iconSize = SizeModifiers.size(base, 11.0f);
                final long light = Colors.light;
                IconPainter.icon(hiddenIcon, null, iconSize, light, composer, 3504, 0);
                final String hiddenText = StringResolver.resolve(R.string.pv_hidden_short, composer);
                final long fontSize = ComposeNumbers.toSp(11);
                final long lineHeight = ComposeNumbers.toSp(13);
                ComposeTextWidget.text(hiddenText, null, light, fontSize, FontWeights.medium, null, 0L, null, null, lineHeight, 0, false, 1, 0, null, composer, 1597824, 27696,
                        235434);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startGroup(161106568);
                composer.endGroup(false);
            }
            // With no status id there is no label; otherwise the resolved string is drawn in a
            // small rounded tag.
            if (statusText == null) {
                composer.startGroup(161143891);
                composer.endGroup(false);
            } else {
                composer.startGroup(161143892);
                final String status = StringResolver.resolve(statusText.intValue(), composer);
                final long fontSize = ComposeNumbers.toSp(10);
                final long light = Colors.light;
                ComposeTextWidget.text(status,
                        PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(TagModifiers.withTag(PaddingModifiers.paddingAll(boxScope.align(base, LayoutKeys.statusTagAlignment), 4.0f), "me_grid_tag"), ColorFactory.fromArgb(3003121664L), Shapes.rounded(4.0f)),
                        4.0f, 1.0f), light, fontSize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 24960, 28032,
                        233448);
                composer.endGroup(false);
            }
            // The menu opens for this cell only when menuPostId holds this post's id.
            final boolean menuOpen = StringUtils.areEqual((String) menuState.getValue(), post.id);
            Object dismiss = composer.readRemembered();
            // Created once with no change keys, so later recompositions keep the same dismiss
            // action bound to menuState.
            if (dismiss == empty) {
                dismiss = new StateLambda(menuState, (byte) 11);
                composer.writeRemembered(dismiss);
            }
            final Action onDismiss = (Action) dismiss;
            final UiModifier menuModifier = TagModifiers.withTag(base, "profile_pin_menu");
            final ObservableValue menuPostId = this.menuPostId;
            final ObservableValue thirdMenuState = this.thirdMenuState;
            final LaunchScope scope = this.scope;
            final ObservableValue pinnedIds = this.pinnedIds;
            final ObservableValue firstMenuState = this.firstMenuState;
            final ObservableValue secondMenuState = this.secondMenuState;
            final ProfileRemote profileRemote = this.profileRemote;
            final Resources resources = this.resources;
            final String extra = this.extra;
            // The menu items come from PostMenuContent, which receives the scope, the shared
            // states, the resources, the post and extra.
            PopupMenus.menu(menuOpen, onDismiss, menuModifier, 0L, null, null, null, 0L, 0.0f,
                    ComposeUtils.composableLambda(-365785163, new PostMenuContent(scope, null, pinnedIds, firstMenuState, secondMenuState, menuPostId, thirdMenuState, profileRemote, resources, post, extra), composer), composer, 432, 2040);
            // Closes the outer box node, then the group opened with key 1224063213.
            composer.endGroup(true);
            composer.endGroup(false);
            return unit;
        }
        // The flags allowed a skip, so the composer keeps the previous output.
        composer.skipGroup();
        return unit;
    }
}
