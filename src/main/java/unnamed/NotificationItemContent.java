package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.chat.AppNotification;
import com.evmevia.app.feature.chat.BadgeNote;
import com.evmevia.app.feature.interests.InterestDecision;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * One Function4 serves as the item lambda for two notification lists, and mode chooses the
 * behaviour. Mode 0 wraps an item in a swipe-to-dismiss box. Mode 1 draws the row itself. The
 * Object fields change type with mode, and invoke casts them, so a field filled by one constructor
 * must never be read by the other mode's branch.
 */
public final class NotificationItemContent implements Function4 {
    public final byte mode;
    public final List notifications;
    public final Object primary;
    public final Object secondary;
    public final MutableState interestDecisions;
    public final Object resources;
    public final OnReportSubmitted onClick;
    public final Object context;
    public final OnReportSubmitted onAction;
    public final MutableState badgeNotes;

    public NotificationItemContent(List notifications, SupabaseAppRepository repository, CoroutineScope scope, MutableState interestDecisions, ContentLambda content, OnReportSubmitted onClick, Context context, OnReportSubmitted onAction, MutableState badgeNotes) {
        this.mode = 0;
        this.notifications = notifications;
        this.primary = repository;
        this.secondary = scope;
        this.interestDecisions = interestDecisions;
        this.resources = content;
        this.onClick = onClick;
        this.context = context;
        this.onAction = onAction;
        this.badgeNotes = badgeNotes;
    }

