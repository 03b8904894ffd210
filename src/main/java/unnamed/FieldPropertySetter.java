/*
 * Exposes a reflected field as a callable that sets its value and returns a unit value; an
 * instance field takes a receiver and a value, a static field only the value.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public abstract class FieldPropertySetter extends CallerBase {

   public final boolean required;
   public final boolean instanceField;

   public FieldPropertySetter(Field javaField, boolean required, boolean instanceField) {
      super(
         javaField,
          void.class,
         instanceField
            ? new Type[]{javaField.getDeclaringClass(), javaField.getGenericType()}
            : new Type[]{javaField.getGenericType()}
      );
      this.required = required;
      this.instanceField = instanceField;
   }

   @Override
   public Object call(Object[] args) throws IllegalAccessException {
      // For an instance setter args is [receiver, value]; for a static one it is [value], and the
      // target passed to set is null.
      checkArguments(args);
      ((Field) member).set(instanceField ? ListJoiner.first(args) : null, ListJoiner.last(args));
      return UnitValue.INSTANCE;
   }

   @Override
   public void checkArguments(Object[] args) {
      checkArgumentCount(args.length);
      if (required && ListJoiner.last(args) == null) {
         Logger2.error("null is not allowed as a value for this property.");
      }
   }
}
