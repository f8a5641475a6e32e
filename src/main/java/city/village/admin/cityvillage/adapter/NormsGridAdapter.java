/*
 * Shows a grid of option names and highlights exactly one chosen cell. A Vector of booleans runs
 * parallel to the option list, and changeState moves the single true flag from the last chosen
 * index to the new one. getView then picks the highlighted or the normal background from that
 * flag. All indexes into the Vector assume the list's size has not changed since construction.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NormsEntity;

import java.util.List;
import java.util.Vector;

public class NormsGridAdapter extends BaseAdapter {

    List<NormsEntity.DataBean.OptionsBean> list;
    Context context;
    /**
     * Starts at 0, so the first changeState clears index 0, which is harmless because every flag
     * starts false.
     */
    private int lastPosition = 0;
    /**
     * One selection flag per option, filled with false in the constructor, with indexes matching
     * those of list.
     */
    private Vector<Boolean> vector = new Vector<Boolean>();


    public NormsGridAdapter(Context context, List<NormsEntity.DataBean.OptionsBean> list) {
        this.context = context;
        this.list = list;

        for (int j = 0; j < list.size(); j++) {
            vector.add(false);
        }
    }

    /**
     * Example: after clicking 2 and then 5, flag 2 is set back to false, flag 5 becomes true and
     * lastPosition becomes 5, so only one cell is highlighted. An index outside the Vector throws
     * from setElementAt.
     */
    public void changeState(int position) {//传入被点击的position
        if (lastPosition != -1) {
            vector.setElementAt(false, lastPosition);
        }
        vector.setElementAt(true, position);
        lastPosition = position;
        // Redraws the grid so that getView applies the new backgrounds to the cells.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        TextItemHolder holder = null;
        if (convertView == null) {
            //根据自定义的Item布局加载布局
            convertView = LayoutInflater.from(context).inflate(R.layout.item_norms_gridview, null);
            holder = new TextItemHolder();
            convertView.setTag(holder);
        } else {
            holder = (TextItemHolder) convertView.getTag();
        }
        holder.rel = (RelativeLayout) convertView.findViewById(R.id.item_norms_rel);
        holder.textView = (TextView) convertView.findViewById(R.id.item_norms_grdv_text);
        holder.textView.setText(list.get(position).getName());
        // Both branches set a background, so a recycled cell never keeps the highlight from an
        // earlier position.
        if (vector.elementAt(position)) {
            holder.rel.setBackground(context.getResources().getDrawable(R.drawable.gridtext_text));
        } else {
            holder.rel.setBackground(context.getResources().getDrawable(R.drawable.grid_back99));

        }


        return convertView;
    }

    /**
     * Exceptions raised while notifying observers are caught and ignored.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
