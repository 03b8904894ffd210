/*
 * Composites frames from several input tracks into one output texture per primary-track frame.
 * flushBatch asks selectSyncedSegments for one frame per track, with each secondary frame the one
 * closest in time to the primary head. It draws them as layers into a pooled texture, adds a
 * fence, hands the result to the renderer and then releases consumed frames. Release notifications
 * arrive through onFrameReleased, which queues work on releaseQueueHelper; the queue-handling
 * methods are synchronized on the scheduler.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;

public final class VideoFrameScheduler implements FrameReleaseListener {

   public final SchedulerListener clock;
   public final FrameRenderer renderer;
   public final GlEnvironment executor;
   public final CompositorShader segmentSelector;
   public final TaskExecutor releaseQueueHelper;
   /**
    * Maps track index to its FrameQueue; primaryTrackIndex picks the track whose frames drive
    * output timing.
    */
   public final SparseArray trackQueues;
   /**
    * selectSyncedSegments returns nothing while this pool has no free texture.
    */
   public final TexturePool frameReleaseState;
   /**
    * Presentation times of composited outputs, one appended per flush.
    */
   public final LongQueue lastReleaseTimes;
   /**
    * GL fence sync handles added after each composite, in step with lastReleaseTimes.
    */
   public final LongQueue bufferTimes;
   public MultiKindPolicy trackGroup;
   public int primaryTrackIndex;
   public boolean endOfStreamReached;
   public EGLDisplay eglDisplay;
   public EGLSurface eglSurface;
   public RenderProgram sampleReader;

   public VideoFrameScheduler(Context context, GlEnvironment executor, ScheduledExecutorService scheduledExecutorService, SchedulerListener clock, FrameRenderer renderer) {
      this.clock = clock;
      this.renderer = renderer;
      this.executor = executor;
      this.segmentSelector = new CompositorShader(context, (byte) 17);
      this.primaryTrackIndex = -1;
      this.trackQueues = new SparseArray();
      this.frameReleaseState = new TexturePool(false, 1);
      this.lastReleaseTimes = new LongQueue(1);
      this.bufferTimes = new LongQueue(1);
      this.trackGroup = MultiKindPolicy.KIND_18;
      this.releaseQueueHelper = new TaskExecutor(scheduledExecutorService, false, new ErrorForwarder(clock, (byte) 10));
      // Setup is submitted to the release executor rather than run on the constructing thread.
      SchedulerTask setupTask = new SchedulerTask(this, (byte)1);
      this.releaseQueueHelper.submit(setupTask, true);
   }

   /**
    * Does no work on the caller's thread; the release for timeUs is queued on releaseQueueHelper.
    */
   @Override
   public final void onFrameReleased(long timeUs) {
      FrameReleaseTask releaseTask = new FrameReleaseTask((byte)0, timeUs, this);
      this.releaseQueueHelper.submit(releaseTask, true);
   }

   /**
    * Returns one frame per track, primary first, or an empty list when there is no free output
    * texture, any queue is empty, or a secondary match can't be decided yet.
    */
   public synchronized ArrayBackedList selectSyncedSegments() {
      if (this.frameReleaseState.freeCount() == 0) {
         ListCursor cursor = FrozenList.EMPTY_CURSOR;
         return ArrayBackedList.EMPTY;
      }

      for (int index = 0; index < this.trackQueues.size(); ++index) {
         FrameQueue queue = (FrameQueue)this.trackQueues.valueAt(index);
         if (queue.frames.isEmpty()) {
            ListCursor cursor = FrozenList.EMPTY_CURSOR;
            return ArrayBackedList.EMPTY;
         }
      }

      ListBuilder builder = new ListBuilder(4);
      QueuedFrame primaryFrame = (QueuedFrame)((FrameQueue)this.trackQueues.get(this.primaryTrackIndex)).frames.element();
      builder.add(primaryFrame);

      for (int index = 0; index < this.trackQueues.size(); ++index) {
         if (this.trackQueues.keyAt(index) != this.primaryTrackIndex) {
            FrameQueue queue = (FrameQueue)this.trackQueues.valueAt(index);
            // A lone frame in a queue that has not ended can't be judged closest, since a later,
            // closer frame may still arrive.
            if (queue.frames.size() == 1 && !queue.ended) {
               ListCursor cursor = FrozenList.EMPTY_CURSOR;
               return ArrayBackedList.EMPTY;
            }

            Iterator queueIterator = queue.frames.iterator();
            long minDelta = Long.MAX_VALUE;
            QueuedFrame bestFrame = null;
            while (queueIterator.hasNext()) {
               QueuedFrame frame = (QueuedFrame)queueIterator.next();
               long frameTimeUs = frame.info.timeUs;
               // Example: primary at 100 with secondary [80, 95, 110] gives deltas 20, 5 and 10;
               // 95 is kept and added once 110 is seen. On a tie the strict < keeps the earlier
               // frame.
               long delta = Math.abs(frameTimeUs - primaryFrame.info.timeUs);
               if (delta < minDelta) {
                  bestFrame = frame;
                  minDelta = delta;
               }

               // Take the closest frame once a later one is seen or the ended queue runs out.
               if (frameTimeUs > primaryFrame.info.timeUs || !queueIterator.hasNext() && queue.ended) {
                  builder.add(bestFrame);
                  break;
               }
            }
         }
      }

      ArrayBackedList groupedFrames = builder.build();
      // A secondary queue holding only earlier frames that has not ended adds nothing, so the
      // batch is rejected here.
      if (groupedFrames.count != this.trackQueues.size()) {
         ListCursor cursor = FrozenList.EMPTY_CURSOR;
         return ArrayBackedList.EMPTY;
      }

      return groupedFrames;
   }

   public synchronized void flushBatch() throws FrameProcessingException, GlOperationException {
      ArrayBackedList groupedFrames = this.selectSyncedSegments();
      if (groupedFrames.isEmpty()) {
         return;
      }

      QueuedFrame primaryFrame = (QueuedFrame)groupedFrames.get(0);
      Checks.nonNegative(4, "initialCapacity");
      Object[] sizes = new Object[4];
      int sizeCount = 0;
      for (int index = 0; index < groupedFrames.count; ++index) {
         GlTexture texture = ((QueuedFrame)groupedFrames.get(index)).info.texture;
         Dimensions dimensions = new Dimensions(texture.width, texture.height);
         int nextCount = sizeCount + 1;
         int capacity = CapacityUtils.grow(sizes.length, nextCount);
         if (capacity > sizes.length) {
            sizes = Arrays.copyOf(sizes, capacity);
         }

         sizes[sizeCount] = dimensions;
         sizeCount = nextCount;
      }

      ArrayBackedList sizeList = FrozenList.fromArray(sizeCount, sizes);
      // The primary frame's size configures the output texture.
      Dimensions videoDescriptor = (Dimensions)sizeList.get(0);
      this.frameReleaseState.ensureConfigured(this.executor, videoDescriptor.width, videoDescriptor.height);
      GlTexture videoResolution = this.frameReleaseState.acquire();
      long presentationTimeUs = primaryFrame.info.timeUs;
      this.lastReleaseTimes.add(presentationTimeUs);
      Checks.nonNegative(4, "initialCapacity");
      Object[] layers = new Object[4];
      int layerCount = 0;

      for (int index = 0; index < groupedFrames.count; ++index) {
         InputLayer layer = new InputLayer(((QueuedFrame)groupedFrames.get(index)).info.texture, ((QueuedFrame)groupedFrames.get(index)).layerSettings);
         int nextCount = layerCount + 1;
         int capacity = CapacityUtils.grow(layers.length, nextCount);
         if (capacity > layers.length) {
            layers = Arrays.copyOf(layers, capacity);
         }

         layers[layerCount] = layer;
         layerCount = nextCount;
      }

      // Layers follow groupedFrames order, primary first, each with its frame's layer settings.
      this.segmentSelector.composite(FrozenList.fromArray(layerCount, layers), videoResolution);
      // The fence handle is queued beside the presentation time appended above.
      long surfaceSync = ShareRenderUtils.insertFenceSync();
      this.bufferTimes.add(surfaceSync);
      this.renderer.render(this, videoResolution, presentationTimeUs);
      FrameQueue primaryQueue = (FrameQueue)this.trackQueues.get(this.primaryTrackIndex);
      // One primary frame is consumed per output; secondary queues are then trimmed against the
      // new primary head.
      this.releaseFrames(primaryQueue, 1);
      this.releaseOtherQueues();
      // End of stream is signalled only once the primary queue has drained.
      if (this.endOfStreamReached && primaryQueue.frames.isEmpty()) {
         this.clock.onEnded();
      }
   }

   public synchronized void releaseOtherQueues() {
      for (int index = 0; index < this.trackQueues.size(); ++index) {
         if (this.trackQueues.keyAt(index) != this.primaryTrackIndex) {
            FrameQueue queue = (FrameQueue)this.trackQueues.valueAt(index);
            this.releaseQueue(queue);
         }
      }

   }

   /**
    * If the primary track has ended and drained, every frame in queue is released. Otherwise the
    * frames that pass the filter built from the primary head time are counted, and all but one of
    * that count are released from the front. An empty primary that has not ended uses the unset
    * sentinel as its anchor.
    */
   public synchronized void releaseQueue(FrameQueue queue) {
      FrameQueue primaryQueue = (FrameQueue)this.trackQueues.get(this.primaryTrackIndex);
      if (primaryQueue.frames.isEmpty() && primaryQueue.ended) {
         this.releaseFrames(queue, queue.frames.size());
         return;
      }

      QueuedFrame anchorFrame = (QueuedFrame)primaryQueue.frames.peek();
      long anchorTimeUs = anchorFrame != null ? anchorFrame.info.timeUs : -9223372036854775807L;
      ArrayDeque frames = queue.frames;
      TimestampFilter filter = new TimestampFilter(anchorTimeUs);
      FilteredIterable filteredFrames = new FilteredIterable(frames, filter);
      int count;
      if (!((Object)filteredFrames instanceof Collection)) {
         Iterator iterator = filteredFrames.iterator();
         long total = 0L;
         while (true) {
            FilteredIterator filtered = (FilteredIterator)iterator;
            if (!filtered.hasNext()) {
               break;
            }

            filtered.next();
            total += 1L;
         }

         count = ParcelWriter.saturatedToInt(total);
      } else {
         count = ((Collection)(Object)filteredFrames).size();
      }

      // Keeps one frame back; with zero matches, max clamps the count to 0.
      count--;
      this.releaseFrames(queue, Math.max(count, 0));
   }

   /**
    * Removes includeCount frames from the head and passes each frame's time to its releaser;
    * includeCount must not exceed the queue size, because ArrayDeque.remove throws on an empty
    * queue.
    */
   public synchronized void releaseFrames(FrameQueue queue, int includeCount) {
      for (int index = 0; index < includeCount; ++index) {
         QueuedFrame frame = (QueuedFrame)queue.frames.remove();
         frame.releaser.release(frame.info.timeUs);
      }

   }
}
