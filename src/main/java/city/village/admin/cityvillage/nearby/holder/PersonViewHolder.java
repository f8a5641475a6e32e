/*
 * Shows a nearby person as a carousel card using the item_person layout. Its views are name,
 * description, distance and image, and it has no date view. createView caches the views for
 * onBind, which fills them from a NearbyItem.
 */
package city.village.admin.cityvillage.nearby.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.model.NearbyItem;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import com.bumptech.glide.Glide;

public class PersonViewHolder implements MZViewHolder<NearbyItem> {

    TextView tvName, tvNum, tvDis;
    ImageView ivImg;

    @Override
    public View createView(Context context) {
        // A null root means the XML root's layout_* attributes are not applied against a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_person, null);
        tvName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        tvDis = (TextView) view.findViewById(R.id.tv_distint);
        return view;
    }

    @Override
    public void onBind(Context context, int i, NearbyItem picBean) {
        // Any exception during binding is caught and dropped, and later steps are then skipped.
        try {
            // Every "null" substring is removed, e.g. "nullZhang" becomes "Zhang". A null name
            // shows as empty.
            String name = picBean.getName();
            tvName.setText(name == null ? "" : name.replace("null", ""));
            // A null or empty description hides the row with GONE, so it takes no space. Both
            // branches set visibility explicitly, so the outcome depends only on the current item
            // and not on an earlier bind.
            if (TextUtils.isEmpty(picBean.getDiscribe())) {
                tvNum.setVisibility(View.GONE);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(picBean.getDiscribe());
            }
            tvDis.setText("距离：" + picBean.getDistance() + "km");
            // The image path is appended to the server base URL. no_img shows until the image
            // loads.
            Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + picBean.getImage()).placeholder(R.drawable.no_img).into(ivImg);
        } catch (Exception e) {
        }
    }
}
