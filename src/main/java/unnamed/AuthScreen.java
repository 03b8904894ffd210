/*
 * Enumerates five authentication screens, from landing through login, sign-up and reset to a sent
 * confirmation.
 */
package unnamed;

public enum AuthScreen {
    Landing,
    Login,
    SignUp,
    Reset,
    ConfirmSent
}
