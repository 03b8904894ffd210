// Stands in for org.webrtc.CameraVideoCapturer (WebRTC Android SDK; the device camera).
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
