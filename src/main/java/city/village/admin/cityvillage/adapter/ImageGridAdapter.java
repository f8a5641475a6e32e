/*
 * Backs a picture grid where the user picks images: one cell per ImageEntity plus a trailing add
 * cell. Image cells show a delete marker and load either an on-device path or a server path
 * prefixed with the API base URL. The add cell shows a fixed drawable with no delete marker. Taps
 * go to the registered ItemClickListener: the add cell calls onOpenPhotoAlbum, other cells call
 * onItemClick with their entity. getView switches on mType, so a type is set through setType
 * before the grid is bound.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ImageEntity;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * 点击添加图片的适配器
 */
public class ImageGridAdapter extends BaseAdapter {

    List<ImageEntity> imageEntityList;
    private Context mContext;
    private ItemClickListener onItemClickListener;

    /**
     * Holds TYPE_CREATE or TYPE_MODIFY as given to setType; getView reads it on every bind.
     */
    private String mType;//判断是添加产品图片还是加载先前保存图片标记
    public static final String TYPE_CREATE = "createType";
    public static final String TYPE_MODIFY = "modifyType";

    public ImageGridAdapter(List<ImageEntity> imageEntityList, Context context) {
        this.imageEntityList = imageEntityList;
        this.mContext = context;
    }

    /**
     * 把集合中的数据放进去，并且加上最后一个添加图片按钮图片
     *
     * @return 总共的图片张数为用户已经选择的图片张数+1（最后一个添加图片按钮图片）
     */
    @Override
    public int getCount() {
        // For example, 3 chosen images give 4 cells, and index 3 is the add cell; an empty list
        // gives only the add cell.
        return imageEntityList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below the list size, because the trailing add cell has no
        // entity behind it.
        return imageEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getType() {
        return mType;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {

        ImageGridViewHolder holder = null;

        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.item_putaway_product_grid, null, false);
            holder = new ImageGridViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ImageGridViewHolder) view.getTag();
        }

        //最后一个为添加图片
        if (index == imageEntityList.size()) {
            Glide.with(mContext)
                    .load(R.drawable.add_image)
                    .centerCrop()
                    .into(holder.mImgPic);
            // The delete marker is hidden here and explicitly shown for image cells, because a
            // recycled view may still carry the other cell's state.
            holder.mImgDeleteTag.setVisibility(View.GONE);

        } else {

            holder.mImgDeleteTag.setVisibility(View.VISIBLE);
            ImageEntity entity = imageEntityList.get(index);

            // Entities flagged native are loaded from their path as given; all others are
            // server-relative paths that get the API base URL in front.
            if (entity.isNative()) {

                Glide.with(mContext)
                        .load(entity.getImageUrl())
                        .centerCrop()
                        .into(holder.mImgPic);

            } else {

                Glide.with(mContext)
                        .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + entity.getImageUrl())
                        .centerCrop()
                        .into(holder.mImgPic);
            }
        }

        switch (mType) {

            case TYPE_CREATE:

                break;

            case TYPE_MODIFY:

                break;
        }

        // The index is captured at bind time and compared with the current list size when the cell
        // is tapped.
        holder.mImgPic.setOnClickListener(view1 -> {

                // Taps are ignored until a listener is registered with setOnItemClickListener.
                if (onItemClickListener != null) {

                    if (index == imageEntityList.size()) {

                        onItemClickListener.onOpenPhotoAlbum();

                    } else {

                        onItemClickListener.onItemClick(imageEntityList.get(index));
                    }
                }
        });

        return view;
    }

    public void setOnItemClickListener(ItemClickListener listener) {

        this.onItemClickListener = listener;
    }

    /**
     * Read by getView's switch on each bind.
     */
    public void setType(String type) {

        mType = type;
    }

    /**
     * Finds the picture and delete-marker views once, when the cell is inflated, and is then kept
     * in the view's tag.
     */
    public class ImageGridViewHolder {

        private ImageView mImgPic;

        private ImageView mImgDeleteTag;

        public ImageGridViewHolder(View itemView) {

            mImgPic = itemView.findViewById(R.id.mImgPicture);
            mImgDeleteTag = itemView.findViewById(R.id.mImgDeleteTag);
        }
    }

    /**
     * Implemented by the screen hosting the grid to react to cell taps: an image cell gives its
     * entity, the add cell asks for the photo album.
     */
    public interface ItemClickListener {

        void onItemClick(ImageEntity entity);

        void onOpenPhotoAlbum();

    }

}
