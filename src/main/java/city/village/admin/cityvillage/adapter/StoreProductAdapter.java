/*
 * Lists store products, each with an image, a name, a registered-crop line and a second note line.
 * The note line shows the prevention target, or the description when there is no target. Each
 * row's views are found once, when it is inflated, and kept in a StoreProductViewHolder stored in
 * the view's tag. Every bind sets or resets both text lines' visibility, so a recycled row never
 * keeps the previous product's state.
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
import city.village.admin.cityvillage.bean.StoreProductEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class StoreProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<StoreProductEntity.DataBean> mProductList;

    public StoreProductAdapter(Context context, List<StoreProductEntity.DataBean> productList) {
        mContext = context;
        mProductList = productList;
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int index) {
        return mProductList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        StoreProductViewHolder holder;

        if (null == convertView) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_product_layout, null);
            holder = new StoreProductViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (StoreProductViewHolder) convertView.getTag();
        }

        StoreProductEntity.DataBean bean = mProductList.get(index);

        // The image URL is the API base URL plus the product's image path; the same no_img
        // drawable is shown while loading and after a failure.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + bean.getImageUrl())
                .centerCrop()
                .error(R.drawable.no_img)// 加载失败显示的图片
                .placeholder(R.drawable.no_img)//加载中显示的图片
                .into(holder.mImgProductImage);

        holder.mTvProductName.setText(bean.getName());
        String registerProductName = bean.getRegisterProductName();
        String preventProductName = bean.getPreventProductName();

        // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height whether
        // or not a crop is registered.
        if (TextUtils.isEmpty(registerProductName)) {

            holder.mTvRegisterProduct.setVisibility(View.INVISIBLE);

        } else {
            holder.mTvRegisterProduct.setVisibility(View.VISIBLE);
            holder.mTvRegisterProduct.setText("登记作物：" + registerProductName);
        }

        // Reset to visible first, because a recycled row may have been hidden by an earlier bind.
        holder.mTvPreventionObject.setVisibility(View.VISIBLE);
        // Order of choice: a non-empty prevention name wins, otherwise a non-empty description is
        // shown, otherwise the line is hidden. For example, an empty prevention name with a
        // description "X" shows the description label followed by X.
        if (TextUtils.isEmpty(preventProductName)) {

            if (TextUtils.isEmpty(bean.getDescription())) {

                holder.mTvPreventionObject.setVisibility(View.INVISIBLE);
            } else {

                String descriptionNote = "产品描述：" + bean.getDescription();
                holder.mTvPreventionObject.setText(descriptionNote);
            }

        } else {

            String preventNote = "防治对象：" + preventProductName;
            holder.mTvPreventionObject.setText(preventNote);
        }

        return convertView;
    }

    /**
     * Holds the four views of one product row, found once in the constructor from the inflated
     * layout.
     */
    private class StoreProductViewHolder {

        private ImageView mImgProductImage;
        private TextView mTvProductName;
        private TextView mTvRegisterProduct;
        private TextView mTvPreventionObject;

        public StoreProductViewHolder(View view) {

            mImgProductImage = view.findViewById(R.id.mImgProductImage);
            mTvProductName = view.findViewById(R.id.mTvProductName);
            mTvRegisterProduct = view.findViewById(R.id.mTvRegisterProduct);
            mTvPreventionObject = view.findViewById(R.id.mTvPreventionObject);
        }
    }
}
