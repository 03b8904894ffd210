/*
 * Emits the items of a post's detail menu through a composer, using the post, a view model, a
 * coroutine scope, resources and state holders captured at construction. Each item pairs a label
 * with a click action kept in the composer's slot. The action is created when the slot still holds
 * ru0.a or when a checked input has changed, then stored with m0 and reused otherwise. Conditional
 * items open a group with d0 under a branch-specific key and close it with q(false), even on the
 * branch that emits nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import com.evmevia.app.core.model.Post;

public final class PostDetailContent implements be2 {

    /**
     * May be null, and the share-card item is emitted only when it isn't.
     */
    public final od2 onDismiss;

    public final Post post;

    public final MultiKindPolicy viewModel;

    public final f11 coroutineScope;

    public final jf4 showDeleteConfirmation;

    public final Resources resources;

    public final jf4 deleteError;

    public final jf4 noticeMessage;

    public final jf4 isShowingOnMap;

    public final jf4 mapViewModel;

    public final jf4 postModel;

    public final jf4 canHideFromProfile;

    public final jf4 isHiddenFromProfile;

    public PostDetailContent(od2 onDismiss, Post post, MultiKindPolicy viewModel, f11 coroutineScope, jf4 showDeleteConfirmation, Resources resources, jf4 deleteError, jf4 noticeMessage, jf4 isShowingOnMap, jf4 mapViewModel, jf4 postModel, jf4 canHideFromProfile, jf4 isHiddenFromProfile) {
        this.onDismiss = onDismiss;
        this.post = post;
        this.viewModel = viewModel;
        this.coroutineScope = coroutineScope;
        this.showDeleteConfirmation = showDeleteConfirmation;
        this.resources = resources;
        this.deleteError = deleteError;
        this.noticeMessage = noticeMessage;
        this.isShowingOnMap = isShowingOnMap;
        this.mapViewModel = mapViewModel;
        this.postModel = postModel;
        this.canHideFromProfile = canHideFromProfile;
        this.isHiddenFromProfile = isHiddenFromProfile;
    }

    // Builds the menu entries of the post detail.
    @Override
    public final Object l(Object obj, Object obj2, Object obj3) {
        od2 onDismiss = this.onDismiss;
        Post post = this.post;
        MultiKindPolicy viewModel = this.viewModel;
        f11 coroutineScope = this.coroutineScope;
        jf4 showDeleteConfirmation = this.showDeleteConfirmation;
        Resources resources = this.resources;
        jf4 deleteError = this.deleteError;
        jf4 noticeMessage = this.noticeMessage;
        jf4 isShowingOnMap = this.isShowingOnMap;
        ud6 mapViewModel = this.mapViewModel;
        jf4 postModel = this.postModel;
        jf4 canHideFromProfile = this.canHideFromProfile;
        jf4 isHiddenFromProfile = this.isHiddenFromProfile;
        pf2 composer = (pf2) obj2;
        // obj3 is the changed bitmask, and obj is not read at all.
        int intValue = (Integer) obj3;
        // When U returns false no item is emitted and X is called instead; Unit.INSTANCE is returned
        // either way.
        if (composer.U(intValue & 1, (intValue & 0x11) != 16)) {
            ks0 editLabel = ComposeVideoHelpers.jumpSlotKey;
            // The edit action captures only noticeMessage and isShowingOnMap, and neither is
            // checked for change, so it is built once on first composition and reused after that.
            Object editAction = composer.R();
            Object empty = ru0.a;
            if (editAction == empty) {
                editAction = new MenuStateAction(noticeMessage, isShowingOnMap, (byte) 3);
                composer.m0(editAction);
            }
            qa4 modifier = qa4.b;
            // oe.b emits the item, and r30.i0 pairs the base modifier qa4.b with the "post_edit"
            // string.
            oe.b(editLabel, (ld2) editAction, r30.i0(modifier, "post_edit"), null, null, false, null, null, composer, 438, 504);
            // The share-card item needs mapViewModel's value to be true, a non-null onDismiss, and
            // post.isHidden not matching TRUE under Intrinsics.areEqual.
            if ((Boolean) mapViewModel.getValue() && onDismiss != null && !Intrinsics.areEqual(post.isHidden, Boolean.TRUE)) {
                // Also reached when post.isHidden is null or FALSE, since areEqual(null, TRUE) is
                // false; only TRUE blocks the item.
                composer.d0(1477109987);
                ks0 shareCardLabel = ComposeVideoHelpers.keySlotKey;
                // Bitwise | runs every check on each pass rather than stopping at the first one
                // that reports a change.
                boolean shareCardChanged = composer.g(onDismiss) | composer.i(post);
                Object shareCardAction = composer.R();
                if (shareCardChanged || shareCardAction == empty) {
                    shareCardAction = new TaskDispatcher(onDismiss, post, noticeMessage, (byte) 20);
                    composer.m0(shareCardAction);
                }
                oe.b(shareCardLabel, (ld2) shareCardAction, r30.i0(modifier, "post_share_card"), null, null, false, null, null, composer, 390, 504);
                composer.q(false);
            } else {
                // The branch that emits nothing still opens and closes a group, under a key
                // different from the emitting branch.
                composer.d0(-1454045184);
                composer.q(false);
            }
            // A null hideFromProfileEnabled counts as off, exactly like FALSE.
            if (Intrinsics.areEqual(MultiKindPolicy.hideFromProfileEnabled, Boolean.TRUE)) {
                composer.d0(1477118395);
                ks0 hideLabel = k37.D(1270006596, new SwitchLambda(post, (byte) 26), composer);
                boolean hideChanged = composer.i(post) | composer.i(coroutineScope) | composer.i(viewModel) | composer.g(showDeleteConfirmation) | composer.i(resources);
                Object hideAction = composer.R();
                // Rebuilt only when one of the five inputs in hideChanged differs from the last
                // pass; the other captured holders come from the build that created it.
                if (hideChanged || hideAction == empty) {
                    hideAction = new PostMenuAction(post, coroutineScope, noticeMessage, viewModel, resources, showDeleteConfirmation, postModel);
                    composer.m0(hideAction);
                }
                oe.b(hideLabel, (ld2) hideAction, r30.i0(modifier, "post_hide_from_profile"), null, null, false, null, null, composer, 390, 504);
                composer.q(false);
            } else {
                composer.d0(-1453330944);
                composer.q(false);
            }
            // canHideFromProfile's value drives this item: null emits nothing, otherwise the
            // Boolean is unboxed into showOnMap and passed to both the label and the action.
            Boolean showOnMapValue = (Boolean) canHideFromProfile.getValue();
            if (showOnMapValue == null) {
                composer.d0(-1453285034);
                composer.q(false);
            } else {
                composer.d0(-1453285033);
                boolean showOnMap = showOnMapValue;
                ks0 mapLabel = k37.D(-1377169355, new MenuItemLabel((byte) 2, showOnMap), composer);
                // h tracks the unboxed showOnMap, so a flip from true to false rebuilds the action
                // even when no object input changed.
                boolean mapChanged = composer.i(coroutineScope) | composer.i(viewModel) | composer.i(post) | composer.h(showOnMap) | composer.g(canHideFromProfile) | composer.i(resources);
                Object mapAction = composer.R();
                if (mapChanged || mapAction == empty) {
                    mapAction = new BadgeActionLauncher(coroutineScope, noticeMessage, viewModel, post, showOnMap, resources, canHideFromProfile, postModel);
                    composer.m0(mapAction);
                }
                oe.b(mapLabel, (ld2) mapAction, r30.i0(modifier, "detail_show_on_map"), null, null, false, null, null, composer, 390, 504);
                composer.q(false);
            }
            // Emitted on every pass that is not skipped, with a label wrapping deleteError.
            ks0 shareLabel = k37.D(222740329, new ProfileEditContent(deleteError, (byte) 13), composer);
            boolean shareChanged = composer.g(deleteError) | composer.i(coroutineScope) | composer.i(viewModel) | composer.i(post) | composer.i(resources);
            Object shareAction = composer.R();
            if (shareChanged || shareAction == empty) {
                // Same PostMenuAction type as the hide item, but given deleteError instead of
                // showDeleteConfirmation and a different argument order.
                shareAction = new PostMenuAction(coroutineScope, noticeMessage, deleteError, viewModel, post, resources, postModel);
                composer.m0(shareAction);
            }
            oe.b(shareLabel, (ld2) shareAction, r30.i0(modifier, "detail_share_allowed"), null, null, false, null, null, composer, 390, 504);
            ks0 lastLabel = ComposeVideoHelpers.labelSlotKey;
            Object lastAction = composer.R();
            if (lastAction == empty) {
                // Built once like the edit item, but unlike every other item it gets a null
                // modifier instead of a tagged one.
                lastAction = new MenuStateAction(noticeMessage, isHiddenFromProfile, (byte) 4);
                composer.m0(lastAction);
            }
            oe.b(lastLabel, (ld2) lastAction, null, null, null, false, null, null, composer, 54, 508);
        } else {
            composer.X();
        }
        return Unit.INSTANCE;
    }
}
