// Stands in for org.webrtc.VideoTrack (WebRTC Android SDK, native): no frames flow here.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) { super(id); }

    private final java.util.List<VideoSink> sinks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The sinks the track's frames go to. */
    public java.util.List<VideoSink> sinks() { return sinks; }

    public void addSink(VideoSink sink) { if (!sinks.contains(sink)) sinks.add(sink); }
}
