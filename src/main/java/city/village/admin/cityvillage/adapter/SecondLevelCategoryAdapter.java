/*
 * Feeds a ListView of second-level category names and highlights the row at the stored selection
 * index. The wheres mode, fixed at construction, picks the colour scheme. setPressPostion only
 * moves the selection, so the caller must then call notifyDataSetChanged to redraw. That override
 * here quietly drops any exception from the base class.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.Locals_purchase;

import java.util.ArrayList;

public class SecondLevelCategoryAdapter extends BaseAdapter {
   Context context;
    ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list;
       /**
        * Defaults to 0, so the first row is highlighted until setPressPostion is called.
        */
       int selection;
       /**
        * Colour scheme 1, 2 or 3; any other value leaves the row colours unset and only sets the
        * text.
        */
       int wheres;
    public  SecondLevelCategoryAdapter(ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list, Context context,int whares){
        this.list=list;
        this.context=context;
        this.wheres=whares;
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
        SimpleTextHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater .from(context).inflate(R.layout.item_sanji, null);
            holder = new SimpleTextHolder();
            convertView.setTag(holder);
        } else {
            holder = (SimpleTextHolder) convertView.getTag();
        }

        // The text view is looked up again on every bind; the holder only carries it between
        // calls.
        holder.textView = (TextView) convertView.findViewById(R.id.textviewss1);
        holder.textView.setText(list.get(position).getName());
        // In every mode the selected row's text is myred and all other rows myblack. Mode 1 uses
        // gray for the selected row and white for the rest. Mode 2 uses bule for the selected row
        // and gray for the rest. Mode 3 uses bule on every row, so only the text colour marks the
        // selection.
        if (wheres==1){
            if (position==selection){
                convertView.setBackgroundResource(R.color.gray);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myred));
            }else {
                convertView.setBackgroundResource(R.color.white);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
            } }else if (wheres==2){
            if (position==selection){
                holder.textView.setTextColor(context.getResources().getColor(R.color.myred));
                convertView.setBackgroundResource(R.color.bule);
            }else {
                convertView.setBackgroundResource(R.color.gray);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
            } }else if (wheres==3){
            if (position==selection){
                holder.textView.setTextColor(context.getResources().getColor(R.color.myred));
                convertView.setBackgroundResource(R.color.bule);
            }else {
                convertView.setBackgroundResource(R.color.bule);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
            } }

        return convertView;
    }
    /**
     * Catches any exception from the base notification and discards it, so nothing reaches the
     * caller.
     */
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
    /**
     * Only stores the index; rows change colour after the next notifyDataSetChanged.
     */
    public void setPressPostion(int position) {
        this.selection=position;
    }
}
