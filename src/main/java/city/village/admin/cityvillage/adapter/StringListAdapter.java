/*
 * Shows a list of strings, one text row each. The row at the selected position is drawn in red and
 * every other row in black. The selection is set through setPressPostions and defaults to 0, so
 * the first row starts red. A notifyDataSetChanged call is needed to repaint after a change.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
    ArrayList<String> list;
    Context context;
    int  selection;

    public StringListAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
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
        // A fresh row is inflated on every call and convertView is ignored, so a color never
        // carries over from another row.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_textview,null);
        TextView textView = (TextView) view1.findViewById(R.id.textviews_text);
        view1.setBackgroundResource(R.color.white);
        textView.setText(list.get(i));
        if (selection == i) {
            textView.setTextColor(Color.RED);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        return view1;
    }

    /**
     * Any exception thrown by the base refresh is caught and dropped.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void setPressPostions(int selection) {
        this.selection = selection;
    }
}
