/*
 * Feeds product categories to a list view, showing each name in a text row and highlighting the
 * row whose position equals the stored selection. Callers pick the highlighted row with
 * setPressPostions and then refresh. getView then paints that row white with red text and every
 * other row gray with black text.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ProductClassify;

import java.util.List;

/**
 * 产品分类的适配器
 */
public class CategoryAdapter extends BaseAdapter {

    private List<ProductClassify.DataBean> list;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until another
     * position is set.
     */
    int selection;

    public CategoryAdapter(List<ProductClassify.DataBean> list, Context context) {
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
        // Item ids are simply the positions.
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TextViewHolder viewHolder;
        if (view == null){
            // Only newly inflated rows get a holder; recycled rows take the one stored in their
            // tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_textview,null);
            viewHolder = new TextViewHolder();
            view.setTag(viewHolder);
        }else {
            viewHolder = (TextViewHolder) view.getTag();
        }
        // The text view is looked up again on every call, for new and recycled rows alike.
        viewHolder.textView = (TextView) view.findViewById(R.id.textviews_text);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null to setText.
        viewHolder.textView.setText("" + list.get(position).getName());
        /**
         * 判断是否被选中
         */
        if (selection == position) {
            view.setBackgroundResource(R.color.white);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.myred));
        } else {
            view.setBackgroundResource(R.color.gray);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
        }
        return view;
    }
    /**
     * 刷新数据时忽略异常
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * This only stores the index; the highlight moves on screen after the next
     * notifyDataSetChanged redraws the rows.
     */
    public void setPressPostions(int selection) {
        /**将选中ID赋值*/
        this.selection = selection;
    }
}
