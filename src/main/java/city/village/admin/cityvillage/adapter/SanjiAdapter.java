/*
 * ListView BaseAdapter that shows one name per purchase bean and highlights a single selected
 * position. The wheres value, fixed at construction, picks one of three color schemes (1, 2 or 3).
 * setPressPostion records the highlighted index, and the caller must then call
 * notifyDataSetChanged for the change to appear.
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

public class SanjiAdapter extends BaseAdapter {
    Context context;
    ArrayList<Locals_purchase.MylistBean> list;
     /**
      * Highlighted position; it starts at 0, so the first row is highlighted until setPressPostion
      * is called.
      */
     int selection;
     /**
      * Color scheme selector. For values other than 1 to 3, getView sets no colors at all, so a
      * recycled view keeps the colors of the row it last showed.
      */
     int wheres;



    public SanjiAdapter(ArrayList<Locals_purchase.MylistBean> list, Context context, int wheres) {
        this.list = list;
        this.context = context;
        this.wheres = wheres;

    }

    @Override
    public int getCount() {
        // list must be non-null, since it is dereferenced directly here and in getView.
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
        TextHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sanji, null);
            holder = new TextHolder();
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        // The text view is looked up again on every call, including for recycled views, instead of
        // once when the holder is created.
        holder.textView = convertView.findViewById(R.id.textviewss1);

        holder.textView.setText(list.get(position).getName());
        // Scheme 1: selected row gray with red text, others white with black. Scheme 2: selected
        // row bule with red text, others gray with black. Scheme 3: every row is bule, and only
        // the red text marks the selection.
        if (wheres == 1){
            if (position == selection){
                convertView.setBackgroundResource(R.color.gray);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myred));
            }else {
                convertView.setBackgroundResource(R.color.white);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
            }
        }else if (wheres ==2){
            if (position == selection){
                holder.textView.setTextColor(context.getResources().getColor(R.color.myred));
                convertView.setBackgroundResource(R.color.bule);
            }else {
                convertView.setBackgroundResource(R.color.gray);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
            }
        }else if (wheres == 3){
            if (position == selection){
                holder.textView.setTextColor(context.getResources().getColor(R.color.myred));
                convertView.setBackgroundResource(R.color.bule);
            }else {
                convertView.setBackgroundResource(R.color.bule);
                holder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
            }
        }
        return convertView;
    }

    // Exceptions raised while notifying observers are ignored.
    @Override
    public void notifyDataSetChanged() {
        try{

            super.notifyDataSetChanged();

        }
        catch(Exception e){

        }
    }

    /**
     * Only stores the index; nothing is redrawn here.
     */
    public void setPressPostion(int postion){
        selection =postion;
    }
}
