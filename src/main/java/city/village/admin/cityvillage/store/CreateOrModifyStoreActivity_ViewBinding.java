/*
 * Binds the views of CreateOrModifyStoreActivity's layout to the activity's fields, and clears
 * them again later. The constructor looks up each id under the given root view and writes the
 * result straight into the activity's package-visible fields. unbind() nulls those same fields so
 * the activity no longer holds its views. The one-argument constructor must run after the layout
 * is set, because its lookups start from the window's decor view. No click handlers are attached
 * here, so this binding only sets and clears fields.
 */
package city.village.admin.cityvillage.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
   * The activity whose fields are written; unbind() sets it to null to mark the binding as
   * cleared.
   */
  private CreateOrModifyStoreActivity target;

  @UiThread
  public CreateOrModifyStoreActivity_ViewBinding(CreateOrModifyStoreActivity target) {
    // Uses the decor view as the search root, so each id is found anywhere in the window's view
    // tree, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrModifyStoreActivity_ViewBinding(CreateOrModifyStoreActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an IllegalStateException naming the field if the
    // id is absent from the tree. The AsType variants also throw when the view found has a
    // different class than the field.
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
  @CallSuper
  public void unbind() {
    CreateOrModifyStoreActivity target = this.target;
    // A second call to unbind() fails here rather than nulling the fields again, because target
    // was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set lets the activity's views be reclaimed; a field
    // added to the constructor needs a matching line here.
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
