/*
 * Renders one row of a join-request list: the request's info, a reject button and an approve
 * button, then a divider. The list calls it with the item scope, the row index, the composer and
 * change flags, and the index picks the JoinRequest from requests. Buttons are enabled from two
 * states: joinedIds, a set of ids for which both buttons are off, and approvalState, whose quota
 * can block approval. Both button handlers are JoinRequestAction instances remembered in the
 * composition. They are rebuilt when the scope, repository, resources or request instance changes.
 */
package unnamed;

import android.content.res.Resources;

import com.evmevia.app.feature.post.JoinRequest;

import java.util.List;
import java.util.Set;

public final class JoinRequestListItem implements FourArgFunction {
   public final List requests;
   public final TaskScope scope;
   public final SubmissionRepository actions;
   public final Resources resources;
   public final NoticeState joinedIds;
   public final NoticeState approvalState;
   public final NoticeState rejectState;

   public JoinRequestListItem(List requests, TaskScope scope, SubmissionRepository actions, Resources resources, NoticeState joinedIds, NoticeState approvalState, NoticeState rejectState) {
      this.requests = requests;
      this.scope = scope;
      this.actions = actions;
      this.resources = resources;
      this.joinedIds = joinedIds;
      this.approvalState = approvalState;
      this.rejectState = rejectState;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2, Object o3) {
      ItemScope itemScope = (ItemScope) o;
      int index = ((Number) o1).intValue();
      UiComposer composer = (UiComposer) o2;
      int changed = ((Number) o3).intValue();
      int dirty;
      // Bits 6 of changed describe the item scope; when the caller leaves them unset,
      // composer.changed decides, recording 4 for changed or 2 for unchanged.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Bits 48 do the same for the index, with 32 for changed and 16 for unchanged.
      if ((changed & 48) == 0) {
         dirty |= composer.changedInt(index) ? 32 : 16;
      }

      // shouldExecute is told whether dirty & 147 differs from 146, the pattern of both arguments
      // unchanged (2 and 16) with 128 set and bit 1 clear; dirty 146 matches it, dirty 148 (scope
      // reported as 4) does not.
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         JoinRequest req = (JoinRequest) this.requests.get(index);
         composer.startReplaceGroup(-1175287470);
         EmptyModifier base = EmptyModifier.INSTANCE;
         // The row is full width and at least 68 tall, tagged join_req_ plus the id; the buttons
         // carry join_reject_ and join_approve_ with the same id.
         UiModifier rowModifier = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(base, 1.0F), 68.0F, 0.0F, 2);
         String id = req.id;
         UiModifier taggedRow = ShareRenderUtils.testTag(rowModifier, "join_req_" + id);
         VerticalAlignment alignment = LayoutConstants.centerVertically;
         ArrangementSpec spacing = new ArrangementSpec((byte) 6);
         // Children are spaced 8 apart and centered vertically.
         RowMeasurePolicy policy = RowPolicies.measurePolicy(new SpacedArrangement(8.0F, true, spacing), alignment, composer, 54);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         UiModifier materialized = ComposeHelpers.materialize(composer, taggedRow);
         UiNodeFactory.COMPANION.getClass();
         // Row node: create or reuse it, then apply policy, locals, key hash and modifier
         composer.startReusableNode();
         // A node is created only while the composer is inserting; otherwise the existing node is
         // reused, and the same setters below run in both cases.
         if (composer.inserting) {
            composer.createNode(NodeFactories.constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.setMeasurePolicy, composer, policy);
         NodeUpdater.set(LayoutConstants.setLocalMap, composer, localMap);
         Integer boxedKeyHash = keyHash;
         NodeUpdater.set(LayoutConstants.setCompositeKeyHash, composer, boxedKeyHash);
         NodeUpdater.applyKeyHash(composer);
         NodeUpdater.set(LayoutConstants.setModifier, composer, materialized);
         // Weight 1 gives the request info the remaining width, so the buttons after it keep their
         // own widths of at least 70.
         JoinRequestViews.requestInfo(req, new WeightModifier(1.0F, true), composer, 0);
         StateValue joined = this.joinedIds;
         // Reject stays enabled as long as the id is not in joinedIds.
         boolean rejectEnabled = !((Set) joined.getValue()).contains(id);
         StrokeSpec border = Borders.stroke(1.0F, JoinRequestViews.rejectBorderColor);
         PaddingSpec rejectPadding = Paddings.horizontal(14.0F, 2);
         UiModifier rejectModifier = ShareRenderUtils.testTag(SizeModifiers.widthIn(SizeModifiers.height(base, 32.0F), 70.0F, 0.0F, 2), "join_reject_" + id);
         TaskScope scope = this.scope;
         boolean scopeChanged = composer.changedInstance(scope);
         SubmissionRepository actions = this.actions;
         boolean actionsChanged = scopeChanged | composer.changedInstance(actions);
         Resources resources = this.resources;
         boolean rejectChanged = actionsChanged | composer.changedInstance(resources) | composer.changedInstance(req);
         Object rejectAction = composer.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         // The handler is rebuilt when a captured instance changed or nothing was remembered yet,
         // otherwise reused; kind 0 is the handler given to the reject button, kind 1 the one
         // given to approve.
         if (rejectChanged || rejectAction == empty) {
            rejectAction = new JoinRequestAction(req, this.scope, this.joinedIds, this.approvalState, this.actions, this.rejectState, this.resources, (byte) 0);
            composer.updateRememberedValue(rejectAction);
         }

         UiWidgets.outlinedButton((ValueSource) rejectAction, rejectModifier, rejectEnabled, null, null, border, rejectPadding, ComposeHelpers.rejectLabel, composer, 819462144, 312);
         boolean approveEnabled;
         // Approve also needs quota room: no quota means enabled, used 4 of limit 5 is enabled,
         // used 5 of limit 5 is disabled.
         if (!((Set) joined.getValue()).contains(id)) {
            QuotaInfo quota = ((JoinApprovalState) this.approvalState.getValue()).quota;
            if (quota == null || quota.used < quota.limit) {
               approveEnabled = true;
            } else {
               approveEnabled = false;
            }
         } else {
            approveEnabled = false;
         }

         PaddingSpec defaultPadding = ButtonStyles.defaultPadding;
         FourColorSet approveColors = ButtonStyles.colors(ButtonPalette.container, 0L, ButtonPalette.content, JoinRequestViews.approveColor, composer, 2);
         PaddingSpec approvePadding = Paddings.horizontal(14.0F, 2);
         UiModifier approveModifier = ShareRenderUtils.testTag(SizeModifiers.widthIn(SizeModifiers.height(base, 32.0F), 70.0F, 0.0F, 2), "join_approve_" + id);
         // The two remembered handlers are read and written in this fixed order on every pass;
         // reordering them would change which remembered value each one reads.
         boolean approveChanged = composer.changedInstance(scope) | composer.changedInstance(actions) | composer.changedInstance(resources) | composer.changedInstance(req);
         Object approveAction = composer.rememberedValue();
         if (approveChanged || approveAction == empty) {
            approveAction = new JoinRequestAction(req, this.scope, this.joinedIds, this.approvalState, this.actions, this.rejectState, this.resources, (byte) 1);
            composer.updateRememberedValue(approveAction);
         }

         UiWidgets.filledButton((ValueSource) approveAction, approveModifier, approveEnabled, null, approveColors, null, null, approvePadding, ComposeHelpers.approveLabel, composer, 817889280, 360);
         // Closes the row node; the divider is emitted after the row, and the final endGroup
         // closes the replace group opened for this item.
         composer.endGroup(true);
         UiCompat.divider(null, 0.0F, UiWidgets.color(4293980400L), composer, 384, 3);
         composer.endGroup(false);
      } else {
         // With the skip pattern matched, the whole item group is skipped and its earlier output
         // kept.
         composer.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }
}
