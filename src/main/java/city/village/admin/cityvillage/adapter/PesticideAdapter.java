/*
 * Fills a list with the usage details from a pesticide query result: crop, target, dosage and
 * application method, one row per detail entry. A PesticideViewHolder finds the four text views
 * once when its row is inflated, and is reused from the view's tag afterwards. Empty or null
 * fields show the placeholder "暂无数据" instead of a blank.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PesticideQueryEntity;

import java.util.List;

/**
 * 列表数据
 */
public class PesticideAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount and getView index into it directly.
     */
    private List<PesticideQueryEntity.InfoBean.DetailsBean> detailsBeanList;
    private Context mContext;

    public PesticideAdapter(Context mContext, List<PesticideQueryEntity.InfoBean.DetailsBean> detailsBeanList) {
        this.mContext = mContext;
        this.detailsBeanList = detailsBeanList;
    }

    @Override
    public int getCount() {
        return detailsBeanList.size();
    }


    @Override
    public Object getItem(int position) {
        return detailsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PesticideViewHolder viewHolder = null;
        if (null == convertView) {
            // Inflated standalone, with no parent and no attach, so the holder is built around the
            // new row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pesticide_layout, null, false);
            viewHolder = new PesticideViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder =
                    (PesticideViewHolder) convertView.getTag();
        }
        final PesticideQueryEntity.InfoBean.DetailsBean detailsBean = detailsBeanList.get(position);
        // A null entry skips binding, so a recycled row keeps the previous entry's text.
        if (null != detailsBean) {
            // TextUtils.isEmpty treats null and "" alike. For example, a crop of "" shows the
            // placeholder, while "rice" is shown as is.
            viewHolder.mTvCrop.setText(TextUtils.isEmpty(detailsBean.getCrop()) ? "暂无数据" : detailsBean.getCrop());
            viewHolder.mTvProphylaxis.setText(TextUtils.isEmpty(detailsBean.getFobject()) ? "暂无数据" : detailsBean.getFobject());
            viewHolder.mTvDose.setText(TextUtils.isEmpty(detailsBean.getDosage()) ? "暂无数据" : detailsBean.getDosage());
            viewHolder.mTvUseWay.setText(TextUtils.isEmpty(detailsBean.getApplay()) ? "暂无数据" : detailsBean.getApplay());
        }
        return convertView;
    }

    /**
     * Looks up its views once in the constructor, so getView only has to set text.
     */
    private class PesticideViewHolder {
        private TextView mTvCrop;
        private TextView mTvProphylaxis;
        private TextView mTvDose;
        private TextView mTvUseWay;

        public PesticideViewHolder(View convertView) {
            mTvCrop = convertView.findViewById(R.id.mTvCrop);
            mTvProphylaxis = convertView.findViewById(R.id.mTvProphylaxis);
            mTvDose = convertView.findViewById(R.id.mTvDose);
            mTvUseWay = convertView.findViewById(R.id.mTvUseWay);
        }
    }
}
