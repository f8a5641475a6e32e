/*
 * Shows a nearby merchant as a carousel card, reusing the goods card layout item_goods. createView
 * caches the views, and onBind fills them from a NearbyItem. The date slot holds the type name and
 * the count slot holds the main business.
 */
package city.village.admin.cityvillage.nearby.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.model.NearbyItem;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import com.bumptech.glide.Glide;

public class MerchantViewHolder implements MZViewHolder<NearbyItem> {

    TextView tvName, tvDate, tvNum, tvDis;
    ImageView ivImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
        tvName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        tvDis = (TextView) view.findViewById(R.id.tv_distint);
        return view;
    }

    @Override
    public void onBind(Context context, int i, NearbyItem picBean) {
        // Exceptions in the binding steps are ignored, so a failure part-way leaves later views
        // unchanged.
        try {
            // "" + null gives the text "null", and replace then removes it, so a null name shows
            // as empty. Other "null" substrings are stripped as well, e.g. "nullShop" becomes
            // "Shop".
            tvName.setText(("" + picBean.getName()).replace("null", ""));
            tvDate.setText(picBean.getTypeName());
            tvNum.setText(picBean.getMainBusiness());
            tvDis.setText("距离：" + picBean.getDistance() + "km");
            // The image URL is the server base URL plus the item's image path, with no_img as the
            // placeholder.
            Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + picBean.getImage()).placeholder(R.drawable.no_img).into(ivImg);
        } catch (Exception e) {
        }
    }
}
