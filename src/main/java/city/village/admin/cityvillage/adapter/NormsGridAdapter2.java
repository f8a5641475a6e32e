/*
 * Fills a grid with the names of product argument options, one left-aligned text cell per
 * DataBean. The holder is attached to each inflated cell and reused when the grid recycles that
 * cell.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ProductArgSelectEntity;

import java.util.List;

public class NormsGridAdapter2 extends BaseAdapter {
    List<ProductArgSelectEntity.DataBean> list;
    Context context;

    public NormsGridAdapter2(Context mContext, List<ProductArgSelectEntity.DataBean> mlist) {
        this.list = mlist;
        this.context = mContext;
    }

    /**
     * Reads the list passed to the constructor by reference. Entries added to that same list
     * appear after notifyDataSetChanged.
     */
    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int arg0) {

        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
            // refresh failures are ignored
        }
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {

        ItemTextHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_norms_gridview, null);
            holder = new ItemTextHolder();
            convertView.setTag(holder);
        } else {
            holder = (ItemTextHolder) convertView.getTag();

        }
        // The holder starts empty, so the text view is found again on every bind. Gravity is reset
        // each time, so recycled cells stay left-aligned.
        holder.textView = (TextView) convertView.findViewById(R.id.item_norms_grdv_text);
        holder.textView.setGravity(Gravity.LEFT);
        holder.textView.setText(list.get(arg0).getName());

        return convertView;
    }

}
