/*
 * Binds NewsCommentActivity's title and list fields and routes clicks on the exit and comment
 * views to its clicks method through debouncing listeners. The two clickable views are kept in
 * fields so that unbind can remove their listeners as well as null the bound fields.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NewsCommentActivity_ViewBinding implements Unbinder {
    private NewsCommentActivity target;
    private View view7f090092;
    private View view7f0901fe;

    public NewsCommentActivity_ViewBinding(NewsCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsCommentActivity_ViewBinding(final NewsCommentActivity target, View source) {
        this.target = target;

        View view;
        target.news_comment_title = Utils.findRequiredViewAsType(source, R.id.news_comment_title, "field 'news_comment_title'", TextView.class);
        target.adtlist_listview = Utils.findRequiredViewAsType(source, R.id.adtlist_listview, "field 'adtlist_listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.adtlist_tuichu, "method 'clicks'");
        view7f090092 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of
        // taps reaches clicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.do_newscomment, "method 'clicks'");
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicks(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewsCommentActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.news_comment_title = null;
        target.adtlist_listview = null;

        // Removing the listeners drops their references to the activity held by the click views.
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
    }
}
