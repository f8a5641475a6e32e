/*
 * Feeds a grid of user-type choices. Each cell shows a DataBean's name. Only the cell whose
 * position equals the selected index gets the highlighted background. The selection is set through
 * setTypes and takes effect when the cells are next bound, for example after notifyDataSetChanged.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.UserTypeChooseEntity;

import java.util.ArrayList;

public class ChooseGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<UserTypeChooseEntity.DataBean> list;
    /**
     * Selected position. -1 matches no position, so no cell is highlighted until setTypes is
     * called.
     */
    int types = -1;
    public ChooseGridAdapter(Context mContext, ArrayList<UserTypeChooseEntity.DataBean> mList) {
        this.context = mContext;
        this.list = mList;
    }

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

        ChoseGridTextHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_choose_gridview, null);
            holder = new ChoseGridTextHolder();
            convertView.setTag(holder);
        } else {
            holder = (ChoseGridTextHolder) convertView.getTag();
        }
        // The holder is created empty, so the text view is looked up again on every bind, for new
        // and recycled cells alike.
        holder.item_chose_grid_text = (TextView) convertView.findViewById(R.id.item_chose_grid_text);
        holder.item_chose_grid_text.setText(list.get(arg0).getName());

        // Every cell gets one of the two backgrounds set explicitly, so a recycled cell never
        // keeps the highlight of its previous position. For example, after setTypes(2) and a
        // refresh, only position 2 gets gridtext_text.
        if (types == arg0) {
            holder.item_chose_grid_text.setBackground(context.getResources().getDrawable(R.drawable.gridtext_text));
        } else {
            holder.item_chose_grid_text.setBackground(context.getResources().getDrawable(R.drawable.view_shape_grid));
        }

        return convertView;
    }
    /**
     * Only stores the index and triggers no refresh, so callers must redraw the grid themselves.
     */
    public void setTypes(int types){
        this.types=types;
    }

}
