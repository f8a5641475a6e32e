/*
 * Binds the views of a product detail screen to fields of ProductDetailActivity and later releases
 * them, through Butterknife's Unbinder contract. The constructor looks up each view by resource id
 * under a root view, checks its type and stores it in the activity. Three of the views (delete,
 * back and edit) also get click listeners that all forward to the activity's single onViewClicked
 * method. Those three views are kept in fields of their own so that unbind can detach their
 * listeners after it nulls every bound field; unbind works once per instance.
 */
package city.village.admin.cityvillage.ui_store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.costomview.CircleView;

/**
 * Holds a reference to the activity from construction until unbind; a null target is how unbind
 * knows the bindings were already cleared.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a second call to unbind fails fast instead of nulling
     * fields again.
     */
    private ProductDetailActivity target;

    /**
     * Keeps the delete TextView after binding so that unbind can remove its click listener; the
     * other two fields below do the same for the back and edit ImageViews.
     */
    private View view2131296645;
    private View view2131296648;
    private View view2131296644;

    /**
     * Uses the activity window's decor view as the lookup root, so every id below must be in the
     * activity's inflated content by the time this runs; otherwise the required lookups throw.
     */
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it; the source view is the
     * root searched for every id.
     */
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequiredView throws IllegalStateException when the id is absent, and
        // the description string is used in that error message.
        view = Utils.findRequiredView(source, R.id.mTvDeleteProduct, "field 'mTvDeleteProduct' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws with the field description
        // when it is not, so a layout change of widget type fails at bind time rather than at
        // first use.
        target.mTvDeleteProduct = Utils.castView(view, R.id.mTvDeleteProduct, "field 'mTvDeleteProduct'", TextView.class);
        view2131296645 = view;
        // DebouncingOnClickListener drops further clicks until the current one has finished being
        // handled, which guards against a double tap running the delete handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners pass the clicked view to the same onViewClicked, so the
                // activity must tell delete, back and edit apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        view2131296648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit image follows the same find, cast, remember and listen steps as the two views
        // above.
        view = Utils.findRequiredView(source, R.id.mImgEdit, "field 'mImgEdit' and method 'onViewClicked'");
        target.mImgEdit = Utils.castView(view, R.id.mImgEdit, "field 'mImgEdit'", ImageView.class);
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views need no listener, so findRequiredViewAsType does the lookup and the
        // type check in one call and nothing extra is stored here.
        target.mImgProductImg = Utils.findRequiredViewAsType(source, R.id.mImgProductImg, "field 'mImgProductImg'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
        target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.mTvProductPrice, "field 'mTvProductPrice'", TextView.class);
        target.mTvRenMinBi = Utils.findRequiredViewAsType(source, R.id.mTvRenMinBi, "field 'mTvRenMinBi'", TextView.class);
        target.mRelaProductBaseMessage = Utils.findRequiredViewAsType(source, R.id.mRelaProductBaseMessage, "field 'mRelaProductBaseMessage'", RelativeLayout.class);
        target.mImgRegisterProduct = Utils.findRequiredViewAsType(source, R.id.mImgRegisterProduct, "field 'mImgRegisterProduct'", ImageView.class);
        target.mTvRegisterProduct = Utils.findRequiredViewAsType(source, R.id.mTvRegisterProduct, "field 'mTvRegisterProduct'", TextView.class);
        target.mRelaRegisterProduct = Utils.findRequiredViewAsType(source, R.id.mRelaRegisterProduct, "field 'mRelaRegisterProduct'", RelativeLayout.class);
        target.mImgPreventionObject = Utils.findRequiredViewAsType(source, R.id.mImgPreventionObject, "field 'mImgPreventionObject'", ImageView.class);
        target.mTvPreventionObject = Utils.findRequiredViewAsType(source, R.id.mTvPreventionObject, "field 'mTvPreventionObject'", TextView.class);
        target.mRelaPreventionProduct = Utils.findRequiredViewAsType(source, R.id.mRelaPreventionProduct, "field 'mRelaPreventionProduct'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any widget type with this id is accepted.
        target.mViewLinear1 = Utils.findRequiredView(source, R.id.mViewLinear1, "field 'mViewLinear1'");
        target.mImgUseWeight = Utils.findRequiredViewAsType(source, R.id.mImgUseWeight, "field 'mImgUseWeight'", ImageView.class);
        target.mRelaUseWayKey = Utils.findRequiredViewAsType(source, R.id.mRelaUseWayKey, "field 'mRelaUseWayKey'", LinearLayout.class);
        target.mTvUseWeightValue = Utils.findRequiredViewAsType(source, R.id.mTvUseWeightValue, "field 'mTvUseWeightValue'", TextView.class);
        target.mTvUseWayValue = Utils.findRequiredViewAsType(source, R.id.mTvUseWayValue, "field 'mTvUseWayValue'", TextView.class);
        target.mLinearUseField = Utils.findRequiredViewAsType(source, R.id.mLinearUseField, "field 'mLinearUseField'", RelativeLayout.class);
        target.mRelaApplyCompanyKey = Utils.findRequiredViewAsType(source, R.id.mRelaApplyCompanyKey, "field 'mRelaApplyCompanyKey'", RelativeLayout.class);
        target.mTvApplyCompanyKey = Utils.findRequiredViewAsType(source, R.id.mTvApplyCompanyKey, "field 'mTvApplyCompanyKey'", TextView.class);
        target.mTvCompanyValue = Utils.findRequiredViewAsType(source, R.id.mTvCompanyValue, "field 'mTvCompanyValue'", TextView.class);
        target.mRelaApplyCompany = Utils.findRequiredViewAsType(source, R.id.mRelaApplyCompany, "field 'mRelaApplyCompany'", RelativeLayout.class);
        target.mRelaProductDescribeKey = Utils.findRequiredViewAsType(source, R.id.mRelaProductDescribeKey, "field 'mRelaProductDescribeKey'", RelativeLayout.class);
        target.mTvProductDescribeValue = Utils.findRequiredViewAsType(source, R.id.mTvProductDescribeValue, "field 'mTvProductDescribeValue'", TextView.class);
        target.mRelaProductDescribe = Utils.findRequiredViewAsType(source, R.id.mRelaProductDescribe, "field 'mRelaProductDescribe'", RelativeLayout.class);
        target.mTvRegisterIDValue = Utils.findRequiredViewAsType(source, R.id.mTvRegisterIDValue, "field 'mTvRegisterIDValue'", TextView.class);
        target.mTvProductionCompanyValue = Utils.findRequiredViewAsType(source, R.id.mTvProductionCompanyValue, "field 'mTvProductionCompanyValue'", TextView.class);
        target.mTvPoisonClassValue = Utils.findRequiredViewAsType(source, R.id.mTvPoisonClassValue, "field 'mTvPoisonClassValue'", TextView.class);
        target.mTvProductStatusValue = Utils.findRequiredViewAsType(source, R.id.mTvProductStatusValue, "field 'mTvProductStatusValue'", TextView.class);
        // Bound as the project's CircleView type, so the layout must declare this exact class (or
        // a subclass) for the cast check to pass.
        target.mCircleView = Utils.findRequiredViewAsType(source, R.id.mCircleView, "field 'mCircleView'", CircleView.class);
        target.mTvProductStartTimeValue = Utils.findRequiredViewAsType(source, R.id.mTvProductStartTimeValue, "field 'mTvProductStartTimeValue'", TextView.class);
        target.mCircleView2 = Utils.findRequiredViewAsType(source, R.id.mCircleView2, "field 'mCircleView2'", CircleView.class);
        target.mTvProductEndTimeValue = Utils.findRequiredViewAsType(source, R.id.mTvProductEndTimeValue, "field 'mTvProductEndTimeValue'", TextView.class);
        target.mTvSpecificationValue = Utils.findRequiredViewAsType(source, R.id.mTvSpecificationValue, "field 'mTvSpecificationValue'", TextView.class);
        target.mTvBrandValue = Utils.findRequiredViewAsType(source, R.id.mTvBrandValue, "field 'mTvBrandValue'", TextView.class);
        target.mTvSubmitTimeValue = Utils.findRequiredViewAsType(source, R.id.mTvSubmitTimeValue, "field 'mTvSubmitTimeValue'", TextView.class);
        target.mTvPermissionIDValue = Utils.findRequiredViewAsType(source, R.id.mTvPermissionIDValue, "field 'mTvPermissionIDValue'", TextView.class);
        target.mTvStandardIDValue = Utils.findRequiredViewAsType(source, R.id.mTvStandardIDValue, "field 'mTvStandardIDValue'", TextView.class);
        target.mTvElementAndWeightValue = Utils.findRequiredViewAsType(source, R.id.mTvElementAndWeightValue, "field 'mTvElementAndWeightValue'", TextView.class);
        target.mRelaProductMessage = Utils.findRequiredViewAsType(source, R.id.mRelaProductMessage, "field 'mRelaProductMessage'", RelativeLayout.class);
        target.mRelaImageTitle = Utils.findRequiredViewAsType(source, R.id.mRelaImageTitle, "field 'mRelaImageTitle'", RelativeLayout.class);
        target.mLinearImageContainer = Utils.findRequiredViewAsType(source, R.id.mLinearImageContainer, "field 'mLinearImageContainer'", LinearLayout.class);
        // Another plain View binding like the one above, with no type check beyond View.
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.mTvPutOnRecordTimeValue = Utils.findRequiredViewAsType(source, R.id.mTvPutOnRecordTimeValue, "field 'mTvPutOnRecordTimeValue'", TextView.class);
        // Also bound without a cast, unlike the TextViews around it.
        target.mViewPermissionIDValue = Utils.findRequiredView(source, R.id.mViewPermissionIDValue, "field 'mViewPermissionIDValue'");
        // This is the last binding; if any lookup above throws, the fields after it stay unset and
        // no later listeners are attached.
        target.mRelaDescribeValueLinear = Utils.findRequiredViewAsType(source, R.id.mRelaDescribeValueLinear, "field 'mRelaDescribeValueLinear'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so it can be cleared from the field before the bound fields
        // are nulled through the local.
        ProductDetailActivity target = this.target;
        // A second unbind, or an unbind after the target was cleared, ends here with an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views; any activity code that
        // touches these fields after unbind will hit a NullPointerException.
        target.mTvDeleteProduct = null;
        target.mImgBack = null;
        target.mImgEdit = null;
        target.mImgProductImg = null;
        target.mTvProductName = null;
        target.mTvProductPrice = null;
        target.mTvRenMinBi = null;
        target.mRelaProductBaseMessage = null;
        target.mImgRegisterProduct = null;
        target.mTvRegisterProduct = null;
        target.mRelaRegisterProduct = null;
        target.mImgPreventionObject = null;
        target.mTvPreventionObject = null;
        target.mRelaPreventionProduct = null;
        target.mViewLinear1 = null;
        target.mImgUseWeight = null;
        target.mRelaUseWayKey = null;
        target.mTvUseWeightValue = null;
        target.mTvUseWayValue = null;
        target.mLinearUseField = null;
        target.mRelaApplyCompanyKey = null;
        target.mTvApplyCompanyKey = null;
        target.mTvCompanyValue = null;
        target.mRelaApplyCompany = null;
        target.mRelaProductDescribeKey = null;
        target.mTvProductDescribeValue = null;
        target.mRelaProductDescribe = null;
        target.mTvRegisterIDValue = null;
        target.mTvProductionCompanyValue = null;
        target.mTvPoisonClassValue = null;
        target.mTvProductStatusValue = null;
        target.mCircleView = null;
        target.mTvProductStartTimeValue = null;
        target.mCircleView2 = null;
        target.mTvProductEndTimeValue = null;
        target.mTvSpecificationValue = null;
        target.mTvBrandValue = null;
        target.mTvSubmitTimeValue = null;
        target.mTvPermissionIDValue = null;
        target.mTvStandardIDValue = null;
        target.mTvElementAndWeightValue = null;
        target.mRelaProductMessage = null;
        target.mRelaImageTitle = null;
        target.mLinearImageContainer = null;
        target.mViewStatus = null;
        target.mTvPutOnRecordTimeValue = null;
        target.mViewPermissionIDValue = null;
        target.mRelaDescribeValueLinear = null;

        // The listeners capture target, so removing them stops the kept views from holding the
        // activity alive; clearing the stored view fields then releases the views from this object
        // as well.
        view2131296645.setOnClickListener(null);
        view2131296645 = null;
        view2131296648.setOnClickListener(null);
        // Each stored view is handled the same way: remove the listener first, then drop the
        // reference, since the view is needed to remove its own listener.
        view2131296648 = null;
        view2131296644.setOnClickListener(null);
        // After this point the object holds no views or target, and any later unbind throws at the
        // check above.
        view2131296644 = null;
    }
}
