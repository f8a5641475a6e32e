/*
 * Binds the views of the personal center card screen to fields of PersonalCenterCardActivity and
 * sends taps on ten of them to its single clicks(View) method. The constructor finds each view by
 * resource id in the source hierarchy. Utils throws if a required id is missing or the view has
 * the wrong type. Each clickable view is also kept in a field of this class so that unbind can
 * detach its listener later. unbind may run only once after binding: it nulls the activity's
 * fields, clears every listener and throws on a second call.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.RoundImageView;

import com.wang.avi.AVLoadingIndicatorView;

public class PersonalCenterCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PersonalCenterCardActivity target;

  /**
   * Kept only so unbind can remove the listener set on the header image; each of the other View
   * fields below does the same for its own clickable view.
   */
  private View imgHeaderView;

  private View perCentTotalkView;

  private View perCentTadeView;

  private View shopAttionView;

  private View perCentBackspaceView;

  private View perCentWenzhangView;

  private View perCentZixunView;

  private View perCentGoshopView;

  private View perCentPingjiaClickView;

  private View perCentTocallView;

  public PersonalCenterCardActivity_ViewBinding(PersonalCenterCardActivity target) {
    // Uses the window's decor view as the lookup root so the whole content of the activity is
    // searched. The activity's content must be set before this runs, or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterCardActivity_ViewBinding(final PersonalCenterCardActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message thrown when the id is absent
    // or the cast fails.
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.aviLoading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    target.mRelaLoading = Utils.findRequiredViewAsType(source, R.id.mRelaLoading, "field 'mRelaLoading'", RelativeLayout.class);
    // Views that are both a field and a click source are looked up once and then cast. The same
    // instance therefore receives the field value and the listener.
    view = Utils.findRequiredView(source, R.id.imgHeader, "field 'imgHeader' and method 'clicks'");
    target.imgHeader = Utils.castView(view, R.id.imgHeader, "field 'imgHeader'", RoundImageView.class);
    imgHeaderView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap normally
    // reaches clicks once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same clicks method with the tapped view, so clicks has to
        // tell the sources apart itself, for example by the view's id.
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_cent_totalk, "field 'perCentTotalk' and method 'clicks'");
    target.perCentTotalk = Utils.castView(view, R.id.per_cent_totalk, "field 'perCentTotalk'", RelativeLayout.class);
    perCentTotalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.per_cent_horscrol = Utils.findRequiredViewAsType(source, R.id.per_cent_horscrol, "field 'per_cent_horscrol'", LinearLayout.class);
    target.per_cent_mylist = Utils.findRequiredViewAsType(source, R.id.per_cent_mylist, "field 'per_cent_mylist'", MyListView.class);
    target.per_cent_lines2 = Utils.findRequiredViewAsType(source, R.id.per_cent_lines2, "field 'per_cent_lines2'", LinearLayout.class);
    target.per_titls_backgrod = Utils.findRequiredViewAsType(source, R.id.per_titls_backgrod, "field 'per_titls_backgrod'", RelativeLayout.class);
    target.per_cent_stength = Utils.findRequiredViewAsType(source, R.id.per_cent_stength, "field 'per_cent_stength'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.per_cent_tade, "field 'per_cent_tade' and method 'clicks'");
    target.per_cent_tade = Utils.castView(view, R.id.per_cent_tade, "field 'per_cent_tade'", ImageView.class);
    perCentTadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.per_cent_horsc = Utils.findRequiredViewAsType(source, R.id.per_cent_horsc, "field 'per_cent_horsc'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.shop_attion, "field 'shop_attion' and method 'clicks'");
    target.shop_attion = Utils.castView(view, R.id.shop_attion, "field 'shop_attion'", ImageView.class);
    shopAttionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.expert_myy = Utils.findRequiredViewAsType(source, R.id.expert_myy, "field 'expert_myy'", ImageView.class);
    target.per_cent_sc = Utils.findRequiredViewAsType(source, R.id.per_cent_sc, "field 'per_cent_sc'", ScrollView.class);
    target.per_cent_ratingbar = Utils.findRequiredViewAsType(source, R.id.per_cent_ratingbar, "field 'per_cent_ratingbar'", RatingBar.class);
    // The views from here to the list below only take clicks and get no field on the activity,
    // which is why their error label mentions just the method.
    view = Utils.findRequiredView(source, R.id.per_cent_backspace, "method 'clicks'");
    perCentBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_cent_wenzhang, "method 'clicks'");
    perCentWenzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_cent_zixun, "method 'clicks'");
    perCentZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_cent_goshop, "method 'clicks'");
    perCentGoshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_cent_pingjia_click, "method 'clicks'");
    perCentPingjiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_cent_tocall, "method 'clicks'");
    perCentTocallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // Gathers eight text views into one list in this fixed order: titles, names, num1, num2,
    // num33, pingjia, stength_text, dianpuname. Any code that reads lsit_text by index depends on
    // that order; for example, index 2 is per_cent_num1. listFilteringNull drops null entries, but
    // the required lookups have already thrown for any missing view, so all eight are present.
    target.lsit_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.per_cent_titles, "field 'lsit_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.per_cent_names, "field 'lsit_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.per_cent_num1, "field 'lsit_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.per_cent_num2, "field 'lsit_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.per_cent_num33, "field 'lsit_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.per_cent_pingjia, "field 'lsit_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.per_cent_stength_text, "field 'lsit_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.per_cent_dianpuname, "field 'lsit_text'", TextView.class));
  }

  @Override
  public void unbind() {
    PersonalCenterCardActivity target = this.target;
    // Makes unbind single-use: once target has been cleared, a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after teardown; the field
    // order here does not matter.
    target.aviLoading = null;
    target.mRelaLoading = null;
    target.imgHeader = null;
    target.perCentTotalk = null;
    target.per_cent_horscrol = null;
    target.per_cent_mylist = null;
    target.per_cent_lines2 = null;
    target.per_titls_backgrod = null;
    target.per_cent_stength = null;
    target.per_cent_tade = null;
    target.per_cent_horsc = null;
    target.shop_attion = null;
    target.expert_myy = null;
    target.per_cent_sc = null;
    target.per_cent_ratingbar = null;
    target.lsit_text = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the views.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    perCentTotalkView.setOnClickListener(null);
    perCentTotalkView = null;
    perCentTadeView.setOnClickListener(null);
    perCentTadeView = null;
    shopAttionView.setOnClickListener(null);
    shopAttionView = null;
    perCentBackspaceView.setOnClickListener(null);
    perCentBackspaceView = null;
    perCentWenzhangView.setOnClickListener(null);
    perCentWenzhangView = null;
    perCentZixunView.setOnClickListener(null);
    perCentZixunView = null;
    perCentGoshopView.setOnClickListener(null);
    perCentGoshopView = null;
    perCentPingjiaClickView.setOnClickListener(null);
    perCentPingjiaClickView = null;
    perCentTocallView.setOnClickListener(null);
    perCentTocallView = null;
  }
}
