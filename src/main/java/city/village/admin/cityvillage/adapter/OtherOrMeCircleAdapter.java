/*
 * Binds a list of circle entries (OrtherUserCircleEntity.DataBean) to list rows. getView inflates
 * or recycles a row whose views sit in a ButterKnife-bound ViewHolder stored as the row's tag. It
 * then loads the circle image and fills in the name, category name and member and post counts. The
 * list is held by reference and read on every call.
 */
package city.village.admin.cityvillage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.OrtherUserCircleEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

public class OtherOrMeCircleAdapter extends BaseAdapter {
    List<OrtherUserCircleEntity.DataBean> list;
    Context mContext;
    int types;
    public OtherOrMeCircleAdapter(List<OrtherUserCircleEntity.DataBean> list, Context mContext,int types) {
        this.list = list;
        this.mContext = mContext;
        this.types=types;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView == null){

            // A new row is inflated only when none is recycled, and its holder binds the views
            // once.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_other_ciecle,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }

        OrtherUserCircleEntity.DataBean bean = list.get(position);
        // The image URL is the API base URL followed by the entry's image path, center-cropped
        // with 5-unit rounded corners.
        Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + bean.getImageUrl())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5.0F))
                .into( holder.mImgCircleImg);
        holder.mTvCircleName.setText(bean.getName());
        holder.mTvCircleClassifyName.setText(bean.getTypeName());
        // Counts are joined by string concatenation; 12 members and 3 posts give 成员12  帖子3.
        holder.mTvMemberAndInvitation.setText("成员"+bean.getPersonCount()+"  帖子"+bean.getArticleCount());

        return convertView;
    }


    /**
     * ButterKnife fills each annotated field with the view of that id in the row when the holder
     * is built.
     */
    static class ViewHolder {
        @BindView(R.id.mImgCircleImg)
        ImageView mImgCircleImg;
        @BindView(R.id.mTvCircleName)
        TextView mTvCircleName;
        @BindView(R.id.mImgCircleClassify)
        ImageView mImgCircleClassify;
        @BindView(R.id.mTvCircleClassifyName)
        TextView mTvCircleClassifyName;
        @BindView(R.id.mTvMemberAndInvitation)
        TextView mTvMemberAndInvitation;
        @BindView(R.id.mLvDivider)
        View mLvDivider;
        @BindView(R.id.mRelItemLayout)
        RelativeLayout mRelItemLayout;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
