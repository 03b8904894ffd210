/*
 * Callable whose kind byte picks one of three results for the stored target. Kind 0 wraps a JS
 * reply proxy in a JsReplyProxyAdapter, kind 1 returns the target as an AssetFileDescriptor, and
 * any other kind returns what TextureBufferImpl.b gives for the target.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.webrtc.TextureBufferImpl;

public final class ReplyProxyCallable implements Callable {
   public final byte kind;
   public final Object target;

   public ReplyProxyCallable(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            JsReplyProxyBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) target;
            return new JsReplyProxyAdapter(proxy);
         }
         case 1:
            return (AssetFileDescriptor) target;
         default:
            return TextureBufferImpl.b((TextureBufferImpl) target);
      }
   }
}
