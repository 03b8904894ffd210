package unnamed;

/** Stands in for androidx.lifecycle's LifecycleOwner as the observer callbacks receive it. */
public interface RequestState {}
