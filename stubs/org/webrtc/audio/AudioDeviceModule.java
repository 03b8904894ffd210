// Stands in for org.webrtc.audio.AudioDeviceModule (WebRTC Android SDK; the device's microphone and speaker).
package org.webrtc.audio;

public interface AudioDeviceModule {}
