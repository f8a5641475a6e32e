/*
 * Binds the fragment's text, image and list views from the inflated layout and attaches debounced
 * click listeners. The card area calls clicks(), while the exit and add buttons both call
 * click(View) with the tapped view so the fragment can switch on its id. Each clickable view is
 * kept so unbind can detach its listener and then clear the fragment's fields and its own
 * references. unbind may run only once; a second call throws IllegalStateException.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class FriendBaseMessageFragment_ViewBinding implements Unbinder {
  private FriendBaseMessageFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View itemInviteReslView;

  private View mansTuichuView;

  private View mansDataTianjiaView;

  public FriendBaseMessageFragment_ViewBinding(final FriendBaseMessageFragment target,
      View source) {
    this.target = target;

    View view;
    target.search_botm_text = Utils.findRequiredViewAsType(source, R.id.search_botm_text, "field 'search_botm_text'", TextView.class);
    target.mansdata_image = Utils.findRequiredViewAsType(source, R.id.mansdata_image, "field 'mansdata_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_invite_resl, "method 'clicks'");
    itemInviteReslView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks();
      }
    });
    view = Utils.findRequiredView(source, R.id.mans_tuichu, "method 'click'");
    mansTuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view so click can tell the exit button from the add button by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mans_data_tianjia, "method 'click'");
    mansDataTianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Keeps the order name, address, phone that list_text indexes rely on. Each lookup throws if
    // its view is missing, so all three entries are present.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.mans_name, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.mans_address, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.mans_tel, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    FriendBaseMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_botm_text = null;
    target.mansdata_image = null;
    target.list_text = null;

    // Listeners are detached before the view references are dropped, so the views no longer reach
    // the fragment through them.
    itemInviteReslView.setOnClickListener(null);
    itemInviteReslView = null;
    mansTuichuView.setOnClickListener(null);
    mansTuichuView = null;
    mansDataTianjiaView.setOnClickListener(null);
    mansDataTianjiaView = null;
  }
}
