/*
 * Connects FriendInformationActivity's annotated fields to views in its layout and routes clicks
 * on four views to its clicks method. The constructor looks up each view, stores it on the
 * activity and attaches listeners. unbind then clears those fields and detaches the listeners.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Holds the activity only between construction and unbind; target is null afterwards.
 */
public class FriendInformationActivity_ViewBinding implements Unbinder {
  private FriendInformationActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners. fc_tuichu and fc_resl
   * have no field on the activity, so these four are the only references to them.
   */
  private View view7f09029e;

  private View view7f09029a;

  private View view7f0902a0;

  private View view7f09029d;

  /**
   * The decor view is used as the search root, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public FriendInformationActivity_ViewBinding(FriendInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendInformationActivity_ViewBinding(final FriendInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.fc_talk, "field 'fc_talk' and method 'clicks'");
    target.fc_talk = Utils.castView(view, R.id.fc_talk, "field 'fc_talk'", RelativeLayout.class);
    view7f09029e = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_call, "field 'fc_call' and method 'clicks'");
    target.fc_call = Utils.castView(view, R.id.fc_call, "field 'fc_call'", RelativeLayout.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.fc_image = Utils.findRequiredViewAsType(source, R.id.fc_image, "field 'fc_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fc_tuichu, "method 'clicks'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_resl, "method 'clicks'");
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The list keeps the order of the ids given, which is the index order the activity relies on.
    // Each lookup is required, so in practice nothing is filtered out.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fc_name, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mans_addressfc, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mans_telfc, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fc_talltext, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    FriendInformationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fc_talk = null;
    target.fc_call = null;
    target.fc_image = null;
    target.list_text = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
  }
}
