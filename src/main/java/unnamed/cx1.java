/*
 * Interface of ten single-letter operations plus cancel; implementations of d may throw
 * ProtocolException and of g IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public interface cx1 {
    fb6 a(up5 response);

    void b();

    boolean c();

    void cancel();

    a86 d(zo5 request, long contentLength) throws ProtocolException;

    long e(up5 response);

    tp5 f(boolean flag);

    void g(zo5 request) throws IOException;

    void h();

    ra6 i();

    bx1 j();
}
