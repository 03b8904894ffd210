/*
 * Holds many small one-argument callbacks behind one OnReportSubmitted type, and classId picks
 * which branch invoke runs. Branches either change state on the argument and return Unit, pull an
 * identifier or key out of a model object, or build values such as a descriptor, a keyframe
 * schedule or a filtered list of text-processing activities. classId values outside 0 to 28 share
 * the default branch, which acts like case 19.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.evmevia.app.core.model.Comment;
import com.evmevia.app.core.model.Post;
import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.privacy.PostViewerHide;

import java.util.ArrayList;
import java.util.List;

public final class ViewerActionHandler implements OnReportSubmitted {
    public final byte classId;

    public ViewerActionHandler(byte b) {
        this.classId = b;
    }

    @Override // unnamed.OnReportSubmitted
    public final Object invoke(Object obj) {
        long e;
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // Clears the primary flag only while the holder is active; cases 2 and 3 do the
                // same for the secondary flag.
                LocalsHolder locals = (LocalsHolder) obj;
                if (locals.isActive()) {
                    locals.setPrimaryActive(false);
                }
                return unit;
            case 1:
                LocalsHolder locals2 = (LocalsHolder) obj;
                if (locals2.isActive()) {
                    locals2.setPrimaryActive(false);
                }
                return unit;
            case 2:
                LocalsHolder locals3 = (LocalsHolder) obj;
                if (locals3.isActive()) {
                    locals3.setSecondaryActive(false);
                }
                return unit;
            case 3:
                LocalsHolder locals4 = (LocalsHolder) obj;
                if (locals4.isActive()) {
                    locals4.setSecondaryActive(false);
                }
                return unit;
            case 4:
                obj.getClass();
                // Returns the inverse of the flag's enabled state, after a null check.
                return Boolean.valueOf(!((ToggleFlag) obj).isEnabled());
            case 5:
                // Cases 5, 6, 22 and 28 only cast or null-check the argument and return Unit.
                CallbackInput input = (CallbackInput) obj;
                return unit;
            case 6:
                SemanticsInput semantics = (SemanticsInput) obj;
                return unit;
            case 7:
                AttachableView view = (AttachableView) obj;
                // The refresh is skipped while the view is detached from a window.
                if (view.isAttachedToWindow()) {
                    view.refresh();
                }
                return unit;
            case 8:
                // Cases 8, 11, 19 and the default return an id field of the argument after a null
                // check: the comment id, viewer id or profile id.
                Comment comment = (Comment) obj;
                comment.getClass();
                return comment.id;
            case 9:
                Context it = (Context) obj;
                it.getClass();
                return zs1.q;
            case 10:
                DescriptorBuilder buildJsonObject = (DescriptorBuilder) obj;
                buildJsonObject.getClass();
                // Adds two elements, phx_ref and state, to the descriptor being built, the second
                // using the JSON object serializer's descriptor.
                DescriptorBuilder.addElement(buildJsonObject, "phx_ref", RefDescriptors.REF_DESCRIPTOR, 12);
                DescriptorBuilder.addElement(buildJsonObject, "state", kotlinx.serialization.json.JsonObject.Companion.serializer().getDescriptor(), 12);
                return unit;
            case 11:
                PostViewerHide item = (PostViewerHide) obj;
                item.getClass();
                return item.viewerId;
            case 12:
                Context ctx = (Context) obj;
                // Lists activities that handle the PROCESS_TEXT action for plain text.
                List<ResolveInfo> queryIntentActivities = ctx.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                // Sized to the query result, which is the upper bound on what is kept.
                ArrayList arrayList = new ArrayList(queryIntentActivities.size());
                int size = queryIntentActivities.size();
                for (int i = 0; i < size; i++) {
                    Object obj2 = queryIntentActivities.get(i);
                    ResolveInfo resolveInfo = (ResolveInfo) obj2;
                    // Activities from this app's own package are always kept. Others are kept only
                    // when exported and either declare no permission or one this app holds, since
                    // checkSelfPermission returns 0 for a granted permission.
                    if (!ctx.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        }
                        String str = activityInfo.permission;
                        if (str != null && ctx.checkSelfPermission(str) != 0) {
                            continue;
                        }
                    }
                    arrayList.add(obj2);
                }
                return arrayList;
            case 13:
                ((MeasureInput) obj).getClass();
                // Cases 13 through 18 all return the same packed value from packValue(3).
                e = ComposerHelpers.packValue(3);
                return new PackedValue(e);
            case 14:
                ((MeasureInput) obj).getClass();
                e = ComposerHelpers.packValue(3);
                return new PackedValue(e);
            case 15:
                ((MeasureInput) obj).getClass();
                e = ComposerHelpers.packValue(3);
                return new PackedValue(e);
            case 16:
                ((MeasureInput) obj).getClass();
                e = ComposerHelpers.packValue(3);
                return new PackedValue(e);
            case 17:
                ((MeasureInput) obj).getClass();
                e = ComposerHelpers.packValue(3);
                return new PackedValue(e);
            case 18:
                ((MeasureInput) obj).getClass();
                e = ComposerHelpers.packValue(3);
                return new PackedValue(e);
            case 19:
                Profile profile = (Profile) obj;
                profile.getClass();
                return profile.id;
            case 20:
                KeyframeSchedule keyframes = (KeyframeSchedule) obj;
                // The schedule runs 6000 ms and rises in four steps of 90. Each value is reached
                // 300 ms into a 1500 ms slot and held to its end, for example 90 at 300 and still
                // 90 at 1500, then 180 at 1800.
                keyframes.durationMillis = 6000;
                Float quarter = Float.valueOf(90.0f);
                // Only this first keyframe is given STANDARD easing explicitly.
                keyframes.at(quarter, 300).easing = EasingCurves.STANDARD;
                keyframes.at(quarter, 1500);
                Float half = Float.valueOf(180.0f);
                keyframes.at(half, 1800);
                keyframes.at(half, 3000);
                Float threeQuarters = Float.valueOf(270.0f);
                keyframes.at(threeQuarters, 3300);
                keyframes.at(threeQuarters, 4500);
                Float full = Float.valueOf(360.0f);
                keyframes.at(full, 4800);
                keyframes.at(full, 6000);
                return unit;
            case 21:
                AnimatorBuilder animatorBuilder = (AnimatorBuilder) obj;
                TargetValue target = TargetValue.DEFAULT;
                PropertyRef[] properties = AnimatorProperties.PROPERTIES;
                AnimatorKey key = AnimatorKeys.DEFAULT_KEY;
                PropertyRef property = AnimatorProperties.PROPERTIES[1];
                key.getClass();
                // Stores TargetValue.DEFAULT in the builder under AnimatorKeys.DEFAULT_KEY, after
                // a null check on the key.
                animatorBuilder.put(key, target);
                return unit;
            case 22:
                ObservedValue it2 = (ObservedValue) obj;
                it2.getClass();
                return unit;
            case 23:
                AnimatorBuilder animatorBuilder2 = (AnimatorBuilder) obj;
                animatorBuilder2.getClass();
                // Passes index 0 to AnimatorProperties.applyIndex together with the builder.
                AnimatorProperties.applyIndex(animatorBuilder2, 0);
                return unit;
            case 24:
                Post post = (Post) obj;
                post.getClass();
                // Post keys join a one-letter prefix with the post id: e for case 24 and r for
                // case 25.
                return MiscUtils.joinKey("e", post.id);
            case 25:
                Post post2 = (Post) obj;
                post2.getClass();
                return MiscUtils.joinKey("r", post2.id);
            case 26:
                ValuePair pair = (ValuePair) obj;
                pair.getClass();
                DefaultConfig config = Defaults.CONFIG;
                // Only the first value of the pair is converted.
                return Converters.convert(pair.first);
            case 27:
                MemberOptions memberName = (MemberOptions) obj;
                memberName.getClass();
                // Turns the options' enabled flag on and returns Unit.
                memberName.enabled = true;
                return unit;
            case 28:
                CallbackInput input2 = (CallbackInput) obj;
                return unit;
            default:
                Profile profile2 = (Profile) obj;
                profile2.getClass();
                return profile2.id;
        }
    }
}
