/*
 * Timeline that forwards every query to a wrapped timeline. The window and period counts and the
 * next, previous, first and last window navigation are final, so they always come from the wrapped
 * timeline. getIndexOfPeriod, getPeriod, getUidOfPeriod and getWindow stay overridable. A subclass
 * can change what periods and windows report without changing the timeline's shape.
 */
package unnamed;

public abstract class ForwardingTimeline extends Timeline {
    /**
     * The wrapped timeline; every call below reads from it.
     */
    public final Timeline timeline;

    public ForwardingTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        return this.timeline.getFirstWindowIndex(z);
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        return this.timeline.getIndexOfPeriod(obj);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        return this.timeline.getLastWindowIndex(z);
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        return this.timeline.getNextWindowIndex(i, i2, z);
    }

    @Override
    public TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z) {
        return this.timeline.getPeriod(i, period, z);
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        return this.timeline.getPreviousWindowIndex(i, i2, z);
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return this.timeline.getUidOfPeriod(i);
    }

    @Override
    public TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        return this.timeline.getWindow(i, window, j);
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }
}
