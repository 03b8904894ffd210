/*
 * Checks the text typed into an interest editor and, when it passes, appends it to the shared
 * interest list. newValue reads the input, preset list and busy flag from the state holders given
 * to the constructor. It sorts the trimmed text into one of four outcomes: rejected, duplicate,
 * preset match or accepted. It then applies that outcome's effect to the list, the input or the
 * error state.
 */
package unnamed;

import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.feature.interests.InterestPreset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class AddInterestAction extends BoundFunctionRef implements ValueProvider {
    public final StateList $interests;
    public final int $maxInterests;
    public final jf4 $presetError$delegate;
    public final jf4 $presets$delegate;
    public final Resources $resources;
    public final jf4 $userInput$delegate;
    public final jf4 $isBusy$delegate;

    public AddInterestAction(StateList snapshotStateList, int i, Resources resources, jf4 mutableState, jf4 mutableState2, jf4 mutableState3, jf4 mutableState4) {
        super(0, InterestEditScreenKt.class, "add", "InterestEditScreen$add(Landroidx/compose/runtime/snapshots/SnapshotStateList;ILandroid/content/res/Resources;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.$interests = snapshotStateList;
        this.$maxInterests = i;
        this.$resources = resources;
        this.$userInput$delegate = mutableState;
        this.$presets$delegate = mutableState2;
        this.$isBusy$delegate = mutableState3;
        this.$presetError$delegate = mutableState4;
    }

    @Override
    public final Object newValue() {
        // categories is read into a local and never used afterwards.
        List categories = SensitiveContentFilter.categories;
        String userInput = (String) this.$userInput$delegate.getValue();
        List<InterestPreset> presets = (List<InterestPreset>) this.$presets$delegate.getValue();
        boolean isBusy = (Boolean) this.$isBusy$delegate.getValue();
        // Copies the first element of each pair in the interest list into a plain list of names;
        // the capacity hint comes from CollectionUtils2 with 10 passed as the fallback.
        List<String> arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(this.$interests, 10));
        ListIterator listIterator = this.$interests.listIterator();
        while (listIterator.hasNext()) {
            arrayList.add((String) ((ConversationPair) listIterator.next()).first);
        }
        String obj = StringExt.trim(userInput).toString();
        AddRejected rejected = AddRejected.INSTANCE;
        AddInPreset inPreset = AddInPreset.INSTANCE;
        AddDuplicate duplicate = AddDuplicate.INSTANCE;
        Object unit;
        // Rejection comes first. The text is rejected when busy, when $maxInterests is 10 or more,
        // when the trimmed text is empty or longer than 20 characters, or when
        // SensitiveContentFilter flags it; for example "  cats " trims to "cats", length 4, and
        // passes the length checks.
        if (isBusy || this.$maxInterests >= 10 || obj.length() == 0 || obj.length() > 20 || SensitiveContentFilter.containsSensitiveInfo(obj)) {
            unit = rejected;
        } else {
            unit = null;
            // An interest that is already in the list is only cleared from the input.
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                if (StringParser.stringEquals(it.next(), obj, true)) {
                    unit = duplicate;
                    break;
                }
            }
            // An interest matching any translation of a preset is refused with a message.
            if (unit == null && !presets.isEmpty()) {
                Iterator<InterestPreset> it2 = presets.iterator();
                // The outer loop stops once unit is set, so the first preset with a matching name
                // wins; the inner break only leaves the name loop.
                while (unit == null && it2.hasNext()) {
                    InterestPreset preset = it2.next();
                    // Each preset is compared by its zh, en and es names.
                    List names = CollectionUtils.listOf(new String[]{preset.zh, preset.en, preset.es});
                    Iterator it3 = names.iterator();
                    while (it3.hasNext()) {
                        if (StringParser.stringEquals((String) it3.next(), obj, true)) {
                            unit = inPreset;
                            break;
                        }
                    }
                }
            }
            if (unit == null) {
                unit = new AddAccepted(obj);
            }
        }
        // Only accepted text changes the list, and it is added paired with TRUE. A duplicate only
        // clears the input, and a preset match only sets the error text.
        if (unit instanceof AddAccepted) {
            this.$interests.add(new ConversationPair(((AddAccepted) unit).text, Boolean.TRUE));
            this.$userInput$delegate.setValue("");
        } else if (unit.equals(duplicate)) {
            this.$userInput$delegate.setValue("");
        } else if (unit.equals(inPreset)) {
            this.$presetError$delegate.setValue(this.$resources.getString(R.string.in_in_preset));
        } else if (!unit.equals(rejected)) {
            Assertions.noWhenBranchMatched();
            return null;
        }
        return UnitValue.INSTANCE;
    }
}
