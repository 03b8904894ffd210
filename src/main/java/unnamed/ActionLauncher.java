/*
 * Bundles the inputs of one of five user actions and runs that action when newValue is called.
 * Each constructor sets mode (0 to 4) and stores its arguments in the shared untyped fields, so
 * one slot holds different types in different modes. newValue switches on mode and casts each slot
 * back to the type that constructor stored there. Most branches first update a state holder and
 * then hand the pieces to a task object through v47.W with scope. Mode 2 may instead delegate to a
 * fallback provider.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.res.Resources;

import com.evmevia.app.core.model.Post;
import com.evmevia.app.feature.membership.GrowthEntry;

/**
 * mode and the meaning of every Object slot must stay in step: a slot read under a mode it was not
 * filled for would fail its cast in newValue.
 */
public final class ActionLauncher implements ValueProvider {
   public final byte mode;
   public final jf4 primaryState;
   public final Object quinaryState;
   public final Object quaternaryState;
   public final Object tertiaryState;
   public final Object payload;
   public final Object secondaryState;
   public final Resources resources;
   public final f11 scope;

   /**
    * Mode 0 requests location: payload holds the Context, tertiaryState the PermissionLauncher and
    * quaternaryState the MapState.
    */
   public ActionLauncher(Context context, f11 scope, Resources resources, jf4 primaryState, jf4 secondaryState, PermissionLauncher permissionLauncher, MapState mapState, jf4 quinaryState) {
      this.mode = 0;
      this.payload = context;
      this.scope = scope;
      this.resources = resources;
      this.primaryState = primaryState;
      this.secondaryState = secondaryState;
      this.tertiaryState = permissionLauncher;
      this.quaternaryState = mapState;
      this.quinaryState = quinaryState;
   }

   /**
    * Mode 2 is the post action: a null identifier makes newValue call fallback, kept in
    * quinaryState, instead of starting the task.
    */
   public ActionLauncher(String identifier, ValueProvider fallback, f11 scope, jf4 primaryState, ProfileRemote profileRemote, Post post, Resources resources, jf4 secondaryState) {
      this.mode = 2;
      this.payload = identifier;
      this.quinaryState = fallback;
      this.scope = scope;
      this.primaryState = primaryState;
      this.tertiaryState = profileRemote;
      this.quaternaryState = post;
      this.resources = resources;
      this.secondaryState = secondaryState;
   }

   /**
    * Mode 3: payload is the callback, secondaryState the provider, quinaryState the repository,
    * tertiaryState the target and quaternaryState the reason.
    */
   public ActionLauncher(jf4 primaryState, f11 scope, ValueConsumer callback, ValueProvider provider, SupabaseAppRepository2 repository, ReportTarget reportTarget, String reason, Resources resources) {
      this.mode = 3;
      this.primaryState = primaryState;
      this.scope = scope;
      this.payload = callback;
      this.secondaryState = provider;
      this.quinaryState = repository;
      this.tertiaryState = reportTarget;
      this.quaternaryState = reason;
      this.resources = resources;
   }

   /**
    * Mode 1 loads membership data: every jf4 holder except primaryState goes to the task, and
    * primaryState is only reset to null.
    */
   public ActionLauncher(f11 scope, jf4 primaryState, jf4 secondaryState, jf4 quinaryState, jf4 tertiaryState, jf4 quaternaryState, Resources resources, GrowthEntry entry) {
      this.mode = 1;
      this.scope = scope;
      this.primaryState = primaryState;
      this.payload = entry;
      this.secondaryState = secondaryState;
      this.resources = resources;
      this.quinaryState = quinaryState;
      this.tertiaryState = tertiaryState;
      this.quaternaryState = quaternaryState;
   }

   /**
    * Mode 4 is not named in the switch, so it reaches the default branch; payload holds the
    * repository here, not a Context or callback.
    */
   public ActionLauncher(f11 scope, ValueConsumer callback, jf4 primaryState, jf4 secondaryState, jf4 quinaryState, SupabaseAppRepository2 repository, Resources resources, String text) {
      this.mode = 4;
      this.scope = scope;
      this.primaryState = primaryState;
      this.payload = repository;
      this.tertiaryState = text;
      this.secondaryState = secondaryState;
      this.quaternaryState = callback;
      this.resources = resources;
      this.quinaryState = quinaryState;
   }

