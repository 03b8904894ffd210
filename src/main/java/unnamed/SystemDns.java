/*
 * Resolves a host name to all of its addresses through the platform resolver and returns them as a
 * list, using one shared INSTANCE.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class SystemDns implements im1 {

    public static final SystemDns INSTANCE = new SystemDns();

    @Override // unnamed.im1
    public final List lookup(String host) {
        try {
            // A null host throws NullPointerException here, outside the inner try, so it is not
            // wrapped.
            host.getClass();
            try {
                InetAddress[] inetAddresses = InetAddress.getAllByName(host);
                inetAddresses.getClass();
                return ListJoiner.toList(inetAddresses);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(host));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable error) {
            // Every failure, including the checked UnknownHostException, propagates unchanged even
            // though lookup declares no throws.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast cannot fail and the method never returns normally.
        throw (T) thrown;
    }
}
