/*
 * Binds the views of a SpecificCircleFragment's layout to its fields, routes clicks on five views
 * to the fragment's click method, and undoes both in unbind. The constructor finds each view under
 * the given source view and fails if any id is absent. It keeps each click view so that unbind can
 * remove its listener. unbind may run only once per binding.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.SwitchView;

public class SpecificCircleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SpecificCircleFragment target;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  private View cricle2ShangyibuView;
  private View cricle2WanchengView;
  private View circle2SimiView;
  private View circle2GongkaiView;
  private View circle2FeigongkaiView;

  public SpecificCircleFragment_ViewBinding(final SpecificCircleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted description in its
    // message, when the id is missing or the view is not an EditText.
    target.circle2_et = Utils.findRequiredViewAsType(source, R.id.circle2_et, "field 'circle2_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cricle2_shangyibu, "method 'click'");
    cricle2ShangyibuView = view;
    // All five listeners forward to the same click(View), so the fragment tells them apart by the
    // view's id; DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cricle2_wancheng, "method 'click'");
    cricle2WanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle2_simi, "method 'click'");
    circle2SimiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle2_gongkai, "method 'click'");
    circle2GongkaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle2_feigongkai, "method 'click'");
    circle2FeigongkaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The five TextViews are gathered in this order, so index 0 of list_text is cricle2_111 and
    // index 4 is circle2_tv3; every lookup is required, so no null reaches the filter.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cricle2_111, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.miaoshu, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.circle2_tv1, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.circle2_tv2, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.circle2_tv3, "field 'list_text'", TextView.class));
    target.circle2_switch = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.circle2_switch, "field 'circle2_switch'", SwitchView.class));
    // These three ids are also click targets above, so list_img holds the same view objects that
    // forward clicks to the fragment.
    target.list_img = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.circle2_simi, "field 'list_img'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.circle2_gongkai, "field 'list_img'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.circle2_feigongkai, "field 'list_img'", ImageView.class));
  }

  @Override
  public void unbind() {
    SpecificCircleFragment target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle2_et = null;
    target.list_text = null;
    target.circle2_switch = null;
    target.list_img = null;

    // Removing the listeners stops these views from referencing the fragment through the anonymous
    // listener classes.
    cricle2ShangyibuView.setOnClickListener(null);
    cricle2ShangyibuView = null;
    cricle2WanchengView.setOnClickListener(null);
    cricle2WanchengView = null;
    circle2SimiView.setOnClickListener(null);
    circle2SimiView = null;
    circle2GongkaiView.setOnClickListener(null);
    circle2GongkaiView = null;
    circle2FeigongkaiView.setOnClickListener(null);
    circle2FeigongkaiView = null;
  }
}
