/*
 * Looks up seven views of CircleAlbumDetailActivity under a root view and stores them in the
 * activity's fields, with no click wiring; unbind nulls the same fields again so the binding
 * leaves no view references behind.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CircleAlbumDetailActivity_ViewBinding implements Unbinder {
  private CircleAlbumDetailActivity target;

  /**
   * The decor view is the default root, so this works only after setContentView has put the album
   * layout in place.
   */
  public CircleAlbumDetailActivity_ViewBinding(CircleAlbumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleAlbumDetailActivity_ViewBinding(CircleAlbumDetailActivity target, View source) {
    this.target = target;

    // viewStatus is bound as a plain View with no type check, while every other lookup also checks
    // the class and throws if the id is missing or of another type.
    target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mTvAlbumName = Utils.findRequiredViewAsType(source, R.id.mTvAlbumName, "field 'mTvAlbumName'", TextView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.mTvUpload, "field 'mTvUpload'", TextView.class);
    target.mRecyclerPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.mRecyclerPhotoAlbum, "field 'mRecyclerPhotoAlbum'", RecyclerView.class);
    target.mTvAlbumManager = Utils.findRequiredViewAsType(source, R.id.mTvAlbumManager, "field 'mTvAlbumManager'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.mTvSelect, "field 'mTvSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleAlbumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.mImgBack = null;
    target.mTvAlbumName = null;
    target.mTvUpload = null;
    target.mRecyclerPhotoAlbum = null;
    target.mTvAlbumManager = null;
    target.mTvSelect = null;
  }
}
