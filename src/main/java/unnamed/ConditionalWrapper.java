/*
 * Wraps a Substitution and forwards calls to it, with the tag choosing a variant. Tag 0 reports
 * isNothing as true, takes isPure from the delegate and passes non-null projections from accept
 * through CaptureHelper. Any other tag falls back to the superclass for isPure and isNothing and
 * returns the delegate's projection unchanged. transform, isEmpty and apply forward the same way
 * for every tag.
 */
package unnamed;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KTypeParameter;

public final class ConditionalWrapper extends Substitution {

    public final byte tag;
    public final Substitution delegate;

	public ConditionalWrapper(Substitution delegate, byte tag){
            super();
            this.tag = tag;
            this.delegate = delegate;
    }
	
    @Override
    public final AnnotationSet transform(AnnotationSet annotations) {
        byte tag = this.tag;
        Substitution delegate = this.delegate;
        // getClass throws NullPointerException on a null argument before anything is forwarded.
        annotations.getClass();
        switch (tag) {
            case 0 -> {
                return delegate.transform(annotations);
            }
            default -> {
                return delegate.transform(annotations);
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        byte tag = this.tag;
        Substitution delegate = this.delegate;
        switch (tag) {
            case 0 -> {
                return delegate.isEmpty();
            }
            default -> {
                return delegate.isEmpty();
            }
        }
    }

    @Override
    public final TypeRef apply(TypeRef type, VarianceKind variance) {
        byte tag = this.tag;
        Substitution delegate = this.delegate;
        // Both arguments are null-checked the same way before delegation.
        type.getClass();
        variance.getClass();
        switch (tag) {
            case 0 -> {
                return delegate.apply(type, variance);
            }
            default -> {
                return delegate.apply(type, variance);
            }
        }
    }

    @Override
    public boolean isPure() {
        switch (this.tag) {
            case 0 -> {
                return this.delegate.isPure();
            }
            default -> {
                return super.isPure();
            }
        }
    }

    @Override
    public boolean isNothing() {
        switch (this.tag) {
            case 0 -> {
                return true;
            }
            default -> {
                return super.isNothing();
            }
        }
    }

    @Override
    public final Projection accept(TypeRef type) {
        byte tag = this.tag;
        Substitution delegate = this.delegate;
        switch (tag) {
            case 0 -> {
                Projection projection = delegate.accept(type);
                // A null projection from the delegate is returned as is, without capture.
                if (projection == null) {
                    return null;
                }
                // Only a classifier that is a KTypeParameter is handed on; any other classifier
                // passes null instead.
                KClassifier classifier = type.getConstructor().getDescriptor();
                return CaptureHelper.captureIfNeeded(projection, classifier instanceof KTypeParameter ? (KTypeParameter) classifier : null);
            }
            default -> {
                return delegate.accept(type);
            }
        }
    }
}
