/*
 * Callback that receives a Uri and, when it is non-null, starts a new PostEventLogger task on the
 * captured f11 scope. The resources, callback, post state, load request and five jf4 states are
 * held only to be forwarded into each task alongside the Uri and a null final argument.
 */
package unnamed;

import kotlin.Unit;
import android.content.res.Resources;
import android.net.Uri;

public final class UriLauncher implements od2 {
   public final f11 scope;
   public final Resources resources;
   public final od2 callback;
   public final PostState postState;
   public final LoadRequest loadRequest;
   public final jf4 firstState;
   public final jf4 secondState;
   public final jf4 thirdState;
   public final jf4 fourthState;
   public final jf4 fifthState;

   public UriLauncher(f11 scope, Resources resources, od2 callback, PostState postState, LoadRequest loadRequest, jf4 firstState, jf4 secondState, jf4 thirdState, jf4 fourthState, jf4 fifthState) {
      this.scope = scope;
      this.resources = resources;
      this.callback = callback;
      this.postState = postState;
      this.loadRequest = loadRequest;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.fourthState = fourthState;
      this.fifthState = fifthState;
   }

   @Override
   public final Object invoke(Object value) {
      // A non-null value that is not a Uri throws ClassCastException before anything starts.
      Uri uri = (Uri) value;
      Unit result = Unit.INSTANCE;
      // A null Uri starts nothing and returns Unit.INSTANCE straight away.
      if (uri == null) {
         return result;
      } else {
         // Each call builds a fresh task, so repeated calls start one task per non-null Uri.
         PostEventLogger task = new PostEventLogger(this.resources, this.callback, uri, this.postState, this.loadRequest, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, null);
         // invoke returns Unit.INSTANCE right after handing the task to v47.W. It never reads a result
         // from the task.
         v47.W(this.scope, null, null, task, 3);
         return result;
      }
   }
}
