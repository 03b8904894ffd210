package unnamed;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** androidx.webkit's JavaScriptReplyProxyImpl under the code's name: a JS reply proxy over WebView's boundary interface. */
public final class JsReplyProxyAdapter extends JavaScriptReplyProxyImpl {
    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface proxy) {
        super(proxy);
    }
}
