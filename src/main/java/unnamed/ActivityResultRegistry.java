/*
 * Routes activity results back to callbacks by a string key. register gives the key an unused
 * integer request code and stores its callback with the contract that parses results. It also
 * delivers at once any result that arrived while no callback was attached. onActivityResult maps
 * the returned request code to its key. If that key has a callback and is in launchedKeys, it
 * delivers the parsed result; otherwise it parks the raw data in pendingResultsBundle for a later
 * register. unregister drops the callback, pending results and lifecycle observers, but keeps the
 * code mapping while the key is still launched.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
   /**
    * codeToKey and keyToCode are inverse maps: generateRequestCode writes both, and unregister
    * removes both together.
    */
   public final LinkedHashMap codeToKey = new LinkedHashMap<>();
   public final LinkedHashMap keyToCode = new LinkedHashMap<>();
   public final LinkedHashMap keyToLauncher = new LinkedHashMap<>();
   /**
    * Keys of requests awaiting a result; onActivityResult delivers straight to a callback only
    * when its key is listed here, and removes the key after delivery.
    */
   public final ArrayList launchedKeys = new ArrayList<>();
   public final transient LinkedHashMap keyToCallback = new LinkedHashMap<>();
   /**
    * Results already parsed into the callback's value type, handed to the callback on the next
    * register of the same key.
    */
   public final LinkedHashMap pendingResults = new LinkedHashMap<>();
   /**
    * Raw results (data plus result code) stored by key when no callback could take them; they are
    * parsed with the contract given at the next register.
    */
   public final Bundle pendingResultsBundle = new Bundle();

   public abstract void onLaunch(int requestCode, ResultContract contract, Object input);

   /**
    * Returns false only when the request code was never bound to a key; a result for a known code
    * counts as handled even when it is only stored.
    */
   public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      String key = (String) this.codeToKey.get(requestCode);
      if (key == null) {
         return false;
      } else {
         CallbackAndContract callbackAndContract = (CallbackAndContract) this.keyToCallback.get(key);
         if ((callbackAndContract != null ? callbackAndContract.callback : null) != null && this.launchedKeys.contains(key)) {
            callbackAndContract.callback.onActivityResult(callbackAndContract.contract.parseResult(data, resultCode));
            this.launchedKeys.remove(key);
            return true;
         } else {
            // With no live callback for a launched key, any parsed pending result for the key is
            // discarded and the raw result replaces it in the bundle, so the latest result wins.
            this.pendingResults.remove(key);
            ActivityResultData result = new ActivityResultData(data, resultCode);
            this.pendingResultsBundle.putParcelable(key, result);
            return true;
         }
      }
   }

   /**
    * Pending results are delivered inside this call, the parsed one first and then the raw bundle
    * entry, so the callback can run twice before the launcher is returned.
    */
   public final ResultLauncher register(String key, ResultContract contract, androidx.activity.result.ActivityResultCallback callback) {
      this.generateRequestCode(key);
      CallbackAndContract entry = new CallbackAndContract(contract, callback);
      this.keyToCallback.put(key, entry);
      LinkedHashMap pendingResults = this.pendingResults;
      if (pendingResults.containsKey(key)) {
         Object pending = pendingResults.get(key);
         pendingResults.remove(key);
         callback.onActivityResult(pending);
      }

      Bundle pendingResultsBundle = this.pendingResultsBundle;
      ActivityResultData result = (ActivityResultData) UiCompat.getParcelable(pendingResultsBundle, key, ActivityResultData.class);
      if (result != null) {
         pendingResultsBundle.remove(key);
         int resultCode = result.resultCode;
         callback.onActivityResult(contract.parseResult(result.data, resultCode));
      }

      return new ResultLauncher(this, key, contract);
   }

   /**
    * Does nothing when the key already has a code, so registering the same key again keeps its
    * code; otherwise the first generated candidate that codeToKey does not hold yet is bound to
    * the key in both maps.
    */
   public final void generateRequestCode(String key) {
      LinkedHashMap keyToCode = this.keyToCode;
      if ((Integer) keyToCode.get(key) != null) {
         return;
      }

      for (Iterator iterator = ((GeneratedSequence) SequenceBuilders.generate(new RequestCodeSource((byte) 2))).iterator(); iterator.hasNext();) {
         Number number = (Number) iterator.next();
         Integer code = number.intValue();
         Map codeToKey = this.codeToKey;
         if (!codeToKey.containsKey(code)) {
            int value = number.intValue();
            codeToKey.put(value, key);
            keyToCode.put(key, value);
            return;
         }
      }

      // Reached only when the sequence runs out without a free code.
      SequenceErrors.noSuchElement("Sequence contains no element matching the predicate.");
   }

   public final void unregister(String key) {
      // The code mapping survives while the key is launched, because onActivityResult returns
      // false for a code with no key and would lose a result still in flight.
      if (!this.launchedKeys.contains(key)) {
         Integer code = (Integer) this.keyToCode.remove(key);
         if (code != null) {
            this.codeToKey.remove(code);
         }
      }

      this.keyToCallback.remove(key);
      LinkedHashMap pendingResults = this.pendingResults;
      if (pendingResults.containsKey(key)) {
         Log.w("ActivityResultRegistry",
               new StringBuilder(ComposeRecomposeHelper.concat("Dropping pending result for request ", key, ": ")).append(pendingResults.get(key)).toString());
         pendingResults.remove(key);
      }

      Bundle pendingResultsBundle = this.pendingResultsBundle;
      if (pendingResultsBundle.containsKey(key)) {
         Log.w("ActivityResultRegistry",
               "Dropping pending result for request " + key + ": " + (ActivityResultData) UiCompat.getParcelable(pendingResultsBundle, key, ActivityResultData.class));
         pendingResultsBundle.remove(key);
      }

      LinkedHashMap keyToLauncher = this.keyToLauncher;
      LauncherEntry entry = (LauncherEntry) keyToLauncher.get(key);
      if (entry != null) {
         ArrayList observers = entry.observers;
         // Each observer is detached from the entry's lifecycle before the list is cleared and the
         // launcher entry dropped.
         for (LifecycleObserverRef observer : (ArrayList<LifecycleObserverRef>) observers) {
            entry.lifecycle.removeObserver(observer);
         }

         observers.clear();
         keyToLauncher.remove(key);
      }
   }
}
