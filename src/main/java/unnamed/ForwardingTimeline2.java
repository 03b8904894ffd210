/*
 * Wraps a media timeline and adjusts each period it hands out, according to whether that period's
 * window is dynamic.
 */
package unnamed;

public final class ForwardingTimeline2 extends DelegatingTimeline {
    public final TimelineWindow window;

    public ForwardingTimeline2(MediaTimeline delegate) {
        super(delegate);
        this.window = new TimelineWindow();
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        TimelinePeriod super6 = this.delegate.getPeriod(periodIndex, period, setIds);
        // The period's window is written into the reused window field, then checked for being
        // dynamic.
        if (this.delegate.getWindow(super6.windowIndex, this.window, 0L).isDynamic()) {
            Object obj = period.id;
            Object obj2 = period.uid;
            int i = period.windowIndex;
            long j = period.durationUs;
            long j2 = period.positionInWindowUs;
            AdState adState = AdState.NONE;
            // For a dynamic window the period is rebuilt through set, with the last flag true.
            super6.set(obj, obj2, i, j, j2, true);
            return super6;
        } else {
            // For a non-dynamic window only the placeholder mark changes, and every other value
            // from the delegate is kept.
            super6.isPlaceholder = true;
            return super6;
        }
    }
}
