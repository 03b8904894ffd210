/*
 * Compares a node's new semantics configuration with its previous one and reports the differences
 * to each pending autofill entry. applyAutofillValues reads the node's current config through
 * node.x(). For every entry it looks up the same keys in both configs: a type key, text, a toggle
 * state and a stored value. A property that appears or disappears is reported through the owner's
 * L0 call with true or false, and a changed value goes to notifyValueChanged on the owner's K0()
 * result. Focus changes update the entry's id set, and createFillContext only builds a context
 * from the registry and the stored bj3.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.autofill.AutofillValue;

public final class AutofillUpdater {
   public final bj3 context;
   public final ue4 pendingFields = new ue4(2);
   public final lz2 autofillHelper;
   public final et1 fieldRegistry;

   public AutofillUpdater(bj3 context, et1 fieldRegistry, ie4 autofillHelper) {
      this.context = context;
      this.fieldRegistry = fieldRegistry;
      this.autofillHelper = autofillHelper;
   }

   /**
    * Each call builds a fresh f06, so the returned contexts share the registry and bj3 but not the
    * config.
    */
   public final l06 createFillContext() {
      f06 config = new f06();
      return new l06(this.fieldRegistry, false, this.context, config);
   }

   public final void applyAutofillValues(bj3 node, f06 previousConfig) {
      // Only the first b elements of the backing array a are visited; slots past the count are
      // ignored.
      ue4 fields = this.pendingFields;
      Object[] entries = fields.a;
      int count = fields.b;

      for(int index = 0; index < count; ++index) {
         db field = (db)entries[index];
         field.getClass();
         // The config and id come from the node, not the entry, so every entry is compared against
         // the same pair of configs.
         f06 currentConfig = node.x();
         int semanticsId = node.r;
         oj3 owner = field.q;
         ac view = field.s;
         yc previousType;
         // A missing config and a missing key both give null, so a node without a config counts as
         // lacking every property.
         if (previousConfig != null) {
            s06 key = p06.s;
            Object value = previousConfig.q.g(key);
            previousType = (yc)value;
            if (value == null) {
               previousType = null;
            }
         } else {
            previousType = null;
         }

         yc currentType;
         if (currentConfig != null) {
            s06 key = p06.s;
            Object value = currentConfig.q.g(key);
            currentType = (yc)value;
            if (value == null) {
               currentType = null;
            }
         } else {
            currentType = null;
         }

         yc excludedType = ul2.R;
         // When the new type is ul2.R, the text, toggle and value comparisons are skipped.
         // L0(false) is sent only on the change into ul2.R, so later updates in that state send
         // nothing.
         if (Intrinsics.areEqual(currentType, excludedType)) {
            if (!Intrinsics.areEqual(previousType, excludedType)) {
               owner.L0(view, semanticsId, false);
            }
         } else {
            // Leaving ul2.R reports true, and the comparisons below still run in the same pass.
            if (Intrinsics.areEqual(previousType, excludedType) && !Intrinsics.areEqual(currentType, excludedType)) {
               owner.L0(view, semanticsId, true);
            }

            String previousText;
            if (previousConfig != null) {
               s06 key = p06.F;
               Object value = previousConfig.q.g(key);
               fj text = (fj)value;
               if (value == null) {
                  text = null;
               }

               if (text != null) {
                  previousText = text.r;
               } else {
                  previousText = null;
               }
            } else {
               previousText = null;
            }

            String currentText;
            if (currentConfig != null) {
               s06 key = p06.F;
               Object value = currentConfig.q.g(key);
               fj text = (fj)value;
               if (value == null) {
                  text = null;
               }

               if (text != null) {
                  currentText = text.r;
               } else {
                  currentText = null;
               }
            } else {
               currentText = null;
            }

            // The strings are compared by content with Intrinsics.areEqual. Appearing text reports true and
            // vanishing text reports false. A change is sent as an autofill value only when the
            // type is ul2.S.
            if (!Intrinsics.areEqual(previousText, currentText)) {
               // Example: previous text present and current text absent reaches the second branch
               // and sends L0(false) with no value.
               if (previousText == null) {
                  owner.L0(view, semanticsId, true);
               } else if (currentText == null) {
                  owner.L0(view, semanticsId, false);
               } else if (Intrinsics.areEqual(currentType, ul2.S)) {
                  AutofillValue textValue = AutofillValue.forText(n24.Q0(currentText));
                  owner.K0().notifyValueChanged(view, semanticsId, textValue);
               }
            }

            xx6 previousToggle;
            if (previousConfig != null) {
               s06 key = p06.L;
               Object value = previousConfig.q.g(key);
               previousToggle = (xx6)value;
               if (value == null) {
                  previousToggle = null;
               }
            } else {
               previousToggle = null;
            }

            xx6 currentToggle;
            if (currentConfig != null) {
               s06 key = p06.L;
               Object value = currentConfig.q.g(key);
               currentToggle = (xx6)value;
               if (value == null) {
                  currentToggle = null;
               }
            } else {
               currentToggle = null;
            }

            // Toggle states are compared by reference. When both are non-null and the type is
            // ul2.T, ordinal 0 sends a checked toggle, ordinal 1 an unchecked one, and any other
            // ordinal sends nothing.
            if (previousToggle != currentToggle) {
               if (previousToggle == null) {
                  owner.L0(view, semanticsId, true);
               } else if (currentToggle == null) {
                  owner.L0(view, semanticsId, false);
               } else if (Intrinsics.areEqual(currentType, ul2.T)) {
                  Boolean checked;
                  switch(currentToggle.ordinal()) {
                     case 0:
                        checked = Boolean.TRUE;
                        break;
                     case 1:
                        checked = Boolean.FALSE;
                        break;
                     default:
                        checked = null;
                  }

                  if (checked != null) {
                     AutofillValue toggleValue = AutofillValue.forToggle(checked);
                     owner.K0().notifyValueChanged(view, semanticsId, toggleValue);
                  }
               }
            }

            ud previousValue;
            if (previousConfig != null) {
               s06 key = p06.t;
               Object value = previousConfig.q.g(key);
               previousValue = (ud)value;
               if (value == null) {
                  previousValue = null;
               }
            } else {
               previousValue = null;
            }

            ud currentValue;
            if (currentConfig != null) {
               s06 key = p06.t;
               Object value = currentConfig.q.g(key);
               currentValue = (ud)value;
               if (value == null) {
                  currentValue = null;
               }
            } else {
               currentValue = null;
            }

            // Like text, the value is compared with Intrinsics.areEqual. A change between two non-null values
            // sends the stored AutofillValue unchanged.
            if (!Intrinsics.areEqual(previousValue, currentValue)) {
               if (previousValue == null) {
                  owner.L0(view, semanticsId, true);
               } else if (currentValue == null) {
                  owner.L0(view, semanticsId, false);
               } else {
                  AutofillValue autofillValue = currentValue.a;
                  owner.K0().notifyValueChanged(view, semanticsId, autofillValue);
               }
            }
         }

         // Focus is taken from q.b(p06.r) on each config, and a null config counts as unfocused.
         boolean wasFocused;
         if (previousConfig != null && previousConfig.q.b(p06.r)) {
            wasFocused = true;
         } else {
            wasFocused = false;
         }

         boolean isFocused;
         if (currentConfig != null && currentConfig.q.b(p06.r)) {
            isFocused = true;
         } else {
            isFocused = false;
         }

         // field.x changes only when focus changes: gaining focus calls a with the id and losing
         // it calls f.
         if (wasFocused != isFocused) {
            je4 focusedIds = field.x;
            if (isFocused) {
               focusedIds.a(semanticsId);
            } else {
               focusedIds.f(semanticsId);
            }
         }
      }

   }
}
