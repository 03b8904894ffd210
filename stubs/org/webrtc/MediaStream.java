// Stands in for org.webrtc.MediaStream (WebRTC Android SDK).
package org.webrtc;

public class MediaStream {}
