package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Firebase's proto encoder annotation (com.google.firebase.encoders.proto.Protobuf): a field's tag and int encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
    int tag();

    ProtoIntEncoding intEncoding() default ProtoIntEncoding.DEFAULT;
}
