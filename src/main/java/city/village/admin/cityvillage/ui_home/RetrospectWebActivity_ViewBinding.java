/*
 * Fills RetrospectWebActivity's WebView field from the root view and fails if the id is missing.
 * unbind sets the field back to null once; calling it again throws.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class RetrospectWebActivity_ViewBinding implements Unbinder {
    private RetrospectWebActivity target;


    public RetrospectWebActivity_ViewBinding(RetrospectWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RetrospectWebActivity_ViewBinding(RetrospectWebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        RetrospectWebActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;

    }
}
