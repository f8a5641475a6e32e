/*
 * BaseAdapter that shows seed query results, one row per list bean, with the product name, company
 * name and registry text. Each newly inflated row gets a SeedViewHolder stored as its tag, so
 * recycled views skip the findViewById lookups.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.SeedQueryEntity;

import java.util.List;

public class SeedListAdapter extends BaseAdapter {

    private Context mContext;
    private List<SeedQueryEntity.InfoBean.ListBean> dataList;

    public SeedListAdapter(Context mContext, List<SeedQueryEntity.InfoBean.ListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // dataList must be non-null, since size() is called on it directly.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeedViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_seed_layout, null);
            viewHolder = new SeedViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SeedViewHolder) convertView.getTag();
        }

        SeedQueryEntity.InfoBean.ListBean item = dataList.get(position);
        // A null entry leaves a recycled row showing the previous row's texts instead of clearing
        // them.
        if (item != null) {
            viewHolder.mTvProductNameValue.setText(item.getName());
            viewHolder.mTvFactoryNameValue.setText(item.getCompany_name());
            viewHolder.mTvProductIDValue.setText(item.getRegistry());
        }
        return convertView;
    }

    /**
     * Created once per inflated row and reached again later through the view's tag.
     */
    private class SeedViewHolder {
        private TextView mTvProductNameValue, mTvFactoryNameValue, mTvProductIDValue;

        public SeedViewHolder(View itemRootView) {
            mTvProductNameValue = itemRootView.findViewById(R.id.mTvProductNameValue);
            mTvFactoryNameValue = itemRootView.findViewById(R.id.mTvFactoryNameValue);
            mTvProductIDValue = itemRootView.findViewById(R.id.mTvProductIDValue);
        }
    }
}
