/*
 * Binds the views of the store create-or-modify screen to fields of the activity, and clears them
 * again later. One constructor resolves every field from a root view, looking up each id and
 * checking its type. unbind then nulls the same fields so the activity no longer holds the views.
 * No click listeners are attached here, so this class handles no taps.
 */
package city.village.admin.cityvillage.ui_store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CreateOrModifyStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind sets it to null and relies on that to detect
   * a second call.
   */
  private CreateOrModifyStoreActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the lookups find nothing and the required-view checks fail.
   */
  public CreateOrModifyStoreActivity_ViewBinding(CreateOrModifyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException with the quoted
   * field description when an id is missing from source, and findRequiredViewAsType also fails
   * when the view is not of the given class.
   */
  public CreateOrModifyStoreActivity_ViewBinding(CreateOrModifyStoreActivity target, View source) {
    this.target = target;

    // Found without a type check, so any view class carrying this id is accepted.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mViewBack = Utils.findRequiredViewAsType(source, R.id.mViewBack, "field 'mViewBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRelaTitle = Utils.findRequiredViewAsType(source, R.id.mRelaTitle, "field 'mRelaTitle'", RelativeLayout.class);
    target.mEditStoreNameValue = Utils.findRequiredViewAsType(source, R.id.mEditStoreNameValue, "field 'mEditStoreNameValue'", EditText.class);
    target.mRelaStoreName = Utils.findRequiredViewAsType(source, R.id.mRelaStoreName, "field 'mRelaStoreName'", RelativeLayout.class);
    target.mImgStoreCover = Utils.findRequiredViewAsType(source, R.id.mImgStoreCover, "field 'mImgStoreCover'", ImageView.class);
    target.mRelaStoreCover = Utils.findRequiredViewAsType(source, R.id.mRelaStoreCover, "field 'mRelaStoreCover'", RelativeLayout.class);
    target.mRelaLocation = Utils.findRequiredViewAsType(source, R.id.mRelaLocation, "field 'mRelaLocation'", RelativeLayout.class);
    target.mEditDetailAddress = Utils.findRequiredViewAsType(source, R.id.mEditDetailAddress, "field 'mEditDetailAddress'", EditText.class);
    target.mRelaDetailAddress = Utils.findRequiredViewAsType(source, R.id.mRelaDetailAddress, "field 'mRelaDetailAddress'", RelativeLayout.class);
    target.mEditMobilePhoneNum = Utils.findRequiredViewAsType(source, R.id.mEditMobilePhoneNum, "field 'mEditMobilePhoneNum'", EditText.class);
    target.mRelaPhone = Utils.findRequiredViewAsType(source, R.id.mRelaPhone, "field 'mRelaPhone'", RelativeLayout.class);
    target.mEditLegalPerson = Utils.findRequiredViewAsType(source, R.id.mEditLegalPerson, "field 'mEditLegalPerson'", EditText.class);
    target.mRelaLegalPerson = Utils.findRequiredViewAsType(source, R.id.mRelaLegalPerson, "field 'mRelaLegalPerson'", RelativeLayout.class);
    target.mImgLicense = Utils.findRequiredViewAsType(source, R.id.mImgLicense, "field 'mImgLicense'", ImageView.class);
    target.mRelaLicense = Utils.findRequiredViewAsType(source, R.id.mRelaLicense, "field 'mRelaLicense'", RelativeLayout.class);
    target.mEditDescription = Utils.findRequiredViewAsType(source, R.id.mEditDescription, "field 'mEditDescription'", EditText.class);
    target.mRelaStoreDescription = Utils.findRequiredViewAsType(source, R.id.mRelaStoreDescription, "field 'mRelaStoreDescription'", RelativeLayout.class);
    target.mTvSaveCreateStore = Utils.findRequiredViewAsType(source, R.id.mTvSaveCreateStore, "field 'mTvSaveCreateStore'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrModifyStoreActivity target = this.target;
    // A second call to unbind throws instead of doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor so the activity stops referencing the views
    // after unbinding; any field added above needs a matching null here.
    target.mViewStatus = null;
    target.mViewBack = null;
    target.mTvTitle = null;
    target.mRelaTitle = null;
    target.mEditStoreNameValue = null;
    target.mRelaStoreName = null;
    target.mImgStoreCover = null;
    target.mRelaStoreCover = null;
    target.mRelaLocation = null;
    target.mEditDetailAddress = null;
    target.mRelaDetailAddress = null;
    target.mEditMobilePhoneNum = null;
    target.mRelaPhone = null;
    target.mEditLegalPerson = null;
    target.mRelaLegalPerson = null;
    target.mImgLicense = null;
    target.mRelaLicense = null;
    target.mEditDescription = null;
    target.mRelaStoreDescription = null;
    target.mTvSaveCreateStore = null;
    target.mTvLocation = null;
  }
}
