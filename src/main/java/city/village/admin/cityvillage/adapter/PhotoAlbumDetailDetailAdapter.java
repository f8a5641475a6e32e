/*
 * Shows an album as a fixed add-picture tile at position 0 followed by one tile per photo. Because
 * of that tile, adapter position p shows list index p - 1 and the count is the list size plus one.
 * Photos flagged as newly added load from their own path, and the rest load from the server base
 * URL plus that path. While a photo's select flag is set, its overlay is shown and a tap reports a
 * delete; otherwise a tap reports a view request along with the whole list.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CirclePhotoAlbumEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoAlbumDetailDetailAdapter extends RecyclerView.Adapter<PhotoAlbumDetailDetailAdapter.ViewHolder> {
    private List<CirclePhotoAlbumEntity.DataBean> dataBeans;
    private Context mContext;

    /**
     * Both listeners are optional; a tap whose listener is null does nothing.
     */
    private AddPictureListener onAddPictureListener;
    private PictureItemListener onItemPictureListener;

    public PhotoAlbumDetailDetailAdapter(Context mContext, List<CirclePhotoAlbumEntity.DataBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_album_detail_layout, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is always the add tile, even when the list is empty, where getItemCount still
        // returns 1.
        if (position == 0) {
            // 添加图片
            holder.mImgDetailPicture.setVisibility(View.GONE);
            // Glide loads the add_image drawable resource the same way as a remote image,
            // center-cropped into the tile.
            Glide.with(mContext).load(R.drawable.add_image).centerCrop().into(holder.mImgPicture);
            holder.mImgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddPictureListener != null) {
                        onAddPictureListener.onAddPicture();
                    }
                }
            });
        } else {
            // 展示相册
            final CirclePhotoAlbumEntity.DataBean dataBean = dataBeans.get(position - 1);
            // Both branches decode to 200x200 pixels, center-crop and use the backgroud drawable
            // as placeholder and error image; thumbnail(0.8f) first shows a smaller copy while the
            // full image loads.
            if (dataBean.isNewAddPicture()) {
                // 本地显示
                Glide.with(mContext).load(dataBean.getIamgeUrl())
                        .centerCrop().placeholder(R.drawable.backgroud).error(R.drawable.backgroud)
                        .thumbnail(0.8f)
                        .override(200, 200)
                        .into(holder.mImgPicture);
            } else {
                // 加载网络图片
                Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getIamgeUrl())
                        .centerCrop().thumbnail(0.8f)
                        .placeholder(R.drawable.backgroud)
                        .error(R.drawable.backgroud)
                        .override(200, 200)
                        .into(holder.mImgPicture);
            }
            // 查看是否是编辑状态
            if (dataBean.isCurrSelectState()) {
                // The overlay on a photo tile follows the select flag at bind time, so the owner
                // has to refresh rows after changing the flag.
                holder.mImgDetailPicture.setVisibility(View.VISIBLE);
            } else {
                holder.mImgDetailPicture.setVisibility(View.GONE);
            }
            // 点击删除或查看
            holder.mImgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemPictureListener != null) {
                        // The flag is read again when the tile is tapped, so delete versus view
                        // depends on the state at tap time.
                        if (dataBean.isCurrSelectState()) {
                            // 进行删除
                            onItemPictureListener.onDeletePicture(dataBean);
                        } else {
                            // 当前状态不处于编辑状态
                            onItemPictureListener.onItemClick(dataBeans, dataBean);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the add tile at position 0.
        return dataBeans.size() + 1;
    }

    public interface AddPictureListener {
        void onAddPicture();
    }

    /**
     * onItemClick gets the full photo list together with the tapped entry, and onDeletePicture
     * gets just the entry to delete.
     */
    public interface PictureItemListener {
        void onItemClick(List<CirclePhotoAlbumEntity.DataBean> dataBeans, CirclePhotoAlbumEntity.DataBean dataBean);

        void onDeletePicture(CirclePhotoAlbumEntity.DataBean dataBean);
    }

    public void setOnAddPictureListener(AddPictureListener onAddPictureListener) {
        this.onAddPictureListener = onAddPictureListener;
    }

    public void setOnItemPictureListener(PictureItemListener onItemPictureListener) {
        this.onItemPictureListener = onItemPictureListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgPicture;
        private ImageView mImgDetailPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgPicture = (ImageView) itemView.findViewById(R.id.mImgPicture);
            mImgDetailPicture = (ImageView) itemView.findViewById(R.id.mImgDetailPicture);
        }
    }
}
