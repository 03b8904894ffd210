/*
 * Builds the map-style screens: a picker sheet that lists every style as a card in rows of four, a
 * sheet for a locked style, a row of four fixed previews, and the swatch and small icon these
 * share. MapStyleSheet emits one StyleCard per style. Each StyleCard draws a StyleSwatch and, when
 * locked, a veil plus StyleIcon. Every function follows the same composer order: open a restart
 * group, fold per-argument change checks into a dirty bitmask, then either emit layout nodes or
 * skip to the group end, and finally close the group and store a restart block holding its
 * arguments. Lambdas are cached in remembered slots that are matched by position, so the order of
 * rememberedValue calls must stay fixed. isMember decides which cards are unlocked, whether the
 * header shows a badge or a learn link, and whether the free-tier note appears.
 */
package unnamed;

import com.evmevia.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MapStyleScreensKt {
    /**
     * Built once when the class is initialized, before any composable here runs.
     */
    public static final MapDefaults mapStyleTheme;

    static {
        CompositionLocalDefaults defaults = new CompositionLocalDefaults((byte) 27);
        mapStyleTheme = new MapDefaults(defaults);
    }

    /**
     * Draws a square canvas of the given size in the given color. Bit value 4 in defaults means
     * the caller omitted modifier. size gets no comparison here, so its change state comes only
     * from the caller's changed bits.
     */
    public static final void StyleIcon(int size, long color, UiModifier modifier, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-1615549907);
        // Each argument owns a 3-bit field starting at bit 1: slot 0 uses values 2/4, slot 1 uses
        // 16/32, slot 2 uses 128/256. The lower value means unchanged and the higher means
        // changed. Here color is slot 1, so an unchanged color adds 16 and a changed one adds 32.
        int dirtyBase = changed | (composer.changedLong(color) ? 32 : 16);
        int modifierDefault = defaults & 4;
        int dirty;
        // An omitted modifier sets both bits of its field (0x180). That includes the unchanged
        // bit, so the placeholder argument is never compared.
        if (modifierDefault != 0) {
            dirty = dirtyBase | 0x180;
        } else {
            dirty = dirtyBase | (composer.changed(modifier) ? 256 : 128);
        }
        UiModifier resolvedModifier;
        // Mask 0x93 keeps bit 0 and the unchanged bit of slots 0 to 2. Example with changed 6, an
        // unchanged color and a defaulted modifier: dirty = 6|16|0x180 = 0x196, and 0x196 & 0x93 =
        // 146. The second argument is then false. When shouldExecute returns false, skipToGroupEnd
        // keeps the previous output.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (modifierDefault != 0) {
                resolvedModifier = EmptyModifier.instance;
            } else {
                resolvedModifier = modifier;
            }
            // The size is applied to whichever modifier was resolved, so a defaulted icon still
            // gets the requested size.
            UiModifier sizedModifier = Sizes.size(resolvedModifier, size);
            // The color field (mask 0x70) equals 32 only when the color was reported as changed.
            boolean colorChanged = (dirty & 0x70) == 32;
            // The draw lambda captures color. It is rebuilt only when the color changed or the
            // slot is still empty on first composition. Otherwise every recomposition reuses the
            // cached instance.
            Object onDraw = composer.rememberedValue();
            if (colorChanged || onDraw == ComposerEmptyMarker.empty) {
                onDraw = new IconDrawLambda((byte) 5, color);
                composer.updateRememberedValue(onDraw);
            }
            DrawCanvas.draw(sizedModifier, (ValueConsumer) onDraw, composer, 0);
        } else {
            // Nothing is redrawn. The passed modifier is recorded so a restart sees the same
            // argument.
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        // When a restart scope is returned, its block calls StyleIcon again with the original
        // changed and defaults flags, so a restart resolves the modifier the same way.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new StyleIconFunction(size, color, resolvedModifier, changed, defaults);
        }
    }

    /**
     * Picker sheet: a header with the title plus either a member badge or a learn link, every
     * style as a card in rows of four, and a free-tier note for non-members. onLearn is attached
     * to the badge or the link. onSelect and onLockedSelect go into each card's cached click
     * action together with isMember.
     */
    public static final void MapStyleSheet(String selectedId, boolean isMember, ValueConsumer onSelect, ValueProvider onLearn, UiModifier modifier, ValueConsumer onLockedSelect, UiComposer composer, int changed) {
        NodeSetter setModifier = ProfileKeys.setModifier;
        NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
        NodeSetter setLocalMap = ProfileKeys.setLocalMap;
        NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
        // Calling getClass() on a null callback throws NullPointerException before any group is
        // opened.
        onSelect.getClass();
        onLearn.getClass();
        composer.startRestartGroup(261808957);
        // Fields: selectedId is slot 0, isMember slot 1, onSelect slot 2 and onLearn slot 3.
        // modifier is forced to both bits of slot 4 (0x6000), so it counts as unchanged.
        // onLockedSelect gets no field here, so its bit can only come from the caller.
        int dirty = changed | (composer.changed(selectedId) ? 4 : 2) | (composer.changedBoolean(isMember) ? 32 : 16)
                | (composer.changedInstance(onSelect) ? 256 : 128) | (composer.changedInstance(onLearn) ? 2048 : 1024)
                | 0x6000;
        UiModifier resolvedModifier;
        // Mask 0x12493 keeps bit 0 plus the unchanged bit of six fields (slots 0 to 5). The
        // comparison with 74898 is false only when all six have that bit and bit 0 is clear. Bit
        // 16 belongs to onLockedSelect and is never set in this method, so a caller passing
        // changed 0 always sends true.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // startDefaults and endDefaults bracket the resolution of default argument values and
            // must stay paired.
            composer.startDefaults();
            // EmptyModifier is also the base for the header, badge, learn link and row nodes
            // below.
            EmptyModifier root = EmptyModifier.instance;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = root;
            }
            composer.endDefaults();
            StyleParams.Companion.getClass();
            // The selection is resolved once per composition from selectedId and isMember. Each
            // card compares its own id against selected.id.
            StyleParams selected = StyleParamsCompanion.resolve(selectedId, isMember);
            // Sheet container: full width, 20 horizontal padding, then per-side padding of 8 and
            // 24 through paddingEach, tagged map_style_sheet.
            UiModifier sheetModifier = ShareRenderUtils.withTag(UpBox.paddingEach(UpBox.paddingSymmetricDefault(Sizes.fillMaxWidth(resolvedModifier, 1.0F), 20.0F, 0.0F, 2), 0.0F, 8.0F, 0.0F, 24.0F, 5),
                    "map_style_sheet");
            // The column spaces its children 14 apart and aligns them to the start.
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(new SpacedArrangement(14.0F, true, new AlignmentLambda((byte) 6)), ProfileKeys.start, composer, 6);
            // The key hash, the composition locals in scope and the materialized modifier are read
            // before startNode, at the position where the node will be emitted.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier columnModifier = ComposeRememberHelper.materializeModifier(composer, sheetModifier);
            ComposeDebugHolder.nodeCompanion.getClass();
            // Node emission: startNode opens the node group. When the composer is inserting
            // (nothing exists at this position yet), a node is created through nodeConstructor;
            // otherwise the existing node is reused. The four setters then push the measure
            // policy, locals, key hash and modifier. A matching endGroup(true) closes each node,
            // and every node in this file repeats the same sequence.
            composer.startNode();
            boolean inserting = composer.inserting;
            ui3 nodeConstructor = NodeFactories.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocalMap, composer, localMap);
            ComposeRecomposeHelper.setKeyHash(keyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnModifier);
            VerticalAlignment centerVertically = ProfileKeys.centerVertically;
            // Header row: children 10 apart, vertically centered.
            ComposeKeyValue headerPolicy = ComposeKeyGroup.rowPolicy(new SpacedArrangement(10.0F, true, new AlignmentLambda((byte) 6)), centerVertically, composer, 54);
            int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap headerLocalMap = composer.currentLocalMap();
            UiModifier headerModifier = ComposeRememberHelper.materializeModifier(composer, root);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, headerPolicy);
            NodeUpdater.set(setLocalMap, composer, headerLocalMap);
            ComposeRecomposeHelper.setKeyHash(headerKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, headerModifier);
            // Title at 17sp medium in the primary color. It is the first child of the header row.
            String title = StringResolver.stringResource(R.string.ms_title, composer);
            long titleSize = ComposeTextStyles.sp(17);
            FontWeights medium = FontWeights.medium;
            ComposeTextWidget.text(title, null, ColorValues.primary, titleSize, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            Object empty = ComposerEmptyMarker.empty;
            // The two branches open replace groups with different keys, so flipping isMember
            // replaces the header's trailing element rather than reusing it.
            if (isMember) {
                composer.startReplaceGroup(1657979137);
                // Badge: clipped to the pill, then filled with a fixed color, made tappable with
                // onLearn, tagged map_style_member_badge and padded 9 by 3. Clipping before the
                // background shapes the fill as a pill.
                UiModifier badgeModifier = UpBox.paddingSymmetric(ShareRenderUtils.withTag(Tappables.applyTappable(CollectionUtils.background(ComposeLayoutHelper.clip(root, ComposeDimens.pill), ComposeWidgets.color(4294373084L), CollectionUtils.rectangleShape), false, null, null, onLearn,
                        15), "map_style_member_badge"), 9.0F, 3.0F);
                ComposeKeyValue badgePolicy = ComposeKeyGroup.rowPolicy(new SpacedArrangement(3.0F, true, new AlignmentLambda((byte) 6)), centerVertically, composer, 54);
                int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValueMap badgeLocalMap = composer.currentLocalMap();
                UiModifier badgeNodeModifier = ComposeRememberHelper.materializeModifier(composer, badgeModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, badgePolicy);
                NodeUpdater.set(setLocalMap, composer, badgeLocalMap);
                ComposeRecomposeHelper.setKeyHash(badgeKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, badgeNodeModifier);
                // A 12-size growth icon followed by the member label at 12sp, both children of the
                // badge row.
                GrowthUiKt.growthIcon(12, null, composer, 6, 2);
                String memberLabel = StringResolver.stringResource(R.string.ms_member, composer);
                long memberSize = ComposeTextStyles.sp(12);
                ComposeTextWidget.text(memberLabel, null, ComposeWidgets.color(4287259680L), memberSize, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824,
                        0, 262058);
                // endGroup(true) closes the badge node and endGroup(false) closes the member
                // replace group. The order mirrors how they were opened.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1658436232);
                String learnLabel = StringResolver.stringResource(R.string.ms_learn, composer);
                long learnSize = ComposeTextStyles.sp(12);
                long learnColor = ComposeWidgets.color(4287722027L);
                RoundedShape pill = ComposeDimens.pill;
                // Non-member link: pill clip with a 1-unit border in the same color as its label,
                // tappable with onLearn.
                UiModifier learnModifier = Tappables.applyTappable(Borders.border(ComposeLayoutHelper.clip(root, pill), 1.0F, ComposeWidgets.color(4287722027L), pill), false, null, null, onLearn, 15);
                // This semantics lambda captures nothing, so it is created once when its slot is
                // empty and reused on every later composition.
                Object learnSemantics = composer.rememberedValue();
                if (learnSemantics == empty) {
                    learnSemantics = new LambdaDispatcher((byte) 1);
                    composer.updateRememberedValue(learnSemantics);
                }
                // Semantics are added on top of the tappable modifier, followed by 10 by 4 padding
                // and the map_style_learn tag. The result becomes the text's modifier.
                ComposeTextWidget.text(learnLabel, ShareRenderUtils.withTag(UpBox.paddingSymmetric(ComposeRequestHelper.semantics(learnModifier, false, (ValueConsumer) learnSemantics), 10.0F, 4.0F), "map_style_learn"), learnColor, learnSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
                composer.endGroup(false);
            }
            // Closes the header row node. The grid rows that follow are children of the sheet
            // column.
            composer.endGroup(true);
            // One replace group wraps all rows. It is closed by the endGroup(false) after the
            // loop.
            composer.startReplaceGroup(859042410);
            // Styles are laid out in rows of four
            Iterator rows = CollectionOps.chunked(StyleParams.all, 4).iterator();
            while (rows.hasNext()) {
                Iterable row = (List) rows.next();
                // Each row is its own row node with cards 10 apart and top-aligned.
                ComposeKeyValue rowPolicy = ComposeKeyGroup.rowPolicy(new SpacedArrangement(10.0F, true, new AlignmentLambda((byte) 6)), ProfileKeys.top, composer, 6);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValueMap rowLocalMap = composer.currentLocalMap();
                UiModifier rowModifier = ComposeRememberHelper.materializeModifier(composer, root);
                ComposeDebugHolder.nodeCompanion.getClass();
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, rowPolicy);
                NodeUpdater.set(setLocalMap, composer, rowLocalMap);
                ComposeRecomposeHelper.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, rowModifier);
                // Inner replace group holding this row's cards. It is closed before the row node.
                composer.startReplaceGroup(-571873345);
                for (StyleParams style : (Iterable<StyleParams>) row) {
                    // Selection is matched by id equality, not by object identity.
                    boolean isSelected = style.id.equals(selected.id);
                    boolean unlocked;
                    // A card is locked only when the style is member-only and the user is not a
                    // member. For example, a member-only style with isMember true is unlocked, as
                    // is any style that is not member-only.
                    if (style.memberOnly && !isMember) {
                        unlocked = false;
                    } else {
                        unlocked = true;
                    }
                    // Every card gets weight 1, so the cards in a row split its width evenly.
                    WeightElement weight = new WeightElement(1.0F, true);
                    // The click handler is rebuilt when isMember (slot 1), the style, onSelect
                    // (slot 2) or onLockedSelect changes.
                    boolean invalid = (dirty & 0x70) == 32 | composer.changed(style) | (dirty & 0x380) == 256 | composer.changedInstance(onLockedSelect);
                    // The click action is cached per card in its own remembered slot. It receives
                    // style, isMember, onSelect and onLockedSelect.
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == empty) {
                        onClick = new VoiceDialogAction(style, isMember, onSelect, onLockedSelect);
                        composer.updateRememberedValue(onClick);
                    }
                    // changed 0 leaves every field uncertain, so StyleCard compares each argument
                    // itself.
                    StyleCard(style, isSelected, unlocked, weight, (ValueProvider) onClick, composer, 0);
                }
                // Closes the row's card group first, then the row node, in the reverse of the
                // order they were opened.
                composer.endGroup(false);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            // Non-members get the free-tier note at 12sp in the secondary color. Members get an
            // empty replace group with a different key, so both paths open and close exactly one
            // group here.
            if (!isMember) {
                composer.startReplaceGroup(860807327);
                String note = StringResolver.stringResource(R.string.ms_free_note, composer);
                long noteSize = ComposeTextStyles.sp(12);
                long noteColor = ColorValues.secondary;
                ComposeTextWidget.text(note, ShareRenderUtils.withTag(root, "map_style_free_note"), noteColor, noteSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 24624, 0, 262120);
            } else {
                composer.startReplaceGroup(860945711);
            }
            composer.endGroup(false);
            // Closes the sheet column opened for the container.
            composer.endGroup(true);
        } else {
            // Skip path: nothing is emitted, and the passed modifier is recorded for the restart
            // block.
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps the resolved modifier and the original changed flags, so a
            // restart calls the sheet again with the same inputs.
            restartScope.block = new MapStyleSheetRestart(selectedId, isMember, onSelect, onLearn, resolvedModifier, onLockedSelect, changed);
        }
    }

    /**
     * Locked-style sheet: a 140-tall preview painted from the style, a badge, a title formatted
     * with the style's name, body text, a full-width button calling onLearn and a second button
     * calling onDismiss, all centered in a column 12 apart.
     */
    public static final void LockSheet(StyleParams style, ValueProvider onLearn, ValueProvider onDismiss, UiModifier modifier, UiComposer composer, int changed) {
        onLearn.getClass();
        onDismiss.getClass();
        composer.startRestartGroup(-1970498774);
        // Fields: style is slot 0 and onLearn slot 1. onDismiss gets no field here. modifier is
        // forced to both bits of slot 3 (0xc00). With mask 0x493, the comparison against 1170 is
        // false only when style, onLearn and, through the caller, onDismiss all carry their
        // unchanged bit and bit 0 is clear.
        int dirty = changed | (composer.changed(style) ? 4 : 2) | (composer.changedInstance(onLearn) ? 32 : 16) | 0xc00;
        UiModifier resolvedModifier;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            EmptyModifier root = EmptyModifier.instance;
            UiModifier sheetModifier = ShareRenderUtils.withTag(UpBox.paddingEach(UpBox.paddingSymmetricDefault(Sizes.fillMaxWidth(root, 1.0F), 24.0F, 0.0F, 2), 0.0F, 8.0F, 0.0F, 20.0F, 5),
                    "map_style_lock_sheet");
            HorizontalAlignment centerHorizontally = ProfileKeys.centerHorizontally;
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(new SpacedArrangement(12.0F, true, new AlignmentLambda((byte) 6)), centerHorizontally, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier columnModifier = ComposeRememberHelper.materializeModifier(composer, sheetModifier);
            ComposeDebugHolder.nodeCompanion.getClass();
            composer.startNode();
            boolean inserting = composer.inserting;
            ui3 nodeConstructor = NodeFactories.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeSetter setLocalMap = ProfileKeys.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            NodeUpdater.set(setKeyHash, composer, keyHashValue);
            NodeUpdater.commitKeyHash(composer);
            NodeSetter setModifier = ProfileKeys.setModifier;
            NodeUpdater.set(setModifier, composer, columnModifier);
            // Preview: full width, 140 tall, and clipped to a 14-radius rounded shape before
            // drawing, so the painting is cropped to that shape.
            UiModifier previewModifier = ComposeLayoutHelper.clip(Sizes.height(Sizes.fillMaxWidth(root, 1.0F), 140.0F), ComposeDimens.rounded(14.0F));
            // A style field of exactly 4 means a changed style. That rebuilds the cached preview
            // painter; otherwise the previous painter is reused.
            boolean styleChanged = (dirty & 0xe) == 4;
            Object onDraw = composer.rememberedValue();
            Object empty = ComposerEmptyMarker.empty;
            if (styleChanged || onDraw == empty) {
                onDraw = new CardPainter(style, (byte) 0);
                composer.updateRememberedValue(onDraw);
            }
            DrawCanvas.draw(previewModifier, (ValueConsumer) onDraw, composer, 0);
            RoundedShape pill = ComposeDimens.pill;
            UiModifier pillClip = ComposeLayoutHelper.clip(root, pill);
            long badgeBackground = ComposeWidgets.color(4294373084L);
            ComposeShapeRef rectangle = CollectionUtils.rectangleShape;
            // Badge: pill clip, fixed background color, padded 10 by 4, laid out as a centered row
            // with 4 spacing.
            UiModifier badgeModifier = UpBox.paddingSymmetric(CollectionUtils.background(pillClip, badgeBackground, rectangle), 10.0F, 4.0F);
            VerticalAlignment centerVertically = ProfileKeys.centerVertically;
            ComposeKeyValue badgePolicy = ComposeKeyGroup.rowPolicy(new SpacedArrangement(4.0F, true, new AlignmentLambda((byte) 6)), centerVertically, composer, 54);
            int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap badgeLocalMap = composer.currentLocalMap();
            UiModifier badgeNodeModifier = ComposeRememberHelper.materializeModifier(composer, badgeModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, badgePolicy);
            NodeUpdater.set(setLocalMap, composer, badgeLocalMap);
            ComposeRecomposeHelper.setKeyHash(badgeKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, badgeNodeModifier);
            // A 13-size growth icon, then the badge label at 12sp medium.
            GrowthUiKt.growthIcon(13, null, composer, 6, 2);
            String badgeLabel = StringResolver.stringResource(R.string.ml_badge, composer);
            long badgeSize = ComposeTextStyles.sp(12);
            FontWeights medium = FontWeights.medium;
            ComposeTextWidget.text(badgeLabel, null, ComposeWidgets.color(4287259680L), badgeSize, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0,
                    262058);
            // Closes the badge row node. The title and body that follow are children of the column
            // again.
            composer.endGroup(true);
            // The style's nameRes is resolved first and passed as the single format argument of
            // the title string.
            String title = StringResolver.formattedStringResource(R.string.ml_title, new Object[]{StringResolver.stringResource(style.nameRes, composer)}, composer);
            long titleSize = ComposeTextStyles.sp(20);
            FontWeights bold = FontWeights.bold;
            long primary = ColorValues.primary;
            ComposeTextWidget.text(title, null, primary, titleSize, bold, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261034);
            String body = StringResolver.stringResource(R.string.ml_body, composer);
            long bodySize = ComposeTextStyles.sp(15);
            ComposeTextWidget.text(body, null, ComposeWidgets.color(4281545523L), bodySize, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer,
                    24960, 0, 261098);
            // Learn button: extra spacing from paddingEach comes first, then full width, 50 tall,
            // pill clip, primary fill and tappable with onLearn. Because padding comes first, that
            // spacing sits outside the filled, tappable area.
            UiModifier learnModifier = Tappables.applyTappable(CollectionUtils.background(ComposeLayoutHelper.clip(Sizes.height(Sizes.fillMaxWidth(UpBox.paddingEach(root, 0.0F, 4.0F, 0.0F, 0.0F, 13), 1.0F), 50.0F), pill), primary, rectangle),
                    false, null, null, onLearn, 15);
            // Captures nothing, so it is created once and reused.
            Object learnSemantics = composer.rememberedValue();
            if (learnSemantics == empty) {
                learnSemantics = new LambdaDispatcher((byte) 2);
                composer.updateRememberedValue(learnSemantics);
            }
            UiModifier learnButton = ShareRenderUtils.withTag(ComposeRequestHelper.semantics(learnModifier, false, (ValueConsumer) learnSemantics), "map_style_lock_learn");
            BoxAlignment center = ProfileKeys.center;
            // The box policy centers the label inside the button.
            BoxPolicy learnPolicy = ComposeBoxHelper.boxPolicy(center, false);
            int learnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap learnLocalMap = composer.currentLocalMap();
            UiModifier learnNodeModifier = ComposeRememberHelper.materializeModifier(composer, learnButton);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, learnPolicy);
            NodeUpdater.set(setLocalMap, composer, learnLocalMap);
            ComposeRecomposeHelper.setKeyHash(learnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, learnNodeModifier);
            String learnLabel = StringResolver.stringResource(R.string.ms_learn, composer);
            long learnSize = ComposeTextStyles.sp(16);
            FontWeights semiBold = FontWeights.semiBold;
            // White label at 16sp semibold on the primary fill.
            ComposeTextWidget.text(learnLabel, null, ColorOfBlack.white, learnSize, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
            composer.endGroup(true);
            // Dismiss button: full width, 48 tall, pill clip, tappable with onDismiss, with no
            // background fill.
            UiModifier dismissModifier = Tappables.applyTappable(ComposeLayoutHelper.clip(Sizes.height(Sizes.fillMaxWidth(root, 1.0F), 48.0F), pill), false, null, null, onDismiss, 15);
            Object dismissSemantics = composer.rememberedValue();
            if (dismissSemantics == empty) {
                dismissSemantics = new LambdaDispatcher((byte) 3);
                composer.updateRememberedValue(dismissSemantics);
            }
            UiModifier dismissButton = ComposeRequestHelper.semantics(dismissModifier, false, (ValueConsumer) dismissSemantics);
            BoxPolicy dismissPolicy = ComposeBoxHelper.boxPolicy(center, false);
            int dismissKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap dismissLocalMap = composer.currentLocalMap();
            UiModifier dismissNodeModifier = ComposeRememberHelper.materializeModifier(composer, dismissButton);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, dismissPolicy);
            NodeUpdater.set(setLocalMap, composer, dismissLocalMap);
            ComposeRecomposeHelper.setKeyHash(dismissKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, dismissNodeModifier);
            // The dismiss label uses the primary color at 15sp medium, in contrast to the filled
            // learn button above it.
            ComposeTextWidget.text(StringResolver.stringResource(R.string.ml_not_now, composer), null, primary, ComposeTextStyles.sp(15), medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 1597440, 0, 262058);
            // Closes the dismiss box node, then the sheet column.
            composer.endGroup(true);
            composer.endGroup(true);
            // On this path the modifier recorded for a restart is EmptyModifier.
            resolvedModifier = root;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps style, both callbacks, the recorded modifier and the
            // original changed flags.
            restartScope.block = new ComposableRestart(style, onLearn, onDismiss, resolvedModifier, changed, (byte) 6);
        }
    }

    /**
     * Row of four fixed style previews, each a square swatch of equal width, tagged
     * map_style_preview.
     */
    public static final void StylePreviewRow(UiModifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(2091233978);
        // OR-ing 6 sets both bits of the modifier field. The test (dirty & 3) != 2 therefore
        // depends only on bit 0, and the second argument is false whenever the caller did not
        // force a run.
        int dirty = changed | 6;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // The argument is replaced before use, so the restart block below also receives
            // EmptyModifier.
            modifier = EmptyModifier.instance;
            UiModifier rowModifier = ShareRenderUtils.withTag(Sizes.fillMaxWidth(modifier, 1.0F), "map_style_preview");
            ComposeKeyValue rowPolicy = ComposeKeyGroup.rowPolicy(new SpacedArrangement(10.0F, true, new AlignmentLambda((byte) 6)), ProfileKeys.top, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier rowNodeModifier = ComposeRememberHelper.materializeModifier(composer, rowModifier);
            ComposeDebugHolder.nodeCompanion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ProfileKeys.setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(ProfileKeys.setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(ProfileKeys.setCompositeKeyHash, composer, keyHashValue);
            NodeUpdater.commitKeyHash(composer);
            NodeUpdater.set(ProfileKeys.setModifier, composer, rowNodeModifier);
            composer.startReplaceGroup(1767766319);
            StyleParams.Companion.getClass();
            // Previews are fixed to these four ids and appear in this order, whatever the order of
            // StyleParams.all.
            Iterable ids = CollectionUtils.listOf(new String[]{"clean", "dark", "voyage", "blueprint"});
            ArrayList previews = new ArrayList<>(CollectionSizes.sizeOrDefault(ids, 10));
            // Labeled loop: each id takes the first style in StyleParams.all with that id, then
            // moves on to the next id. An id with no match reaches Failures.noSuchElement with the
            // message, and the method returns.
            outer:
            for (String id : (Iterable<String>) ids) {
                StyleParams.Companion.getClass();
                for (StyleParams style : (List<StyleParams>) StyleParams.all) {
                    if (style.id.equals(id)) {
                        previews.add(style);
                        continue outer;
                    }
                }
                Failures.noSuchElement("Collection contains no element matching the predicate.");
                return;
            }
            for (StyleParams style : (ArrayList<StyleParams>) previews) {
                // Each swatch has weight 1 and aspect ratio 1, a 14-radius clip and a 1-unit
                // border in black at 0.08 alpha. It is tagged map_style_preview_ plus the id, e.g.
                // map_style_preview_dark for id dark.
                StyleSwatch(style, ShareRenderUtils.withTag(Borders.border(ComposeLayoutHelper.clip(RenderContext.aspectRatio(new WeightElement(1.0F, true), 1.0F), ComposeDimens.rounded(14.0F)), 1.0F, ColorOfBlack.withAlpha(0.08F, ColorOfBlack.black),
                        ComposeDimens.rounded(14.0F)), "map_style_".concat("preview_".concat(style.id))), composer, 0);
            }
            // Closes the preview replace group, then the row node.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ModifierRestart(modifier, changed, (byte) 1);
        }
    }

    /**
     * Paints one style into a box: a background in the style's color, then two painters filling
     * the box. The base painter is drawn first and the overlay second, so the overlay appears on
     * top.
     */
    public static final void StyleSwatch(StyleParams style, UiModifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(1042045151);
        // style is slot 0 and modifier slot 1. With mask 0x13, the comparison against 18 is false
        // only when both unchanged bits are set and bit 0 is clear.
        int dirty = (composer.changed(style) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // OR-ing 0xff000000L sets the top byte of the 32-bit color to 0xFF whatever it was,
            // e.g. 0x3366CC becomes 0xFF3366CC, while the low 24 bits are kept.
            UiModifier backgroundModifier = CollectionUtils.background(modifier, ComposeWidgets.color(style.color | 0xff000000L), CollectionUtils.rectangleShape);
            BoxPolicy boxPolicy = ComposeBoxHelper.boxPolicy(ProfileKeys.topStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier boxModifier = ComposeRememberHelper.materializeModifier(composer, backgroundModifier);
            ComposeDebugHolder.nodeCompanion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ProfileKeys.setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(ProfileKeys.setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(ProfileKeys.setCompositeKeyHash, composer, keyHashValue);
            NodeUpdater.commitKeyHash(composer);
            NodeUpdater.set(ProfileKeys.setModifier, composer, boxModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.instance;
            UiModifier baseFill = boxScope.matchParentSize();
            // Both painters read the style field. A value of 4 means a changed style and rebuilds
            // both painters.
            int styleBits = dirty & 0xe;
            boolean styleChanged = styleBits == 4;
            // The base and overlay painters occupy consecutive remembered slots. Keeping these two
            // remember steps in this order keeps each painter in its own slot.
            Object basePainter = composer.rememberedValue();
            Object empty = ComposerEmptyMarker.empty;
            if (styleChanged || basePainter == empty) {
                basePainter = new CardPainter(style, (byte) 1);
                composer.updateRememberedValue(basePainter);
            }
            DrawCanvas.draw(baseFill, (ValueConsumer) basePainter, composer, 0);
            UiModifier overlayFill = boxScope.matchParentSize();
            boolean styleChangedAgain = styleBits == 4;
            Object overlayPainter = composer.rememberedValue();
            if (styleChangedAgain || overlayPainter == empty) {
                overlayPainter = new CardPainter(style, (byte) 2);
                composer.updateRememberedValue(overlayPainter);
            }
            DrawCanvas.draw(overlayFill, (ValueConsumer) overlayPainter, composer, 0);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new PairRestart(style, modifier, changed, (byte) 23);
        }
    }

    /**
     * One tappable card: a square swatch in a frame that is thicker and primary-colored when
     * selected, a veil and StyleIcon when not unlocked, the style name, and a tier line.
     */
    public static final void StyleCard(StyleParams style, boolean isSelected, boolean unlocked, WeightElement weight, ValueProvider onClick, UiComposer composer, int changed) {
        composer.startRestartGroup(-859147377);
        // Fields: style is slot 0, isSelected 1, unlocked 2, weight 3 and onClick 4, each adding
        // 2/4 shifted by three bits per slot. Mask 0x2493 against 9362 checks bit 0 and all five
        // unchanged bits.
        int dirty = changed | (composer.changed(style) ? 4 : 2) | (composer.changedBoolean(isSelected) ? 32 : 16) | (composer.changedBoolean(unlocked) ? 256 : 128) | (composer.changed(weight) ? 2048 : 1024)
                | (composer.changedInstance(onClick) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            RoundedShape cardShape = ComposeDimens.rounded(14.0F);
            String name = StringResolver.stringResource(style.nameRes, composer);
            // The tier label depends only on memberOnly, not on whether the user is a member. The
            // lock state is shown separately through unlocked.
            String tier = StringResolver.stringResource(style.memberOnly ? R.string.ms_member : R.string.ms_free, composer);
            // The weight modifier from the row is the base, so the card keeps its share of the row
            // width. It is clipped to an 8-radius shape and then made tappable with onClick.
            UiModifier clickableModifier = Tappables.applyTappable(ComposeLayoutHelper.clip(weight, ComposeDimens.rounded(8.0F)), false, null, null, onClick, 15);
            // The semantics lambda captures name, tier and isSelected. It is rebuilt when
            // isSelected's field is 32 or when either string differs from the last composition.
            boolean invalid = (dirty & 0x70) == 32 | composer.changed(name) | composer.changed(tier);
            Object cardSemantics = composer.rememberedValue();
            if (invalid || cardSemantics == ComposerEmptyMarker.empty) {
                cardSemantics = new CardSemanticsLambda((byte) 0, name, tier, isSelected);
                composer.updateRememberedValue(cardSemantics);
            }
            // The card is tagged map_style_ plus the id, e.g. map_style_dark.
            UiModifier cardModifier = ShareRenderUtils.withTag(ComposeRequestHelper.semantics(clickableModifier, true, (ValueConsumer) cardSemantics), "map_style_".concat(style.id));
            // The card column stacks the frame, the name and the tier row 5 apart, start-aligned.
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(new SpacedArrangement(5.0F, true, new AlignmentLambda((byte) 6)), ProfileKeys.start, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier columnModifier = ComposeRememberHelper.materializeModifier(composer, cardModifier);
            ComposeDebugHolder.nodeCompanion.getClass();
            composer.startNode();
            boolean inserting = composer.inserting;
            ui3 nodeConstructor = NodeFactories.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ProfileKeys.setMeasurePolicy;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeSetter setLocalMap = ProfileKeys.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ProfileKeys.setCompositeKeyHash;
            NodeUpdater.set(setKeyHash, composer, keyHashValue);
            NodeUpdater.commitKeyHash(composer);
            NodeSetter setModifier = ProfileKeys.setModifier;
            NodeUpdater.set(setModifier, composer, columnModifier);
            EmptyModifier root = EmptyModifier.instance;
            // Frame: a full-width square clipped to the 14-radius card shape. The border is 2.5 in
            // primary when selected, otherwise 1 in black at 0.08 alpha.
            UiModifier swatchFrame = Borders.border(ComposeLayoutHelper.clip(RenderContext.aspectRatio(Sizes.fillMaxWidth(root, 1.0F), 1.0F), cardShape), isSelected ? 2.5F : 1.0F, isSelected ? ColorValues.primary : ColorOfBlack.withAlpha(0.08F, ColorOfBlack.black), cardShape);
            BoxPolicy boxPolicy = ComposeBoxHelper.boxPolicy(ProfileKeys.topStart, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap boxLocalMap = composer.currentLocalMap();
            UiModifier boxModifier = ComposeRememberHelper.materializeModifier(composer, swatchFrame);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocalMap, composer, boxLocalMap);
            ComposeRecomposeHelper.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, boxModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.instance;
            // The card's own style field (dirty & 0xe) is passed on as the swatch's changed bits.
            StyleSwatch(style, boxScope.matchParentSize(), composer, dirty & 0xe);
            // Locked cards get a white veil at 0.28 alpha over the swatch and a 14-size StyleIcon
            // in the top-end corner with 6 padding. The empty else group keeps both paths opening
            // and closing one replace group.
            if (!unlocked) {
                composer.startReplaceGroup(-310582865);
                ComposeBoxHelper.box(CollectionUtils.background(boxScope.matchParentSize(), ColorOfBlack.withAlpha(0.28F, ColorOfBlack.white), CollectionUtils.rectangleShape), composer, 0);
                StyleIcon(14, ColorValues.primary, UpBox.paddingAll(boxScope.align(root, ProfileKeys.topEnd), 6.0F), composer, 6, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-310390665);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            long nameSize = ComposeTextStyles.sp(13);
            FontWeights medium = FontWeights.medium;
            long primary = ColorValues.primary;
            // Name at 13sp medium in primary, placed below the frame.
            ComposeTextWidget.text(name, null, primary, nameSize, medium, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 1597440, 24576, 245674);
            VerticalAlignment centerVertically = ProfileKeys.centerVertically;
            ComposeKeyValue tierPolicy = ComposeKeyGroup.rowPolicy(new SpacedArrangement(3.0F, true, new AlignmentLambda((byte) 6)), centerVertically, composer, 54);
            int tierKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap tierLocalMap = composer.currentLocalMap();
            UiModifier tierModifier = ComposeRememberHelper.materializeModifier(composer, root);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, tierPolicy);
            NodeUpdater.set(setLocalMap, composer, tierLocalMap);
            ComposeRecomposeHelper.setKeyHash(tierKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, tierModifier);
            // Only locked cards show a 9-size StyleIcon in the tier row. It passes a null modifier
            // with defaults 4, so StyleIcon substitutes EmptyModifier and never compares the null.
            if (!unlocked) {
                composer.startReplaceGroup(-1762341820);
                StyleIcon(9, primary, null, composer, 6, 4);
            } else {
                composer.startReplaceGroup(1202004377);
            }
            composer.endGroup(false);
            long tierSize = ComposeTextStyles.sp(11);
            // Tier text is secondary for unlocked cards and primary for locked ones, the same
            // color as the icon beside a locked label.
            ComposeTextWidget.text(tier, null, unlocked ? ColorValues.secondary : primary, tierSize, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576,
                    245738);
            // Closes the tier row node, then the card column.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps all five card arguments and the original changed flags.
            restartScope.block = new StyleCardRestart(style, isSelected, unlocked, weight, onClick, changed);
        }
    }
}
