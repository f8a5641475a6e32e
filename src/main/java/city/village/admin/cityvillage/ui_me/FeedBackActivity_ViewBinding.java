/*
 * Connects FeedBackActivity's annotated fields and click handlers to its views: the status view,
 * the counter text, and the two edit boxes collected into list_edit in the order fb_content then
 * fb_tel. The submit and exit buttons call onclik1 and onclik2. The button views are kept so
 * unbind can remove their listeners. unbind clears every field and throws IllegalStateException if
 * it is called a second time.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewSubmit;

  private View viewExit;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.my_text_nums = Utils.findRequiredViewAsType(source, R.id.my_text_nums, "field 'my_text_nums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_tijiao, "method 'onclik1'");
    viewSubmit = view;
    // The debounced listener forwards a click to onclik1, dropping repeat taps that arrive
    // together with it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik1();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_tuichu, "method 'onclik2'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik2();
      }
    });
    // Builds list_edit from the two looked-up boxes, keeping only non-null views, with the content
    // box at index 0.
    target.list_edit = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fb_content, "field 'list_edit'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.fb_tel, "field 'list_edit'", EditText.class));
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.my_text_nums = null;
    target.list_edit = null;

    // Removing the listeners stops the buttons from calling back into the activity after
    // unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
