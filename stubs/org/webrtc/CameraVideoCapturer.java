// Stands in for org.webrtc.CameraVideoCapturer (WebRTC Android SDK; the device camera).
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {}
}
