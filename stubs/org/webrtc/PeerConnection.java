// Stands in for org.webrtc.PeerConnection (WebRTC Android SDK, native media and networking): it
// keeps the configuration, tracks and descriptions, answers offers with a placeholder SDP and
// gathers no candidates; no media flows. Once both descriptions are set (offer and answer
// exchanged) it reports the ICE connection as CONNECTED.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }
    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public static class IceServer {
        public final String uri, username, password;

        IceServer(String uri, String username, String password) { this.uri = uri; this.username = username; this.password = password; }

        public static Builder builder(String uri) { return new Builder(uri); }

        public static class Builder {
            private final String uri;
            private String username = "", password = "";

            Builder(String uri) { this.uri = uri; }
            public Builder setUsername(String username) { this.username = username; return this; }
            public Builder setPassword(String password) { this.password = password; return this; }
            public IceServer createIceServer() { return new IceServer(uri, username, password); }
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    /** Connection events; the stand-in raises the ICE connection's CONNECTED only. */
    public interface Observer {
        void onAddTrack(RtpReceiver receiver, MediaStream[] streams);
        default void onIceCandidate(IceCandidate candidate) {}
        default void onIceConnectionChange(IceConnectionState newState) {}
    }

    public final RTCConfiguration configuration;
    public final List<MediaStreamTrack> tracks = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public SessionDescription localDescription, remoteDescription;

    private final Observer observer;
    PeerConnection(RTCConfiguration configuration, Observer observer) { this.configuration = configuration; this.observer = observer; }

    public boolean addIceCandidate(IceCandidate candidate) { return remoteCandidates.add(candidate); }

    public void dispose() {}

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) { tracks.add(track); return new RtpSender(); }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, "v=0"));
    }

    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        if (remoteDescription == null) observer.onCreateFailure("no remote offer");
        else observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, "v=0"));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) { localDescription = sdp; observer.onSetSuccess(); negotiated(); }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) { remoteDescription = sdp; observer.onSetSuccess(); negotiated(); }

    private void negotiated() {
        if (localDescription != null && remoteDescription != null && observer != null) observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }
}
