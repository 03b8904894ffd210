// Stands in for org.webrtc.VideoCapturer (WebRTC Android SDK): a frame source the device drives.
package org.webrtc;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer);
    void startCapture(int width, int height, int framerate);
    void stopCapture() throws InterruptedException;
}
