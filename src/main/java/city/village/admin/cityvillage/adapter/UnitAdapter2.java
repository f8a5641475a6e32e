/*
 * Shows each unit bean's name in the built-in one-line text layout. getItem returns the bean
 * itself, so a click handler can read the chosen unit's other fields.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.bean.SpecificationEntity;

import java.util.List;

/**
 * The units of a product in the unit popup: one text row per unit name.
 */
public class UnitAdapter2 extends BaseAdapter {
    private Context context;
    private List<SpecificationEntity.DataBean> list;

    public UnitAdapter2(Context context, List<SpecificationEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still expect a list that is not null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is passed in, and the name is set on
            // every call.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
