/*
 * Looks up ten views of a HomeFragment inside a given root view and assigns them to the fragment's
 * fields when constructed, then clears those same fields in unbind. The binding holds the fragment
 * as target until unbind nulls it, so a repeated unbind throws. The root view must contain every
 * listed id, or construction fails.
 */
package city.village.admin.cityvillage.mainfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.andview.refreshview.XRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mLvHomeNews = Utils.findRequiredViewAsType(source, R.id.mLvHomeNews, "field 'mLvHomeNews'", ListView.class);
    target.mImgFloatButton = Utils.findRequiredViewAsType(source, R.id.mImgFloatButton, "field 'mImgFloatButton'", ImageView.class);
    // mViewStatus is declared as a plain View, so it is fetched without a type check against a
    // subclass.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRelaSearchLayout = Utils.findRequiredViewAsType(source, R.id.mRelaSearchLayout, "field 'mRelaSearchLayout'", RelativeLayout.class);
    target.mRelaTitleLayout = Utils.findRequiredViewAsType(source, R.id.mRelaTitleLayout, "field 'mRelaTitleLayout'", RelativeLayout.class);
    target.mHomeXRefreshView = Utils.findRequiredViewAsType(source, R.id.mHomeXRefreshView, "field 'mHomeXRefreshView'", XRefreshView.class);
    target.mImgSearchIcon = Utils.findRequiredViewAsType(source, R.id.mImgSearchIcon, "field 'mImgSearchIcon'", ImageView.class);
    target.mEditSearchKey = Utils.findRequiredViewAsType(source, R.id.mEditSearchKey, "field 'mEditSearchKey'", EditText.class);
    target.mViewRoot = Utils.findRequiredViewAsType(source, R.id.mViewRoot, "field 'mViewRoot'", RelativeLayout.class);
    // Lookups run in field order, so a missing id aborts the constructor and leaves the earlier
    // fields already set.
    target.home_location = Utils.findRequiredViewAsType(source, R.id.home_location, "field 'home_location'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the fragment keeps no view
    // references after unbind.
    target.mLvHomeNews = null;
    target.mImgFloatButton = null;
    target.mViewStatus = null;
    target.mRelaSearchLayout = null;
    target.mRelaTitleLayout = null;
    target.mHomeXRefreshView = null;
    target.mImgSearchIcon = null;
    target.mEditSearchKey = null;
    target.mViewRoot = null;
    target.home_location = null;
  }
}
