/*
 * Fans transfer start, byte and end events out to the registered d81 listeners, updating each
 * listener's counters while holding that listener's lock. Calls are expected in the order
 * onTransferStart, any number of onBytesTransferred calls, then onTransferEnd, which clears the
 * owner set by the start call. When enabled is false, the event methods still walk the listeners
 * but leave their state unchanged.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public abstract class AbstractTransferTracker implements q41 {
    /**
     * Checked inside every event loop; false leaves all listener state untouched, though
     * onTransferStart still records owner.
     */
    public final boolean enabled;
    public final ArrayList listeners;
    /**
     * Kept equal to listeners.size() by addListener, which increments it only when it actually
     * appends; every loop uses it as its bound.
     */
    public int listenerCount;
    public u41 owner;

    public AbstractTransferTracker(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new ArrayList(1);
    }

    @Override // unnamed.q41
    public final void addListener(d81 listener) {
        // A null listener fails here with NullPointerException, and a listener already present is
        // ignored so it is never counted twice.
        listener.getClass();
        ArrayList arrayList = this.listeners;
        if (arrayList.contains(listener)) {
            return;
        }
        arrayList.add(listener);
        this.listenerCount++;
    }

    public final void onBytesTransferred(int bytes) {
        u41 spec = this.owner;
        String tag = t87.a;
        for (int i = 0; i < this.listenerCount; i++) {
            d81 listener = (d81) this.listeners.get(i);
            synchronized (listener) {
                in5 defaults = d81.p;
                if (this.enabled) {
                    byte flags = spec.g;
                    // Bytes accumulate in i until onTransferEnd turns them into one sample.
                    listener.i += (long) bytes;
                }
            }
        }
    }

    public final void onTransferEnd() {
        u41 spec = this.owner;
        String tag = t87.a;
        for (int i = 0; i < this.listenerCount; i++) {
            d81 listener = (d81) this.listeners.get(i);
            synchronized (listener) {
                in5 defaults = d81.p;
                if (this.enabled) {
                    byte flags = spec.g;
                    boolean active = false;
                    // g counts this listener's open transfers; ending one that was never started
                    // leaves g at zero and fails this check.
                    if (listener.g > 0) {
                        active = true;
                    }
                    TextFieldHelper.checkState(active);
                    listener.d.getClass();
                    long now = SystemClock.elapsedRealtime();
                    int elapsedMs = (int) (now - listener.h);
                    listener.j += (long) elapsedMs;
                    long sampleBytes = listener.i;
                    listener.k += sampleBytes;
                    // With zero elapsed milliseconds no sample is taken: i and h are kept, so
                    // those bytes fold into the next interval, while j and k have already grown.
                    if (elapsedMs > 0) {
                        // For example, 10,000 bytes over 500 ms gives 10,000 × 8000 / 500 =
                        // 160,000 bits per second, added with weight sqrt(10,000) = 100.
                        float bitsPerSecond = sampleBytes * 8000.0F / elapsedMs;
                        listener.f.a(bitsPerSecond, (int) Math.sqrt(sampleBytes));
                        // l is refreshed from f only once totals reach 2000 ms or 524,288 bytes;
                        // before that the earlier l is reported.
                        if (listener.j >= 2000L || listener.k >= 524288L) {
                            listener.l = (long) listener.f.i();
                        }
                        listener.c(listener.i, elapsedMs, listener.l);
                        listener.h = now;
                        listener.i = 0L;
                    }
                    listener.g--;
                }
            }
        }
        this.owner = null;
    }

    public final void flushListeners() {
        for (int i = 0; i < this.listenerCount; i++) {
            ((d81) this.listeners.get(i)).getClass();
        }
    }

    public final void onTransferStart(u41 spec) {
        this.owner = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            d81 listener = (d81) this.listeners.get(i);
            synchronized (listener) {
                in5 defaults = d81.p;
                if (this.enabled) {
                    // Only the first of overlapping transfers stamps the start time, so concurrent
                    // transfers share one timing window.
                    if (listener.g == 0) {
                        listener.d.getClass();
                        listener.h = SystemClock.elapsedRealtime();
                    }
                    listener.g++;
                }
            }
        }
    }
}
