/*
 * Composable text content built around a limit. Mode 0 shows the limit itself; any other mode
 * shows the title_hint_limit string filled with half the limit and the limit. Both branches skip
 * the group when the composer says the call need not run.
 */
package unnamed;

import com.evmevia.app.R;
import kotlin.Unit;

public final class TitleHintContent implements SuspendFunction2 {
   public final byte mode;
   public final int limit;

   public TitleHintContent(int limit, byte mode) {
      this.mode = mode;
      this.limit = limit;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      int limit = this.limit;
      switch(mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               ComposeTextWidget.text(String.valueOf(limit), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               // Integer division rounds down, so a limit of 101 fills the string with "50" and
               // "101".
               String hint = StringResolver.getString(R.string.title_hint_limit, new Object[]{String.valueOf(limit / 2), String.valueOf(limit)}, composer);
               ComposeTextWidget.text(hint, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
