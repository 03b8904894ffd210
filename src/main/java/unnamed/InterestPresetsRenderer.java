/*
 * Composable content that draws one tappable text chip per interest preset, styled by whether the
 * preset is already chosen, still selectable, or neither. Each chip's label comes from the
 * preset's text for the current language. Its tap callback is kept in the composer's remembered
 * slots, so it survives recomposition until its inputs change. When the composer says the group
 * can be skipped, nothing is drawn.
 */
package unnamed;

import com.evmevia.app.feature.interests.InterestPreset;

import java.util.ArrayList;

import kotlin.Unit;

public final class InterestPresetsRenderer implements ContentLambda {
   public final ArrayList presets;
   public final SnapshotList selectedInterests;
   public final boolean enabled;
   public final String language;

   public InterestPresetsRenderer(ArrayList presets, SnapshotList selectedInterests, boolean enabled, String language) {
      this.presets = presets;
      this.selectedInterests = selectedInterests;
      this.enabled = enabled;
      this.language = language;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
      ComposeScope scope = (ComposeScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int flags = (Integer)flagsArg;
      scope.getClass();
      // Draws only when the composer reports the call must run for these flags; otherwise the
      // composer skips to the end of the group.
      if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
         for (InterestPreset preset : (ArrayList<InterestPreset>)this.presets) {
            String id = preset.id;
            SnapshotList selected = this.selectedInterests;
            boolean contains = selected.contains(id);
            boolean enabled = this.enabled;
            // A preset can still be picked when it is not chosen yet and the list is enabled
            boolean selectable;
            if (!contains && enabled) {
               selectable = true;
            } else {
               selectable = false;
            }

            String language = this.language;
            language.getClass();
            // Only exact "en" and "es" pick their own fields; a language of "fr" matches neither
            // test, so the zh text is used.
            String label = language.equals("en") ? preset.en : language.equals("es") ? preset.es : preset.zh;
            long fontSize = TextUnits.fontSizeOf(13);
            long textColor;
            // A chosen preset and a preset that is neither chosen nor selectable both get black
            // text and a transparent background. Only a selectable preset gets the tinted text and
            // background colors.
            if (contains) {
               textColor = ColorOfBlack.BLACK;
            } else if (selectable) {
               textColor = UiFunctions.color(4291085508L);
            } else {
               textColor = ColorOfBlack.BLACK;
            }

            long backgroundColor;
            if (contains) {
               backgroundColor = ColorValues.TRANSPARENT;
            } else if (selectable) {
               backgroundColor = UiFunctions.color(4294638330L);
            } else {
               backgroundColor = ColorValues.TRANSPARENT;
            }

            Modifier background = Backgrounds.background(Sizing.height(EmptyModifier.INSTANCE, DimensionDefaults.defaultDimens()), backgroundColor, Backgrounds.ShapeDefault);
            long borderColor;
            if (contains) {
               borderColor = ColorValues.TRANSPARENT;
            } else {
               borderColor = UiFunctions.color(selectable ? 4293651435L : 4292269782L);
            }

            // Every chip gets a 1-unit border, but for a chosen preset its color is transparent.
            // The other two states use different border colors.
            Modifier bordered = StringEquals.border(background, 1.0F, borderColor, DimensionDefaults.defaultDimens());
            boolean notSelectable = !selectable;
            // The non-short-circuit | evaluates all three changed checks on every pass rather than
            // stopping at the first true one.
            boolean changed = composer.changed(contains) | composer.changed(preset) | composer.changed(enabled);
            Object callback = composer.rememberedValue();
            // A new callback is built only when one of those inputs changed or the slot is still
            // empty; otherwise the remembered one is reused.
            if (changed || callback == RememberSentinel.EMPTY) {
               callback = new InterestPresetCallback(contains, selected, preset, enabled);
               composer.updateRememberedValue(callback);
            }

            // A tap drops a chosen preset or picks a selectable one (InterestPresetCallback).
            Modifier modifier = AlignmentLineProvider.applyTappable(bordered, contains || selectable, null, null, (ValueProvider)callback, 14);
            modifier = ComposeAlignHelper.padding(modifier, 12.0F, 6.0F);
            String presetId = preset.id;
            presetId.getClass();
            // The test tag is "interest_preset_" plus the id, so an id of "music" gives
            // "interest_preset_music".
            ComposeTextWidget.text(label, TestTags.withTag(modifier, "interest_preset_".concat(presetId)), textColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
