// Stands in for org.webrtc.AudioSource (WebRTC Android SDK, native).
package org.webrtc;

public class AudioSource {}