    public NotificationItemContent(List notifications, ProfileEditor primary, ProfileEditor secondary, OnReportSubmitted onClick, OnReportSubmitted onAction, MutableState interestDecisions, MutableState badgeNotes, Resources resources, MutableState context) {
        this.mode = 1;
        this.notifications = notifications;
        this.primary = primary;
        this.secondary = secondary;
        this.onClick = onClick;
        this.onAction = onAction;
        this.interestDecisions = interestDecisions;
        this.badgeNotes = badgeNotes;
        this.resources = resources;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState interestDecisions = this.interestDecisions;
        Object context = this.context;
        EmptyMarkerType empty = ComposerEmptyMarker.EMPTY;
        List notifications = this.notifications;
        Object resourcesOrContent = this.resources;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (mode) {
            case 0: {
                ItemScope itemScope = (ItemScope) scopeObject;
                int index = ((Number) indexObject).intValue();
                Composer composer = (Composer) composerObject;
                int changedFlags = ((Number) changedObject).intValue();
                CoroutineScope scope = (CoroutineScope) secondary;
                SupabaseAppRepository repository = (SupabaseAppRepository) primary;
                int dirty;
                // Bits 1-2 describe itemScope and bits 4-5 (0x30) describe index. When the caller
                // left them unset, the composer is asked: 4 or 32 marks a changed argument, 2 or
                // 16 an unchanged one.
                if ((changedFlags & 6) == 0) {
                    dirty = changedFlags | (composer.changed(itemScope) ? 4 : 2);
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= composer.changedInt(index) ? 32 : 16;
                }
                // The body is skipped only when the masked bits equal 146 (0x92). That means both
                // arguments are reported unchanged (2 and 16), bit 0x80 is set and bit 0 is clear.
                // In every other case the item is recomposed.
                if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                    // index must lie inside notifications, or get throws before any group is
                    // started.
                    AppNotification notification = (AppNotification) notifications.get(index);
                    composer.startReplaceGroup(-247251944);
                    // The dismiss callback is rebuilt only when scope, repository or the
                    // notification instance changes. interestDecisions is captured but is not part
                    // of this key.
                    boolean confirmChanged = composer.changedInstance(scope) | composer.changedInstance(repository) | composer.changedInstance(notification);
                    Object confirm = composer.rememberedValue();
                    // rememberedValue returns the empty marker on first composition, which forces
                    // the value to be built.
                    if (confirmChanged || confirm == empty) {
                        confirm = new NotificationDismissConfirm(scope, repository, notification, interestDecisions);
                        composer.updateRememberedValue(confirm);
                    }
                    OnReportSubmitted confirmValueChange = (OnReportSubmitted) confirm;
                    composer.startReplaceGroup(-485754360);
                    ProvidableCompositionLocal localDensity = CompositionLocals.LOCAL_DENSITY;
                    Density density = (Density) composer.consume(localDensity);
                    boolean densityChanged = composer.changed(density);
                    Object threshold = composer.rememberedValue();
                    if (densityChanged || threshold == empty) {
                        // The threshold lambda is remembered per density, so a density change
                        // rebuilds it.
                        threshold = new DensityLambdas(density, (byte) 20);
                        composer.updateRememberedValue(threshold);
                    }
                    OnReportSubmitted positionalThreshold = (OnReportSubmitted) threshold;
                    // This closes the group opened for the threshold, before density is read again
                    // for the state.
                    composer.end(false);
                    Density currentDensity = (Density) composer.consume(localDensity);
                    // The input array is empty, so the saved swipe state is never reset by keys.
                    // Only the saver and the remembered factory decide how it is restored or
                    // created.
                    Object[] inputs = new Object[0];
                    SaveLambdas save = new SaveLambdas((byte) 25);
                    RestoreLambdas restore = new RestoreLambdas(currentDensity, confirmValueChange, positionalThreshold, (byte) 2);
                    SaverLambdas saver = new SaverLambdas(save, restore, (byte) 19);
                    // The state factory is recreated whenever density, the confirm callback or the
                    // threshold changes. Because confirmValueChange is itself remembered, this
                    // follows scope, repository and notification changes as well.
                    boolean stateChanged = composer.changedInt(2) | composer.changed(currentDensity) | composer.changed(confirmValueChange) | composer.changed(positionalThreshold);
                    Object stateFactory = composer.rememberedValue();
                    // A newly created swipe state always starts at Settled.
                    if (stateChanged || stateFactory == empty) {
                        SwipeToDismissValue initialValue = SwipeToDismissValue.Settled;
                        StateFactoryLambdas factory = new StateFactoryLambdas(initialValue, currentDensity, confirmValueChange, positionalThreshold, (byte) 19);
                        composer.updateRememberedValue(factory);
                        stateFactory = factory;
                    }
                    // Swipe state survives configuration changes
                    SwipeToDismissState state = (SwipeToDismissState) Saveables.rememberSaveable(inputs, saver, (ProfileEditor) stateFactory, composer, 0);
                    ContentLambda content = (ContentLambda) resourcesOrContent;
                    Context itemContext = (Context) context;
                    MutableState badgeNotes = this.badgeNotes;
                    MutableState decisions = this.interestDecisions;
                    OnReportSubmitted onClick = this.onClick;
                    OnReportSubmitted onAction = this.onAction;
                    SwipeToDismissBoxes.swipeToDismissBox(state, null, false, false, false, null,
                            ComposableLambdas.rememberComposableLambda(-1673244567, new NotificationSwipeContent(notification, content, onClick, itemContext, onAction, badgeNotes, decisions), composer), composer, 12586040);
                    // This closes the replace group opened before the confirm callback.
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ItemScope itemScope = (ItemScope) scopeObject;
                int index = ((Number) indexObject).intValue();
                Composer composer = (Composer) composerObject;
                int changedFlags = ((Number) changedObject).intValue();
                // In mode 1 the resources field must hold Resources; the cast fails otherwise.
                Resources resources = (Resources) resourcesOrContent;
                int dirty;
                if ((changedFlags & 6) == 0) {
                    dirty = changedFlags | (composer.changed(itemScope) ? 4 : 2);
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= composer.changedInt(index) ? 32 : 16;
                }
                if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                    AppNotification notification = (AppNotification) notifications.get(index);
                    composer.startReplaceGroup(1346998268);
                    Modifier2 modifier = Modifier2.INSTANCE;
                    Modifier fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                    // A row counts as read whenever readAt is non-null; its value is never
                    // inspected.
                    int read = notification.readAt != null ? 1 : 0;
                    AppNotification.PostRef post = notification.post;
                    Profile actor = notification.actor;
                    String id = notification.id;
                    String type = notification.type;
                    // Unread notifications get a tinted background
                    Modifier withBackground = Backgrounds.background(fullWidth, read != 0 ? ColorConstants.DEFAULT : ColorUtils.color(4294638330L), Backgrounds.RECTANGLE);
                    ProfileEditor first = (ProfileEditor) primary;
                    ProfileEditor second = (ProfileEditor) secondary;
                    // The click action is rebuilt when the notification, either ProfileEditor or
                    // either callback changes. interestDecisions is captured but not keyed.
                    boolean clickChanged = composer.changedInstance(notification) | composer.changed(first) | composer.changed(second) | composer.changed(this.onClick) | composer.changed(this.onAction);
                    Object click = composer.rememberedValue();
                    if (clickChanged || click == empty) {
                        ProfileEditor primaryAction = (ProfileEditor) primary;
                        ProfileEditor secondaryAction = (ProfileEditor) secondary;
                        OnReportSubmitted onAction = this.onAction;
                        MutableState decisions = this.interestDecisions;
                        OnReportSubmitted onClick = this.onClick;
                        click = new NotificationClickAction(notification, primaryAction, secondaryAction, onClick, onAction, decisions);
                        composer.updateRememberedValue(click);
                    }
                    // The test tag is "notice_" plus the id. A null id would give "notice_null".
                    Modifier rowModifier = TestTags.testTag(Paddings.padding(ComposeKit.clickable(withBackground, false, null, null, (ProfileEditor) click, 15), 16.0F, 12.0F),
                            "notice_" + id);
                    AlignmentLambdas alignment = new AlignmentLambdas((byte) 6);
                    RowMeasurePolicy rowPolicy = RowMeasures.rowMeasurePolicy(new SpacedArrangement(12.0F, true, alignment), UiConstants.CENTER_VERTICALLY, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposeSlotTable rowLocals = composer.currentCompositionLocalMap();
                    Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                    ComposeDebugHolder.INSTANCE.getClass();
                    // The node is created on first insertion and reused afterwards. The measure
                    // policy, locals, key hash and modifier are then written in that order on both
                    // paths.
                    composer.startReusableNode();
                    boolean inserting = composer.inserting;
                    NodeFactory nodeFactory = UiNodeFactories.CONSTRUCTOR;
                    if (inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
                    Updaters.set(setMeasurePolicy, composer, rowPolicy);
                    NodeSetter setLocals = UiConstants.SET_COMPOSITION_LOCALS;
                    Updaters.set(setLocals, composer, rowLocals);
                    Integer rowHash = rowKeyHash;
                    NodeSetter setKeyHash = UiConstants.SET_COMPOSITE_KEY_HASH;
                    Updaters.set(setKeyHash, composer, rowHash);
                    Updaters.commitKeyHash(composer);
                    NodeSetter setModifier = UiConstants.SET_MODIFIER;
                    Updaters.set(setModifier, composer, rowMaterialized);
                    // growth is tested here for the icon and again for the text column; each test
                    // picks its own replace group.
                    boolean growth = Equality.areEqual(type, "growth");
                    NoticeState badgeNotes = this.badgeNotes;
                    // suffix and summary start empty or null. Only one text branch runs per row,
                    // so summary is never carried between branches.
                    String suffix = "";
                    String summary = null;
                    NoticeState decisions;
                    // Leading icon: growth crown, badge icon or actor avatar
                    if (growth) {
                        composer.startReplaceGroup(1941201621);
                        Modifier iconSize = SizeModifiers.size(modifier, 40.0F);
                        decisions = interestDecisions;
                        Modifier iconBackground = Backgrounds.background(iconSize, ColorUtils.color(4294439395L), Shapes.CIRCLE);
                        MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(UiConstants.CENTER, false);
                        int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                        ComposeSlotTable boxLocals = composer.currentCompositionLocalMap();
                        Modifier boxMaterialized = ModifierMaterializer.materialize(composer, iconBackground);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(setMeasurePolicy, composer, boxPolicy);
                        Updaters.set(setLocals, composer, boxLocals);
                        ComposeHelpers.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
                        Updaters.set(setModifier, composer, boxMaterialized);
                        Texts.text("\u265b", null, ColorUtils.color(4287722027L), TextUnits.sp(18), null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 24966, 0, 262122);
                        // end(true) closes the icon box node and end(false) closes its replace
                        // group.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        decisions = interestDecisions;
                        if (Badges.isBadgeNotice(type)) {
                            composer.startReplaceGroup(47990178);
                            BadgeNote note = (BadgeNote) ((Map) badgeNotes.getValue()).get(id);
                            String badgeCode;
                            if (note != null) {
                                badgeCode = note.badgeCode;
                            } else {
                                badgeCode = null;
                            }
                            // Without a note or badge code the icon receives an empty code rather
                            // than null.
                            String iconCode = badgeCode == null ? "" : badgeCode;
                            boolean achieved;
                            // For badge_changed the icon counts as achieved only when tier is
                            // above 0. A missing note or tier reads as 0, which gives not
                            // achieved. Every other badge type is always achieved.
                            if (type.equals("badge_changed")) {
                                Integer changedTier;
                                int changedTierValue;
                                if (note != null && (changedTier = note.tier) != null) {
                                    changedTierValue = changedTier;
                                } else {
                                    changedTierValue = 0;
                                }
                                if (changedTierValue <= 0) {
                                    achieved = false;
                                } else {
                                    achieved = true;
                                }
                            } else {
                                achieved = true;
                            }
                            Integer tier;
                            int tierValue;
                            // The level defaults to 1 when the note or tier is missing and is
                            // clamped to at least 1. Tier 0 and tier -2 both give 1; tier 3 gives
                            // 3.
                            if (note != null && (tier = note.tier) != null) {
                                tierValue = tier;
                            } else {
                                tierValue = 1;
                            }
                            int level = Math.max(1, tierValue);
                            ComposeKit.badgeIcon(iconCode, achieved, TestTags.testTag(modifier, "notice_badge_icon"), level, 40, composer, 24960, 0);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1941221705);
                            // A null actor passes a null name to the avatar.
                            com.evmevia.app.feature.chat.ChatUi.avatar(actor != null ? actor.name : null, false, 40, composer, 384, 2);
                            composer.end(false);
                        }
                    }
                    // The weight of 1 lets the text column take the width left after the icon and
                    // the unread dot.
                    WeightModifier weight = new WeightModifier(1.0F, true);
                    ColumnMeasurePolicy columnPolicy = ColumnMeasures.columnMeasurePolicy(Arrangements.TOP, UiConstants.START, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposeSlotTable columnLocals = composer.currentCompositionLocalMap();
                    Modifier columnMaterialized = ModifierMaterializer.materialize(composer, weight);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(setMeasurePolicy, composer, columnPolicy);
                    Updaters.set(setLocals, composer, columnLocals);
                    ComposeHelpers.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
                    Updaters.set(setModifier, composer, columnMaterialized);
                    if (Equality.areEqual(type, "growth")) {
                        composer.startReplaceGroup(-1393660382);
                        // In mode 1 the context field holds a MutableState whose Map goes from
                        // notification id to growth text. A missing id falls back to
                        // R.string.n_growth.
                        String growthText = (String) ((Map) ((MutableState) context).getValue()).get(id);
                        if (growthText == null) {
                            growthText = GroupedStrings.stringInGroup(composer, -1568976880, R.string.n_growth, composer, false);
                        } else {
                            // Both branches open a replace group so the group structure matches
                            // whether the fallback string is used or not.
                            composer.startReplaceGroup(-1568977376);
                            composer.end(false);
                        }
                        long fontSize = TextUnits.sp(14);
                        Texts.text(growthText, null, AppColors.PRIMARY_TEXT, fontSize, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, composer, 24576,
                                24960, 241642);
                        composer.end(false);
                    } else if (Badges.isBadgeNotice(type)) {
                        composer.startReplaceGroup(-1393412134);
                        BadgeNote note = (BadgeNote) ((Map) badgeNotes.getValue()).get(id);
                        String badgeCode;
                        if (note != null) {
                            badgeCode = note.badgeCode;
                        } else {
                            badgeCode = null;
                        }
                        // Without a badge code no summary is built, and the text falls back to
                        // R.string.st_badges.
                        if (badgeCode == null) {
                            composer.startReplaceGroup(-1393321832);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1393321831);
                            Integer tier = note.tier;
                            String reasonCode = note.reasonCode;
                            // Only the first configured locale's language is used. "zh" wraps the
                            // badge name in corner brackets; any other language uses curly double
                            // quotes.
                            String language = ((Configuration) composer.consume(AndroidLocals.LOCAL_CONFIGURATION)).getLocales().get(0).getLanguage();
                            language.getClass();
                            resources.getClass();
                            boolean chinese = language.equals("zh");
                            String badgeName = Badges.badgeName(badgeCode, language);
                            String quotedName;
                            if (chinese) {
                                quotedName = ComposeHelpers.concat("\u300c", badgeName, "\u300d");
                            } else {
                                quotedName = ComposeHelpers.concat("\u201c", badgeName, "\u201d");
                            }
                            String tierLabel;
                            // tierLabel becomes empty when tier is null or Badges.tierLabel
                            // returns null. A negative tier is passed as 0.
                            if (tier == null || (tierLabel = Badges.tierLabel(Math.max(0, tier.intValue()), badgeCode)) == null) {
                                tierLabel = "";
                            }
                            if (type.equals("badge_earned")) {
                                // Only the earned text is trimmed; the other badge texts are used
                                // exactly as formatted.
                                String string = resources.getString(R.string.bn_earned, quotedName, tierLabel);
                                string.getClass();
                                summary = CharSequences.trim(string).toString();
                            } else if (type.equals("badge_restored")) {
                                summary = resources.getString(R.string.bn_restored, quotedName);
                                summary.getClass();
                            } else {
                                // A reason code missing from REASON_STRINGS falls back to
                                // R.string.br_post_violation.
                                Integer reasonRes = (Integer) Badges.REASON_STRINGS.get(reasonCode);
                                String reason = resources.getString(reasonRes != null ? reasonRes.intValue()
                                        : R.string.br_post_violation);
                                reason.getClass();
                                // A tier above 0 means the badge changed level; a null tier or one
                                // of 0 or less means it was removed.
                                if ((tier != null ? tier.intValue() : 0) > 0) {
                                    summary = resources.getString(R.string.bn_changed, quotedName, tierLabel, reason);
                                } else {
                                    summary = resources.getString(R.string.bn_removed, quotedName, reason);
                                }
                                summary.getClass();
                            }
                            composer.end(false);
                        }
                        if (summary == null) {
                            summary = GroupedStrings.stringInGroup(composer, -1568960559, R.string.st_badges, composer, false);
                        } else {
                            composer.startReplaceGroup(-1568966821);
                            composer.end(false);
                        }
                        long fontSize = TextUnits.sp(14);
                        Texts.text(summary, null, AppColors.PRIMARY_TEXT, fontSize, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, composer, 24576,
                                24960, 241642);
                        composer.end(false);
                    } else if (StringPrefixes.startsWith(type, "interest_", false)) {
                        composer.startReplaceGroup(-1392914646);
                        // Interest decisions are keyed by notification id. When there is no
                        // decision, or its label is null, a short string is used: interest_removed
                        // gets in_removed_short and any other interest_ type gets
                        // in_not_approved_short.
                        InterestDecision decision = (InterestDecision) ((Map) decisions.getValue()).get(id);
                        if (decision != null) {
                            summary = decision.label(resources);
                        }
                        if (summary == null) {
                            composer.startReplaceGroup(-1568952418);
                            summary = ResourceStrings.stringResource(type.equals("interest_removed") ? R.string.in_removed_short
                                    : R.string.in_not_approved_short, composer);
                        } else {
                            composer.startReplaceGroup(-1568953348);
                        }
                        composer.end(false);
                        long fontSize = TextUnits.sp(14);
                        Texts.text(summary, null, AppColors.PRIMARY_TEXT, fontSize, null, null, 0L, null, null, 0L, 2, false, 4, 0, null, composer, 24576,
                                24960, 241642);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1392621572);
                        String actorName;
                        String actorPrefix;
                        // The actor name carries a trailing space so it joins the action text. A
                        // missing actor or name leaves the prefix empty.
                        if (actor != null && (actorName = actor.name) != null) {
                            actorPrefix = actorName.concat(" ");
                        } else {
                            actorPrefix = "";
                        }
                        ResourceFormatter formatter = new ResourceFormatter(resources, (byte) 1);
                        resources.getClass();
                        String action;
                        resolved: {
                            groupRejected: {
                                // The switch compares hash codes first and then confirms with
                                // equals. A type whose hash matches but whose text differs breaks
                                // out to n_default, as does any unknown type. "post" and
                                // "new_post" share n_post. "group_declined" and "group_rejected"
                                // jump past n_default to the shared rejected text.
                                switch (type.hashCode()) {
                                    case -2138696210:
                                        if (!type.equals("group_declined")) {
                                            break;
                                        }
                                        break groupRejected;
                                    case -1521647497:
                                        {
                                            if (!type.equals("group_approved")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_group_approved);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case -1268958287:
                                        {
                                            if (!type.equals("follow")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_follow);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case -1237458489:
                                        {
                                            if (!type.equals("growth")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_growth);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case -1049482625:
                                        {
                                            if (!type.equals("nearby")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_nearby,
                                                    formatter.invoke(post != null ? post.location : null));
                                            action.getClass();
                                            break resolved;
                                        }
                                    case -934348968:
                                        {
                                            if (!type.equals("review")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_review);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case -889772562:
                                        {
                                            if (!type.equals("friend_request")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.fr_wants);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case 3321751:
                                        {
                                            if (!type.equals("like")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_like);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case 3446944:
                                        {
                                            if (!type.equals("post")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_post);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case 950398559:
                                        {
                                            if (!type.equals("comment")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_comment);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case 979578430:
                                        if (!type.equals("group_rejected")) {
                                            break;
                                        }
                                        break groupRejected;
                                    case 1282201322:
                                        {
                                            if (!type.equals("group_join")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_group_join);
                                            action.getClass();
                                            break resolved;
                                        }
                                    case 1377217503:
                                        {
                                            if (!type.equals("new_post")) {
                                                break;
                                            }
                                            action = resources.getString(R.string.n_post);
                                            action.getClass();
                                            break resolved;
                                        }
                                    default:
                                        break;
                                }
                                action = resources.getString(R.string.n_default);
                                action.getClass();
                                break resolved;
                            }
                            // Declined and rejected group requests share one text
                            action = resources.getString(R.string.n_group_rejected);
                            action.getClass();
                        }
                        // Group notices name the group in corner brackets
                        String groupSuffix;
                        // The group suffix needs a non-null post, a non-null groupName and a type
                        // starting with "group_". For example, type "group_join" with groupName
                        // "Hikers" gives " 「Hikers」"; type "like" with the same post gives "".
                        if (post != null) {
                            String groupName = post.groupName;
                            if (groupName != null) {
                                if (!StringPrefixes.startsWith(type, "group_", false)) {
                                    groupName = null;
                                }
                                if (groupName != null) {
                                    groupSuffix = ComposeHelpers.concat(" \u300c", groupName, "\u300d");
                                } else {
                                    groupSuffix = "";
                                }
                            } else {
                                groupSuffix = "";
                            }
                        } else {
                            groupSuffix = "";
                        }
                        // The line is actorPrefix + action + groupSuffix. With no actor and no
                        // group it is just the action text.
                        String line = ComposeHelpers.concat(actorPrefix, action, groupSuffix);
                        long fontSize = TextUnits.sp(14);
                        Texts.text(line, null, AppColors.PRIMARY_TEXT, fontSize, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, composer, 24576,
                                24960, 241642);
                        composer.end(false);
                    }
                    String timeText = com.evmevia.app.feature.chat.ChatUi.formatTime(resources, notification.createdAt);
                    // Only badge_earned adds " · " and the display-only note after the time.
                    if (Equality.areEqual(type, "badge_earned")) {
                        composer.startReplaceGroup(-1568931649);
                        suffix = " \u00b7 " + ResourceStrings.stringResource(R.string.bd_display_only, composer);
                    } else {
                        composer.startReplaceGroup(-1392188721);
                    }
                    composer.end(false);
                    // suffix stays "" for every other type, so meta is then just the time.
                    String meta = timeText.concat(suffix);
                    long metaSize = TextUnits.sp(12);
                    Texts.text(meta, null, AppColors.SECONDARY_TEXT, metaSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                            262122);
                    // This closes the text column node.
                    composer.end(true);
                    // Unread dot
                    if (notification.readAt != null) {
                        composer.startReplaceGroup(50130077);
                    } else {
                        composer.startReplaceGroup(1941277145);
                        Boxes.box(Backgrounds.background(SizeModifiers.size(Paddings.paddingDefaults(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), 8.0F), AppColors.ACCENT, Shapes.CIRCLE), composer, 0);
                    }
                    composer.end(false);
                    // end(true) closes the row node and end(false) the replace group opened for
                    // the row.
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
