/*
 * Binds CirclePhotoAlbumActivity's five @BindView fields to views in the given root, and fails
 * with an exception naming the field if an id is missing or the view has the wrong type. unbind
 * releases them again, and may be called only once.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CirclePhotoAlbumActivity_ViewBinding implements Unbinder {
  private CirclePhotoAlbumActivity target;

  public CirclePhotoAlbumActivity_ViewBinding(CirclePhotoAlbumActivity target) {
    // Uses the activity's window decor view as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePhotoAlbumActivity_ViewBinding(CirclePhotoAlbumActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mTvCreatePhotoAlbum = Utils.findRequiredViewAsType(source, R.id.mTvCreatePhotoAlbum, "field 'mTvCreatePhotoAlbum'", TextView.class);
    target.mRecyPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.mRecyPhotoAlbum, "field 'mRecyPhotoAlbum'", RecyclerView.class);
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CirclePhotoAlbumActivity target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mTvCreatePhotoAlbum = null;
    target.mRecyPhotoAlbum = null;
    target.mRelaNullData = null;
  }
}
