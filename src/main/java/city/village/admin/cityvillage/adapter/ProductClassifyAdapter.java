/*
 * Drives a category list in a ListView in which one row is highlighted. setPositionss records the
 * selected index, and getView paints that row white with a red marker and red text. Every other
 * row gets a gray background and marker with black text. The colors only move once the list
 * redraws after the selection changes.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ProductClassify;

import java.util.List;

public class ProductClassifyAdapter extends BaseAdapter {
    Context context;
    /**
     * Index of the highlighted row; it defaults to 0, so the first category starts highlighted.
     */
    int positionss;
    List<ProductClassify.DataBean> list;

    public ProductClassifyAdapter(Context context, List<ProductClassify.DataBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the holder is kept in the tag so reused rows can read it
            // back.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addpro1, null);
            holder = new ImageTextHolder();
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }
        holder.image = convertView.findViewById(R.id.item_addpro1_image);
        holder.text = convertView.findViewById(R.id.item_addpro1_text);
        String name = list.get(position).getName();
        // Appending an empty string turns a null name into the text "null" instead of passing
        // null.
        holder.text.setText(name + "");
        if (positionss == position) {
            convertView.setBackgroundResource(R.color.white);
            holder.image.setImageResource(R.color.myred);
            holder.text.setTextColor(context.getResources().getColor(R.color.myred));
        } else {
            convertView.setBackgroundResource(R.color.gray);
            holder.image.setImageResource(R.color.gray);
            holder.text.setTextColor(context.getResources().getColor(R.color.myblack));
        }


        return convertView;
    }

    public void setPositionss(int position) {
        this.positionss = position;
    }


}
