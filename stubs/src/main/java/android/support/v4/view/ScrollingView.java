/*
 * Stand-in for the support library class of the same name, which Maven Central does not serve:
 * SmartRefreshLayout 2 (io.github.scwang90:refresh-layout-kernel) was built against the support
 * library. It hands on to the AndroidX class that does the same work.
 */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
