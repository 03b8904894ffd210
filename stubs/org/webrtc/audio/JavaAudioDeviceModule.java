// Stands in for org.webrtc.audio.JavaAudioDeviceModule (WebRTC Android SDK; the device's audio).
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc.audio;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static Builder builder(android.content.Context context) { return new Builder(); }

    public static class Builder {
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { return this; }
        public Builder setUseHardwareNoiseSuppressor(boolean use) { return this; }
        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }
}
