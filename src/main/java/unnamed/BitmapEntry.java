/*
 * Pooled output buffer that carries a Bitmap: reset clears it along with the inherited flags,
 * timestamp and skipped mark, and recycle hands this entry back to its pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapEntry extends PooledOutputBuffer {
    public final BufferPool pool;
    public Bitmap bitmap;

    public BitmapEntry(BufferPool pool) {
        this.pool = pool;
    }

    @Override
    public final void reset() {
        this.bitmap = null;
        this.flags = 0;
        this.timestamp = 0L;
        this.skipped = false;
    }

    @Override
    public final void recycle() {
        this.pool.release(this);
    }
}
