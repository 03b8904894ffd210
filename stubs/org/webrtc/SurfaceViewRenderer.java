// Stands in for org.webrtc.SurfaceViewRenderer (WebRTC Android SDK, native): a plain SurfaceView; no frames are drawn here.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) { super(context); }

    public void release() {}
}
