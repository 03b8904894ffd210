// Stands in for org.webrtc.MediaConstraints (WebRTC Android SDK): no constraints are set by the code.
package org.webrtc;

public class MediaConstraints {}
