/*
 * Connects PurchaseDetailsActivity's annotated fields and click handlers to the views under a root
 * view, and undoes this in unbind. The constructor looks up each view by id and assigns it to the
 * activity's field. For the three clickable ids it also installs a listener that calls the
 * matching activity method, and keeps those views so unbind can detach the listeners. unbind nulls
 * every bound field and listener, and it may run only once.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;

import com.wang.avi.AVLoadingIndicatorView;

public class PurchaseDetailsActivity_ViewBinding implements Unbinder {
  private PurchaseDetailsActivity target;

  private View viewRoundimage;

  private View viewNowGrab;

  private View viewBackspace;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's whole view
   * tree.
   */
  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseDetailsActivity_ViewBinding(final PurchaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.aviLoading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    target.mRelaLoading = Utils.findRequiredViewAsType(source, R.id.mRelaLoading, "field 'mRelaLoading'", RelativeLayout.class);
    target.purch_rel_bottomss = Utils.findRequiredViewAsType(source, R.id.purch_rel_bottomss, "field 'purch_rel_bottomss'", RelativeLayout.class);
    target.now_text = Utils.findRequiredViewAsType(source, R.id.now_text, "field 'now_text'", TextView.class);
    target.purch_details_scroll = Utils.findRequiredViewAsType(source, R.id.purch_details_scroll, "field 'purch_details_scroll'", ScrollView.class);
    target.purch_details_mylist = Utils.findRequiredViewAsType(source, R.id.purch_details_mylist, "field 'purch_details_mylist'", MyListView.class);
    // Looked up once as a plain view so the same instance can take both the field assignment and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.purch_details_roundimage, "field 'purch_details_roundimage' and method 'click_'");
    target.purch_details_roundimage = Utils.castView(view, R.id.purch_details_roundimage, "field 'purch_details_roundimage'", ImageView.class);
    viewRoundimage = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls click_ once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_();
      }
    });
    // now_grab is bound here and again as index 1 of list_iamge, so both references point to one
    // view.
    view = Utils.findRequiredView(source, R.id.now_grab, "field 'now_grab' and method 'now_grab'");
    target.now_grab = Utils.castView(view, R.id.now_grab, "field 'now_grab'", ImageView.class);
    viewNowGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.now_grab();
      }
    });
    target.pur_del_rels = Utils.findRequiredViewAsType(source, R.id.pur_del_rels, "field 'pur_del_rels'", RelativeLayout.class);
    // The back view has no field; only its listener is kept, in viewBackspace.
    view = Utils.findRequiredView(source, R.id.purch_details_backspace, "method 'click_backspace'");
    viewBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_backspace();
      }
    });
    // Entries keep the id order given here, which fixes the indexes the activity uses. Every
    // lookup is required, so none is null and the list holds seven entries.
    target.list_textview = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.purch_details_usernames, "field 'list_textview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_details_useraddress, "field 'list_textview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_details_tiems, "field 'list_textview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_details_produname, "field 'list_textview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_details_prodnum, "field 'list_textview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_details_prod_norms, "field 'list_textview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_details_prod_qita, "field 'list_textview'", TextView.class));
    target.list_iamge = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.purch_details_ingrab, "field 'list_iamge'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.now_grab, "field 'list_iamge'", ImageView.class));
  }

  @Override
  public void unbind() {
    PurchaseDetailsActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aviLoading = null;
    target.mRelaLoading = null;
    target.purch_rel_bottomss = null;
    target.now_text = null;
    target.purch_details_scroll = null;
    target.purch_details_mylist = null;
    target.purch_details_roundimage = null;
    target.now_grab = null;
    target.pur_del_rels = null;
    target.list_textview = null;
    target.list_iamge = null;

    // Listeners are removed so the views no longer refer back to the activity.
    viewRoundimage.setOnClickListener(null);
    viewRoundimage = null;
    viewNowGrab.setOnClickListener(null);
    viewNowGrab = null;
    viewBackspace.setOnClickListener(null);
    viewBackspace = null;
  }
}
