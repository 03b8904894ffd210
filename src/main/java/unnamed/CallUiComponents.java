/*
 * Draws the call screen through explicit composer calls. drawCallContent layers remote video, a
 * header with the peer badge, name and status, an overflow menu and a bottom control area. It
 * picks each piece from the call phase and media type in CallInfo and routes taps to the Function0
 * callbacks held in CallScreenCallbacks. drawPermissionSection and drawEvidenceSection are
 * separate screens built from the same small pieces: the letter badge, labeled text buttons, round
 * icon and toggle buttons, and a pill-shaped error line. Every drawing method opens a restart
 * group, folds per-argument change bits into $dirty, draws or skips, then registers a restart
 * block with its original arguments. Groups and nodes must close in the reverse order they were
 * opened, and remembered values are read in slot order.
 */
package unnamed;

import com.evmevia.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Composable building blocks of the call screen: caller header, status line,
 * call controls, permission notice and evidence section.
 */
public abstract class CallUiComponents {
    public static final int stable;
    /**
     * Despite the name, drawHangupButton uses this as the fill of the hang-up circle.
     */
    public static final long TextColorPrimary;
    /**
     * Fills the whole drawCallContent root box behind the video, header and controls.
     */
    public static final long EndCallRed;
    /**
     * Used as the text color of the status or timer line in drawCallContent, not as a button fill.
     */
    public static final long ButtonBackground;
    /**
     * Background of inactive toggle buttons, the decline button and the switch-camera button.
     */
    public static final long IconTint;
    /**
     * Background of an active toggle button. It is set to the same value as white, so toggleButton
     * pairs it with a black icon to keep the icon visible.
     */
    public static final long TimerColor;

    static {
        stable = 0;
        // Each packed color is converted once when the class loads, so every recomposition reuses
        // the same long values instead of converting again.
        TextColorPrimary = ComposeWidgets.colorFromLong(4293216333L);
        EndCallRed = ComposeWidgets.colorFromLong(4279505940L);
        ButtonBackground = ComposeWidgets.colorFromLong(4289769648L);
        IconTint = ComposeWidgets.colorFromLong(4280953388L);
        int stability = ColorOfBlack.stability;
        TimerColor = ColorOfBlack.white;
    }

    // Round badge showing the upper-cased first letter of the title.
    public static final void drawSectionTitle(String title, boolean enabled, Composer scopeInvalidated, int $changed, int $default) {
        // The fixed group key identifies this function's group in the slot table across
        // recompositions.
        scopeInvalidated.startRestartGroup(-1531209540);
        int $dirty;
        // $changed carries the caller's knowledge in three-bit slots, one per parameter: title at
        // bits 1-3, enabled at bits 4-6. A zero slot means unknown, so the composer is asked, and
        // 4 means changed while 2 means the same as last time.
        if (($changed & 6) == 0) {
            $dirty = $changed | (scopeInvalidated.changed(title) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // Bit 2 of $default says the caller omitted enabled. The slot is then forced to 0x30
        // (static) because a default cannot change, and the real value is filled in inside the
        // drawing branch.
        int enabledDefault = $default & 2;
        if (enabledDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= scopeInvalidated.changed(enabled) ? 32 : 16;
        }
        // Bit 0 forces execution. Otherwise the body is skipped only when both slots read as
        // unchanged: masking with 0x13 keeps bits 0, 1 and 4, and 18 is exactly 2 | 16. For
        // example, $dirty 0x12 or 0x32 skips, while 0x14 (title changed) gives 16 and draws.
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            if (enabledDefault != 0) {
                // The omitted argument is replaced by its default only inside the drawing branch.
                enabled = true;
            }
            // Makes a 96 dp circle: size first, then the circle clip, then the paint, so the fill
            // follows the clipped shape. Enabled badges get a fixed packed color, and disabled
            // ones fall back to the surface color.
            Modifier badgeModifier = CollectionUtils.background(ComposeLayoutHelper.clip(SizeModifiers.size(Modifier2.base, 96.0F), ComposeDimens.circle),
                    enabled ? ComposeWidgets.colorFromLong(4282006076L) : ColorValues.surface, CollectionUtils.rectangle);
            Box measurePolicy = ComposeBoxHelper.boxMeasurePolicy(ProfileKeys.center, false);
            // The key hash and the current composition locals are captured before the node opens
            // and are written into the node below.
            int compositeKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable localMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier materialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, badgeModifier);
            // Every layout in this class follows this node sequence. Open the node, then create it
            // through the shared factory while the composer is inserting, or reuse the existing
            // node otherwise. Then push the measure policy, the composition locals, the key hash
            // and the modifier into it. Each startNode is closed later by an endGroup(true).
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(LocalsHolder.nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(ProfileKeys.setMeasurePolicy, scopeInvalidated, measurePolicy);
            ComposerHelpers.set(ProfileKeys.setLocalMap, scopeInvalidated, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            ComposerHelpers.set(ProfileKeys.setCompositeKeyHash, scopeInvalidated, boxedKeyHash);
            // Nested nodes elsewhere in this class route the key hash through
            // ComposeRecomposeHelper.setCompositeKeyHash instead of this set and updateNode pair.
            ComposerHelpers.updateNode(scopeInvalidated);
            ComposerHelpers.set(ProfileKeys.setModifier, scopeInvalidated, materialized);
            // Only the first character is kept, and it is upper-cased with Locale.ROOT so the
            // result does not depend on the device language. A Turkish locale, for example, would
            // otherwise map 'i' to a dotted capital.
            String initial = StringHelpers.take(1, title).toUpperCase(Locale.ROOT);
            long fontSize = ComposeTextStyles.sp(40);
            TextOverflowMode weight = TextOverflowMode.bold;
            // The letter color mirrors the background: white on the enabled fill, primary text on
            // the surface fill. The 40 sp bold letter sits centered by the box's center alignment.
            ComposeTextWidget.text(initial, null, enabled ? ColorOfBlack.white : ColorValues.primaryText, fontSize, weight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, scopeInvalidated, 1597440, 0, 262058);
            // Closes the box node opened at startNode above.
            scopeInvalidated.endGroup(true);
        } else {
            // Nothing changed and execution was not forced, so the previously drawn content stays
            // as it is.
            scopeInvalidated.skipToGroupEnd();
        }
        // A non-null scope means this function can be re-run on its own later. The restart block
        // keeps the original $changed and $default rather than $dirty, so a re-run recomputes the
        // change bits from scratch.
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new SectionTitleRestart($changed, $default, title, enabled);
        }
    }

    /**
     * Draws the rules notice, the terms and the evidence note as three stacked paragraphs, then a
     * row with the add-evidence button and, once something is attached, a count. evidenceCount
     * drives both the button's enabled state and whether the count appears. onAddEvidence is only
     * forwarded to the button.
     */
    public static final void drawEvidenceSection(int evidenceCount, Function0 onAddEvidence, Composer scopeInvalidated, int $changed) {
        scopeInvalidated.startRestartGroup(-921604718);
        // Both argument slots are always asked of the composer here, whatever the caller put in
        // $changed: 4 or 2 for the count, 32 or 16 for the callback instance.
        int $dirty = $changed | (scopeInvalidated.changed(evidenceCount) ? 4 : 2)
                | (scopeInvalidated.changedInstance(onAddEvidence) ? 32 : 16);
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            Modifier2 base = Modifier2.base;
            Modifier columnModifier = ComposeAlignHelper.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 20.0F, 8.0F);
            RowColumnMeasurementHelper columnPolicy = RowColumnImplKt.columnMeasurePolicy(ComposeKeyEnum.arrangeTop, ProfileKeys.start,
                    scopeInvalidated, 0);
            int compositeKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable localMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier columnMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, columnModifier);
            scopeInvalidated.startNode();
            boolean inserting = scopeInvalidated.inserting;
            ui3 nodeFactory = LocalsHolder.nodeFactory;
            if (inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            ComposerHelpers.set(setPolicy, scopeInvalidated, columnPolicy);
            NodeSetter setLocals = ProfileKeys.setLocalMap;
            ComposerHelpers.set(setLocals, scopeInvalidated, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            ComposerHelpers.set(setKeyHash, scopeInvalidated, boxedKeyHash);
            ComposerHelpers.updateNode(scopeInvalidated);
            NodeSetter setModifier = ProfileKeys.setModifier;
            ComposerHelpers.set(setModifier, scopeInvalidated, columnMaterialized);
            // Only this first paragraph carries a test tag, call_rules; the terms and evidence
            // paragraphs that follow have none.
            String rulesNotice = StringResolver.string(R.string.call_rules_notice, scopeInvalidated);
            long bodySize = ComposeTextStyles.sp(13);
            long secondaryText = ColorValues.secondaryText;
            long lineHeight = ComposeTextStyles.sp(18);
            ComposeTextWidget.text(rulesNotice, ShareRenderUtils.testTag(base, "call_rules"), secondaryText, bodySize, null, null, 0L, null, null,
                    lineHeight, 0, false, 0, 0, null, scopeInvalidated, 24624, 48, 260072);
            // 12 dp gaps separate the three paragraphs. All three use the secondary text color, a
            // 13 sp size and an 18 sp line height.
            StringResolver.spacer(scopeInvalidated, SizeModifiers.height(base, 12.0F));
            ComposeTextWidget.text(StringResolver.string(R.string.call_terms_nudity, scopeInvalidated), null, secondaryText,
                    ComposeTextStyles.sp(13), null, null, 0L, null, null, ComposeTextStyles.sp(18), 0, false, 0, 0, null, scopeInvalidated,
                    24576, 48, 260074);
            StringResolver.spacer(scopeInvalidated, SizeModifiers.height(base, 12.0F));
            ComposeTextWidget.text(StringResolver.string(R.string.call_evidence_note, scopeInvalidated), null, secondaryText,
                    ComposeTextStyles.sp(13), null, null, 0L, null, null, ComposeTextStyles.sp(18), 0, false, 0, 0, null, scopeInvalidated,
                    24576, 48, 260074);
            // The button row has 8 dp of top padding and centers its children vertically, so the
            // count text lines up with the middle of the button.
            Modifier rowModifier = ComposeAlignHelper.padding(base, 0.0F, 8.0F, 0.0F, 0.0F, 13);
            VerticalAlignment centerVertically = ProfileKeys.centerVertically;
            RowPolicy rowPolicy = ComposeKeyGroup.rowMeasurePolicy(ComposeKeyEnum.arrangeStart, centerVertically, scopeInvalidated, 48);
            int rowKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable rowLocalMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier rowMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, rowModifier);
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(setPolicy, scopeInvalidated, rowPolicy);
            ComposerHelpers.set(setLocals, scopeInvalidated, rowLocalMap);
            ComposeRecomposeHelper.setCompositeKeyHash(rowKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
            ComposerHelpers.set(setModifier, scopeInvalidated, rowMaterialized);
            // At most three pieces of evidence can be added.
            drawLabeledButton(StringResolver.string(R.string.call_evidence_add, scopeInvalidated), "call_evidence", evidenceCount < 3,
                    onAddEvidence, scopeInvalidated, $dirty << 6 & 0x1c00 | 0x30, 0);
            // Each branch opens a replaceable group with its own key, so the composer can tell the
            // two shapes apart when the count crosses zero. The shared endGroup(false) below
            // closes whichever group was opened.
            if (evidenceCount > 0) {
                scopeInvalidated.startReplaceableGroup(1934693941);
                // The count is passed as the single format argument of the string resource; with 2
                // evidence items, the resource's placeholder receives 2.
                String countText = StringResolver.string(R.string.call_evidence_count, new Object[]{evidenceCount}, scopeInvalidated);
                long countSize = ComposeTextStyles.sp(13);
                // 12 dp of start padding separates the count from the button.
                ComposeTextWidget.text(countText, ComposeAlignHelper.padding(base, 12.0F, 0.0F, 0.0F, 0.0F, 14), secondaryText, countSize, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, scopeInvalidated, 24624, 0, 262120);
            } else {
                scopeInvalidated.startReplaceableGroup(1934837130);
            }
            // Closing order is the replaceable group, then the row node, then the column node.
            scopeInvalidated.endGroup(false);
            scopeInvalidated.endGroup(true);
            scopeInvalidated.endGroup(true);
        } else {
            scopeInvalidated.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new EvidenceSectionRestart(evidenceCount, onAddEvidence, $changed, (byte) 0);
        }
    }

