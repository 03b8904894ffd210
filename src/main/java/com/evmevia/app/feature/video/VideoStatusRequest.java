package com.evmevia.app.feature.video;

import java.net.HttpURLConnection;

import kotlinx.serialization.KSerializer;

import unnamed.Continuation;
import unnamed.CoroutineResult;
import unnamed.CoroutineScope;
import unnamed.SuspendFunction2;
import unnamed.SuspendLambda;
import kotlin.Unit;

/**
 * Coroutine block that fetches the status of a video from the server.
 */
public final class VideoStatusRequest extends SuspendLambda implements SuspendFunction2 {

    // References the parent client.
    public final VideoApiClient client;

    // The id of the video whose status is being checked.
    public final String videoId;

    /**
     * @param videoApiClient The reference to the parent client.
     */
    public VideoStatusRequest(VideoApiClient videoApiClient, String videoId, Continuation continuation) {
        super(2, continuation);
        this.client = videoApiClient;
        this.videoId = videoId;
    }

    /**
     * Creates a new instance of this block for the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoStatusRequest(this.client, this.videoId, continuation);
    }

    /**
     * Creates the block and runs it.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Every invoke builds a fresh instance through create, so each run has its own
        // continuation.
        return ((VideoStatusRequest) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Requests the status of the video and decodes the response.
     *
     * @return The decoded {@code VideoStatusResponse}.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any request is made.
        CoroutineResult.throwOnFailure(result);

        VideoApiClient videoApiClient = this.client;
        // Example: id "abc" gives the path "/video/status/abc".
        String videoIdWithPrefix = "/video/status/".concat(this.videoId);
        // Plain GET with no request body.
        HttpURLConnection connection = videoApiClient.openConnection(videoIdWithPrefix, "GET", null);
        
        // The connection is disconnected even when reading or decoding throws. The exception still
        // reaches the caller.
        try {
        	return ((VideoStatusResponse) videoApiClient.getJson().decodeFromString(
                    (KSerializer) VideoStatusResponse.Companion.serializer(),
                    VideoApiClient.Companion.readResponseBody(connection)));
		} finally {
			connection.disconnect();
		}
        
    }
}