   @Override
   public Object newValue() {
      // Every branch returns the unit value Unit.INSTANCE, so callers cannot tell which action ran from
      // the result.
      byte mode = this.mode;
      jf4 primary = this.primaryState;
      Object quinary = this.quinaryState;
      Resources resources = this.resources;
      Object quaternary = this.quaternaryState;
      Object tertiary = this.tertiaryState;
      Object secondary = this.secondaryState;
      Object payload = this.payload;
      f11 scope = this.scope;
      Unit unit = Unit.INSTANCE;
      jf4 sharedState;
      switch(mode) {
         case 0:
            Context context = (Context)payload;
            sharedState = (jf4)secondary;
            MapState mapState = (MapState)quaternary;
            jf4 locationState = (jf4)quinary;
            PermissionLauncher permissionLauncher = (PermissionLauncher)tertiary;
            // A null Context fails here, before any permission check.
            context.getClass();
            // Either location permission is enough to start fetching
            if (am5.t(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || am5.t(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
               v47.W(scope, null, null, new LocationFetchTask(context, resources, primary, sharedState, permissionLauncher, mapState, locationState, null, (byte)1), 3);
            } else {
               // Without either permission, the request helper gets the shared state and launcher,
               // and no fetch task is created.
               MapComposables.requestLocationOnce(sharedState, permissionLauncher);
            }

            return unit;
         case 1:
            GrowthEntry entry = (GrowthEntry)payload;
            jf4 entryState = (jf4)secondary;
            jf4 fifthState = (jf4)quinary;
            jf4 thirdState = (jf4)tertiary;
            jf4 fourthState = (jf4)quaternary;
            // The primary holder already holds null when the task is created.
            primary.setValue(null);
            v47.W(scope, null, null, new MembershipLoadCoroutine(entry, entryState, resources, fifthState, thirdState, fourthState, null), 3);
            return unit;
         case 2:
            String identifier = (String)payload;
            ProfileRemote profileRemote = (ProfileRemote)tertiary;
            Post post = (Post)quaternary;
            sharedState = (jf4)secondary;
            if (identifier == null) {
               ((ValueProvider)quinary).newValue();
            } else {
               // The stored Boolean is flipped and written back before the task starts, and the
               // task gets the new value: false becomes true and true is passed on. primary must
               // hold a non-null Boolean or the unboxing fails.
               boolean toggled = !(Boolean)primary.getValue();
               primary.setValue(toggled);
               v47.W(scope, null, null, new PostActionLambda(profileRemote, post, toggled, resources, primary, sharedState, null), 3);
            }

            return unit;
         case 3:
            ValueConsumer callback = (ValueConsumer)payload;
            ValueProvider provider = (ValueProvider)secondary;
            SupabaseAppRepository2 reportRepository = (SupabaseAppRepository2)quinary;
            ReportTarget reportTarget = (ReportTarget)tertiary;
            String reason = (String)quaternary;
            // The selection is read once, as a String, and passed along with a fixed literal, so
            // later changes to primary do not reach this task.
            String selected = (String)primary.getValue();
            v47.W(scope, null, null, new RegionSelectCoroutine(callback, provider, reportRepository, reportTarget, reason, "其他", selected, resources, null), 3);
            return unit;
         default:
            SupabaseAppRepository2 repository = (SupabaseAppRepository2)payload;
            String text = (String)tertiary;
            sharedState = (jf4)secondary;
            ValueConsumer consumer = (ValueConsumer)quaternary;
            jf4 resultState = (jf4)quinary;
            // primary is set to false before the task is built.
            primary.setValue(false);
            v47.W(scope, null, null, new FriendActionTask(repository, text, sharedState, consumer, resources, resultState, null), 3);
            return unit;
      }
   }
}
