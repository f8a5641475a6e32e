/*
 * Wires the views of a fragment's layout to fields on a MeFragment and sends their clicks to it.
 * The constructor looks up each view by id in the given root view and assigns it to the matching
 * fragment field. For views that also take clicks, it keeps its own reference and attaches a
 * listener that calls the fragment's single onViewClicked handler. unbind reverses both steps and
 * may run only once per binding: it nulls the fragment's view fields and then detaches every
 * listener it attached.
 */
package city.village.admin.cityvillage.mainfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.costomview.CircleView;
import city.village.admin.cityvillage.costomview.RoundImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment these bindings write into. unbind sets it to null, and a null value means the
   * bindings are already cleared.
   */
  private MeFragment target;

  /**
   * Each of these twenty fields keeps a view that got a click listener, so unbind can detach it.
   * Sixteen of them are also copied into a fragment field. The last four (mRelaInviteEntrance,
   * mRelaWallet, mRelaOrderList, mRelaNong) are held only here.
   */
  private View mRelaMyRushPurchaseClick;
  private View mRelaMyStoreClick;
  private View mTvSetClick;
  private View mRelMeMessageClick;
  private View mRelaMyIssuePurchaseClick;
  private View mRelaPurchaseOrderClick;
  private View mRelaMySupplyClick;
  private View mRelaMySupplyOrderClick;
  private View mRelaCollectClick;
  private View mRelaCounselClick;
  private View mRelaRecommendClick;
  private View mRelaIdeaClick;
  private View mRelaLinkServiceClick;
  private View mYaoQingMaClick;
  private View ivQrcodeClick;
  private View llLogoutClick;
  private View mRelaInviteEntranceClick;
  private View mRelaWalletClick;
  private View mRelaOrderListClick;
  private View mRelaNongClick;

  /**
   * source is the root view that the lookups search. Any missing id or wrong view type throws from
   * Utils and stops the constructor partway through. The views bound before the failure keep their
   * fields and listeners, and no binding object is returned to unbind them.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each listener must be attached before the
    // local is reassigned to the next lookup.
    View view;
    // The description string is used only in the exception message thrown when the id is absent.
    // It names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.mRelaMyRushPurchase, "field 'mRelaMyRushPurchase' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with the given
    // description if it is not. This check keeps a layout change from causing a silent
    // ClassCastException elsewhere.
    target.mRelaMyRushPurchase = Utils.castView(view, R.id.mRelaMyRushPurchase, "field 'mRelaMyRushPurchase'", RelativeLayout.class);
    mRelaMyRushPurchaseClick = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so quick double taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same handler, so onViewClicked must tell
        // the views apart using v. Here v is the clicked view, the same one stored in the field
        // above.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaMyStore, "field 'mRelaMyStore' and method 'onViewClicked'");
    target.mRelaMyStore = Utils.castView(view, R.id.mRelaMyStore, "field 'mRelaMyStore'", RelativeLayout.class);
    mRelaMyStoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSet, "field 'mTvSet' and method 'onViewClicked'");
    target.mTvSet = Utils.castView(view, R.id.mTvSet, "field 'mTvSet'", TextView.class);
    mTvSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views are only displayed, never clicked, so they are looked up and type-checked
    // in one call. No local reference is kept because unbind has no listener to remove.
    target.mImgUserHeadr = Utils.findRequiredViewAsType(source, R.id.mImgUserHeadr, "field 'mImgUserHeadr'", RoundImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
    target.mRelFansNum = Utils.findRequiredViewAsType(source, R.id.mRelFansNum, "field 'mRelFansNum'", RelativeLayout.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.mTvFollowNum, "field 'mTvFollowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelMeMessage, "field 'mRelMeMessage' and method 'onViewClicked'");
    target.mRelMeMessage = Utils.castView(view, R.id.mRelMeMessage, "field 'mRelMeMessage'", RelativeLayout.class);
    mRelMeMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaMyIssuePurchase, "field 'mRelaMyIssuePurchase' and method 'onViewClicked'");
    target.mRelaMyIssuePurchase = Utils.castView(view, R.id.mRelaMyIssuePurchase, "field 'mRelaMyIssuePurchase'", RelativeLayout.class);
    mRelaMyIssuePurchaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaPurchaseOrder, "field 'mRelaPurchaseOrder' and method 'onViewClicked'");
    target.mRelaPurchaseOrder = Utils.castView(view, R.id.mRelaPurchaseOrder, "field 'mRelaPurchaseOrder'", RelativeLayout.class);
    mRelaPurchaseOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaMySupply, "field 'mRelaMySupply' and method 'onViewClicked'");
    target.mRelaMySupply = Utils.castView(view, R.id.mRelaMySupply, "field 'mRelaMySupply'", RelativeLayout.class);
    mRelaMySupplyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaMySupplyOrder, "field 'mRelaMySupplyOrder' and method 'onViewClicked'");
    target.mRelaMySupplyOrder = Utils.castView(view, R.id.mRelaMySupplyOrder, "field 'mRelaMySupplyOrder'", RelativeLayout.class);
    mRelaMySupplyOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCollect, "field 'mRelaCollect' and method 'onViewClicked'");
    target.mRelaCollect = Utils.castView(view, R.id.mRelaCollect, "field 'mRelaCollect'", RelativeLayout.class);
    mRelaCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCounsel, "field 'mRelaCounsel' and method 'onViewClicked'");
    target.mRelaCounsel = Utils.castView(view, R.id.mRelaCounsel, "field 'mRelaCounsel'", RelativeLayout.class);
    mRelaCounselClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaRecommend, "field 'mRelaRecommend' and method 'onViewClicked'");
    target.mRelaRecommend = Utils.castView(view, R.id.mRelaRecommend, "field 'mRelaRecommend'", RelativeLayout.class);
    mRelaRecommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaIdea, "field 'mRelaIdea' and method 'onViewClicked'");
    target.mRelaIdea = Utils.castView(view, R.id.mRelaIdea, "field 'mRelaIdea'", RelativeLayout.class);
    mRelaIdeaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaLinkService, "field 'mRelaLinkService' and method 'onViewClicked'");
    target.mRelaLinkService = Utils.castView(view, R.id.mRelaLinkService, "field 'mRelaLinkService'", RelativeLayout.class);
    mRelaLinkServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mYaoQingMa is bound like the other clickable rows. Its name is used here exactly as the
    // layout id gives it.
    view = Utils.findRequiredView(source, R.id.mYaoQingMa, "field 'mYaoQingMa' and method 'onViewClicked'");
    target.mYaoQingMa = Utils.castView(view, R.id.mYaoQingMa, "field 'mYaoQingMa'", RelativeLayout.class);
    mYaoQingMaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the earlier display-only group, these views are assigned without listeners.
    // mCircleUnReadNum must be a CircleView, so a plain View with that id would fail the type
    // check.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mCircleUnReadNum = Utils.findRequiredViewAsType(source, R.id.mCircleUnReadNum, "field 'mCircleUnReadNum'", CircleView.class);
    target.mTvMyIssusPurchaseUnRead = Utils.findRequiredViewAsType(source, R.id.mTvMyIssusPurchaseUnRead, "field 'mTvMyIssusPurchaseUnRead'", TextView.class);
    target.mTvPurchaseOrderUnRead = Utils.findRequiredViewAsType(source, R.id.mTvPurchaseOrderUnRead, "field 'mTvPurchaseOrderUnRead'", TextView.class);
    target.mTvSupplyOrderUnRead = Utils.findRequiredViewAsType(source, R.id.mTvSupplyOrderUnRead, "field 'mTvSupplyOrderUnRead'", TextView.class);
    // The layout id iv_qrcode differs from the field name ivQrcode. The field is found by the id,
    // and the description string only affects the error text.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    ivQrcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id ll_loginout maps to the field llLogout. Renaming either the id in the layout or this
    // constant breaks the lookup at bind time, not at compile time.
    view = Utils.findRequiredView(source, R.id.ll_loginout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_loginout, "field 'llLogout'", LinearLayout.class);
    llLogoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last four views are checked to exist and get click listeners, but no field is written.
    // The fragment can reach them only through the v passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mRelaInviteEntrance, "method 'onViewClicked'");
    mRelaInviteEntranceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaWallet, "method 'onViewClicked'");
    mRelaWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaOrderList, "method 'onViewClicked'");
    mRelaOrderListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaNong, "method 'onViewClicked'");
    mRelaNongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of the method work on
    // the fragment while the binding already counts as cleared.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-six fragment fields drops the fragment's references to the old view tree.
    // Once those references are gone, the views can be collected while the fragment itself lives
    // on.
    target.mRelaMyRushPurchase = null;
    target.mRelaMyStore = null;
    target.mTvSet = null;
    target.mImgUserHeadr = null;
    target.mTvNickName = null;
    target.mTvFansNum = null;
    target.mRelFansNum = null;
    target.mTvFollowNum = null;
    target.mRelMeMessage = null;
    target.mRelaMyIssuePurchase = null;
    target.mRelaPurchaseOrder = null;
    target.mRelaMySupply = null;
    target.mRelaMySupplyOrder = null;
    target.mRelaCollect = null;
    target.mRelaCounsel = null;
    target.mRelaRecommend = null;
    target.mRelaIdea = null;
    target.mRelaLinkService = null;
    target.mYaoQingMa = null;
    target.mScrollView = null;
    target.mCircleUnReadNum = null;
    target.mTvMyIssusPurchaseUnRead = null;
    target.mTvPurchaseOrderUnRead = null;
    target.mTvSupplyOrderUnRead = null;
    target.ivQrcode = null;
    target.llLogout = null;

    // Each anonymous listener captured the constructor's target parameter. Detaching the listeners
    // means a view that is still alive can no longer call onViewClicked on the fragment. Nulling
    // the local field afterwards also frees the view held by this binding.
    mRelaMyRushPurchaseClick.setOnClickListener(null);
    mRelaMyRushPurchaseClick = null;
    mRelaMyStoreClick.setOnClickListener(null);
    mRelaMyStoreClick = null;
    mTvSetClick.setOnClickListener(null);
    mTvSetClick = null;
    mRelMeMessageClick.setOnClickListener(null);
    mRelMeMessageClick = null;
    mRelaMyIssuePurchaseClick.setOnClickListener(null);
    mRelaMyIssuePurchaseClick = null;
    mRelaPurchaseOrderClick.setOnClickListener(null);
    mRelaPurchaseOrderClick = null;
    mRelaMySupplyClick.setOnClickListener(null);
    mRelaMySupplyClick = null;
    mRelaMySupplyOrderClick.setOnClickListener(null);
    mRelaMySupplyOrderClick = null;
    mRelaCollectClick.setOnClickListener(null);
    mRelaCollectClick = null;
    mRelaCounselClick.setOnClickListener(null);
    mRelaCounselClick = null;
    mRelaRecommendClick.setOnClickListener(null);
    mRelaRecommendClick = null;
    mRelaIdeaClick.setOnClickListener(null);
    mRelaIdeaClick = null;
    mRelaLinkServiceClick.setOnClickListener(null);
    mRelaLinkServiceClick = null;
    mYaoQingMaClick.setOnClickListener(null);
    mYaoQingMaClick = null;
    ivQrcodeClick.setOnClickListener(null);
    ivQrcodeClick = null;
    llLogoutClick.setOnClickListener(null);
    llLogoutClick = null;
    // The four click-only views have no fragment field to clear. Their listeners and references
    // exist only in this binding, so this is the only place they are released.
    mRelaInviteEntranceClick.setOnClickListener(null);
    mRelaInviteEntranceClick = null;
    mRelaWalletClick.setOnClickListener(null);
    mRelaWalletClick = null;
    mRelaOrderListClick.setOnClickListener(null);
    mRelaOrderListClick = null;
    mRelaNongClick.setOnClickListener(null);
    mRelaNongClick = null;
  }
}
