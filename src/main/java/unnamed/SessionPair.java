/*
 * Immutable pair of an account state and a settings wait result.
 */
package unnamed;

public final class SessionPair {
   public final WaitResult settings;
   public final AccountState account;

   /**
    * Takes the account first and the settings second.
    */
   public SessionPair(AccountState account, WaitResult settings) {
      this.account = account;
      this.settings = settings;
   }
}
