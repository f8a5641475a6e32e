/*
 * Binds SupplyOrderActivity's views: the status bar placeholder, the empty-data layout, the order
 * list, the so_is_overso tab, and two ordered lists of tab images and labels. The back control and
 * both tabs call the same click(View) method, which branches on the view id. Each of the three
 * clickable views is kept in a private field so unbind can remove its listener after nulling the
 * activity's fields.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Marketing site orders  ViewBinding
 */


public class SupplyOrderActivity_ViewBinding implements Unbinder {
  private SupplyOrderActivity target;

  private View viewSoIsOverso;

  private View viewSoBackspace;

  private View viewSoIsSo;

  public SupplyOrderActivity_ViewBinding(SupplyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyOrderActivity_ViewBinding(final SupplyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
    target.so_list = Utils.findRequiredViewAsType(source, R.id.so_list, "field 'so_list'", ListView.class);
    // so_is_overso is both stored in an activity field and given the listener; onActivityResult
    // passes that field back into click.
    view = Utils.findRequiredView(source, R.id.so_is_overso, "field 'so_is_overso' and method 'click'");
    target.so_is_overso = Utils.castView(view, R.id.so_is_overso, "field 'so_is_overso'", RelativeLayout.class);
    viewSoIsOverso = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back control and so_is_so have no activity field; only this binding holds them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.so_backspace, "method 'click'");
    viewSoBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.so_is_so, "method 'click'");
    viewSoIsSo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Order matters: index 0 is so_is_img and index 1 is so_is_oversoimg, matching the tab pairing
    // that click uses.
    target.list_img = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.so_is_img, "field 'list_img'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.so_is_oversoimg, "field 'list_img'", ImageView.class));
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.so_is_text, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.so_is_overtext, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    SupplyOrderActivity target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRelaNullData = null;
    target.so_list = null;
    target.so_is_overso = null;
    target.list_img = null;
    target.list_text = null;

    viewSoIsOverso.setOnClickListener(null);
    viewSoIsOverso = null;
    viewSoBackspace.setOnClickListener(null);
    viewSoBackspace = null;
    viewSoIsSo.setOnClickListener(null);
    viewSoIsSo = null;
  }
}
