/*
 * Turns logging calls into gh6 records placed on a shared queue. Every level check reports true.
 * Each logging method records only a numeric level and the logger, and drops the message and
 * throwable.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueLogger implements eu3, Serializable
{
    public eh6 logger;
    /**
     * Both fields start null and must be assigned before any logging call, because addRecord uses
     * them directly.
     */
    public LinkedBlockingQueue queue;
    
    @Override
    public final boolean a() {
        return true;
    }
    
    @Override
    public final boolean b() {
        return true;
    }
    
    @Override
    public final boolean c() {
        return true;
    }
    
    @Override
    public final boolean d() {
        return true;
    }
    
    @Override
    public final boolean e() {
        return true;
    }
    
    /**
     * The levels used are 5 for f and j, 4 for g, 3 for h and 2 for i.
     */
    @Override
    public final void f(final String message, final Throwable throwable) {
        this.addRecord(5);
    }
    
    @Override
    public final void g(final String message, final Throwable throwable) {
        this.addRecord(4);
    }
    
    @Override
    public final void h(final String message) {
        this.addRecord(3);
    }
    
    @Override
    public final void i(final String message) {
        this.addRecord(2);
    }
    
    @Override
    public final void j(final String message) {
        this.addRecord(5);
    }
    
    public final void addRecord(final int level) {
        final gh6 event = new gh6();
        System.currentTimeMillis();
        event.a = level;
        event.b = this.logger;
        Thread.currentThread().getName();
        this.queue.add(event);
    }
}
