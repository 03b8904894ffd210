/*
 * Composable body for the main activity screen, with two modes chosen by kind. Kind 0 draws a
 * surface whose content is a new instance of kind 1 carrying the same age gate, auth repository
 * and activity. Any other kind reads the activity's pending navigation state and revision,
 * remembers a callback bound to the activity and passes them to v47.f. Both modes call
 * composer.X() instead when composer.U says the body need not run.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.MainActivity;

public final class MainScreenLambda implements zd2 {

    public final byte kind;

    public final AgeGate ageGate;

    public final AuthRepository authRepository;

    public final MainActivity activity;

    public MainScreenLambda(AgeGate ageGate, AuthRepository authRepository, MainActivity mainActivity, byte b) {
        this.kind = b;
        this.ageGate = ageGate;
        this.authRepository = authRepository;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                pf2 composer = (pf2) obj;
                int flags = (Integer) obj2;
                MainActivityCompanion companion = MainActivity.Companion;
                // The low bits of flags are passed to composer.U, which decides whether this body
                // runs or is skipped.
                if (composer.U(flags & 1, (flags & 3) != 2)) {
                    BorderElement borderElement = ElementDefaults.element;
                    // The consumer is created only when the slot still holds the empty marker, and
                    // it is stored with m0. Later recompositions therefore reuse the same
                    // instance.
                    Object remembered = composer.R();
                    if (remembered == ComposerEmptyMarker.empty) {
                        remembered = new ConsumerLambdas((byte) 29);
                        composer.m0(remembered);
                    }
                    // The surface content is the kind-1 branch of this same class, so the screen
                    // body is composed inside the surface.
                    SurfaceHost.render(ComposeRequestHelper.apply(borderElement, false, (ValueConsumer) remembered), null, 0L, 0L, 0.0f, 0.0f, ComposeLayoutHelper.wrap(821511353, new MainScreenLambda(this.ageGate, this.authRepository, this.activity, (byte) 1), composer), composer, 12582912, 126);
                } else {
                    composer.X();
                }
                return Unit.INSTANCE;
            }
            default: {
                pf2 composer2 = (pf2) obj;
                int flags2 = (Integer) obj2;
                MainActivityCompanion companion2 = MainActivity.Companion;
                if (composer2.U(flags2 & 1, (flags2 & 3) != 2)) {
                    ScreenState screenState = (ScreenState) this.activity.pendingNavigation.getValue();
                    // The callback is rebuilt when composer.i reports a different activity, as
                    // well as on first composition.
                    boolean changed = composer2.i(this.activity);
                    Object remembered2 = composer2.R();
                    if (changed || remembered2 == ComposerEmptyMarker.empty) {
                        remembered2 = new NodeCallback(this.activity, (byte) 3);
                        composer2.m0(remembered2);
                    }
                    ValueProvider callback = (ValueProvider) remembered2;
                    // The activity's revision is read as a Number and passed to v47.f as an int.
                    int index = ((Number) this.activity.revision.getValue()).intValue();
                    v47.f(this.ageGate, this.authRepository, null, screenState, callback, index, composer2, 0);
                } else {
                    composer2.X();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
