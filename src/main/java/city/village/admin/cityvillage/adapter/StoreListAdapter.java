/*
 * Supplies store rows to a list-based AdapterView, reusing recycled row views through a
 * StoreViewHolder kept in each view's tag. getView fetches the record at the position and loads
 * its image with Glide through a center crop and then a 4-unit rounded-corner transform. It then
 * fills the browse count, distance, address and name. A blank address is replaced by a fixed
 * fallback label.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

public class StoreListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is held by reference, and getCount, getItem and getView all read it
     * directly.
     */
    private List<StoreListEntity.DataBean> data;

    public StoreListAdapter(Context mContext, List<StoreListEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;

        // A row is inflated, and its holder built and stored as the tag, only when no recycled
        // view is passed. A reused view returns its holder from the tag, so findViewById runs once
        // per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_layout, null);
            holder = new StoreViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        StoreListEntity.DataBean dataBean = data.get(position);
        if (dataBean != null) {
            // The image path is appended to the server base URL. The same no_img drawable serves
            // as both placeholder and error image.
            Glide.with(mContext)
                        .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getImageUrl())
                        .placeholder(R.drawable.no_img)
                        .error(R.drawable.no_img)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4.0F))
                        .into(holder.mImgStoreImg);

            holder.mTvBrowseNum.setText("浏览数：" + dataBean.getBrowseCount());
            // Distance is shown as the record returns it, with no unit or formatting added here.
            holder.mTvDistanceValue.setText(dataBean.getDistance());
            // TextUtils.isEmpty is true for null as well as for an empty string, so both show the
            // fallback label.
            if (TextUtils.isEmpty(dataBean.getAddress())) {
                holder.mTvStoreAddress.setText("暂无地址信息");
            } else {
                holder.mTvStoreAddress.setText(dataBean.getAddress());
            }
            holder.mTvStoreName.setText(dataBean.getName());
        } else {
            return null;
        }

        return convertView;
    }

    /**
     * Caches the five child views of one row so rebinding a recycled view skips the lookups.
     */
    private class StoreViewHolder {

        private ImageView mImgStoreImg;
        private TextView mTvStoreName;
        private TextView mTvStoreAddress;
        private TextView mTvDistanceValue;
        private TextView mTvBrowseNum;

        public StoreViewHolder(View convertView) {
            mImgStoreImg = convertView.findViewById(R.id.mImgStoreImg);
            mTvStoreName = convertView.findViewById(R.id.mTvStoreName);
            mTvStoreAddress = convertView.findViewById(R.id.mTvStoreAddress);
            mTvDistanceValue = convertView.findViewById(R.id.mTvDistanceValue);
            mTvBrowseNum = convertView.findViewById(R.id.mTvBrowseNum);
        }
    }
}
