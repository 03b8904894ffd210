// Stands in for org.webrtc.CameraVideoCapturer (WebRTC Android SDK; the device camera).
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {}

    /** The front and back cameras trade places; there is no camera here, so only the side is kept. */
    default void switchCamera(CameraSwitchHandler handler) {
        if (handler != null) handler.onCameraSwitchDone(true);
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
    }
}
