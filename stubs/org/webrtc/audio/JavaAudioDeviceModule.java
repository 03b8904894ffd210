// Stands in for org.webrtc.audio.JavaAudioDeviceModule (WebRTC Android SDK; the device's audio).
package org.webrtc.audio;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static Builder builder(android.content.Context context) { return new Builder(); }

    public static class Builder {
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { return this; }
        public Builder setUseHardwareNoiseSuppressor(boolean use) { return this; }
        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }
}
