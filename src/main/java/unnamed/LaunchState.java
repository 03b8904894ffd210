/*
 * Five app launch states, declared as bare constants with no fields or behavior.
 */
package unnamed;

public enum LaunchState
{
	Launching,
	SignedOut,
	Onboarding,
	Ready,
	Misconfigured;
}
