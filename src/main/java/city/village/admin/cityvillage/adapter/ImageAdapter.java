/*
 * Shows one image per string in the list. Each row is inflated from item_imageaw and filled by
 * Glide, which loads the base URL joined with that entry and falls back to the backgroud drawable
 * on error. A recycled row reuses the holder kept in its view tag.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import city.village.admin.cityvillage.R;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * Adapter over image paths. Each entry is a path relative to the server base URL, not a full URL.
 */
public class ImageAdapter extends BaseAdapter {

    Context context;
    List<String> list;
    
    public ImageAdapter(Context context, List<String> list) {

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemImageHolder holder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_imageaw,null);
            holder=new ItemImageHolder();
            convertView.setTag(holder);
        }else{
            holder=(ItemImageHolder)convertView.getTag();
        }
        // The image view is looked up on every bind, not only when the row is first inflated, so
        // the holder always points at this row's own view.
        holder.item_iamge=convertView.findViewById(R.id.item_iamge1);
        Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+list.get(position)).error(R.drawable.backgroud).into(holder.item_iamge);
        return convertView;
    }

    /**
     * Exceptions from notifying observers are caught and discarded, so a caller never sees a
     * failed refresh.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
