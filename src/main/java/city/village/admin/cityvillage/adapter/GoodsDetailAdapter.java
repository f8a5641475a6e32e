/*
 * Lays out product attributes as a two-column grid in which every list entry fills two adjacent
 * cells, first its name and then its value. getView inflates a fresh cell each time, ignoring any
 * recycled view, and chooses both the entry and the text from the cell index.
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
import city.village.admin.cityvillage.bean.GoodsDetailEntity;

import java.util.List;

public class GoodsDetailAdapter extends BaseAdapter {
    Context context;
    List<GoodsDetailEntity.DataBean.MbdictListBean> list;

    public GoodsDetailAdapter(Context context, List<GoodsDetailEntity.DataBean.MbdictListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Two cells per entry: three entries give six cells, indexes 0 to 5.
        return list.size() * 2;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_goodsdetailsgridview, null);
        TextView textView = (TextView) view1.findViewById(R.id.item_grdv_text1);
        textView.setGravity(Gravity.START);

        // odd cells show the value, even cells the name of the same entry
        if (i % 2 > 0) {
            // Cell 5 gives 5 % 2 = 1 and entry 5 / 2 = 2, so it shows entry 2's children name in
            // the dark color; cell 4 shows entry 2's name in the grid text color.
            textView.setTextColor(context.getResources().getColor(R.color.myblack));
            textView.setText(list.get(i / 2).getChildrenName());

        } else {
            textView.setTextColor(context.getResources().getColor(R.color.gridtext));
            textView.setText(list.get(i / 2).getName());

        }
        return view1;
    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
