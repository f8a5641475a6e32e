/*
 * Shows store entries in a ListView, each row with a rounded, centre-cropped image, a name, an
 * address, a distance and a browse count. getView inflates each row once and caches its views in a
 * MyStoreViewHolder stored as the row's tag, then fills them from the entry at that position. The
 * constructor's list is held by reference, so the caller's later changes appear after a refresh.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

public class MyStoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<StoreListEntity.DataBean> data;

    public MyStoreAdapter(Context mContext, List<StoreListEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called on it directly.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Tags are set only on newly inflated rows, so the cast below relies on every reused row
        // having been created in this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_store_layout, null);
            MyStoreViewHolder viewHolder = new MyStoreViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        MyStoreViewHolder viewHolder = (MyStoreViewHolder) convertView.getTag();
        StoreListEntity.DataBean dataBean = data.get(position);
        if (dataBean != null) {
            // The transformations run in array order: the image is centre-cropped first, then
            // passed to GlideRoundTransform with 4.0F.
            Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getImageUrl())
                    .placeholder(R.drawable.no_img)
                    .error(R.drawable.no_img)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 4.0F)})
                    .into(viewHolder.mImgStoreImg);
            viewHolder.mTvBrowseNum.setText("浏览" + dataBean.getBrowseCount() + "次");
            viewHolder.mTvDistanceValue.setText(dataBean.getDistance());
            // A null or empty address shows "暂无地址信息" instead of a blank field.
            if (TextUtils.isEmpty(dataBean.getAddress())) {
                viewHolder.mTvStoreAddress.setText("暂无地址信息");
            } else {
                viewHolder.mTvStoreAddress.setText(dataBean.getAddress());
            }
            viewHolder.mTvStoreName.setText(dataBean.getName());
            return convertView;
        }


        // A null entry yields a null row view.
        return null;
    }

    private class MyStoreViewHolder {
        private ImageView mImgStoreImg;
        private TextView mTvStoreName;
        private TextView mTvStoreAddress;
        private TextView mTvDistanceValue;
        private TextView mTvBrowseNum;

        public MyStoreViewHolder(View itemView) {
            mImgStoreImg = (ImageView) itemView.findViewById(R.id.mImgStoreImg);
            mTvStoreName = (TextView) itemView.findViewById(R.id.mTvStoreName);
            mTvStoreAddress = (TextView) itemView.findViewById(R.id.mTvStoreAddress);
            mTvDistanceValue = (TextView) itemView.findViewById(R.id.mTvDistanceValue);
            mTvBrowseNum = (TextView) itemView.findViewById(R.id.mTvBrowseNum);

        }
    }
}
