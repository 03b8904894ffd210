/*
 * Builds a type parameter object from a context holder and a declared parameter. The constructor
 * hands j1 the index, the context's owner and module, a name from a82.Q, a mapped variance and
 * typeParameter.v, and keeps the context and parameter. Upper bounds are recomputed on every U0
 * call, and annotations come from a qi1 built once over the same module.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LazyTypeParameter extends j1 {
      public final wu context;
      public final sc5 typeParameter;
      public final qi1 annotations;

      public LazyTypeParameter(wu context, sc5 typeParameter, int index) {
         super(index, ul2.I, checkedOwner(context), checkedModule(context),
             a82.Q((pg4) context.b, typeParameter.u),
             toVariance(typeParameter.w), typeParameter.v);
         this.context = context;
         this.typeParameter = typeParameter;
         this.annotations = new qi1(checkedModule(context), new i3(this, (byte) 18));
      }

      // Checks the module before the owner, reporting index 0 or 1 for the missing one
      private static l61 checkedOwner(wu context) {
         if (((pi1) context.a).a == null) {
            j1.u(0);
            throw null;
         }
         l61 owner = (l61) context.c;
         if (owner == null) {
            j1.u(1);
            throw null;
         }
         return owner;
      }

      /**
       * Fails through j1.u(0) then throw null when context.a's a field is null; the constructor
       * runs it twice, once for j1 and once for the annotations.
       */
      private static pt3 checkedModule(wu context) {
         pt3 module = ((pi1) context.a).a;
         if (module == null) {
            j1.u(0);
            throw null;
         }
         return module;
      }

      private static aa7 toVariance(rc5 variance) {
         // Ordinals 0, 1 and 2 map to in, out and invariant; any other ordinal reaches np0.b() and
         // then throw null, so no value is returned.
         switch (variance.ordinal()) {
            case 0:
               return aa7.IN_VARIANCE;
            case 1:
               return aa7.OUT_VARIANCE;
            case 2:
               return aa7.INVARIANT;
            default:
               np0.b();
               throw null;
         }
      }

      @Override
      public final List U0() {
         wu context = this.context;
         bb4 bounds = (bb4) context.d;
         List declared = ja2.a0(this.typeParameter, bounds);
         // With no declared bounds a one-element list from mi1.e(this).n() is returned; otherwise
         // each bound goes through the resolver in context.h, in declared order.
         if (declared.isEmpty()) {
            return w30.F(mi1.e(this).n());
         }
         is0 resolver = (is0) context.h;
         ArrayList upperBounds = new ArrayList<>(wo0.Y(declared, 10));
         Iterator iterator = declared.iterator();
         while (iterator.hasNext()) {
            upperBounds.add(resolver.E((nc5) iterator.next()));
         }
         return upperBounds;
      }

      @Override
      public final bk getAnnotations() {
         return this.annotations;
      }
   }
