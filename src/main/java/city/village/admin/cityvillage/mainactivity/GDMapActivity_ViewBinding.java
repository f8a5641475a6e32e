/*
 * Assigns eight GDMapActivity view fields by id when constructed, among them the map view, the
 * address list and the address input, and sets them all to null in unbind. No click handlers are
 * attached, so unbinding only clears fields.
 */
package city.village.admin.cityvillage.mainactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.amap.api.maps2d.MapView;

public class GDMapActivity_ViewBinding implements Unbinder {
  private GDMapActivity target;

  public GDMapActivity_ViewBinding(GDMapActivity target) {
    // Using the decor view as the source lets the lookups cover the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public GDMapActivity_ViewBinding(GDMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mImgSelectOk = Utils.findRequiredViewAsType(source, R.id.mImgSelectOk, "field 'mImgSelectOk'", ImageView.class);
    target.mMyImgLocation = Utils.findRequiredViewAsType(source, R.id.mMyImgLocation, "field 'mMyImgLocation'", ImageView.class);
    target.mImgDeleteAddress = Utils.findRequiredViewAsType(source, R.id.mImgDeleteAddress, "field 'mImgDeleteAddress'", ImageView.class);
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.mLvAddress, "field 'mLvAddress'", ListView.class);
    // mViewStatus is fetched as a plain View with no type check. The other fields must match their
    // declared class, or the lookup throws.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.mEtAddress, "field 'mEtAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    GDMapActivity target = this.target;
    // Throws on a second call, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mImgBack = null;
    target.mImgSelectOk = null;
    target.mMyImgLocation = null;
    target.mImgDeleteAddress = null;
    target.mLvAddress = null;
    target.mViewStatus = null;
    target.mEtAddress = null;
  }
}
