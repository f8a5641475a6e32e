/*
 * Looks up 27 views by id under a root view and stores each in a field of an
 * OrganizationFightBillActivity, then clears those fields again in unbind. The lookups happen
 * once, in the two-argument constructor. After that the activity reads its fields directly until
 * unbind nulls them. The target field is shared between the two phases and also records whether
 * the binding is still live.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class OrganizationFightBillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Its null value is what tells unbind that
   * clearing has already happened.
   */
  private OrganizationFightBillActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs. Otherwise every required lookup below fails.
   */
  public OrganizationFightBillActivity_ViewBinding(OrganizationFightBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationFightBillActivity_ViewBinding(OrganizationFightBillActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws an exception that names the field when the id is absent from the
    // hierarchy. mViewStatus and mViewDevi stay plain View, while the typed lookups below also
    // fail if the found view has another class.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mTvCircleNote = Utils.findRequiredViewAsType(source, R.id.mTvCircleNote, "field 'mTvCircleNote'", TextView.class);
    target.mRelaCurrentCircle = Utils.findRequiredViewAsType(source, R.id.mRelaCurrentCircle, "field 'mRelaCurrentCircle'", RelativeLayout.class);
    target.mEtPurchaseName = Utils.findRequiredViewAsType(source, R.id.mEtPurchaseName, "field 'mEtPurchaseName'", EditText.class);
    target.mRelaPurchaseCategory = Utils.findRequiredViewAsType(source, R.id.mRelaPurchaseCategory, "field 'mRelaPurchaseCategory'", RelativeLayout.class);
    target.mEtSpecification = Utils.findRequiredViewAsType(source, R.id.mEtSpecification, "field 'mEtSpecification'", EditText.class);
    target.mImgSelectUnit = Utils.findRequiredViewAsType(source, R.id.mImgSelectUnit, "field 'mImgSelectUnit'", ImageView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.mTvUnit, "field 'mTvUnit'", TextView.class);
    target.mEtRushNum = Utils.findRequiredViewAsType(source, R.id.mEtRushNum, "field 'mEtRushNum'", EditText.class);
    target.mEtRushPrice = Utils.findRequiredViewAsType(source, R.id.mEtRushPrice, "field 'mEtRushPrice'", EditText.class);
    // The field name etQuantityLimit and the id et_quantity_limit follow different spellings.
    // Renaming either one means editing this line and the matching null assignment in unbind.
    target.etQuantityLimit = Utils.findRequiredViewAsType(source, R.id.et_quantity_limit, "field 'etQuantityLimit'", EditText.class);
    target.mEtEndTime = Utils.findRequiredViewAsType(source, R.id.mEtEndTime, "field 'mEtEndTime'", EditText.class);
    target.mEtAddressProbably = Utils.findRequiredViewAsType(source, R.id.mEtAddressProbably, "field 'mEtAddressProbably'", EditText.class);
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.mEtAddressDetail, "field 'mEtAddressDetail'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.mEtNote, "field 'mEtNote'", EditText.class);
    target.mImgAddPicture = Utils.findRequiredViewAsType(source, R.id.mImgAddPicture, "field 'mImgAddPicture'", ImageView.class);
    target.mTvUnitYuan = Utils.findRequiredViewAsType(source, R.id.mTvUnitYuan, "field 'mTvUnitYuan'", TextView.class);
    target.mRelaSpecification = Utils.findRequiredViewAsType(source, R.id.mRelaSpecification, "field 'mRelaSpecification'", RelativeLayout.class);
    target.mRelaEndTime = Utils.findRequiredViewAsType(source, R.id.mRelaEndTime, "field 'mRelaEndTime'", RelativeLayout.class);
    target.mRelaAddressProbably = Utils.findRequiredViewAsType(source, R.id.mRelaAddressProbably, "field 'mRelaAddressProbably'", RelativeLayout.class);
    target.mRelaIssueOrder = Utils.findRequiredViewAsType(source, R.id.mRelaIssueOrder, "field 'mRelaIssueOrder'", RelativeLayout.class);
    target.mRelaNote = Utils.findRequiredViewAsType(source, R.id.mRelaNote, "field 'mRelaNote'", RelativeLayout.class);
    target.mViewDevi = Utils.findRequiredView(source, R.id.mViewDevi, "field 'mViewDevi'");
    target.mRelaOrganization = Utils.findRequiredViewAsType(source, R.id.mRelaOrganization, "field 'mRelaOrganization'", RelativeLayout.class);
    target.mEtRushLimit = Utils.findRequiredViewAsType(source, R.id.mEtRushLimit, "field 'mEtRushLimit'", EditText.class);
    // The order of these assignments carries no meaning, since each field is set independently
    // from its own id.
    target.mTvLimitUnit = Utils.findRequiredViewAsType(source, R.id.mTvLimitUnit, "field 'mTvLimitUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizationFightBillActivity target = this.target;
    // Calling unbind a second time reaches here with target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the binding is marked spent even though the
    // activity's fields are still being nulled below.
    this.target = null;

    // Dropping the activity's references lets the view hierarchy be released. Any code that
    // touches these fields after unbind will hit null.
    target.mViewStatus = null;
    target.mImgBack = null;
    target.mTvCircleNote = null;
    target.mRelaCurrentCircle = null;
    target.mEtPurchaseName = null;
    target.mRelaPurchaseCategory = null;
    target.mEtSpecification = null;
    target.mImgSelectUnit = null;
    target.mTvUnit = null;
    target.mEtRushNum = null;
    target.mEtRushPrice = null;
    target.etQuantityLimit = null;
    target.mEtEndTime = null;
    target.mEtAddressProbably = null;
    target.mEtAddressDetail = null;
    target.mEtNote = null;
    target.mImgAddPicture = null;
    target.mTvUnitYuan = null;
    target.mRelaSpecification = null;
    target.mRelaEndTime = null;
    target.mRelaAddressProbably = null;
    target.mRelaIssueOrder = null;
    target.mRelaNote = null;
    target.mViewDevi = null;
    target.mRelaOrganization = null;
    target.mEtRushLimit = null;
    target.mTvLimitUnit = null;
  }
}
