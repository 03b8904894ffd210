/*
 * Decodes a video track through a decoder that the base renderer drives, rendering output to the
 * surface supplied by the video sink and deciding for each output buffer whether to skip or render
 * it. onCodecConfigure builds the MediaFormat, rejects listed device and format combinations, and
 * sets the decoder field that processOutputBuffer later reads, so it must run first.
 * onQueueInputBuffer records input timestamps that should not be shown, and processOutputBuffer
 * drops the matching output. When a frame rate is known, nextRenderTimeUs paces output to one
 * frame per frameDurationUs. mode decides whether HDR is tone-mapped by the decoder (1) or
 * rewritten in the input format (3).
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;

public final class AssetLoaderVideoRenderer extends AssetLoaderBaseRenderer {
  /**
   * One above Long.MIN_VALUE; marks frameDurationUs and nextRenderTimeUs as not set.
   */
  private static final long TIME_UNSET = -9223372036854775807L;
  private static final int INDEX_UNSET = -1;
  /**
   * One above Integer.MIN_VALUE; a frameRate equal to this leaves frameDurationUs unset.
   */
  private static final int RATE_UNSET = -2147483647;

  /**
   * Presentation times queued by onQueueInputBuffer; each is removed when its output buffer
   * arrives, and that buffer is skipped.
   */
  public final ArrayList<Long> pendingTimestampsUs;
  /**
   * Microseconds per frame, or TIME_UNSET when no frame rate was given, which turns off pacing in
   * processOutputBuffer.
   */
  public final long frameDurationUs;

  /**
   * Starts unset, is set from the decoder's outputIndex after configuration, and feeds both the
   * render check and getDurationToProgressUs.
   */
  public int lastOutputIndex;
  /**
   * Earliest stream-relative time at which the next frame may be rendered; stays TIME_UNSET until
   * the first paced render.
   */
  public long nextRenderTimeUs;

  public final FrameSource frameSource;
  public final int mode;
  public final LogSessionId logSessionId;

  public AssetLoaderVideoRenderer(
      FrameSource frameSource,
      int mode,
      TrackFormats trackFormats,
      SampleSink sampleSink,
      LogSessionId logSessionId,
      int frameRate) {
    super(2, trackFormats, sampleSink);
    this.frameSource = frameSource;
    this.mode = mode;
    this.logSessionId = logSessionId;
    pendingTimestampsUs = new ArrayList<>();
    lastOutputIndex = INDEX_UNSET;
    nextRenderTimeUs = TIME_UNSET;
    // Integer division in microseconds: a frameRate of 30 gives 1000000 / 30 = 33333.
    frameDurationUs = frameRate == RATE_UNSET ? TIME_UNSET : 1000000L / frameRate;
  }

  @Override
  public final boolean processOutputBuffer() throws RenderException {
    // At end of stream the sink is told first, and endOfStream is set before returning false.
    if (decoder.isEnded()) {
      videoSink.signalEndOfStream();
      endOfStream = true;
      return false;
    }

    MediaCodec.BufferInfo outputBufferInfo = decoder.hasOutput(false) ? decoder.bufferInfo : null;
    if (outputBufferInfo != null) {
      long presentationTimeUs = outputBufferInfo.presentationTimeUs;
      // Stream-relative time; a negative value means the buffer lies before the stream offset and
      // is always skipped.
      long bufferOffsetUs = presentationTimeUs - streamOffsetUs;
      boolean discardedBuffer = false;
      if (bufferOffsetUs >= 0) {
        // A buffer whose timestamp was queued is skipped instead of rendered.
        boolean processedBuffer = false;
        for (int timestampIdx = 0; timestampIdx < pendingTimestampsUs.size(); timestampIdx++) {
          long timestampUs = pendingTimestampsUs.get(timestampIdx);
          if (timestampUs == presentationTimeUs) {
            pendingTimestampsUs.remove(timestampIdx);
            processedBuffer = true;
            break;
          }
        }
        if (processedBuffer) {
          discardedBuffer = true;
        }
      } else {
        discardedBuffer = true;
      }
      if (discardedBuffer) {
        decoder.skipOutputBuffer();
        return true;
      }

      long outputBufferTimeUs = bufferOffsetUs;
      // Drops frames that arrive before the paced slot. With a frame duration of 33333 and the
      // last target at 133333, a buffer at 120000 is skipped.
      boolean shouldForceRenderOutputBuffer = frameDurationUs != TIME_UNSET
          && nextRenderTimeUs != TIME_UNSET
          && bufferOffsetUs < nextRenderTimeUs;
      if (shouldForceRenderOutputBuffer) {
        decoder.skipOutputBuffer();
        return true;
      }
      int bufferIndex = videoSink.getNextOutputIndex();
      // A sink index equal to lastOutputIndex, or a sink that refuses the time, leaves the buffer
      // in the decoder and returns false so that it is retried later.
      boolean shouldRenderOutputBuffer = bufferIndex != lastOutputIndex
          && videoSink.shouldRender(bufferOffsetUs);
      if (!shouldRenderOutputBuffer) {
        return false;
      }

      boolean releaseWithRender = true;
      decoder.renderOutputBuffer(outputBufferTimeUs, releaseWithRender);
      // The next slot advances from the previous target, not from the buffer time. A first render
      // at 100000 sets 133333, and a later render at 140000 sets 166666.
      if (frameDurationUs != TIME_UNSET) {
        nextRenderTimeUs =
            (nextRenderTimeUs != TIME_UNSET)
                ? nextRenderTimeUs + frameDurationUs
                : bufferOffsetUs + frameDurationUs;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onQueueInputBuffer(DecoderInputBuffer buffer) {
    // minIntervalUs, startTimeUs, lastFrameTimeUs and bufferFlags come from the base class.
    long timeOffsetUs = minIntervalUs;
    // Bit 1 of the flags, together with a set interval and a buffer at least minIntervalUs past
    // startTimeUs, marks the buffer's output for skipping.
    boolean shouldForceDrainToLastSample = (bufferFlags.getFlags() & 1) != 0
        && timeOffsetUs != TIME_UNSET
        && buffer.timeUs - startTimeUs >= timeOffsetUs;
    // Timestamps before lastFrameTimeUs are also queued, so processOutputBuffer drops their
    // decoded frames.
    if (buffer.timeUs < lastFrameTimeUs || shouldForceDrainToLastSample) {
      pendingTimestampsUs.add(buffer.timeUs);
    }
  }

  @Override
  public final Format adjustInputFormat(Format inputFormat) {
    // In mode 3, HDR input is relabelled as SDR BT.709 limited before decoding, and any other
    // input is returned unchanged.
    boolean assetLoaderNeedsSdrToneMapping = mode == 3;
    if (assetLoaderNeedsSdrToneMapping && ColorInfo.isHdr(inputFormat.colorInfo)) {
      FormatBuilder builder = inputFormat.buildUpon();
      builder.colorInfo = ColorInfo.SDR_BT709_LIMITED;
      return new Format(builder);
    }
    return inputFormat;
  }

  @Override
  public final void onCodecConfigure(Format format) throws RenderException {
    // Decoder-side tone-mapping applies only in mode 1 and only for HDR input.
    boolean shouldToneMapHdrToSdr = ColorInfo.isHdr(format.colorInfo) && mode == 1;
    Surface outputSurface = videoSink.getSurface();
    LogSessionId logSessionId = this.logSessionId;
    FrameSource frameSource = this.frameSource;
    MediaContext mediaContext = (MediaContext) frameSource.mediaContext;
    {
      // For HDR input, the tone-mapping checks (API 31+, then the excluded builds and models for
      // each colour transfer) run before the general API 29 requirement for HDR decoding.
      if (ColorInfo.isHdr(format.colorInfo)) {
        if (shouldToneMapHdrToSdr) {
          if (Build.VERSION.SDK_INT < 31) {
            throw MediaContext.decoderException(format, "Tone-mapping HDR is not supported on this device.");
          }
          ColorInfo colorInfo = format.colorInfo;
          int colorTransfer = colorInfo.colorTransfer;
          if (Build.MANUFACTURER.equals("Google") && Build.ID.startsWith("TP1A")) {
            throw MediaContext.decoderException(format, "Tone-mapping HDR is not supported on this device.");
          }
          if (colorTransfer == 7 && (Build.MODEL.startsWith("SM-F936") || Build.MODEL.startsWith("SM-F916") || Build.MODEL.startsWith("SM-F721") || Build.MODEL.equals("SM-X900"))) {
            throw MediaContext.decoderException(format, "Tone-mapping HDR is not supported on this device.");
          }
          if (Build.VERSION.SDK_INT < 34 && colorTransfer == 6 && Build.MODEL.startsWith("SM-F936")) {
            throw MediaContext.decoderException(format, "Tone-mapping HDR is not supported on this device.");
          }
        }
        if (Build.VERSION.SDK_INT < 29) {
          throw MediaContext.decoderException(format, "Decoding HDR is not supported on this device.");
        }
      }

      // 8K means at least 7680 by 4320; the check covers only HEVC on two listed models below API
      // 31.
      if (Build.VERSION.SDK_INT < 31
          && format.width >= 7680
          && format.height >= 4320
          && "video/hevc".equals(format.sampleMimeType)
          && (Build.MODEL.equals("SM-F711U1") || Build.MODEL.equals("SM-F926U1"))) {
        throw MediaContext.decoderException(format, "Decoding 8k is not supported on this device.");
      }

      // Changing the frame rate requires building a new Format, because the frame rate is set
      // through the builder.
      if (Build.VERSION.SDK_INT < 30 && Build.DEVICE.equals("joyeuse")) {
        // Clears the frame rate on this device.
        FormatBuilder builder = format.buildUpon();
        builder.setFrameRate(-1.0F);
        format = new Format(builder);
      }

      MediaFormat mediaFormat = ResultHelper.toMediaFormat(format);
      // KEY_ALLOW_FRAME_DROP 0 asks the codec not to drop frames rendered to the surface; it is
      // set only when both the device and the app target API 29 or later.
      if (Build.VERSION.SDK_INT >= 29 && mediaContext.context.getApplicationInfo().targetSdkVersion >= 29) {
        mediaFormat.setInteger(MediaFormat.KEY_ALLOW_FRAME_DROP, 0);
      }

      // Asks the decoder itself to output SDR, which is the path the earlier API 31 check guards.
      if (Build.VERSION.SDK_INT >= 31 && shouldToneMapHdrToSdr) {
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER_REQUEST, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
      }

      Pair<Integer, Integer> profileAndLevel = CodecProfiles.getProfileAndLevel(format);
      // Profile and level are added only when CodecProfiles resolves them for this format.
      if (profileAndLevel != null) {
        ResultHelper.putOptionalInt(mediaFormat, MediaFormat.KEY_PROFILE, profileAndLevel.first);
        ResultHelper.putOptionalInt(mediaFormat, MediaFormat.KEY_LEVEL, profileAndLevel.second);
      }

      if (Build.VERSION.SDK_INT >= 35) {
        // Math.max(0, 2000) is always 2000.
        mediaFormat.setInteger(MediaFormat.KEY_IMPORTANCE, Math.max(0, 2000));
      }

      boolean requiresSecureDecoder = false;
      // The threshold 1920 * 1080 equals 2073600 pixels, so any size at or above that area
      // qualifies, whatever its shape.
      int videoPixels = format.width * format.height;
      if (videoPixels >= 1920 * 1080) {
        // Listed device models get the flag for FHD and larger video.
        if (DeviceModels.matchesModel(Build.MODEL, "vivo 1906") ||
          DeviceModels.matchesModel(Build.MODEL, "redmi 7a") ||
          DeviceModels.matchesModel(Build.MODEL, "redmi 8")) requiresSecureDecoder = true;
      }

      DecoderWrapper decoder = mediaContext.createDecoder(
        mediaFormat,
        format,
        outputSurface,
        requiresSecureDecoder,
        logSessionId
      );
      // The decoder handle is published to the frame source, and lastOutputIndex starts from the
      // new decoder's index.
      frameSource.decoderHandle = decoder.getHandle();
      this.decoder = decoder;
      lastOutputIndex = decoder.outputIndex;
    }
  }

  @Override
  public final void onOutputFormatChanged(Format format) {
  }

  @Override
  public final boolean preprocessInput(DecoderInputBuffer buffer) {
    // Buffers with flag 4 are left untouched; others are shifted by streamOffsetUs only while no
    // decoder exists yet. Returns false in every case.
    if (!buffer.hasFlag(4)) {
      if (decoder == null) {
        buffer.timeUs -= streamOffsetUs;
      }
    }
    return false;
  }

  @Override
  public final long getDurationToProgressUs(long positionUs, long elapsedRealtimeUs) {
    // Track type 1 waits one second; otherwise the wait grows with lastOutputIndex, for example
    // 2000 * 3 = 6000 µs, and is 10000 µs while the index is unset.
    if (trackType == 1) {
      return 1000000L;
    }
    int bufferIndex = lastOutputIndex;
    if (bufferIndex == INDEX_UNSET) {
      return 10000;
    }
    return 2000L * bufferIndex;
  }

  @Override
  public final Format adjustOutputFormat(Format format) {
    ColorInfo colorInfo = format.colorInfo;
    // Missing or invalid colour info defaults to SDR BT.709 limited, and mode 1 turns HDR into
    // that same SDR value. A new Format is built even when nothing changed.
    if (colorInfo == null || !colorInfo.isValid()) {
      colorInfo = ColorInfo.SDR_BT709_LIMITED;
    }
    boolean shouldToneMapHdrToSdr = mode == 1 && ColorInfo.isHdr(colorInfo);
    if (shouldToneMapHdrToSdr) {
      colorInfo = ColorInfo.SDR_BT709_LIMITED;
    }
    FormatBuilder builder = format.buildUpon();
    builder.colorInfo = colorInfo;
    return new Format(builder);
  }

  @Override
  public final String getName() {
    return "ExoAssetLoaderVideoRenderer";
  }
}
