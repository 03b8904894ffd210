/*
 * Returns null for every method it is asked to handle. Only a call named onImageAvailable has any
 * effect: its second argument is taken as the Bitmap and posted to the host's handler as an
 * ImageDispatch. The host's work therefore runs on that handler rather than on the calling thread.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Proxy handler that forwards the bitmap of an "onImageAvailable" callback to the host's handler.
public final class ImageAvailableHandler implements InvocationHandler {
    public final CameraImageHost owner;

    public ImageAvailableHandler(CameraImageHost imageHost) {
        this.owner = imageHost;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        if (method.getName().equals("onImageAvailable")) {
            // Assumes at least two arguments, with a Bitmap or null in the second slot.
            Bitmap param = (Bitmap) objArr[1];
            CameraImageHost imageHost = owner;
            imageHost.handler.post(new ImageDispatch(imageHost, param, (byte) 29));
        }
        return null;
    }
}
