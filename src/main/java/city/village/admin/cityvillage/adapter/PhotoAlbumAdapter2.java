/*
 * Drives a RecyclerView album grid where a fixed add-picture tile sits at position 0 and every
 * later position shows one CirclePhotoAlbumEntity.DataBean. Both kinds of tile share one layout
 * and holder, and onBindViewHolder chooses content and click behavior by position. The add tile
 * calls OnAddPictureListener. A picture tile calls OnItemPictureListener: to delete when its bean
 * is in the selected state, or to open it otherwise.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CirclePhotoAlbumEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class PhotoAlbumAdapter2 extends RecyclerView.Adapter<PhotoAlbumAdapter2.PictureViewHolder> {

    private Context mContext;
    private List<CirclePhotoAlbumEntity.DataBean> dataBeans;

    /**
     * There is one extra slot for the add tile. With three beans the count is 4, and positions 1
     * to 3 map to beans 0 to 2.
     */
    @Override
    public int getItemCount() {
        return dataBeans.size() + 1;
    }

    /**
     * Called when the add tile at position 0 is tapped. With no listener set, the tap does
     * nothing.
     */
    public interface OnAddPictureListener {
        void onAddPicture();
    }

    private OnAddPictureListener onAddPictureListener;

    public void setOnAddPictureListener(OnAddPictureListener onAddPictureListener) {
        this.onAddPictureListener = onAddPictureListener;
    }

    /**
     * onItemClick receives the whole bean list along with the tapped bean, while onDeletePicture
     * receives only the tapped bean.
     */
    public interface OnItemPictureListener {
        void onItemClick(List<CirclePhotoAlbumEntity.DataBean> dataBeans, CirclePhotoAlbumEntity.DataBean currDataBean);

        void onDeletePicture(CirclePhotoAlbumEntity.DataBean currDataBean);
    }

    private OnItemPictureListener onItemPictureListener;

    public void setOnItemPictureListener(OnItemPictureListener onItemPictureListener) {
        this.onItemPictureListener = onItemPictureListener;
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgPicture;
        /**
         * Overlay that is visible only on picture tiles whose bean is in the selected state.
         */
        private ImageView mImgDetailPicture;

        public PictureViewHolder(View itemView) {
            super(itemView);
            mImgPicture = itemView.findViewById(R.id.mImgPicture);
            mImgDetailPicture = itemView.findViewById(R.id.mImgDetailPicture);
        }
    }

    public PhotoAlbumAdapter2(Context mContext, List<CirclePhotoAlbumEntity.DataBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        if (position == 0) {
            // The overlay is hidden explicitly, because a holder recycled from a selected picture
            // tile would otherwise still show it.
            holder.mImgDetailPicture.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.add_image).centerCrop().into(holder.mImgPicture);
            holder.mImgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onAddPictureListener) {
                        onAddPictureListener.onAddPicture();
                    }
                }
            });
        } else {
            final CirclePhotoAlbumEntity.DataBean dataBean = dataBeans.get(position - 1);
            // Newly added pictures load their path as given, while stored pictures are prefixed
            // with the server base URL. Both are center-cropped to 200 by 200 and use the
            // backgroud drawable as placeholder and error image.
            if (dataBean.isNewAddPicture()) {
                Glide.with(mContext)
                        .load(dataBean.getIamgeUrl())
                        .centerCrop()
                        .placeholder(R.drawable.backgroud)
                        .error(R.drawable.backgroud)
                        .thumbnail(0.8f)
                        .override(200, 200)
                        .into(holder.mImgPicture);
            } else {
                Glide.with(mContext)
                        .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getIamgeUrl())
                        .centerCrop()
                        .thumbnail(0.8f)
                        .placeholder(R.drawable.backgroud)
                        .error(R.drawable.backgroud)
                        .override(200, 200)
                        .into(holder.mImgPicture);
            }
            if (dataBean.isCurrSelectState()) {
                holder.mImgDetailPicture.setVisibility(View.VISIBLE);
            } else {
                holder.mImgDetailPicture.setVisibility(View.GONE);
            }
            holder.mImgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemPictureListener) {
                        // Selection is read when the tap happens, not when the row was bound. A
                        // bean whose state changed without a rebind is therefore handled by its
                        // current state.
                        if (dataBean.isCurrSelectState()) {
                            onItemPictureListener.onDeletePicture(dataBean);
                        } else {
                            onItemPictureListener.onItemClick(dataBeans, dataBean);
                        }
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, because the add tile and the picture tiles use the same
        // item_photo_album_detail_layout.
        return new PictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_album_detail_layout, null, false));
    }


}
