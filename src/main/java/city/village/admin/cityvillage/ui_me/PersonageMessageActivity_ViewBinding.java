/*
 * Connects PersonageMessageActivity's layout views to its fields. The constructor looks up each
 * required view by id under a root view, casts it to the field's type and stores it in the
 * activity. All thirteen clickable views, the rows plus a back image and a save text, send clicks
 * to the single onViewClicked(View), passing the clicked view. Every view given a listener is also
 * kept here, so unbind() can detach the listeners, null the activity's fields and refuse a second
 * call.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.costomview.CircleView;

public class PersonageMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings were already cleared.
   */
  private PersonageMessageActivity target;

  /**
   * Each of the following view fields keeps one view that received a click listener, only so
   * unbind() can remove it.
   */
  private View viewTvMdifySave;

  private View viewRelaStreet;

  private View viewImgBack;

  private View viewRelaPersonalCenter;

  private View viewRelaImageHeader;

  private View viewRelaNickName;

  private View viewRelaMyQR;

  private View viewRelaAddress;

  private View viewRelaShow;

  private View viewRelaIdentity;

  private View viewRelaApplypecialist;

  private View viewRelaAddressDetail;

  /**
   * The name row is kept here only; unlike the other rows, no activity field receives it.
   */
  private View viewRelaName;

  public PersonageMessageActivity_ViewBinding(PersonageMessageActivity target) {
    // Uses the window's decor view as root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PersonageMessageActivity_ViewBinding(final PersonageMessageActivity target, View source) {
    this.target = target;

    View view;
    // Pattern repeated for each clickable view: find it once, cast it into the activity's field,
    // keep it for unbind(), then attach a listener. A missing id or a view of the wrong type makes
    // the lookup or cast throw with this description in the message.
    view = Utils.findRequiredView(source, R.id.mTvMdifySave, "field 'mTvMdifySave' and method 'onViewClicked'");
    target.mTvMdifySave = Utils.castView(view, R.id.mTvMdifySave, "field 'mTvMdifySave'", TextView.class);
    viewTvMdifySave = view;
    // The debouncing listener drops clicks that follow the first one before its posted reset has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View with no type check, so any kind of view with this id is accepted.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    // Display-only views like this one are cast but get no listener and are not kept in a view
    // field.
    target.mTvStreet = Utils.findRequiredViewAsType(source, R.id.mTvStreet, "field 'mTvStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaStreet, "field 'mRelaStreet' and method 'onViewClicked'");
    target.mRelaStreet = Utils.castView(view, R.id.mRelaStreet, "field 'mRelaStreet'", RelativeLayout.class);
    viewRelaStreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field and id names differ here: R.id.mCircleView fills mSpecialistCircleView, and the view
    // must be a CircleView or the cast fails.
    target.mSpecialistCircleView = Utils.findRequiredViewAsType(source, R.id.mCircleView, "field 'mSpecialistCircleView'", CircleView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    // The back image is bound to a field as well, so the activity can both change it and receive
    // its clicks.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaPersonalCenter, "field 'mRelaPersonalCenter' and method 'onViewClicked'");
    target.mRelaPersonalCenter = Utils.castView(view, R.id.mRelaPersonalCenter, "field 'mRelaPersonalCenter'", RelativeLayout.class);
    viewRelaPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgUserHeader = Utils.findRequiredViewAsType(source, R.id.mImgUserHeader, "field 'mImgUserHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaImageHeader, "field 'mRelaImageHeader' and method 'onViewClicked'");
    target.mRelaImageHeader = Utils.castView(view, R.id.mRelaImageHeader, "field 'mRelaImageHeader'", RelativeLayout.class);
    viewRelaImageHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaNickName, "field 'mRelaNickName' and method 'onViewClicked'");
    target.mRelaNickName = Utils.castView(view, R.id.mRelaNickName, "field 'mRelaNickName'", RelativeLayout.class);
    viewRelaNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaMyQR, "field 'mRelaMyQR' and method 'onViewClicked'");
    target.mRelaMyQR = Utils.castView(view, R.id.mRelaMyQR, "field 'mRelaMyQR'", RelativeLayout.class);
    viewRelaMyQR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaAddress, "field 'mRelaAddress' and method 'onViewClicked'");
    target.mRelaAddress = Utils.castView(view, R.id.mRelaAddress, "field 'mRelaAddress'", RelativeLayout.class);
    viewRelaAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaShow, "field 'mRelaShow' and method 'onViewClicked'");
    target.mRelaShow = Utils.castView(view, R.id.mRelaShow, "field 'mRelaShow'", RelativeLayout.class);
    viewRelaShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.mTvIdentity, "field 'mTvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaIdentity, "field 'mRelaIdentity' and method 'onViewClicked'");
    target.mRelaIdentity = Utils.castView(view, R.id.mRelaIdentity, "field 'mRelaIdentity'", RelativeLayout.class);
    viewRelaIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaApplypecialist, "field 'mRelaApplypecialist' and method 'onViewClicked'");
    target.mRelaApplypecialist = Utils.castView(view, R.id.mRelaApplypecialist, "field 'mRelaApplypecialist'", RelativeLayout.class);
    viewRelaApplypecialist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.mTvAddressDetail, "field 'mTvAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaAddressDetail, "field 'mRelaAddressDetail' and method 'onViewClicked'");
    target.mRelaAddressDetail = Utils.castView(view, R.id.mRelaAddressDetail, "field 'mRelaAddressDetail'", RelativeLayout.class);
    viewRelaAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because no field is filled for this view.
    view = Utils.findRequiredView(source, R.id.mRelaName, "method 'onViewClicked'");
    viewRelaName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor: first nulls the activity fields, then detaches the listeners from the
   * kept views and drops them.
   */
  @Override
  public void unbind() {
    PersonageMessageActivity target = this.target;
    // Guards against a second call; target is cleared next, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields, display-only ones included, drops the activity's references to the
    // views.
    target.mTvMdifySave = null;
    target.mStatusView = null;
    target.mTvStreet = null;
    target.mRelaStreet = null;
    target.mSpecialistCircleView = null;
    target.mRootView = null;
    target.mImgBack = null;
    target.mRelaPersonalCenter = null;
    target.mImgUserHeader = null;
    target.mRelaImageHeader = null;
    target.mTvNickName = null;
    target.mTvName = null;
    target.mRelaNickName = null;
    target.mRelaMyQR = null;
    target.mTvAddress = null;
    target.mRelaAddress = null;
    target.mRelaShow = null;
    target.mTvIdentity = null;
    target.mRelaIdentity = null;
    target.mRelaApplypecialist = null;
    target.mTvAddressDetail = null;
    target.mRelaAddressDetail = null;

    // Removing each listener drops the view's reference to an anonymous listener that holds the
    // activity through the captured target.
    viewTvMdifySave.setOnClickListener(null);
    viewTvMdifySave = null;
    viewRelaStreet.setOnClickListener(null);
    viewRelaStreet = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRelaPersonalCenter.setOnClickListener(null);
    viewRelaPersonalCenter = null;
    viewRelaImageHeader.setOnClickListener(null);
    viewRelaImageHeader = null;
    viewRelaNickName.setOnClickListener(null);
    viewRelaNickName = null;
    viewRelaMyQR.setOnClickListener(null);
    viewRelaMyQR = null;
    viewRelaAddress.setOnClickListener(null);
    viewRelaAddress = null;
    viewRelaShow.setOnClickListener(null);
    viewRelaShow = null;
    viewRelaIdentity.setOnClickListener(null);
    viewRelaIdentity = null;
    viewRelaApplypecialist.setOnClickListener(null);
    viewRelaApplypecialist = null;
    viewRelaAddressDetail.setOnClickListener(null);
    viewRelaAddressDetail = null;
    // The name row's listener is removed too, although no activity field holds that view.
    viewRelaName.setOnClickListener(null);
    viewRelaName = null;
  }
}
