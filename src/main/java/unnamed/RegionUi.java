/*
 * Renders the region screen through a composer that brackets every function in a restart group.
 * RegionScreen remembers the selected region id, search config, region list, posts and two loading
 * flags across passes. It launches one effect that loads config and regions and another that loads
 * posts, keyed on the region id and the regions-loaded flag. It then lays out a header row, a row
 * of region segments, a lazy list of events and latest posts, and a start button. PostRow draws
 * one post as a title and a detail line, and SectionHeader draws a small bold caption; each
 * registers a restart block holding its original arguments.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds only static composable functions and declares no fields.
 */
public abstract class RegionUi {
    /**
     * Draws title in 13sp bold secondary colour with 20/18/20/4 padding; dirty ORs the caller's
     * changed bits with 4 when title differs from the last pass and 2 when it does not.
     */
    public static final void SectionHeader(String title, UiComposer composer, int changed) {
        composer.startRestartGroup(-1225761979);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        // Skipping is allowed only when the low two bits are exactly 2: with changed 0 and the
        // same title, dirty is 2 and 2 & 3 == 2, so the body can be skipped; a different title
        // gives 4 and the text is redrawn.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            long fontSize = ComposeTextStyles.sp(13);
            TextWeight weight = TextWeight.bold;
            long color = ColorValues.secondary;
            // dirty & 0xe forwards the title's change bits to the text call, ORed with fixed flags
            // for its other arguments.
            ComposeTextWidget.text(title, ComposeAlignHelper.padding(Modifier2.empty, 20.0F, 18.0F, 20.0F, 4.0F), color,
                    fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, dirty & 0xe | 0x186000, 0, 262056);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the caller's original changed value, not dirty, so a restart
            // recomputes the change bits from scratch.
            scope.block = new SectionHeaderRestart(title, changed, (byte) 7);
        }
    }

    /**
     * regionId only seeds the remembered selection the first time it is stored, so a later
     * different regionId does not move the selection. The loaders passed in are used only when bit
     * 0 of changed is set and the defaults are still valid; otherwise remembered defaults replace
     * all three.
     */
    public static final void RegionScreen(String regionId, ValueProvider onBack, ValueConsumer onPostClick,
            ValueProvider onStart, Set filterIds, ValueConsumer loadConfig, ValueConsumer fetchRegions,
            ContentLambda fetchPosts, UiComposer composer, int changed) {
        BoxAlignment boxAlignment = ProfileKeys.boxAlignment;
        NodeSetter setModifier = ProfileKeys.setModifier;
        NodeSetter setKeyHash = ProfileKeys.setKeyHash;
        NodeSetter setLocals = ProfileKeys.setLocals;
        NodeSetter setMeasurePolicy = ProfileKeys.setMeasurePolicy;
        ShapeSpec rectangle = DrawModifiers.rectangle;
        Modifier2 empty = Modifier2.empty;
        ui3 nodeFactory = LocalsHolder.nodeFactory;
        Object emptyMarker = RememberSentinel.empty;
        composer.startRestartGroup(-2014649815);
        // Each checked parameter has its own bit slot: regionId 4/2, onBack 32/16, onStart
        // 2048/1024 and filterIds 16384/8192. 0x490000 is ORed in unconditionally, and onPostClick
        // and the three loaders get no check here.
        int dirty = changed | (composer.changed(regionId) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onStart) ? 2048 : 1024) | (composer.changed(filterIds) ? 16384 : 8192)
                | 0x490000;
        ContentLambda fetchPostsUsed;
        ValueConsumer loadConfigUsed;
        ValueConsumer fetchRegionsUsed;
        // The body is skipped only when the masked bits equal 0x492492. With changed 0 and nothing
        // different, dirty masks to 0x492412, which lacks the 0x80 bit, so the body runs; a skip
        // needs that bit to come from the caller's changed value.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
            composer.startDefaults();
            ValueConsumer loadConfigValue;
            int dirtyResolved;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                // Both branches clear bits 16 to 24 in the same way, keeping the low 16 bits, so
                // later tests such as the filterIds slot at 0xe000 see the original values.
                dirtyResolved = dirty & 0xfe00ffff;
                loadConfigValue = loadConfig;
                fetchRegionsUsed = fetchRegions;
                fetchPostsUsed = fetchPosts;
            } else {
                MapExpandRegions expandRegions = MapExpandRegions.INSTANCE;
                // Each default is built only when the slot holds the sentinel and is then stored,
                // so the same loader instance is reused on later passes and the changedInstance
                // checks below do not fire for it.
                Object loadConfigRef = composer.rememberedValue();
                if (loadConfigRef == emptyMarker) {
                    // The default loadConfig is a one-argument reference to
                    // MapExpandRegions.loadConfig, whose only parameter is the continuation.
                    loadConfigRef = new DispatchFunction(1, expandRegions, MapExpandRegions.class, "loadConfig",
                            "loadConfig(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 23);
                    composer.updateRememberedValue(loadConfigRef);
                }
                loadConfigValue = (ValueConsumer) (FunctionRef) loadConfigRef;
                Object regionsLoader = composer.rememberedValue();
                if (regionsLoader == emptyMarker) {
                    regionsLoader = new DefaultRegionsLoader(1, null, (byte) 1);
                    composer.updateRememberedValue(regionsLoader);
                }
                fetchRegionsUsed = (ValueConsumer) regionsLoader;
                Object postsLoader = composer.rememberedValue();
                if (postsLoader == emptyMarker) {
                    postsLoader = new DefaultPostsLoader(3, null);
                    composer.updateRememberedValue(postsLoader);
                }
                fetchPostsUsed = (ContentLambda) postsLoader;
                dirtyResolved = dirty & 0xfe00ffff;
            }
            composer.endDefaults();
            Context context = (Context) composer.consume(AndroidLocals.localContext);
            // resources is used for region display names in the title and segments.
            Resources resources = (Resources) composer.consume(AndroidLocals.localResources);
            Object selectedIdValue = composer.rememberedValue();
            if (selectedIdValue == emptyMarker) {
                // Stored only on the first pass; the segment select actions below are given this
                // same state object.
                selectedIdValue = StateFactory.mutableState(regionId);
                composer.updateRememberedValue(selectedIdValue);
            }
            NoticeState selectedIdState = (NoticeState) selectedIdValue;
            Object configValue = composer.rememberedValue();
            if (configValue == emptyMarker) {
                configValue = StateFactory.mutableState(new SearchConfig());
                composer.updateRememberedValue(configValue);
            }
            NoticeState configState = (NoticeState) configValue;
            Object regionsValue = composer.rememberedValue();
            if (regionsValue == emptyMarker) {
                // Seeded from MapExpandRegions.cachedRegions, which may be null; the lookup below
                // handles a null list.
                regionsValue = StateFactory.mutableState(MapExpandRegions.cachedRegions);
                composer.updateRememberedValue(regionsValue);
            }
            NoticeState regionsState = (NoticeState) regionsValue;
            String selectedId = (String) selectedIdState.getValue();
            Iterable cachedList = (List) regionsState.getValue();
            // Look the selected id up in the loaded regions first, then in the built-in table.
            Region2 region;
            if (cachedList != null) {
                Iterator iterator = cachedList.iterator();
                Object candidate;
                // Stops at the first region whose id equals selectedId; running out of items
                // leaves candidate null, so an empty list falls through to the table lookup.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!StringEquals.areEqual(((Region2) candidate).id, selectedId));
                region = (Region2) candidate;
                if (region == null) {
                    region = (Region2) MapExpandRegions.regionsById.get(selectedId);
                }
            } else {
                region = (Region2) MapExpandRegions.regionsById.get(selectedId);
            }
            // If neither source knows the id, take the first region that filterRegions keeps under
            // the current config, with no current region given. If that list is empty too, use the
            // "nyu" table entry. For example, an unknown id with an empty filter result ends on
            // that entry, and region.id below assumes it is non-null.
            if (region == null) {
                region = (Region2) ListUtils.firstOrNull(MapExpandRegions.filterRegions(
                        (SearchConfig) configState.getValue(), (List) regionsState.getValue(), null));
                if (region == null) {
                    region = (Region2) MapUtils.getValue("nyu", MapExpandRegions.regionsById);
                }
            }
            // Unlike the fallback above, the resolved region is passed as the third argument; the
            // result drives both the segment list and the scroll decision.
            ArrayList regionOptions = MapExpandRegions.filterRegions((SearchConfig) configState.getValue(),
                    (List) regionsState.getValue(), region);
            Object postsValue = composer.rememberedValue();
            if (postsValue == emptyMarker) {
                postsValue = StateFactory.mutableState(EmptyListHolder.instance);
                composer.updateRememberedValue(postsValue);
            }
            MutableState postsState = (MutableState) postsValue;
            Object postsLoadingValue = composer.rememberedValue();
            if (postsLoadingValue == emptyMarker) {
                // Posts start empty with loading set to true; regionsLoaded starts false and is
                // handed to both effects.
                postsLoadingValue = StateFactory.mutableState(Boolean.TRUE);
                composer.updateRememberedValue(postsLoadingValue);
            }
            MutableState postsLoadingState = (MutableState) postsLoadingValue;
            Object regionsLoadedValue = composer.rememberedValue();
            if (regionsLoadedValue == emptyMarker) {
                regionsLoadedValue = StateFactory.mutableState(Boolean.FALSE);
                composer.updateRememberedValue(regionsLoadedValue);
            }
            MutableState regionsLoadedState = (MutableState) regionsLoadedValue;
            Object unitKey = UnitValue.INSTANCE;
            // The non-short-circuit | makes both changedInstance checks run on every pass; the
            // regions effect is rebuilt when either loader instance changes or nothing is stored
            // yet.
            boolean loadersChanged = composer.changedInstance(loadConfigValue) | composer.changedInstance(fetchRegionsUsed);
            Object regionsEffect = composer.rememberedValue();
            if (!loadersChanged && regionsEffect != emptyMarker) {
                loadConfigUsed = loadConfigValue;
            } else {
                // loadConfigUsed is assigned inside the constructor call, so both branches leave
                // it set for the restart block at the end.
                regionsEffect = new RegionsLoadEffect(loadConfigUsed = loadConfigValue, configState, fetchRegionsUsed,
                        regionsState, regionsLoadedState, null, (byte) 5);
                composer.updateRememberedValue(regionsEffect);
            }
            // Keyed only by the constant UnitValue, so its key never differs between passes.
            Effects.launchedEffect((SuspendBlock) regionsEffect, composer, unitKey);
            String regionKey = region.id;
            Boolean regionsLoaded = (Boolean) regionsLoadedState.getValue();
            // (dirtyResolved & 0xe000) == 16384 is true when filterIds was reported changed.
            // Together with context, region or fetchPosts instance changes, it rebuilds the posts
            // effect, and | makes every check run on each pass.
            boolean postsEffectChanged = (dirtyResolved & 0xe000) == 16384
                    | (composer.changedInstance(context) | composer.changedInstance(region)
                            | composer.changedInstance(fetchPostsUsed));
            Object postsEffect = composer.rememberedValue();
            if (postsEffectChanged || postsEffect == emptyMarker) {
                postsEffect = new PostsLoadEffect(context, region, regionsLoadedState, postsLoadingState,
                        fetchPostsUsed, filterIds, postsState, null);
                composer.updateRememberedValue(postsEffect);
            }
            // The keys are the region id and the loaded flag; a filterIds change only rebuilds the
            // block and leaves these keys unchanged.
            Effects.launchedEffectTwoKeys(regionKey, regionsLoaded, (SuspendBlock) postsEffect, composer);
            Iterable posts = (List) postsState.getValue();
            // Posts are split on categoryId "event": events are kept in full and the rest are
            // capped at 30. For example, 50 posts with 5 events give 5 events and 30 of the other
            // 45.
            ArrayList events = new ArrayList<>();
            for (Object item : posts) {
                if (StringEquals.areEqual(((Post) item).getCategoryId(), "event")) {
                    events.add(item);
                }
            }
            ArrayList others = new ArrayList<>();
            for (Object item : posts) {
                if (!StringEquals.areEqual(((Post) item).getCategoryId(), "event")) {
                    others.add(item);
                }
            }
            List latestPosts = ListUtils.take(30, others);
            // The whole screen fills the available size on white and is tagged "region_screen" for
            // lookup.
            Modifier3 screenModifier = ModifierNodeElement2.testTag(
                    DrawModifiers.background(SizeModifiers.fillMaxSize, BasicColors.white, rectangle), "region_screen");
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(UiDefaults.topArrangement,
                    ProfileKeys.columnAlignment, composer, 0);
            // Emits the column node: key hash, locals and modifier are gathered before startNode,
            // a node is created when inserting and reused otherwise, and then policy, locals, key
            // hash and modifier are pushed. Every layout node below repeats this sequence and is
            // closed by end(true).
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap columnLocals = composer.currentLocals();
            Modifier3 columnModifier = ModifierMaterializer.materialize(composer, screenModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRequestHelper.set(setMeasurePolicy, composer, columnPolicy);
            ComposeRequestHelper.set(setLocals, composer, columnLocals);
            NodeHashUpdater.applyKeyHash(columnKeyHash, composer, setKeyHash, composer);
            ComposeRequestHelper.set(setModifier, composer, columnModifier);
            // The header row is full width and 56 tall, with 4 horizontal padding.
            Modifier3 headerModifier = ComposeAlignHelper.paddingSymmetricDefaults(
                    SizeModifiers.height(SizeModifiers.fillMaxWidth(empty, 1.0F), 56.0F), 4.0F, 0.0F, 2);
            VerticalAlignment headerAlignment = ProfileKeys.headerRowAlignment;
            HorizontalArrangement startArrangement = UiDefaults.startArrangement;
            RowPolicy headerPolicy = RowLayout.measurePolicy(startArrangement, headerAlignment, composer, 48);
            int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap headerLocals = composer.currentLocals();
            Modifier3 headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRequestHelper.set(setMeasurePolicy, composer, headerPolicy);
            ComposeRequestHelper.set(setLocals, composer, headerLocals);
            NodeHashUpdater.applyKeyHash(headerKeyHash, composer, setKeyHash, composer);
            ComposeRequestHelper.set(setModifier, composer, headerMaterialized);
            IconVector backIcon = UiDefaults.backIcon;
            // dirtyResolved >> 3 & 0xe moves onBack's slot into the first-parameter position: a
            // changed onBack gives 32 >> 3 = 4, and an unchanged one gives 16 >> 3 = 2.
            IconButtons.iconButton(onBack, null, false, null, null, backIcon, composer,
                    0x180000 | dirtyResolved >> 3 & 0xe, 62);
            String title = StringResolver.stringWithArgs(R.string.re_title,
                    new Object[] {region.displayName(resources)}, composer);
            long titleSize = ComposeTextStyles.sp(17);
            TextWeight titleWeight = TextWeight.bold;
            long titleColor = ColorValues.primary;
            if (!(1.0F > 0.0)) {
                InputChecks.fail("invalid weight; must be greater than zero");
            }
            // Weight 1 lets the title take the row width left after the back button, with 48 end
            // padding.
            ComposeTextWidget.text(title,
                    ComposeAlignHelper.paddingWithDefaults(
                            new WeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 0.0F, 0.0F, 48.0F,
                            0.0F, 11),
                    titleColor, titleSize, titleWeight, null, 0L, null, new TextAlignment(3), 0L, 2, false, 1, 0, null,
                    composer, 1597440, 24960, 240552);
            // Closes the header row; the column node stays open until the end.
            composer.end(true);
            // More than three regions do not fit side by side, so the segments scroll.
            boolean scrollable = regionOptions.size() > 3;
            // The segment track spans the width inside 16 horizontal padding, is clipped to
            // 9-radius corners and is filled with a fixed colour; 2 inner padding is added after
            // the scroll modifier.
            Modifier3 segmentsBackground = DrawModifiers.background(
                    ClipModifiers.clip(
                            SizeModifiers.fillMaxWidth(ComposeAlignHelper.paddingSymmetricDefaults(empty, 16.0F, 0.0F, 2),
                                    1.0F),
                            CornerShapes.rounded(9.0F)),
                    ComposeWidgets.color(4293914608L), rectangle);
            Modifier3 scrollModifier;
            if (scrollable) {
                // Each branch opens its own replace group with a distinct key, and
                // rememberScrollState is called only inside the scrollable branch's group.
                composer.startReplaceGroup(1018626874);
                scrollModifier = ScrollModifiers.horizontalScroll(empty, ScrollModifiers.rememberScrollState(composer),
                        false);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1018628283);
                composer.end(false);
                scrollModifier = empty;
            }
            Modifier3 segmentsModifier = ComposeAlignHelper.paddingAll(segmentsBackground.then(scrollModifier), 2.0F);
            RowPolicy segmentsPolicy = RowLayout.measurePolicy(startArrangement, ProfileKeys.segmentRowAlignment,
                    composer, 0);
            int segmentsKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap segmentsLocals = composer.currentLocals();
            Modifier3 segmentsMaterialized = ModifierMaterializer.materialize(composer, segmentsModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRequestHelper.set(setMeasurePolicy, composer, segmentsPolicy);
            ComposeRequestHelper.set(setLocals, composer, segmentsLocals);
            NodeHashUpdater.applyKeyHash(segmentsKeyHash, composer, setKeyHash, composer);
            ComposeRequestHelper.set(setModifier, composer, segmentsMaterialized);
            composer.startReplaceGroup(1228241948);
            for (Region2 option : (ArrayList<Region2>) regionOptions) {
                // Selection compares ids, so a different Region2 instance with the same id still
                // shows as selected.
                boolean selected = StringEquals.areEqual(option.id, region.id);
                Modifier3 segmentSize;
                // Scrollable segments size to their content and get 12 horizontal label padding;
                // otherwise each takes weight 1 so the segments share the row equally.
                if (scrollable) {
                    segmentSize = ComposeAlignHelper.paddingSymmetricDefaults(empty, 0.0F, 0.0F, 2);
                } else {
                    if (!(1.0F > 0.0)) {
                        InputChecks.fail("invalid weight; must be greater than zero");
                    }
                    segmentSize = Modifier.of(new WeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true));
                }
                Modifier3 segmentBackground = DrawModifiers.background(
                        ClipModifiers.clip(SizeModifiers.height(segmentSize, 32.0F), CornerShapes.rounded(7.0F)),
                        selected ? BasicColors.white : BasicColors.transparent, rectangle);
                boolean optionChanged = composer.changedInstance(option);
                Object selectAction = composer.rememberedValue();
                // The select action is rebuilt only when this option's instance changes, and it
                // captures the shared selection state.
                if (optionChanged || selectAction == emptyMarker) {
                    selectAction = new RegionSelectAction(option, selectedIdState, (byte) 23);
                    composer.updateRememberedValue(selectAction);
                }
                Modifier3 segmentClickable = ProfileComposables.clickable(segmentBackground, false, null, null,
                        (ValueProvider) selectAction, 15);
                boolean selectedChanged = composer.changedBoolean(selected);
                Object segmentSemantics = composer.rememberedValue();
                // Semantics are keyed on the selected flag, so toggling selection replaces the
                // node's semantics block.
                if (selectedChanged || segmentSemantics == emptyMarker) {
                    segmentSemantics = new SelectedSemantics((byte) 3, selected);
                    composer.updateRememberedValue(segmentSemantics);
                }
                Modifier3 segmentWithSemantics = SemanticsModifiers.semantics(segmentClickable, false,
                        (ValueConsumer) segmentSemantics);
                String optionId = option.id;
                // Each segment is tagged with its region id, for example "region_seg_" plus the
                // option's id.
                Modifier3 segmentModifier = ModifierNodeElement2.testTag(segmentWithSemantics,
                        "region_seg_".concat(optionId));
                ComposeLayoutMeasure segmentPolicy = ComposeBoxHelper.measurePolicy(boxAlignment, false);
                int segmentKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap segmentLocals = composer.currentLocals();
                Modifier3 segmentMaterialized = ModifierMaterializer.materialize(composer, segmentModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeRequestHelper.set(setMeasurePolicy, composer, segmentPolicy);
                ComposeRequestHelper.set(setLocals, composer, segmentLocals);
                NodeHashUpdater.applyKeyHash(segmentKeyHash, composer, setKeyHash, composer);
                ComposeRequestHelper.set(setModifier, composer, segmentMaterialized);
                String label = option.displayName(resources);
                long labelSize = ComposeTextStyles.sp(13);
                Modifier3 labelModifier;
                if (scrollable) {
                    labelModifier = ComposeAlignHelper.paddingSymmetricDefaults(empty, 12.0F, 0.0F, 2);
                } else {
                    labelModifier = empty;
                }
                // Only the selected segment gets a bold label and a white background; the others
                // are regular on transparent.
                TextWeight labelWeight = selected ? TextWeight.bold : TextWeight.regular;
                long labelColor = ColorValues.primary;
                ComposeTextWidget.text(label, labelModifier, labelColor, labelSize, labelWeight, null, 0L, null, null,
                        0L, 2, false, 1, 0, null, composer, 24576, 24960, 241576);
                composer.end(true);
            }
            // Closes the loop's replace group with false and then the segment row node with true,
            // mirroring the opens above.
            composer.end(false);
            composer.end(true);
            // Weight 1 gives the list the column height left after the header, the segments and
            // the start button.
            Modifier3 listModifier = SizeModifiers.fillMaxWidth(new WeightElement(1.0F, true), 1.0F);
            // The content is rebuilt when either list instance changes; onPostClick and
            // postsLoadingState are captured without a check, so a new onPostClick alone does not
            // rebuild it.
            boolean listsChanged = composer.changedInstance(events) | composer.changedInstance(latestPosts);
            Object listContent = composer.rememberedValue();
            if (listsChanged || listContent == emptyMarker) {
                listContent = new PostListContent(events, latestPosts, postsLoadingState, onPostClick);
                composer.updateRememberedValue(listContent);
            }
            LazyLists.lazyColumn(listModifier, null, null, null, null, null, false, null, (ValueConsumer) listContent,
                    composer, 0, 510);
            // The start button is full width inside 16 padding, 48 tall, pill-clipped on the
            // primary colour, and invokes onStart when tapped.
            Modifier3 startClickable = ProfileComposables.clickable(
                    DrawModifiers.background(
                            ClipModifiers.clip(
                                    SizeModifiers.height(
                                            SizeModifiers.fillMaxWidth(ComposeAlignHelper.paddingAll(empty, 16.0F), 1.0F),
                                            48.0F),
                                    CornerShapes.pill),
                            ColorValues.primary, rectangle),
                    false, null, null, onStart, 15);
            Object startSemantics = composer.rememberedValue();
            // Built once and never rebuilt, since it depends on no argument.
            if (startSemantics == emptyMarker) {
                startSemantics = new StartButtonSemantics((byte) 23);
                composer.updateRememberedValue(startSemantics);
            }
            Modifier3 startModifier = ModifierNodeElement2.testTag(
                    SemanticsModifiers.semantics(startClickable, false, (ValueConsumer) startSemantics), "region_start");
            ComposeLayoutMeasure startPolicy = ComposeBoxHelper.measurePolicy(boxAlignment, false);
            int startKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap startLocals = composer.currentLocals();
            Modifier3 startMaterialized = ModifierMaterializer.materialize(composer, startModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRequestHelper.set(setMeasurePolicy, composer, startPolicy);
            ComposeRequestHelper.set(setLocals, composer, startLocals);
            NodeHashUpdater.applyKeyHash(startKeyHash, composer, setKeyHash, composer);
            ComposeRequestHelper.set(setModifier, composer, startMaterialized);
            String startLabel = StringResolver.string(R.string.re_start, composer);
            long startSize = ComposeTextStyles.sp(15);
            TextWeight startWeight = TextWeight.bold;
            ComposeTextWidget.text(startLabel, null, BasicColors.white, startSize, startWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
            composer.end(true);
            // The first end closes the start-button box and the second closes the screen column
            // opened at the top.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            // When skipped, the caller's loaders are kept so the restart block still gets a value
            // for every parameter.
            loadConfigUsed = loadConfig;
            fetchRegionsUsed = fetchRegions;
            fetchPostsUsed = fetchPosts;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When the body ran, the restart block receives the loaders actually used, including
            // remembered defaults, with the caller's original changed value.
            scope.block = new RegionScreenRestart(regionId, onBack, onPostClick, onStart, filterIds, loadConfigUsed,
                    fetchRegionsUsed, fetchPostsUsed, changed);
        }
    }

    /**
     * Draws one post as a clickable column with the display text and a detail line, followed by a
     * divider; onClick receives the post.
     */
    public static final void PostRow(Post post, ValueConsumer onClick, UiComposer composer, int changed) {
        composer.startRestartGroup(209192858);
        int dirty = changed | (composer.changedInstance(post) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        // Skipping is possible only when (dirty & 0x13) == 18, meaning post reads 2, onClick reads
        // 16 and bit 0 is clear; for example, dirty 2 | 16 = 18 can skip.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Resources resources = (Resources) composer.consume(AndroidLocals.localResources);
            // Uses the first locale of the current configuration for the date pattern.
            Locale locale = resources.getConfiguration().getLocales().get(0);
            Instant endsAt = Post.Companion.parseInstant(post.expiresAt);
            // The end label exists only when expiresAt parses. It uses the locale's best pattern
            // for the "MMMdHHmm" skeleton in the system time zone and is wrapped by the re_ends
            // string.
            String endsLabel = endsAt != null
                    ? resources.getString(R.string.re_ends,
                    DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale, "MMMdHHmm"), locale)
                    .withZone(ZoneId.systemDefault()).format(endsAt)) : null;
            Modifier2 empty = Modifier2.empty;
            Modifier3 rowWidth = SizeModifiers.fillMaxWidth(empty, 1.0F);
            int clickChanged = (dirty & 0x70) == 32 ? 1 : 0;
            // The click action is rebuilt when post's slot reads 4 or changedInstance(post)
            // reports a change, or when onClick's slot reads 32. With && short-circuiting,
            // changedInstance is not called when the slot already reads 4.
            int invalid = ((dirty & 0xe) != 4 && !composer.changedInstance(post) ? 0 : 1) | clickChanged;
            Object clickAction = composer.rememberedValue();
            if (invalid != 0 || clickAction == RememberSentinel.empty) {
                clickAction = new PostClickAction(onClick, post, (byte) 3);
                composer.updateRememberedValue(clickAction);
            }
            // The click area spans the full row width, with 20 horizontal and 10 vertical padding.
            Modifier3 rowPadded = ComposeAlignHelper.paddingSymmetric(
                    ProfileComposables.clickable(rowWidth, false, null, null, (ValueProvider) clickAction, 15), 20.0F,
                    10.0F);
            String postId = post.id;
            // Each row is tagged with the post id, as "region_row_" plus id.
            Modifier3 rowModifier = ModifierNodeElement2.testTag(rowPadded, "region_row_".concat(postId));
            // The title and detail lines are stacked with 3 spacing between them.
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(
                    new SpacedArrangement(3.0F, true, new SpacingAlignment((byte) 6)), ProfileKeys.columnAlignment,
                    composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            Modifier3 materialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LocalsHolder.nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRequestHelper.set(ProfileKeys.setMeasurePolicy, composer, columnPolicy);
            ComposeRequestHelper.set(ProfileKeys.setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            ComposeRequestHelper.set(ProfileKeys.setKeyHash, composer, keyHashValue);
            ComposeRequestHelper.finishKeyHash(composer);
            ComposeRequestHelper.set(ProfileKeys.setModifier, composer, materialized);
            String displayText = post.getDisplayText();
            long titleSize = ComposeTextStyles.sp(15);
            TextWeight titleWeight = TextWeight.bold;
            ComposeTextWidget.text(displayText, null, ColorValues.primary, titleSize, titleWeight, null, 0L, null, null,
                    0L, 2, false, 2, 0, null, composer, 1597440, 24960, 241578);
            // nonNullList drops missing entries before joining with " · ", so a post without an
            // end date yields two parts and one separator rather than a trailing dot.
            String[] details = new String[3];
            details[0] = MapExpandRegions.farAreaLabel(resources, post);
            details[1] = BadgeRepository.relativeTime(resources, post.getCreatedAt());
            details[2] = endsLabel;
            String detailLine = ListUtils.joinToString(CollectionUtils.nonNullList(details), " \u00b7 ", null, null,
                    null, 62);
            long detailSize = ComposeTextStyles.sp(12);
            ComposeTextWidget.text(detailLine, null, ColorValues.secondary, detailSize, null, null, 0L, null, null, 0L,
                    2, false, 1, 0, null, composer, 24576, 24960, 241642);
            // The column is closed before the divider, so the divider is drawn below the row as a
            // sibling rather than inside it.
            composer.end(true);
            // The divider is indented 20 at the start to line up with the row text.
            DrawModifiers.divider(ComposeAlignHelper.paddingWithDefaults(empty, 20.0F, 0.0F, 0.0F, 0.0F, 14), 0.0F,
                    ComposeWidgets.color(4293848814L), composer, 390, 2);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block holds the caller's original changed value, not dirty.
            scope.block = new PostRowRestart(post, onClick, changed, (byte) 0);
        }
    }
}
