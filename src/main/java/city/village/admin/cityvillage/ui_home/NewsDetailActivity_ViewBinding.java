/*
 * Binds NewsDetailActivity's annotated view fields to views found under a root view, and routes
 * taps on the favourite icon and the reply view to the activity's click method. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every field and listener
 * and can run only once.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View followNewsView;

  private View replyClickView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRelaComment = Utils.findRequiredViewAsType(source, R.id.mRelaComment, "field 'mRelaComment'", RelativeLayout.class);
    // The favourite view is looked up once and used for both the field and the click listener;
    // reply_click has no field and gets only a listener.
    view = Utils.findRequiredView(source, R.id.mFollowNews, "field 'mFollowNews' and method 'click'");
    target.mFollowNews = Utils.castView(view, R.id.mFollowNews, "field 'mFollowNews'", ImageView.class);
    followNewsView = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps call
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.mTvCommentNum, "field 'mTvCommentNum'", TextView.class);
    target.mImgShareIcon = Utils.findRequiredViewAsType(source, R.id.mImgShareIcon, "field 'mImgShareIcon'", ImageView.class);
    target.news_detial_rel = Utils.findRequiredViewAsType(source, R.id.news_detial_rel, "field 'news_detial_rel'", LinearLayout.class);
    target.newsWebView = Utils.findRequiredViewAsType(source, R.id.news_web, "field 'newsWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.reply_click, "method 'click'");
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRelaComment = null;
    target.mFollowNews = null;
    target.mTvCommentNum = null;
    target.mImgShareIcon = null;
    target.news_detial_rel = null;
    target.newsWebView = null;

    // Listeners are removed and references dropped so these views no longer point back into the
    // activity.
    followNewsView.setOnClickListener(null);
    followNewsView = null;
    replyClickView.setOnClickListener(null);
    replyClickView = null;
  }
}
