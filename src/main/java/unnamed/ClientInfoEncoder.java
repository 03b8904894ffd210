/*
 * Writes an en0 into a gm4 as two named fields through context.a: clientType, which is always
 * dn0.ANDROID_FIREBASE, and androidClientInfo, taken from the value's fu field a.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder implements fm4 {
   public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
   public static final a22 CLIENT_TYPE;
   public static final a22 ANDROID_CLIENT_INFO;

   static {
      a22 descriptor = a22.a("clientType");
      CLIENT_TYPE = descriptor;
      descriptor = a22.a("androidClientInfo");
      ANDROID_CLIENT_INFO = descriptor;
   }

   @Override
   public final void a(Object value, Object target) throws IOException {
      // Both casts throw ClassCastException on the wrong types; the value must also be an iu, and
      // getClass throws on null before any field is written.
      en0 clientInfo = (en0) value;
      gm4 context = (gm4) target;
      ((iu) clientInfo).getClass();
      a22 typeField = CLIENT_TYPE;
      dn0 clientType = dn0.ANDROID_FIREBASE;
      context.a(typeField, clientType);
      fu androidInfo = ((iu) clientInfo).a;
      a22 infoField = ANDROID_CLIENT_INFO;
      context.a(infoField, androidInfo);
   }
}
