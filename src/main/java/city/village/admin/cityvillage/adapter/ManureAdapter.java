/*
 * Shows one row per result in a ListView, filling three text fields with the item's name, company
 * name and registry value. Rows are recycled through a holder stored in the view's tag, so views
 * are inflated and looked up only once per row.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ManureQueryEntity;

import java.util.List;

    /**
     * getCount reads the caller's list size directly, so the list must not be null.
     */
    public class ManureAdapter extends BaseAdapter {
        private Context mContext;
        private List<ManureQueryEntity.InfoBean.ListBean> listBeanList;

        public ManureAdapter(Context context, List<ManureQueryEntity.InfoBean.ListBean> listBeanList) {
            this.mContext = context;
            this.listBeanList = listBeanList;
        }

        @Override
        public int getCount() {
            return listBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return listBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ManureViewHolder manureViewHolder;
            if (convertView == null){
                // Inflated with a null parent, so the root's XML layout params are not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_manure_layout,null);
                manureViewHolder = new ManureViewHolder(convertView);
                // The tag carries the holder so a reused row skips its findViewById calls.
                convertView.setTag(manureViewHolder);
            }else {
                manureViewHolder = (ManureViewHolder) convertView.getTag();
            }

            ManureQueryEntity.InfoBean.ListBean listBean = listBeanList.get(i);

            manureViewHolder.mTvProductNameValue.setText(listBean.getName());
            manureViewHolder.mTvFactoryNameValue.setText(listBean.getCompany_name());

            // The registry value is what fills the product ID field.
            manureViewHolder.mTvProductIDValue.setText(listBean.getRegistry());
            return convertView;
        }

        /**
         * Caches the three text views of one row.
         */
        private class ManureViewHolder{

            private TextView mTvProductNameValue;
            private TextView mTvFactoryNameValue;
            private TextView mTvProductIDValue;

            public ManureViewHolder(View itemView) {
                mTvProductNameValue = itemView.findViewById(R.id.mTvProductNameValue);
                mTvFactoryNameValue = itemView.findViewById(R.id.mTvFactoryNameValue);
                mTvProductIDValue = itemView.findViewById(R.id.mTvProductIDValue);
            }
        }
    }
