/*
 * Binds a list of photo albums into RecyclerView rows. Each row shows the name, creator, date and
 * up to three preview thumbnails, which Glide fetches from the API base URL plus each photo path.
 * The adapter keeps a reference to the caller's list, so getItemCount and onBindViewHolder read
 * whatever that list holds now. Two optional callbacks, set through the setters, receive the bound
 * album when its add-photo area or the whole row is tapped. They are read at click time, so they
 * may be set before or after binding.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PhotoAlbumEntity;

import java.util.List;

public class PhotoAlbumListAdapter extends RecyclerView.Adapter<PhotoAlbumListAdapter.ViewHolder> {

    private Context mContext;
    private OnCreateAlbumListener onCreatePhotoAlbum;
    private OnItemClickListener onItemClickListener;

    private List<PhotoAlbumEntity.DataBean> dataBeanList;

    public PhotoAlbumListAdapter(List<PhotoAlbumEntity.DataBean> dataBeanList, Context mContext) {
        this.dataBeanList = dataBeanList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so its root layout_ parameters are not
        // resolved against the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_photoalbum_layout, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from the RecyclerView and must be within the list size. The bean is final
        // so the click listeners below can capture it.
        final PhotoAlbumEntity.DataBean dataBean = dataBeanList.get(position);
        //相册名称
        holder.mTvAlbumName.setText(dataBean.getName());
        //作者
        holder.mTvAuthor.setText("创建者：" + dataBean.getUserName());
        //创建日期
        holder.mTvCreateDate.setText(dataBean.getDate());
        //需要展示的预览图片地址
        if(dataBean.getPhotoList().size() > 0){
            holder.mRelaImagePreview.setVisibility(View.VISIBLE);
            // The divider under the row is 15dp tall when previews show and 20dp when they don't.
            // Both branches set it because a recycled row may still carry the other height.
            ViewGroup.LayoutParams params = holder.mView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = BaseActivity.dp2px(mContext, 15);
            holder.mView.setLayoutParams(params);
            int index = 0;
            // The loop walks the whole photo list, but only the first three paths reach a slot. A
            // 5-photo album fills slots 0, 1 and 2 and ignores the rest. The preview layout must
            // have at least three ImageView children.
            for (String imagePath : dataBean.getPhotoList()){
                if(index <= 2){
                    holder.mRelaImagePreview.getChildAt(index).setVisibility(View.VISIBLE);
                    // override(200, 200) makes Glide decode the thumbnail at 200 by 200 pixels
                    // rather than at the view's size. The background drawable shows while loading
                    // and on failure.
                    Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + imagePath).centerCrop().error(R.drawable.backgroud).placeholder(R.drawable.backgroud).override(200, 200).into((ImageView) holder.mRelaImagePreview.getChildAt(index));
                    index++;
                }
            }
            // Slots with no photo in this album are hidden so a recycled row shows no stale image.
            for (; index <= 2; index++){
                // INVISIBLE keeps each slot's space. For a one-photo album index reaches here at
                // 1, so slots 1 and 2 are hidden.
                holder.mRelaImagePreview.getChildAt(index).setVisibility(View.INVISIBLE);
            }
        }else{
            holder.mRelaImagePreview.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = holder.mView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = BaseActivity.dp2px(mContext, 20);
            holder.mView.setLayoutParams(params);
        }

        //添加到相册
        holder.mRelaAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are replaced on every bind, so a recycled row reports the album it now
                // shows, not the one it was first bound to.
                if (onCreatePhotoAlbum != null){
                    onCreatePhotoAlbum.onCreateAlbum(dataBean);
                }
            }
        });

        //点击相册查看相册内部图片
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(dataBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvAlbumName;//相册名称
        private TextView mTvAuthor;//创建者
        private TextView mTvCreateDate;//创建日期
        private RelativeLayout mRelaImagePreview;//相册预览图片
        private RelativeLayout mRelaAddPhoto;//创建

        private View itemView;
        private View mView;//分割view

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            mTvAlbumName = (TextView) itemView.findViewById(R.id.mTvAlbumName);
            mTvAuthor = (TextView) itemView.findViewById(R.id.mTvAuthor);
            mTvCreateDate = (TextView) itemView.findViewById(R.id.mTvCreateDate);
            mRelaImagePreview = (RelativeLayout) itemView.findViewById(R.id.mRelaImagePreview);
            mRelaAddPhoto = (RelativeLayout) itemView.findViewById(R.id.mRelaAddPhoto);
            mView = itemView.findViewById(R.id.mViewSet);
        }
    }

    //向相册里添加照片
    public interface OnCreateAlbumListener{
        void onCreateAlbum(PhotoAlbumEntity.DataBean photoAlbumBean);
    }

    public void setOnCreatePhotoAlbum(OnCreateAlbumListener onCreatePhotoAlbum) {
        this.onCreatePhotoAlbum = onCreatePhotoAlbum;
    }

    //点击相册查看相册内部照片
    public interface OnItemClickListener {
        void onItemClick(PhotoAlbumEntity.DataBean photoAlbumBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
