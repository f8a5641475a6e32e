/*
 * Builds and fills one goods card for an MZBanner carousel. createView inflates item_goods and
 * keeps its text and image views in fields, and onBind later writes one GoodsItem into those same
 * views: name, date, amount with unit, distance in km and a Glide-loaded image. onBind relies on
 * createView having run first on the same instance, since it uses the cached views.
 */
package city.village.admin.cityvillage.nearby.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.model.GoodsResponse;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import com.bumptech.glide.Glide;

public class GoodsViewHolder implements MZViewHolder<GoodsResponse.GoodsItem> {

    TextView tvName, tvDate, tvNum, tvDis;
    ImageView ivImg;

    @Override
    public View createView(Context context) {
        // With a null root, the inflater ignores the layout_* attributes on the XML root, and the
        // banner decides how the view is sized.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
        tvName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        tvDis = (TextView) view.findViewById(R.id.tv_distint);
        return view;
    }

    @Override
    public void onBind(Context context, int i, GoodsResponse.GoodsItem picBean) {
        // Any exception in the binding steps is caught and ignored, so views the binding has not
        // reached yet keep what they showed before.
        try {
            // Every "null" substring is removed. A null name is shown as empty text.
            tvName.setText("" + (picBean.getName() == null ? "" : picBean.getName().replace("null", "")));
            tvDate.setText(picBean.getDate());
            // Amount and unit are joined with no separator, e.g. amount 5 and unit kg show as 5kg.
            tvNum.setText(picBean.getAmount() + picBean.getUnit());
            tvDis.setText("距离：" + picBean.getDistance() + "km");
            // The image path is appended to the server base URL, with no_img as the placeholder.
            Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + picBean.getImage()).placeholder(R.drawable.no_img).into(ivImg);
        } catch (Exception e) {
        }
    }
}
