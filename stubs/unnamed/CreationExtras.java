package unnamed;

/**
 * androidx.lifecycle's CreationExtras under the code's name (FragmentLifecycleOwner's extras; {@link KeyedExtras}
 * extends it). Java, as the real class's constructor is Kotlin-internal.
 */
public abstract class CreationExtras extends androidx.lifecycle.viewmodel.CreationExtras {
}
