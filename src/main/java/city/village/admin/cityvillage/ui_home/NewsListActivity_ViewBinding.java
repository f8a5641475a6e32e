/*
 * Connects NewsListActivity's annotated fields and its click handler to the views in its layout,
 * following ButterKnife's binding convention. The constructor looks up each required view and
 * stores it in the activity. It also attaches a debouncing listener that forwards to target.click
 * for the five clickable ids. unbind reverses this by nulling the fields and detaching the
 * listeners. The three tab titles serve both as click sources and as members of list_text.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.RefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private NewsListActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewNewsListBackspace;

  private View viewNewsTitleText1;

  private View viewNewsTitleText2;

  private View viewNewsTitleText3;

  private View viewBack;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field or method in
    // its message. A layout change that drops a view therefore fails here at bind time rather than
    // later.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price_list, "field 'rlPrice'", RelativeLayout.class);
    target.myuresl = Utils.findRequiredViewAsType(source, R.id.myuresl, "field 'myuresl'", RelativeLayout.class);
    target.dangjian_text = Utils.findRequiredViewAsType(source, R.id.dangjian_text, "field 'dangjian_text'", TextView.class);
    target.news_refsh = Utils.findRequiredViewAsType(source, R.id.news_refsh, "field 'news_refsh'", RefreshLayout.class);
    target.news_listview = Utils.findRequiredViewAsType(source, R.id.news_listview, "field 'news_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.news_list_backspace, "method 'click'");
    viewNewsListBackspace = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a tab does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_title_text1, "method 'click'");
    viewNewsTitleText1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_title_text2, "method 'click'");
    viewNewsTitleText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_title_text3, "method 'click'");
    viewNewsTitleText3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The tab title views are looked up again for the list; their order sets indexes 0 to 2, which
    // click relies on.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.news_title_text1, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.news_title_text2, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.news_title_text3, "field 'list_text'", TextView.class));
    // The images are in the same index order as list_text.
    target.list_img = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.news_imgtext_1, "field 'list_img'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.news_imgtext_2, "field 'list_img'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.news_imgtext_3, "field 'list_img'", ImageView.class));
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.mViewStatus = null;
    target.rlNormal = null;
    target.rlPrice = null;
    target.myuresl = null;
    target.dangjian_text = null;
    target.news_refsh = null;
    target.news_listview = null;
    target.list_text = null;
    target.list_img = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity.
    viewNewsListBackspace.setOnClickListener(null);
    viewNewsListBackspace = null;
    viewNewsTitleText1.setOnClickListener(null);
    viewNewsTitleText1 = null;
    viewNewsTitleText2.setOnClickListener(null);
    viewNewsTitleText2 = null;
    viewNewsTitleText3.setOnClickListener(null);
    viewNewsTitleText3 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
