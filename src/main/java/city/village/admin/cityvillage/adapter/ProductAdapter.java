/*
 * Fills a list of products, each row showing an image loaded from the server and the product name,
 * with one row's text highlighted. The caller picks that row through setMypositoin and then
 * refreshes the adapter; every other row is drawn in the normal color.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ProductEntity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private List<ProductEntity.DataBean> list;
    private Context context;
    /**
     * Position of the highlighted row. It starts at 0, so the first item shows in the highlight
     * color until setMypositoin is called.
     */
    int myposition;
    public ProductAdapter(List<ProductEntity.DataBean> list, Context context){
        this.list=list;
        this.context=context;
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
        ImageTextViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_add2,null);
            viewHolder=new ImageTextViewHolder();
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ImageTextViewHolder) convertView.getTag();
        }
        viewHolder.imageView= (ImageView) convertView.findViewById(R.id.item_add2_image);
        viewHolder.textView= (TextView) convertView.findViewById(R.id.item_add2_text);
        // The color is set on both branches because a recycled row may still carry the highlight
        // from the position it showed before.
        if (position==myposition)
        {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.myred));
        }else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.myblack));
        }
        // The image path is appended to the server base URL and scaled to 200 by 200 pixels, with
        // a fallback drawable on failure.
        Picasso.with(context)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+list.get(position).getImageUrl())
                .resize(200,200)
                .error(R.drawable.backgroud)
                .into(viewHolder.imageView);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        viewHolder.textView.setText(""+list.get(position).getName());
        return convertView;
    }
    public void setMypositoin(int mypositoin){
        this.myposition=mypositoin;
    }
    @Override
    public void notifyDataSetChanged() {
        try{
            super.notifyDataSetChanged();
        }catch (RuntimeException e){
            // The exception is rethrown unchanged, so callers see the same outcome as the base
            // notification.
            throw e;
        }

    }
}
