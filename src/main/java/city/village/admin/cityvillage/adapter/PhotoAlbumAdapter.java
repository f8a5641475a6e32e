/*
 * Binds album records into RecyclerView rows that show the album name, a creator label, the date
 * and up to three thumbnail slots, and sizes a spacer view by whether the album has photos.
 * onCreateViewHolder inflates a row and PhotoAlbumViewHolder caches its child views;
 * onBindViewHolder then fills them for one position. Two optional callbacks, set through the
 * setters, receive the bound album when the add-photo area or the whole row is tapped. The adapter
 * keeps the caller's list reference, so edits to that list show up the next time rows are counted
 * or bound.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PhotoAlbumEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.PhotoAlbumViewHolder> {

    private Context mContext;
    private List<PhotoAlbumEntity.DataBean> dataBeanList;
    /**
     * Either listener may stay null, and a tap on its area is then ignored.
     */
    private CreateAlbumListener onCreatePhotoAlbum;
    private PhotoAlbumItemClickListener onItemClickListener;

    public PhotoAlbumAdapter(List<PhotoAlbumEntity.DataBean> dataBeanList, Context context) {
        this.dataBeanList = dataBeanList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public void setOnCreatePhotoAlbum(CreateAlbumListener listener) {
        onCreatePhotoAlbum = listener;
    }

    public void setOnItemClickListener(PhotoAlbumItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(PhotoAlbumViewHolder holder, int position) {
        PhotoAlbumEntity.DataBean dataBean = dataBeanList.get(position);
        holder.mTvAlbumName.setText(dataBean.getName());
        holder.mTvAuthor.setText("创建者：" + dataBean.getUserName());
        holder.mTvCreateDate.setText(dataBean.getDate());

        // Rows are recycled, so both branches set the preview visibility and the spacer height on
        // every bind. Skipping either would leave the values of the album this holder showed
        // before. An album with photos gets a 15 dp spacer; one without gets a 20 dp spacer and no
        // preview.
        if (dataBean.getPhotoList().size() > 0) {
            holder.mRelaImagePreview.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = holder.mView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = BaseActivity.dp2px(mContext, 15.0F);
            holder.mView.setLayoutParams(params);

            // only the first three photos fill the preview slots
            int count = 0;
            for (String photoUrl : dataBean.getPhotoList()) {
                // The slot index equals count, which stops at 3, and later photos are still
                // iterated but not loaded. With five photos, children 0 to 2 are filled; with one
                // photo, only child 0 is, leaving count at 1 for the loop below. The first three
                // children of the preview container must be ImageViews for the casts to hold.
                if (count <= 2) {
                    // Each stored photo path is appended to the server base URL.
                    Glide.with(mContext)
                                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + photoUrl)
                                .centerCrop()
                                .error(R.drawable.backgroud)
                                .placeholder(R.drawable.backgroud)
                                .override(200,200)
                                .into((ImageView) holder.mRelaImagePreview.getChildAt(count));
                    count++;
                }
            }
            // slots left over from a previously bound album are emptied
            for (; count <= 2; count++) {
                // Clearing cancels any pending Glide request on the slot, so an earlier load
                // cannot finish into it after the drawable is removed.
                Glide.clear(holder.mRelaImagePreview.getChildAt(count));
                ((ImageView) holder.mRelaImagePreview.getChildAt(count)).setImageDrawable(null);
            }
        } else {
            holder.mRelaImagePreview.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = holder.mView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = BaseActivity.dp2px(mContext, 20.0F);
            holder.mView.setLayoutParams(params);
        }

        // Each bind replaces both click handlers, so a tap reports the album bound now. The null
        // checks run at click time, so listeners set after binding still take effect.
        holder.mRelaAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCreatePhotoAlbum != null) {
                    onCreatePhotoAlbum.onCreateAlbum(dataBean);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean);
                }
            }
        });
    }

    @Override
    public PhotoAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, and RecyclerView attaches it itself.
        return new PhotoAlbumViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_photoalbum_layout, null, false));
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them.
     */
    public class PhotoAlbumViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView mTvAlbumName;
        private TextView mTvAuthor;
        private TextView mTvCreateDate;
        private RelativeLayout mRelaImagePreview;
        private RelativeLayout mRelaAddPhoto;
        private View mView;

        public PhotoAlbumViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            mTvAlbumName = itemView.findViewById(R.id.mTvAlbumName);
            mTvAuthor = itemView.findViewById(R.id.mTvAuthor);
            mTvCreateDate = itemView.findViewById(R.id.mTvCreateDate);
            mRelaImagePreview = itemView.findViewById(R.id.mRelaImagePreview);
            mRelaAddPhoto = itemView.findViewById(R.id.mRelaAddPhoto);
            // mView refers to the view with id mViewSet, the spacer whose height onBindViewHolder
            // sets.
            mView = itemView.findViewById(R.id.mViewSet);
        }
    }

    public interface CreateAlbumListener {
        void onCreateAlbum(PhotoAlbumEntity.DataBean albumEntity);
    }

    public interface PhotoAlbumItemClickListener {
        void onItemClick(PhotoAlbumEntity.DataBean albumEntity);
    }
}
