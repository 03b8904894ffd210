/*
 * A one-argument function whose behaviour is picked by the kind byte given at construction; each
 * case casts its argument to its own type. Several cases pull ids or keys from badges,
 * notifications, list entries, crowd items and key holders. Cases 1 and 2 turn SVG regex matches
 * into shapes and transform pairs for SvgParser, with case 1 building a kind 2 mapper for
 * transforms. Other cases register handlers on an action registry, release or clear objects, or
 * only return the unit value. Kinds above 28 fall to the default, which rebuilds a RestoredState
 * from a saved list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.evmevia.app.R;
import com.evmevia.app.feature.badges.BadgeItem;
import com.evmevia.app.feature.call.CallActivity;
import com.evmevia.app.feature.chat.AppNotification;
import com.evmevia.app.feature.compose.CrowdItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.webrtc.SurfaceViewRenderer;

public final class SampleMapper implements ValueConsumer {
    public final byte kind;

    public SampleMapper(byte b) {
        kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                BadgeItem badgeItem = (BadgeItem) obj;
                badgeItem.getClass();
                return badgeItem.id;
            }
            case 1: {
                RegexMatch match = (RegexMatch) obj;
                HashMap cache = SvgParser.cache;
                match.getClass();
                // Group 2 of the element match is the attribute text. Each name="value" pair goes
                // into an insertion-ordered map, and a repeated attribute keeps its last value.
                MatchSequence attributes = TextRegex.findAll(SvgParser.attributePattern, (CharSequence) ((GroupValues) match.groupValues()).get(2));
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                MatchSequenceIterator it = new MatchSequenceIterator(attributes);
                while (it.hasNext()) {
                    RegexMatch attribute = (RegexMatch) it.next();
                    linkedHashMap.put(((GroupValues) attribute.groupValues()).get(1), ((GroupValues) attribute.groupValues()).get(2));
                }
                // Group 1 is the element name. Only "path" builds a path; any other element builds
                // a circle triple instead and leaves the path null.
                boolean isPath = Equality.areEqual(((GroupValues) match.groupValues()).get(1), "path");
                GraphicsPath path = null;
                if (isPath) {
                    PathCommandParser parser = new PathCommandParser((byte) 10);
                    String str = (String) linkedHashMap.get("d");
                    if (str == null) {
                        str = "";
                    }
                    // If the parser already has a command list, it is cleared and reused;
                    // otherwise a new list is created and stored on the parser before parsing into
                    // it.
                    ArrayList arrayList = (ArrayList) parser.commands;
                    if (arrayList != null) {
                        arrayList.clear();
                    } else {
                        arrayList = new ArrayList();
                        parser.commands = arrayList;
                    }
                    parser.parse(str, arrayList);
                    GraphicsPath newPath = GraphicsPaths.create();
                    ArrayList arrayList2 = (ArrayList) parser.commands;
                    path = arrayList2 != null ? RenderUtils.buildPath(arrayList2, newPath) : GraphicsPaths.create();
                }
                // A missing cx, cy or r counts as 0. A present value that is not numeric makes
                // Float.parseFloat throw NumberFormatException.
                kotlin.Triple circle = isPath ? null : new kotlin.Triple(linkedHashMap.get("cx") != null ? Float.parseFloat((String) linkedHashMap.get("cx")) : 0.0f, linkedHashMap.get("cy") != null ? Float.parseFloat((String) linkedHashMap.get("cy")) : 0.0f, linkedHashMap.get("r") != null ? Float.parseFloat((String) linkedHashMap.get("r")) : 0.0f);
                // A missing fill gives the default colour, while fill="none" gives null. A missing
                // stroke gives null from parseColor, so a shape has no stroke unless one is set.
                ColorOfBlack fill = linkedHashMap.containsKey("fill") ? SvgParser.parseColor((String) linkedHashMap.get("fill")) : new ColorOfBlack(ColorOfBlack.DEFAULT);
                ColorOfBlack stroke = SvgParser.parseColor((String) linkedHashMap.get("stroke"));
                Float strokeWidthValue = linkedHashMap.get("stroke-width") != null ? Float.valueOf(Float.parseFloat((String) linkedHashMap.get("stroke-width"))) : null;
                // The stroke width defaults to 1 when the attribute is absent.
                float strokeWidth = strokeWidthValue != null ? strokeWidthValue.floatValue() : 1.0f;
                String str2 = (String) linkedHashMap.get("stroke-linecap");
                // Line cap and line join map to 0, 1 or 2, and unknown or missing values give 0.
                // For example, stroke-linejoin="bevel" gives 2.
                int lineCap = Equality.areEqual(str2, "round") ? 1 : Equality.areEqual(str2, "square") ? 2 : 0;
                String str3 = (String) linkedHashMap.get("stroke-linejoin");
                int lineJoin = Equality.areEqual(str3, "round") ? 1 : Equality.areEqual(str3, "bevel") ? 2 : 0;
                String str4 = (String) linkedHashMap.get("stroke-dasharray");
                float[] dashArray = null;
                // The dash values are copied into a float array in their listed order.
                if (str4 != null) {
                    ArrayList dashValues = SvgParser.parseNumberList(str4);
                    dashArray = new float[dashValues.size()];
                    Iterator it2 = dashValues.iterator();
                    int i = 0;
                    while (it2.hasNext()) {
                        dashArray[i] = ((Number) it2.next()).floatValue();
                        i++;
                    }
                }
                // The transform attribute, or an empty string when it is absent, is scanned for
                // translate(...) and scale(...) calls. Each match is mapped by a kind 2 mapper
                // into a pair.
                MatchSequence transforms = TextRegex.findAll(SvgParser.transformPattern, (CharSequence) (linkedHashMap.get("transform") != null ? linkedHashMap.get("transform") : ""));
                SampleMapper transformMapper = new SampleMapper((byte) 2);
                return new SvgShape(path, circle, fill, stroke, strokeWidth, lineCap, lineJoin, dashArray, SequenceUtils.toList(new MappedSequence(transforms, transformMapper)));
            }
            case 2: {
                RegexMatch transform = (RegexMatch) obj;
                transform.getClass();
                Object name = ((GroupValues) transform.groupValues()).get(1);
                HashMap cache2 = SvgParser.cache;
                // For example, translate(10, 20) becomes the pair ("translate", [10.0, 20.0]).
                return new ConversationPair(name, SvgParser.parseNumberList((String) ((GroupValues) transform.groupValues()).get(2)));
            }
            case 3: {
                ScopeArgument scopeArgument = (ScopeArgument) obj;
                return UnitValue.INSTANCE;
            }
            case 4: {
                ActionRegistry registry = (ActionRegistry) obj;
                registry.getClass();
                // Registers a PendingAction and a TaggedAction under two separate keys on the
                // given registry.
                registry.register(NearbyPostsHelper.sentinelR, new PendingAction(3, null));
                registry.register(ProfileKeys.actionKey, new TaggedAction(2, null, (byte) 1));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ClearableState state = (ClearableState) obj;
                state.clear();
                return UnitValue.INSTANCE;
            }
            case 6: {
                PointerScope pointerScope = (PointerScope) obj;
                return UnitValue.INSTANCE;
            }
            case 7: {
                PointerScope pointerScope2 = (PointerScope) obj;
                return UnitValue.INSTANCE;
            }
            case 8: {
                ComposeSlotTable composeSlotTable = (ComposeSlotTable) obj;
                Object contextKey = AndroidLocals.localContext;
                composeSlotTable.getClass();
                // Reads the Android context from the composition locals. Devices that report the
                // leanback feature get the TV style, and all others get the standard style.
                if (!((Context) LocalReader.read(composeSlotTable, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    StandardStyles.instance.getClass();
                    return StandardStyle.DEFAULT;
                }
                return TvStyle.DEFAULT;
            }
            case 9: {
                SemanticsSetter.apply((SemanticsReceiver) obj, 0);
                return UnitValue.INSTANCE;
            }
            case 10: {
                SurfaceViewRenderer renderer = (SurfaceViewRenderer) obj;
                CallActivityCompanion companion = CallActivity.Companion;
                renderer.getClass();
                // Releases the video renderer passed in.
                renderer.release();
                return UnitValue.INSTANCE;
            }
            case 11: {
                TextValue textValue = (TextValue) obj;
                textValue.getClass();
                return Integer.valueOf(textValue.text.length());
            }
            case 12: {
                AppNotification notification = (AppNotification) obj;
                notification.getClass();
                return notification.id;
            }
            case 13: {
                ListEntry entry = (ListEntry) obj;
                entry.getClass();
                // A message entry maps to its value's id and a call entry to its id prefixed with
                // "call_"; any other entry type hits the unreachable assertion.
                if (entry instanceof MessageEntry) {
                    return ((MessageEntry) entry).value.id;
                }
                if (entry instanceof CallEntry) {
                    return Strings.concat("call_", ((CallEntry) entry).value.id);
                }
                Assertions.unreachable();
                return null;
            }
            case 14: {
                ((Boolean) obj).getClass();
                return UnitValue.INSTANCE;
            }
            case 15: {
                ((Boolean) obj).getClass();
                return UnitValue.INSTANCE;
            }
            case 16: {
                AppNotification notification2 = (AppNotification) obj;
                notification2.getClass();
                // Notification ids are prefixed with "fr_" here, unlike case 12, which returns the
                // bare id.
                return Strings.concat("fr_", notification2.id);
            }
            case 17: {
                KeyedEntry keyedEntry = (KeyedEntry) obj;
                keyedEntry.getClass();
                return keyedEntry.key;
            }
            case 18: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                return UnitValue.INSTANCE;
            }
            case 19: {
                NodeRef nodeRef = (NodeRef) obj;
                nodeRef.getClass();
                NodeImpl node = (NodeImpl) nodeRef;
                // Marks the node inactive and invalidates it; this case always returns false.
                node.active = false;
                RenderUtils.invalidateNode(node);
                return Boolean.FALSE;
            }
            case 20: {
                ((Long) obj).getClass();
                return UnitValue.INSTANCE;
            }
            case 21: {
                ComposeDebugHolder composeDebugHolder = (ComposeDebugHolder) obj;
                LocalsHolder localsHolder = composeDebugHolder instanceof LocalsHolder ? (LocalsHolder) composeDebugHolder : null;
                // Only a LocalsHolder that has been deactivated fails the state check; every other
                // holder passes.
                if (localsHolder != null && localsHolder.deactivated) {
                    Checks.checkState("Apply is called on deactivated node " + composeDebugHolder);
                }
                return UnitValue.INSTANCE;
            }
            case 22: {
                // Yields true for any element that is not a ComposedElement.
                return Boolean.valueOf(!((ModifierElement) obj instanceof ComposedElement));
            }
            case 23: {
                ComposeSlotTable composeSlotTable2 = (ComposeSlotTable) obj;
                Object viewKey = AndroidViewLocals.localView;
                composeSlotTable2.getClass();
                View view = ((ViewWrapper) LocalReader.read(composeSlotTable2, viewKey)).view;
                // Walks from the composition's view up through its parents. It returns the first
                // tag stored under view_tree_navigation_event_dispatcher_owner, or null once a
                // parent is not a View.
                while (view != null) {
                    Object tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner);
                    if (tag != null) {
                        return tag;
                    }
                    ViewParent parent = ViewParents.parentOf(view);
                    view = parent instanceof View ? (View) parent : null;
                }
                return null;
            }
            case 24: {
                ActionRegistry registry2 = (ActionRegistry) obj;
                registry2.getClass();
                // The registry's state must be a ListState. The add and remove handlers share its
                // item list and key set, so both act on the same collections.
                ListState listState = (ListState) registry2.state;
                ArrayList items = listState.items;
                Set keys = listState.keys;
                ListAddHandler addHandler = new ListAddHandler(registry2, null, items, keys);
                registry2.register(MultiKindPolicy.HANDLER_KEY, addHandler);
                ListRemoveHandler removeHandler = new ListRemoveHandler(registry2, null, items, keys);
                registry2.register(SupabaseAppRepository2.PhaseMonitor, removeHandler);
                return UnitValue.INSTANCE;
            }
            case 25: {
                KeyHolder keyHolder = (KeyHolder) obj;
                keyHolder.getClass();
                return keyHolder.key.toString();
            }
            case 26: {
                PointerScope pointerScope3 = (PointerScope) obj;
                return UnitValue.INSTANCE;
            }
            case 27: {
                ContextElement2 contextElement2 = (ContextElement2) obj;
                if (contextElement2 instanceof KeyedElement) {
                    // Returns the element only when it is a KeyedElement, and null otherwise.
                    return (KeyedElement) contextElement2;
                }
                return null;
            }
            case 28: {
                CrowdItem crowdItem = (CrowdItem) obj;
                crowdItem.getClass();
                return crowdItem.id;
            }
            default: {
                List list = (List) obj;
                Object saver = RestoredState.SAVER;
                // The list must hold an Integer at index 0 and a Float at index 1, and the whole
                // list also goes to the StateRestorer. A shorter list throws
                // IndexOutOfBoundsException, and a null entry fails at getClass.
                Object first = list.get(0);
                first.getClass();
                int intValue = (Integer) first;
                Object second = list.get(1);
                second.getClass();
                float floatValue = (Float) second;
                return new RestoredState(intValue, floatValue, new StateRestorer(list, (byte) 0));
            }
        }
    }
}