    /**
     * Draws a full-screen notice for missing permissions. It shows a surface-colored badge for
     * title, the microphone-denied heading, the microphone explanation, optionally the camera
     * explanation, and a row of Close and Settings buttons. The buttons are wired to
     * callState.onClose and callState.onOpenSettings.
     */
    public static final void drawPermissionSection(String title, CallScreenCallbacks callState, boolean showCameraPermission, Composer scopeInvalidated,
            int $changed) {
        scopeInvalidated.startRestartGroup(-2078101920);
        int $dirty;
        // Three slots are checked, each only when the caller left it zero: title (4/2), callState
        // (32/16) and showCameraPermission (256/128).
        if (($changed & 6) == 0) {
            $dirty = (scopeInvalidated.changed(title) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= scopeInvalidated.changed(callState) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= scopeInvalidated.changed(showCameraPermission) ? 256 : 128;
        }
        // Mask 0x93 keeps bit 0 and the low bit of each of the three slots. 146 is 2 | 16 | 128,
        // meaning all three are unchanged and no run is forced.
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            // The white background is applied before the 24 dp padding, so the padded margin is
            // painted white as well.
            Modifier columnModifier = ComposeAlignHelper.padding(
                    CollectionUtils.background(SizeModifiers.fillMaxSize, ColorOfBlack.white, CollectionUtils.rectangle), 24.0F);
            HorizontalAlignment centerHorizontally = ProfileKeys.centerHorizontally;
            // Children are stacked in the vertical center and centered horizontally.
            RowColumnMeasurementHelper columnPolicy = RowColumnImplKt.columnMeasurePolicy(ComposeKeyEnum.arrangeCenter, centerHorizontally,
                    scopeInvalidated, 54);
            int compositeKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable localMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier columnMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, columnModifier);
            scopeInvalidated.startNode();
            boolean inserting = scopeInvalidated.inserting;
            ui3 nodeFactory = LocalsHolder.nodeFactory;
            if (inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            ComposerHelpers.set(setPolicy, scopeInvalidated, columnPolicy);
            NodeSetter setLocals = ProfileKeys.setLocalMap;
            ComposerHelpers.set(setLocals, scopeInvalidated, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            ComposerHelpers.set(setKeyHash, scopeInvalidated, boxedKeyHash);
            ComposerHelpers.updateNode(scopeInvalidated);
            NodeSetter setModifier = ProfileKeys.setModifier;
            ComposerHelpers.set(setModifier, scopeInvalidated, columnMaterialized);
            // title's change bits are forwarded as they are (mask 0xe), and 0x30 tells
            // drawSectionTitle that the literal false for enabled never changes. The badge
            // therefore uses the surface fill and a primary-text letter.
            drawSectionTitle(title, false, scopeInvalidated, $dirty & 0xe | 0x30, 0);
            Modifier2 base = Modifier2.base;
            StringResolver.spacer(scopeInvalidated, SizeModifiers.height(base, 16.0F));
            String micDenied = StringResolver.string(R.string.call_perm_denied_mic, scopeInvalidated);
            long titleSize = ComposeTextStyles.sp(16);
            long primaryText = ColorValues.primaryText;
            // This heading carries the call_error test tag, the same tag drawCallContent puts on
            // its error line.
            ComposeTextWidget.text(micDenied, ShareRenderUtils.testTag(base, "call_error"), primaryText, titleSize, null, null, 0L, null,
                    new TextRoundedStyle(3), 0L, 0, false, 0, 0, null, scopeInvalidated, 24624, 0, 261096);
            String micPermission = StringResolver.string(R.string.call_perm_mic, scopeInvalidated);
            long bodySize = ComposeTextStyles.sp(13);
            long secondaryText = ColorValues.secondaryText;
            long lineHeight = ComposeTextStyles.sp(18);
            ComposeTextWidget.text(micPermission, ComposeAlignHelper.padding(base, 0.0F, 12.0F, 0.0F, 0.0F, 13), secondaryText, bodySize, null,
                    null, 0L, null, new TextRoundedStyle(3), lineHeight, 0, false, 0, 0, null, scopeInvalidated, 24624, 48, 259048);
            // The camera paragraph exists only when showCameraPermission is true. Its distinct
            // replaceable group keys let the composer insert or drop it without disturbing the
            // spacer and the row below.
            if (showCameraPermission) {
                scopeInvalidated.startReplaceableGroup(-58091694);
                String cameraPermission = StringResolver.string(R.string.call_perm_camera, scopeInvalidated);
                long cameraSize = ComposeTextStyles.sp(13);
                long cameraLineHeight = ComposeTextStyles.sp(18);
                ComposeTextWidget.text(cameraPermission, ComposeAlignHelper.padding(base, 0.0F, 8.0F, 0.0F, 0.0F, 13), secondaryText,
                        cameraSize, null, null, 0L, null, new TextRoundedStyle(3), cameraLineHeight, 0, false, 0, 0, null, scopeInvalidated,
                        24624, 48, 259048);
            } else {
                scopeInvalidated.startReplaceableGroup(-57912948);
            }
            scopeInvalidated.endGroup(false);
            StringResolver.spacer(scopeInvalidated, SizeModifiers.height(base, 24.0F));
            // Buttons sit side by side with 16 dp between them. The row is top-aligned and uses
            // the plain base modifier.
            RowPolicy rowPolicy = ComposeKeyGroup.rowMeasurePolicy(new SpacedArrangement(16.0F, true, new AlignmentLambda((byte) 6)),
                    ProfileKeys.top, scopeInvalidated, 6);
            int rowKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable rowLocalMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier rowMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, base);
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(setPolicy, scopeInvalidated, rowPolicy);
            ComposerHelpers.set(setLocals, scopeInvalidated, rowLocalMap);
            ComposeRecomposeHelper.setCompositeKeyHash(rowKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
            ComposerHelpers.set(setModifier, scopeInvalidated, rowMaterialized);
            // Change mask 48 marks the test tag static. Default mask 4 tells drawLabeledButton
            // that enabled was omitted, so the literal false is discarded and both buttons draw
            // enabled. The callbacks are cast from callState's fields to Function0.
            drawLabeledButton(StringResolver.string(R.string.call_close, scopeInvalidated), "call_close", false,
                    (Function0) callState.onClose, scopeInvalidated, 48, 4);
            drawLabeledButton(StringResolver.string(R.string.call_open_settings, scopeInvalidated), "call_settings", false,
                    (Function0) callState.onOpenSettings, scopeInvalidated, 48, 4);
            // Closes the row node, then the outer column node.
            scopeInvalidated.endGroup(true);
            scopeInvalidated.endGroup(true);
        } else {
            scopeInvalidated.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new PermissionSectionRestart(title, callState, showCameraPermission, $changed);
        }
    }

    /**
     * Draws the main call screen. The phase subclass picks the media type, the status text, which
     * controls appear and whether the overflow menu is shown. remoteVideo and localPreview are
     * content slots rendered only during an active video call. All taps go to callbacks read from
     * callState.
     */
    public static final void drawCallContent(CallInfo callInfo, CallScreenCallbacks callState, ContentSlot remoteVideo, ContentSlot localPreview,
            Composer scopeInvalidated, int $changed) {
        // This value is boxed once and handed to both content slots' render calls as their change
        // mask.
        Integer slotFlags = 54;
        // These values are read before the restart group opens. callInfo is later compared with
        // changedInstance, so a new CallInfo object counts as a change even if its fields are
        // equal.
        String peerName = callInfo.peerName;
        VerticalAlignment top = ProfileKeys.top;
        HorizontalArrangement spaceEvenly = ComposeKeyEnum.arrangeSpaceEvenly;
        Alignment topEnd = ProfileKeys.topEnd;
        boolean isReconnecting = callInfo.reconnecting;
        boolean cameraDenied = callInfo.cameraDenied;
        scopeInvalidated.startRestartGroup(352122083);
        // callInfo goes into slot 0 (4/2) and callState into slot 1 (32/16). The slots for
        // remoteVideo and localPreview are never asked of the composer and come only from
        // $changed.
        int $dirty = $changed | (scopeInvalidated.changedInstance(callInfo) ? 4 : 2) | (scopeInvalidated.changed(callState) ? 32 : 16);
        // 0x493 keeps bit 0 plus the low bit of four slots, and 1170 is 2 | 16 | 128 | 1024, so a
        // skip needs all four slots reported unchanged. The last two slots come only from
        // $changed, so a caller that leaves them zero makes this body run every time.
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            CallPhase phase = callInfo.phase;
            // Each known phase carries its own media type. Any other phase falls back to Voice,
            // which also turns off every video-only branch below.
            boolean isOutgoing = phase instanceof CallPhaseOutgoing;
            CallType mediaType;
            if (isOutgoing) {
                mediaType = ((CallPhaseOutgoing) phase).type;
            } else if (phase instanceof CallPhaseIncoming) {
                mediaType = ((CallPhaseIncoming) phase).type;
            } else if (phase instanceof CallPhaseConnecting) {
                mediaType = ((CallPhaseConnecting) phase).type;
            } else if (phase instanceof CallPhaseActive) {
                mediaType = ((CallPhaseActive) phase).type;
            } else {
                mediaType = CallType.Voice;
            }
            CallType video = CallType.Video;
            // 1 when camera controls apply: a video call with camera permission.
            int cameraAvailable;
            // A video call with cameraDenied true gives 0. That hides both the camera toggles and
            // the local preview even when cameraOn is set.
            if (mediaType == video && !cameraDenied) {
                cameraAvailable = 1;
            } else {
                cameraAvailable = 0;
            }
            // On the first composition the composer returns the empty marker, so a false state is
            // created and stored; later passes get the same MutableState back. Remembered values
            // are read in slot order, so moving this call changes which slot it reads.
            Object stored = scopeInvalidated.rememberedValue();
            Object empty = ComposerSlots.empty;
            if (stored == empty) {
                stored = JsonBuilders.mutableStateOf(Boolean.FALSE);
                scopeInvalidated.updateRememberedValue(stored);
            }
            // The flag is remembered at the root, outside the menu's conditional group. It
            // therefore persists while a phase change hides the menu, for as long as this function
            // stays composed.
            MutableState moreMenuExpanded = (MutableState) stored;
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            RectShape rectangle = CollectionUtils.rectangle;
            // The root is a full-screen box filled with EndCallRed and aligned top-start. Every
            // other part of the screen is a child placed inside it with boxScope.align.
            Modifier rootModifier = CollectionUtils.background(fillMaxSize, CallUiComponents.EndCallRed, rectangle);
            Alignment topStart = ProfileKeys.topStart;
            Box rootPolicy = ComposeBoxHelper.boxMeasurePolicy(topStart, false);
            int compositeKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable localMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier rootMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, rootModifier);
            scopeInvalidated.startNode();
            boolean inserting = scopeInvalidated.inserting;
            ui3 nodeFactory = LocalsHolder.nodeFactory;
            if (inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            ComposerHelpers.set(setPolicy, scopeInvalidated, rootPolicy);
            NodeSetter setLocals = ProfileKeys.setLocalMap;
            ComposerHelpers.set(setLocals, scopeInvalidated, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            ComposerHelpers.set(setKeyHash, scopeInvalidated, boxedKeyHash);
            ComposerHelpers.updateNode(scopeInvalidated);
            NodeSetter setModifier = ProfileKeys.setModifier;
            ComposerHelpers.set(setModifier, scopeInvalidated, rootMaterialized);
            // Combined with a Video media type, isActive selects the full-screen video layout. The
            // same test gates the header badge, and isActive also picks the status test tag.
            boolean isActive = phase instanceof CallPhaseActive;
            Modifier2 base = Modifier2.base;
            Scope boxScope = ComposeBoxHelper.scope;
            // This branch is taken only during an active video call. Otherwise an empty
            // replaceable group with its own key keeps the group structure consistent.
            if (isActive && mediaType == video) {
                // Remote video fills the screen; the local preview sits in the top end corner.
                scopeInvalidated.startReplaceableGroup(-1876111400);
                // The remote video gets its own full-size inner box. The preview is drawn later as
                // a sibling in the root box, so it stacks on top of the video.
                Box videoPolicy = ComposeBoxHelper.boxMeasurePolicy(topStart, false);
                int videoKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
                ComposeSlotTable videoLocalMap = scopeInvalidated.currentCompositionLocalScope();
                Modifier videoMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, fillMaxSize);
                scopeInvalidated.startNode();
                if (scopeInvalidated.inserting) {
                    scopeInvalidated.createNode(nodeFactory);
                } else {
                    scopeInvalidated.useNode();
                }
                ComposerHelpers.set(setPolicy, scopeInvalidated, videoPolicy);
                ComposerHelpers.set(setLocals, scopeInvalidated, videoLocalMap);
                ComposeRecomposeHelper.setCompositeKeyHash(videoKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
                ComposerHelpers.set(setModifier, scopeInvalidated, videoMaterialized);
                remoteVideo.render(boxScope, scopeInvalidated, slotFlags);
                scopeInvalidated.endGroup(true);
                // The preview also needs cameraOn and cameraAvailable. With the camera off or
                // denied, only the remote video shows.
                if (callInfo.cameraOn && cameraAvailable != 0) {
                    scopeInvalidated.startReplaceableGroup(632220121);
                    // The preview is 108 x 160 dp, with 56 dp top and 16 dp end padding, clipped
                    // to 12 dp rounded corners and aligned to the top end of the root box. The
                    // padding is applied before the size, so it offsets the preview instead of
                    // shrinking it.
                    Modifier previewModifier = boxScope.align(CollectionUtils.background(ComposeLayoutHelper.clip(
                            SizeModifiers.size(ComposeAlignHelper.padding(base, 0.0F, 56.0F, 16.0F, 0.0F, 9), 108.0F, 160.0F),
                            ComposeDimens.rounded(12.0F)), ComposeWidgets.colorFromLong(4282006076L), rectangle), topEnd);
                    Box previewPolicy = ComposeBoxHelper.boxMeasurePolicy(topStart, false);
                    int previewKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
                    ComposeSlotTable previewLocalMap = scopeInvalidated.currentCompositionLocalScope();
                    Modifier previewMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, previewModifier);
                    scopeInvalidated.startNode();
                    if (scopeInvalidated.inserting) {
                        scopeInvalidated.createNode(nodeFactory);
                    } else {
                        scopeInvalidated.useNode();
                    }
                    ComposerHelpers.set(setPolicy, scopeInvalidated, previewPolicy);
                    ComposerHelpers.set(setLocals, scopeInvalidated, previewLocalMap);
                    ComposeRecomposeHelper.setCompositeKeyHash(previewKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
                    ComposerHelpers.set(setModifier, scopeInvalidated, previewMaterialized);
                    localPreview.render(boxScope, scopeInvalidated, slotFlags);
                    scopeInvalidated.endGroup(true);
                } else {
                    scopeInvalidated.startReplaceableGroup(-1875843591);
                }
                // Closes the preview's replaceable group, then the video replaceable group.
                scopeInvalidated.endGroup(false);
                scopeInvalidated.endGroup(false);
            } else {
                scopeInvalidated.startReplaceableGroup(-1875833671);
                scopeInvalidated.endGroup(false);
            }
            // The header column starts 96 dp from the top with 24 dp of side padding and centers
            // its children horizontally.
            Modifier headerModifier = ComposeAlignHelper.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 24.0F, 96.0F, 24.0F, 0.0F, 8);
            HorizontalAlignment centerHorizontally = ProfileKeys.centerHorizontally;
            VerticalArrangement arrangeTop = ComposeKeyEnum.arrangeTop;
            RowColumnMeasurementHelper headerPolicy = RowColumnImplKt.columnMeasurePolicy(arrangeTop, centerHorizontally, scopeInvalidated,
                    48);
            int headerKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable headerLocalMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier headerMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, headerModifier);
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(setPolicy, scopeInvalidated, headerPolicy);
            ComposerHelpers.set(setLocals, scopeInvalidated, headerLocalMap);
            ComposeRecomposeHelper.setCompositeKeyHash(headerKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
            ComposerHelpers.set(setModifier, scopeInvalidated, headerMaterialized);
            // The letter badge is drawn only outside active video calls. Default mask 2 leaves
            // enabled at its default true, so the badge uses the enabled fill with a white letter.
            if (isActive && mediaType == video) {
                scopeInvalidated.startReplaceableGroup(-2086666653);
                scopeInvalidated.endGroup(false);
            } else {
                scopeInvalidated.startReplaceableGroup(-1591333070);
                drawSectionTitle(peerName, false, scopeInvalidated, 0, 2);
                scopeInvalidated.endGroup(false);
            }
            StringResolver.spacer(scopeInvalidated, SizeModifiers.height(base, 16.0F));
            long white = ColorOfBlack.white;
            // The peer name is drawn in every phase, in 26 sp bold white.
            ComposeTextWidget.text(peerName, null, white, ComposeTextStyles.sp(26), TextOverflowMode.bold, null, 0L, null, null, 0L, 0, false,
                    1, 0, null, scopeInvalidated, 1597824, 24576, 245674);
            StringResolver.spacer(scopeInvalidated, SizeModifiers.height(base, 8.0F));
            int groupKey;
            int statusRes;
            String status;
            // Reconnecting overrides any phase. Otherwise the status is, in order: outgoing,
            // incoming (worded by media type), connecting, active (elapsed time), and an empty
            // string for any other phase. Each branch works inside a group with a distinct key,
            // either directly or by passing the key to ComposeGroups.groupedString.
            if (isReconnecting) {
                groupKey = -1591323927;
                statusRes = R.string.call_reconnecting;
                status = ComposeGroups.groupedString(scopeInvalidated, groupKey, statusRes, scopeInvalidated, false);
            } else if (!isOutgoing) {
                if (phase instanceof CallPhaseIncoming) {
                    scopeInvalidated.startReplaceableGroup(-1591318261);
                    // Incoming wording depends on the media type: the video resource for Video,
                    // the voice resource otherwise.
                    status = StringResolver.string(mediaType == video ? R.string.call_incoming_video : R.string.call_incoming_voice,
                            scopeInvalidated);
                    scopeInvalidated.endGroup(false);
                } else if (!(phase instanceof CallPhaseConnecting)) {
                    if (isActive) {
                        scopeInvalidated.startReplaceableGroup(-1591310767);
                        scopeInvalidated.endGroup(false);
                        // The elapsed time is callInfo.now minus the phase's startedAt, so the
                        // shown time changes only when now does. For example, now 125000 with
                        // startedAt 0 gives 02:05.
                        status = formatDuration(callInfo.now - ((CallPhaseActive) phase).startedAt);
                    } else {
                        scopeInvalidated.startReplaceableGroup(-2085920609);
                        scopeInvalidated.endGroup(false);
                        // Phases other than the named ones show no status text, but the line is
                        // still drawn.
                        status = "";
                    }
                } else {
                    status = ComposeGroups.groupedString(scopeInvalidated, -1591313401, R.string.call_connecting, scopeInvalidated, false);
                }
            } else {
                groupKey = -1591320955;
                statusRes = R.string.call_outgoing;
                status = ComposeGroups.groupedString(scopeInvalidated, groupKey, statusRes, scopeInvalidated, false);
            }
            long statusSize = ComposeTextStyles.sp(16);
            // The tag is call_timer only for an active call that is not reconnecting. Every other
            // case, including reconnecting during an active call, is tagged call_status. The
            // status uses ButtonBackground as its text color.
            ComposeTextWidget.text(status, ShareRenderUtils.testTag(base, isActive && !isReconnecting ? "call_timer" : "call_status"),
                    CallUiComponents.ButtonBackground, statusSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, scopeInvalidated,
                    24960, 0, 262120);
            CallError error = callInfo.error;
            // A null error draws nothing. Otherwise its string resource is shown in white 14 sp
            // under 12 dp of top padding, tagged call_error.
            if (error == null) {
                scopeInvalidated.startReplaceableGroup(-2085699826);
                scopeInvalidated.endGroup(false);
            } else {
                scopeInvalidated.startReplaceableGroup(-2085699825);
                String errorText = StringResolver.string(error.messageRes, scopeInvalidated);
                long errorSize = ComposeTextStyles.sp(14);
                ComposeTextWidget.text(errorText, ShareRenderUtils.testTag(ComposeAlignHelper.padding(base, 0.0F, 12.0F, 0.0F, 0.0F, 13),
                        "call_error"), white, errorSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, scopeInvalidated, 25008, 0,
                        262120);
                scopeInvalidated.endGroup(false);
            }
            // The camera-denied notice appears only for video calls; a voice call with
            // cameraDenied set shows nothing extra.
            if (cameraDenied && mediaType == video) {
                scopeInvalidated.startReplaceableGroup(-1591294665);
                drawErrorText(StringResolver.string(R.string.call_perm_denied_camera, scopeInvalidated), scopeInvalidated, 0);
            } else {
                scopeInvalidated.startReplaceableGroup(-2085440541);
            }
            scopeInvalidated.endGroup(false);
            scopeInvalidated.startReplaceableGroup(-2085352253);
            scopeInvalidated.endGroup(false);
            // Closes the header column node.
            scopeInvalidated.endGroup(true);
            // The overflow menu exists only in the outgoing, connecting, active and incoming
            // phases; any other phase gets an empty group.
            if (!isOutgoing && !(phase instanceof CallPhaseConnecting) && !isActive && !(phase instanceof CallPhaseIncoming)) {
                scopeInvalidated.startReplaceableGroup(-1873186023);
                scopeInvalidated.endGroup(false);
            } else {
                // Overflow menu in the top end corner.
                scopeInvalidated.startReplaceableGroup(-1874052845);
                // The menu anchor is aligned to the top end of the root box, passed through
                // insetsPadding, then padded by 4 dp.
                Modifier menuModifier = ComposeAlignHelper.padding(ComposeRememberHelper.insetsPadding(boxScope.align(base, topEnd)), 4.0F);
                Box menuPolicy = ComposeBoxHelper.boxMeasurePolicy(topStart, false);
                int menuKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
                ComposeSlotTable menuLocalMap = scopeInvalidated.currentCompositionLocalScope();
                Modifier menuMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, menuModifier);
                scopeInvalidated.startNode();
                if (scopeInvalidated.inserting) {
                    scopeInvalidated.createNode(nodeFactory);
                } else {
                    scopeInvalidated.useNode();
                }
                ComposerHelpers.set(setPolicy, scopeInvalidated, menuPolicy);
                ComposerHelpers.set(setLocals, scopeInvalidated, menuLocalMap);
                ComposeRecomposeHelper.setCompositeKeyHash(menuKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
                ComposerHelpers.set(setModifier, scopeInvalidated, menuMaterialized);
                // The open handler is created once around moreMenuExpanded and cached in the next
                // remembered slot. Later passes reuse the cached instance, so the icon button gets
                // the same lambda object each time.
                Object openMenu = scopeInvalidated.rememberedValue();
                MutableState expanded;
                if (openMenu == empty) {
                    // expanded is assigned inside the constructor call. Both branches leave it as
                    // the same MutableState, which the dismiss handler and the menu content use
                    // below.
                    openMenu = new MenuStateLambda(expanded = moreMenuExpanded, (byte) 14);
                    scopeInvalidated.updateRememberedValue(openMenu);
                } else {
                    expanded = moreMenuExpanded;
                }
                IconButtons.iconButton((Function0) openMenu, ShareRenderUtils.testTag(SizeModifiers.size(base, 48.0F), "call_more"), false, null,
                        null, FlowUtils.moreIcon, scopeInvalidated, 1572918, 60);
                // Reading the state during composition ties this scope to it, so changing the flag
                // redraws the menu with the new visibility.
                boolean showMenu = (Boolean) expanded.getValue();
                // The dismiss handler is built once in the same way, with (byte) 15 instead of 14,
                // and is passed to the menu as its dismiss callback.
                Object closeMenu = scopeInvalidated.rememberedValue();
                if (closeMenu == empty) {
                    closeMenu = new MenuStateLambda(expanded, (byte) 15);
                    scopeInvalidated.updateRememberedValue(closeMenu);
                }
                // The menu content is a composable lambda keyed 1053651750 that captures callState
                // and the expanded state. white is passed as one of the menu's color arguments.
                DropdownMenus.menu(showMenu, (Function0) closeMenu, null, 0L, null, null, null, white, 0.0F,
                        ComposeLayoutHelper.composableLambda(1053651750, new ComposeLambda2(callState, expanded, (byte) 4), scopeInvalidated),
                        scopeInvalidated, 12582960, 1916);
                scopeInvalidated.endGroup(true);
                scopeInvalidated.endGroup(false);
            }
            // The controls column is pinned to the bottom center of the root box, full width, with
            // 48 dp of bottom padding.
            Modifier controlsModifier = ComposeAlignHelper.padding(SizeModifiers.fillMaxWidth(boxScope.align(base, ProfileKeys.bottomCenter), 1.0F),
                    0.0F, 0.0F, 0.0F, 48.0F, 7);
            RowColumnMeasurementHelper controlsPolicy = RowColumnImplKt.columnMeasurePolicy(arrangeTop, centerHorizontally, scopeInvalidated,
                    48);
            int controlsKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable controlsLocalMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier controlsMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, controlsModifier);
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(setPolicy, scopeInvalidated, controlsPolicy);
            ComposerHelpers.set(setLocals, scopeInvalidated, controlsLocalMap);
            ComposeRecomposeHelper.setCompositeKeyHash(controlsKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
            ComposerHelpers.set(setModifier, scopeInvalidated, controlsMaterialized);
            // Incoming calls get exactly two buttons and no hang-up button. Every other phase
            // reaches the else branch and always gets a hang-up button, even the phases without
            // the toggle row.
            if (phase instanceof CallPhaseIncoming) {
                // Incoming call: decline and accept.
                scopeInvalidated.startReplaceableGroup(1531533674);
                Modifier rowModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
                // spaceEvenly spreads the two buttons across the full width with equal gaps.
                RowPolicy rowPolicy = ComposeKeyGroup.rowMeasurePolicy(spaceEvenly, top, scopeInvalidated, 6);
                int rowKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
                ComposeSlotTable rowLocalMap = scopeInvalidated.currentCompositionLocalScope();
                Modifier rowMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, rowModifier);
                scopeInvalidated.startNode();
                if (scopeInvalidated.inserting) {
                    scopeInvalidated.createNode(nodeFactory);
                } else {
                    scopeInvalidated.useNode();
                }
                ComposerHelpers.set(setPolicy, scopeInvalidated, rowPolicy);
                ComposerHelpers.set(setLocals, scopeInvalidated, rowLocalMap);
                ComposeRecomposeHelper.setCompositeKeyHash(rowKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
                ComposerHelpers.set(setModifier, scopeInvalidated, rowMaterialized);
                ImageVectorRef declineIcon = ComposeKeyEnum.callEndIcon();
                String declineText = StringResolver.string(R.string.call_decline, scopeInvalidated);
                Function0 onDecline = (Function0) callState.onDecline;
                // Change mask 1600896 is 0x180000 | 0x6000 | 0xC00 | 0x180, which marks the size,
                // iconColor, bgColor and testTag slots static. That leaves icon, description and
                // onClick to be compared. A size of 64 overrides the 56 dp default.
                drawIconButton(declineIcon, declineText, "call_decline", CallUiComponents.IconTint, white, onDecline, 64.0F, scopeInvalidated,
                        1600896, 0);
                // Accept inverts the colors: a white circle with a black icon, against decline's
                // IconTint circle with a white icon.
                drawIconButton(ComposeRememberHelper.callIcon(), StringResolver.string(R.string.call_accept, scopeInvalidated), "call_accept",
                        white, ColorOfBlack.black, (Function0) callState.onAccept, 64.0F, scopeInvalidated, 1600896, 0);
                scopeInvalidated.endGroup(true);
                scopeInvalidated.endGroup(false);
            } else {
                scopeInvalidated.startReplaceableGroup(1531971301);
                // Only the connecting, active and outgoing phases get the mute and speaker row;
                // the hang-up button below still draws for other non-incoming phases.
                if (!(phase instanceof CallPhaseConnecting) && !isActive && !isOutgoing) {
                    scopeInvalidated.startReplaceableGroup(1532853964);
                    scopeInvalidated.endGroup(false);
                } else {
                    // Mute, speaker and, for video calls, camera controls.
                    scopeInvalidated.startReplaceableGroup(1532073632);
                    // 28 dp of bottom padding separates the toggle row from the hang-up button
                    // beneath it.
                    Modifier rowModifier = ComposeAlignHelper.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 0.0F, 0.0F, 28.0F, 7);
                    RowPolicy rowPolicy = ComposeKeyGroup.rowMeasurePolicy(spaceEvenly, top, scopeInvalidated, 6);
                    int rowKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
                    ComposeSlotTable rowLocalMap = scopeInvalidated.currentCompositionLocalScope();
                    Modifier rowMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, rowModifier);
                    scopeInvalidated.startNode();
                    if (scopeInvalidated.inserting) {
                        scopeInvalidated.createNode(nodeFactory);
                    } else {
                        scopeInvalidated.useNode();
                    }
                    ComposerHelpers.set(setPolicy, scopeInvalidated, rowPolicy);
                    ComposerHelpers.set(setLocals, scopeInvalidated, rowLocalMap);
                    ComposeRecomposeHelper.setCompositeKeyHash(rowKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
                    ComposerHelpers.set(setModifier, scopeInvalidated, rowMaterialized);
                    ImageVectorRef micIcon;
                    // The mute toggle swaps its icon with callInfo.muted. Its active flag is the
                    // same value, so a muted call also shows the highlighted background.
                    if (callInfo.muted) {
                        IconCache iconCache = CallIcons.cache;
                        micIcon = (ImageVectorRef) CallIcons.micOff.getValue();
                    } else {
                        IconCache iconCache = CallIcons.cache;
                        micIcon = (ImageVectorRef) CallIcons.mic.getValue();
                    }
                    // Change mask 384 (6 << 6) marks the literal test tag static.
                    toggleButton(micIcon, StringResolver.string(R.string.call_mute, scopeInvalidated), "call_mute", callInfo.muted,
                            (Function0) callState.onToggleMute, scopeInvalidated, 384);
                    // The speaker keeps one icon and shows its state only through the active
                    // background.
                    toggleButton((ImageVectorRef) CallIcons.volumeUp.getValue(), StringResolver.string(R.string.call_speaker, scopeInvalidated),
                            "call_speaker", callInfo.speakerOn, (Function0) callState.onToggleSpeaker, scopeInvalidated, 384);
                    if (cameraAvailable != 0) {
                        scopeInvalidated.startReplaceableGroup(-153484569);
                        // The camera toggle and the switch-camera button appear together, only
                        // when cameraAvailable is 1.
                        toggleButton((ImageVectorRef) CallIcons.videocam.getValue(), StringResolver.string(R.string.call_camera, scopeInvalidated),
                                "call_camera", callInfo.cameraOn, (Function0) callState.onToggleCamera, scopeInvalidated, 384);
                        // The switch-camera icon is built once and cached.
                        ImageVectorRef switchIcon = StringResolver.cachedRefreshIcon;
                        // The icon lives in a static field of StringResolver. The first
                        // composition that reaches here builds it, and every later one, in any
                        // call, reuses the same vector.
                        if (switchIcon == null) {
                            // Sets up a 24 x 24 viewport drawn at 24 dp; the remaining arguments
                            // go to the builder as given.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = PathDefaults.defaultFillType;
                            SolidFill fill = new SolidFill(ColorOfBlack.black);
                            PathCommands path = new PathCommands();
                            path.moveTo(17.65F, 6.35F);
                            path.curveTo(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
                            path.curveToRelative(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
                            path.reflectiveCurveToRelative(3.57F, 8.0F, 7.99F, 8.0F);
                            path.curveToRelative(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
                            path.horizontalLineToRelative(-2.08F);
                            path.curveToRelative(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
                            path.curveToRelative(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
                            path.reflectiveCurveToRelative(2.69F, -6.0F, 6.0F, -6.0F);
                            path.curveToRelative(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
                            path.lineTo(13.0F, 11.0F);
                            path.horizontalLineToRelative(7.0F);
                            // This node is appended directly to path.nodes, the list handed to
                            // addPath below, so its position in that list is its place in the
                            // drawing sequence.
                            Object vertical = new androidx.compose.ui.graphics.vector.PathNode.VerticalTo(4.0F);
                            java.util.List nodes = path.nodes;
                            nodes.add(vertical);
                            path.lineToRelative(-2.35F, 2.35F);
                            path.close();
                            // The node list is added with the solid black fill and alpha 1.0, and
                            // build produces the vector that is stored in the cache.
                            ImageVectorBuilder.addPath(builder, nodes, fill, null, 1.0F, 0, 2, 14336);
                            switchIcon = builder.build();
                            StringResolver.cachedRefreshIcon = switchIcon;
                        }
                        String switchText = StringResolver.string(R.string.call_switch_camera, scopeInvalidated);
                        Function0 onSwitchCamera = (Function0) callState.onSwitchCamera;
                        // Default mask 64 (0x40) marks size as omitted, so the 0.0F is replaced by
                        // 56 dp inside drawIconButton. Change mask 28032 (0x6D80) marks testTag,
                        // bgColor and iconColor static.
                        drawIconButton(switchIcon, switchText, "call_switch", CallUiComponents.IconTint, white, onSwitchCamera, 0.0F,
                                scopeInvalidated, 28032, 64);
                        scopeInvalidated.endGroup(false);
                    } else {
                        scopeInvalidated.startReplaceableGroup(-153175127);
                        scopeInvalidated.endGroup(false);
                    }
                    scopeInvalidated.endGroup(true);
                    scopeInvalidated.endGroup(false);
                }
                // The argument order here is change mask first, then the callback. The 0 leaves
                // the composer to compare onHangup.
                drawHangupButton(0, (Function0) callState.onHangup, scopeInvalidated);
                scopeInvalidated.endGroup(false);
            }
            // Closes the controls column node, then the root box node.
            scopeInvalidated.endGroup(true);
            scopeInvalidated.endGroup(true);
        } else {
            scopeInvalidated.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new CallContentRestart(callInfo, callState, remoteVideo, localPreview, $changed, (byte) 2);
        }
    }

    /**
     * Draws a round 64 dp hang-up button with a label under it. onHangup is the only input and is
     * compared by instance (4/2). The mask 3 against 2 skips the body only when the same callback
     * object returns and bit 0 is clear.
     */
    public static final void drawHangupButton(int $changed, Function0 onHangup, Composer scopeInvalidated) {
        scopeInvalidated.startRestartGroup(1114777689);
        int $dirty = $changed | (scopeInvalidated.changedInstance(onHangup) ? 4 : 2);
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            String hangup = StringResolver.string(R.string.call_hangup, scopeInvalidated);
            HorizontalAlignment centerHorizontally = ProfileKeys.centerHorizontally;
            RowColumnMeasurementHelper columnPolicy = RowColumnImplKt.columnMeasurePolicy(ComposeKeyEnum.arrangeTop, centerHorizontally,
                    scopeInvalidated, 48);
            int compositeKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable localMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier2 base = Modifier2.base;
            Modifier columnMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, base);
            scopeInvalidated.startNode();
            boolean inserting = scopeInvalidated.inserting;
            ui3 nodeFactory = LocalsHolder.nodeFactory;
            if (inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            ComposerHelpers.set(setPolicy, scopeInvalidated, columnPolicy);
            NodeSetter setLocals = ProfileKeys.setLocalMap;
            ComposerHelpers.set(setLocals, scopeInvalidated, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            ComposerHelpers.set(setKeyHash, scopeInvalidated, boxedKeyHash);
            ComposerHelpers.updateNode(scopeInvalidated);
            NodeSetter setModifier = ProfileKeys.setModifier;
            ComposerHelpers.set(setModifier, scopeInvalidated, columnMaterialized);
            // The modifier chain is size, circle clip, fill with TextColorPrimary, click handler,
            // then the call_hangup tag. The click handler and tag therefore sit on the circle, not
            // on the label below it.
            Modifier buttonModifier = ShareRenderUtils.testTag(ClickModifiers.clickable(CollectionUtils.background(
                    ComposeLayoutHelper.clip(SizeModifiers.size(base, 64.0F), ComposeDimens.circle), TextColorPrimary, CollectionUtils.rectangle),
                    false, null, null, onHangup, 15), "call_hangup");
            Box buttonPolicy = ComposeBoxHelper.boxMeasurePolicy(ProfileKeys.center, false);
            int buttonKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable buttonLocalMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier buttonMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, buttonModifier);
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(setPolicy, scopeInvalidated, buttonPolicy);
            ComposerHelpers.set(setLocals, scopeInvalidated, buttonLocalMap);
            ComposeRecomposeHelper.setCompositeKeyHash(buttonKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
            ComposerHelpers.set(setModifier, scopeInvalidated, buttonMaterialized);
            // This is the same call icon the accept button uses.
            ImageVectorRef icon = ComposeRememberHelper.callIcon();
            // The call icon turned by 135 degrees reads as "hang up".
            Modifier iconModifier = ComposeRotation.rotate(SizeModifiers.size(base, 28.0F), 135.0F);
            long white = ColorOfBlack.white;
            // hangup serves both as the icon's content description and as the label text below it.
            IconPainter.icon(icon, hangup, iconModifier, white, scopeInvalidated, 3456, 0);
            scopeInvalidated.endGroup(true);
            long labelSize = ComposeTextStyles.sp(13);
            ComposeTextWidget.text(hangup, ComposeAlignHelper.padding(base, 0.0F, 6.0F, 0.0F, 0.0F, 13), white, labelSize, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, scopeInvalidated, 25008, 0, 262120);
            // Closes the column node after the label; the icon box was already closed before the
            // label.
            scopeInvalidated.endGroup(true);
        } else {
            scopeInvalidated.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new HangupButtonRestart(onHangup, $changed, (byte) 0);
        }
    }

    /**
     * Draws a pill-shaped notice: a 12 dp top margin, then a rounded 12 dp background from a
     * packed int color, then 12 dp horizontal and 6 dp vertical inner padding around white 13 sp
     * text.
     */
    public static final void drawErrorText(String message, Composer scopeInvalidated, int $changed) {
        scopeInvalidated.startRestartGroup(1385934273);
        int $dirty = $changed | (scopeInvalidated.changed(message) ? 4 : 2);
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            long white = ColorOfBlack.white;
            long fontSize = ComposeTextStyles.sp(13);
            // The top padding comes before the background and the inner padding after it, so the
            // 12 dp gap stays outside the pill while the 12 and 6 dp padding sits inside. $dirty &
            // 0xe forwards the message's change bits to the text widget's first slot.
            ComposeTextWidget.text(message, ComposeAlignHelper.padding(CollectionUtils.background(
                    ComposeAlignHelper.padding(Modifier2.base, 0.0F, 12.0F, 0.0F, 0.0F, 13), ComposeWidgets.colorFromInt(872415231),
                    ComposeDimens.rounded(12.0F)), 12.0F, 6.0F), white, fontSize, null, null, 0L, null, new TextRoundedStyle(3), 0L, 0,
                    false, 0, 0, null, scopeInvalidated, $dirty & 0xe | 0x6180, 0, 261096);
        } else {
            scopeInvalidated.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ErrorTextRestart(message, $changed, (byte) 0);
        }
    }

    /**
     * Draws a text-only button: the label itself carries the rounded 20 dp surface background, the
     * click handler and the test tag. The 20 dp horizontal and 10 dp vertical padding sit inside
     * the background.
     */
    public static final void drawLabeledButton(String label, String testTag, boolean enabled, Function0 onClick, Composer scopeInvalidated,
            int $changed, int $default) {
        scopeInvalidated.startRestartGroup(-703823366);
        int $dirty;
        // There are four slots: label (4/2), testTag (32/16), enabled (256/128) and onClick
        // (2048/1024, compared by instance). Each is asked of the composer only when the caller
        // left it zero.
        if (($changed & 6) == 0) {
            $dirty = (scopeInvalidated.changed(label) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= scopeInvalidated.changed(testTag) ? 32 : 16;
        }
        // Default bit 4 means enabled was omitted. Its slot is forced static (0x180), and
        // enabledValue keeps its default true in the drawing branch.
        int enabledDefault = $default & 4;
        if (enabledDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= scopeInvalidated.changed(enabled) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= scopeInvalidated.changedInstance(onClick) ? 2048 : 1024;
        }
        // enabledValue starts at the default. The drawing branch replaces it with enabled unless
        // the default bit is set, and the skip branch always takes enabled as passed.
        boolean enabledValue = true;
        // 0x493 against 1170 = 2 | 16 | 128 | 1024 means all four slots are unchanged and no run
        // is forced.
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            if (enabledDefault == 0) {
                enabledValue = enabled;
            }
            // enabledValue drives both the text color (primary or disabled) and the enabled
            // argument of the click modifier.
            long textColor = enabledValue ? ColorValues.primaryText : ColorValues.disabledText;
            long fontSize = ComposeTextStyles.sp(15);
            TextOverflowMode weight = TextOverflowMode.semiBold;
            RoundedShape shape = ComposeDimens.rounded(20.0F);
            // The chain runs clip, background, clickable, padding. The padding lies inside the
            // clickable rounded area, so the whole pill, not just the glyphs, responds to taps.
            ComposeTextWidget.text(label, ShareRenderUtils.testTag(ComposeAlignHelper.padding(ClickModifiers.clickable(CollectionUtils.background(
                    ComposeLayoutHelper.clip(Modifier2.base, shape), ColorValues.surface, CollectionUtils.rectangle), enabledValue, null, null,
                    onClick, 14), 20.0F, 10.0F), testTag), textColor, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    scopeInvalidated, $dirty & 0xe | 0x186000, 0, 262056);
        } else {
            scopeInvalidated.skipToGroupEnd();
            // Keeps the restart block below in step with the passed value when nothing was drawn.
            enabledValue = enabled;
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block stores the resolved enabledValue together with the original
            // $default, so on a re-run the default bit again overrides it.
            endRestartGroup.updateBlock = new LabeledButtonRestart(label, testTag, enabledValue, onClick, $changed, $default);
        }
    }

    /**
     * Draws a round icon button with a caption. A circle of size dp is filled with bgColor and
     * holds a 26 dp icon tinted iconColor. The content description is repeated below it as white
     * 12 sp text with 6 dp of top padding.
     */
    public static final void drawIconButton(ImageVectorRef icon, String contentDescription, String testTag, long bgColor, long iconColor,
            Function0 onClick, float size, Composer scopeInvalidated, int $changed, int $default) {
        scopeInvalidated.startRestartGroup(-30735722);
        // Only icon (slot 0), contentDescription (slot 1) and onClick (slot 5, 131072/65536, by
        // instance) are always asked. The testTag, bgColor and iconColor slots come from $changed
        // alone.
        int $dirty = $changed | (scopeInvalidated.changed(icon) ? 4 : 2) | (scopeInvalidated.changed(contentDescription) ? 32 : 16)
                | (scopeInvalidated.changedInstance(onClick) ? 131072 : 65536);
        // Default bit 0x40 means size was omitted. Its slot is then forced static and size becomes
        // 56 dp in the drawing branch; otherwise size is compared (1048576/524288).
        int sizeDefault = $default & 0x40;
        if (sizeDefault != 0) {
            $dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            $dirty |= scopeInvalidated.changed(size) ? 1048576 : 524288;
        }
        // 0x92493 keeps bit 0 and the low bit of all seven slots, and 599186 is that mask without
        // bit 0, so a skip needs every slot unchanged.
        if (scopeInvalidated.shouldExecute($dirty & 1, (0x92493 & $dirty) != 599186)) {
            if (sizeDefault != 0) {
                size = 56.0F;
            }
            HorizontalAlignment centerHorizontally = ProfileKeys.centerHorizontally;
            RowColumnMeasurementHelper columnPolicy = RowColumnImplKt.columnMeasurePolicy(ComposeKeyEnum.arrangeTop, centerHorizontally,
                    scopeInvalidated, 48);
            int compositeKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable localMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier2 base = Modifier2.base;
            Modifier columnMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, base);
            scopeInvalidated.startNode();
            boolean inserting = scopeInvalidated.inserting;
            ui3 nodeFactory = LocalsHolder.nodeFactory;
            if (inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            ComposerHelpers.set(setPolicy, scopeInvalidated, columnPolicy);
            NodeSetter setLocals = ProfileKeys.setLocalMap;
            ComposerHelpers.set(setLocals, scopeInvalidated, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            ComposerHelpers.set(setKeyHash, scopeInvalidated, boxedKeyHash);
            ComposerHelpers.updateNode(scopeInvalidated);
            NodeSetter setModifier = ProfileKeys.setModifier;
            ComposerHelpers.set(setModifier, scopeInvalidated, columnMaterialized);
            // The circle clip comes before the fill and the click handler, and the test tag wraps
            // the whole circle; the caption below lies outside it.
            Modifier buttonModifier = ShareRenderUtils.testTag(ClickModifiers.clickable(CollectionUtils.background(
                    ComposeLayoutHelper.clip(SizeModifiers.size(base, size), ComposeDimens.circle), bgColor, CollectionUtils.rectangle), false,
                    null, null, onClick, 15), testTag);
            Box buttonPolicy = ComposeBoxHelper.boxMeasurePolicy(ProfileKeys.center, false);
            int buttonKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable buttonLocalMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier buttonMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, buttonModifier);
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(setPolicy, scopeInvalidated, buttonPolicy);
            ComposerHelpers.set(setLocals, scopeInvalidated, buttonLocalMap);
            ComposeRecomposeHelper.setCompositeKeyHash(buttonKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
            ComposerHelpers.set(setModifier, scopeInvalidated, buttonMaterialized);
            // The icon's change mask forwards the icon bits (0xe) and the description bits (0x70)
            // unchanged.
            IconPainter.icon(icon, contentDescription, SizeModifiers.size(base, 26.0F), iconColor, scopeInvalidated,
                    $dirty & 0xe | 0x180 | $dirty & 0x70 | 0xc00, 0);
            scopeInvalidated.endGroup(true);
            long white = ColorOfBlack.white;
            long labelSize = ComposeTextStyles.sp(12);
            // $dirty >> 3 & 0xe moves the description's slot-1 bits into slot 0, the text widget's
            // own first parameter.
            ComposeTextWidget.text(contentDescription, ComposeAlignHelper.padding(base, 0.0F, 6.0F, 0.0F, 0.0F, 13), white, labelSize, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, scopeInvalidated, $dirty >> 3 & 0xe | 0x61b0, 0, 262120);
            scopeInvalidated.endGroup(true);
        } else {
            scopeInvalidated.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new IconButtonRestart(icon, contentDescription, testTag, bgColor, iconColor, onClick, size, $changed,
                    $default);
        }
    }

    /**
     * Draws a circular 56 dp toggle. When active it paints TimerColor behind a black icon; when
     * inactive it paints IconTint behind a white icon. The caption is white 12 sp text below.
     */
    public static final void toggleButton(ImageVectorRef icon, String contentDescription, String testTag, boolean active, Function0 onClick,
            Composer scopeInvalidated, int $changed) {
        scopeInvalidated.startRestartGroup(1754915310);
        // The slots are icon (4/2), contentDescription (32/16), active (2048/1024) and onClick
        // (16384/8192, by instance). testTag's slot comes only from $changed, which every caller
        // here sets to 384 (static).
        int $dirty = $changed | (scopeInvalidated.changed(icon) ? 4 : 2) | (scopeInvalidated.changed(contentDescription) ? 32 : 16)
                | (scopeInvalidated.changed(active) ? 2048 : 1024) | (scopeInvalidated.changedInstance(onClick) ? 16384 : 8192);
        // 0x2493 against 9362 (= 2 | 16 | 128 | 1024 | 8192) means all five slots are unchanged
        // and no run is forced.
        if (scopeInvalidated.shouldExecute($dirty & 1, ($dirty & 0x2493) != 9362)) {
            HorizontalAlignment centerHorizontally = ProfileKeys.centerHorizontally;
            RowColumnMeasurementHelper columnPolicy = RowColumnImplKt.columnMeasurePolicy(ComposeKeyEnum.arrangeTop, centerHorizontally,
                    scopeInvalidated, 48);
            int compositeKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable localMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier2 base = Modifier2.base;
            Modifier columnMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, base);
            scopeInvalidated.startNode();
            boolean inserting = scopeInvalidated.inserting;
            ui3 nodeFactory = LocalsHolder.nodeFactory;
            if (inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            ComposerHelpers.set(setPolicy, scopeInvalidated, columnPolicy);
            NodeSetter setLocals = ProfileKeys.setLocalMap;
            ComposerHelpers.set(setLocals, scopeInvalidated, localMap);
            Integer boxedKeyHash = compositeKeyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            ComposerHelpers.set(setKeyHash, scopeInvalidated, boxedKeyHash);
            ComposerHelpers.updateNode(scopeInvalidated);
            NodeSetter setModifier = ProfileKeys.setModifier;
            ComposerHelpers.set(setModifier, scopeInvalidated, columnMaterialized);
            Modifier buttonModifier = ShareRenderUtils.testTag(ClickModifiers.clickable(CollectionUtils.background(
                    ComposeLayoutHelper.clip(SizeModifiers.size(base, 56.0F), ComposeDimens.circle), active ? TimerColor : IconTint,
                    CollectionUtils.rectangle), false, null, null, onClick, 15), testTag);
            Box buttonPolicy = ComposeBoxHelper.boxMeasurePolicy(ProfileKeys.center, false);
            int buttonKeyHash = Long.hashCode(scopeInvalidated.compoundKeyHash);
            ComposeSlotTable buttonLocalMap = scopeInvalidated.currentCompositionLocalScope();
            Modifier buttonMaterialized = ComposeRememberHelper.materializeModifier(scopeInvalidated, buttonModifier);
            scopeInvalidated.startNode();
            if (scopeInvalidated.inserting) {
                scopeInvalidated.createNode(nodeFactory);
            } else {
                scopeInvalidated.useNode();
            }
            ComposerHelpers.set(setPolicy, scopeInvalidated, buttonPolicy);
            ComposerHelpers.set(setLocals, scopeInvalidated, buttonLocalMap);
            ComposeRecomposeHelper.setCompositeKeyHash(buttonKeyHash, scopeInvalidated, setKeyHash, scopeInvalidated);
            ComposerHelpers.set(setModifier, scopeInvalidated, buttonMaterialized);
            // The icon is 24 dp, 2 dp smaller than in drawIconButton. Its tint flips with active
            // to contrast with the background chosen above.
            IconPainter.icon(icon, contentDescription, SizeModifiers.size(base, 24.0F), active ? ColorOfBlack.black : ColorOfBlack.white,
                    scopeInvalidated, $dirty & 0xe | 0x180 | $dirty & 0x70, 0);
            scopeInvalidated.endGroup(true);
            long white = ColorOfBlack.white;
            long labelSize = ComposeTextStyles.sp(12);
            ComposeTextWidget.text(contentDescription, ComposeAlignHelper.padding(base, 0.0F, 6.0F, 0.0F, 0.0F, 13), white, labelSize, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, scopeInvalidated, $dirty >> 3 & 0xe | 0x61b0, 0, 262120);
            scopeInvalidated.endGroup(true);
        } else {
            scopeInvalidated.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = scopeInvalidated.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ToggleButtonRestart(icon, contentDescription, testTag, active, onClick, $changed, (byte) 1);
        }
    }

    // Formats elapsed milliseconds as m:ss, or h:mm:ss from one hour on; negative values show as 00:00.
    public static final String formatDuration(long durationMs) {
        // Integer division truncates toward zero, so -999 ms already gives 0 and -1500 ms gives
        // -1, which the clamp then lifts to 0.
        long totalSeconds = durationMs / 1000L;
        if (totalSeconds < 0L) {
            totalSeconds = 0L;
        }
        // For 3725000 ms, 3725 s gives hours 1, minutes 3725 % 3600 / 60 = 2 and seconds 5,
        // printed as 1:02:05. Minutes are taken modulo the hour so they stay within 0-59.
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        // Hours are unpadded and shown only when non-zero. Below an hour the minutes are
        // zero-padded instead, so 65400 ms gives 01:05.
        if (hours > 0L) {
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }
}
