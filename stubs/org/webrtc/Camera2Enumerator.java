// Stands in for org.webrtc.Camera2Enumerator (WebRTC Android SDK): the cameras the platform's
// CameraManager lists; a capturer records only whether it is capturing.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2Enumerator {
    private final CameraManager cameras;

    public Camera2Enumerator(Context context) { cameras = context.getSystemService(CameraManager.class); }

    public String[] getDeviceNames() {
        try { return cameras.getCameraIdList(); } catch (Exception e) { return new String[0]; }
    }

    public boolean isFrontFacing(String name) {
        try {
            Integer facing = cameras.getCameraCharacteristics(name).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (Exception e) { return false; }
    }

    public CameraVideoCapturer createCapturer(String name, CameraVideoCapturer.CameraEventsHandler handler) {
        return new CameraVideoCapturer() {
            public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {}
            public void startCapture(int width, int height, int framerate) {}
            public void stopCapture() {}
        };
    }
}
