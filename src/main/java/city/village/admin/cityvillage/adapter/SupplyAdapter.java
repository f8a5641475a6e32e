/*
 * Fills a list of supply entries. Each row shows a server image, the product title, an optional
 * circle tag, a price with unit or a negotiable placeholder, an address and a publication date.
 * Each getView reuses or inflates a row and looks up its views into the holder. It then sets every
 * view on both sides of each null check, so a recycled row keeps no values from an earlier
 * position. Changes to the list appear after notifyDataSetChanged, which discards any exception
 * from the base notification.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.SupplyEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class SupplyAdapter extends BaseAdapter{
    List<SupplyEntity.DataBean> list;
    Context context;
    public SupplyAdapter(List<SupplyEntity.DataBean> list, Context context){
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
        SupplyItemHolder supplyItemHolder;
        if(convertView==null)
        {
            convertView= LayoutInflater.from(context).inflate(R.layout.item_supply,null);
            supplyItemHolder=new SupplyItemHolder();
            convertView.setTag(supplyItemHolder);
        }else
        {
            supplyItemHolder= (SupplyItemHolder) convertView.getTag();
        }
        supplyItemHolder.imageView=convertView.findViewById(R.id.supply_item_iamge);
        supplyItemHolder.shiming_=convertView.findViewById(R.id.shiming_);
        supplyItemHolder.supply_item_title=convertView.findViewById(R.id.supply_item_title);
        supplyItemHolder.supply_item_yang=convertView.findViewById(R.id.supply_item_yang);
        supplyItemHolder.supply_item_circlename=convertView.findViewById(R.id.supply_item_circlename);
        supplyItemHolder.supply_item_price=convertView.findViewById(R.id.supply_item_price);
        supplyItemHolder.supply_item_address=convertView.findViewById(R.id.supply_item_address);
        supplyItemHolder.supply_item_time=convertView.findViewById(R.id.supply_item_time);
        supplyItemHolder.supply_item_pricess=convertView.findViewById(R.id.supply_item_pricess);
        supplyItemHolder.supply_item_circlename1=convertView.findViewById(R.id.supply_item_circlename1);
        // The entry's image path is appended to the server base URL. The same drawable is used both while
        // loading and on failure.
        Glide.with(context)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+list.get(position).getImageUrl())
                .placeholder(R.drawable.backgroud)
                .thumbnail(0.5f)
                .centerCrop()
                .error(R.drawable.backgroud)
                .into(supplyItemHolder.imageView);

        // Removes every occurrence of the text "null" anywhere in the name, so "nullApple" becomes
        // "Apple"; a null name itself would throw here.
        String t=list.get(position).getProductName().replace("null","");
        supplyItemHolder.supply_item_title.setText(t);
        // Without a circle name, both circle views turn transparent and the text is cleared. With
        // one, the outer view gets the shape drawable and the inner view a white background.
        if (list.get(position).getCircleName()==null)
        {
            supplyItemHolder.supply_item_circlename1.setBackgroundResource(R.color.touming);
            supplyItemHolder.supply_item_circlename.setText("");
            supplyItemHolder.supply_item_circlename.setBackgroundResource(R.color.touming);
        }else
        {
            supplyItemHolder.supply_item_circlename1.setBackgroundResource(R.drawable.view_shape_txt);
            supplyItemHolder.supply_item_circlename.setText(list.get(position).getCircleName());
            supplyItemHolder.supply_item_circlename.setBackgroundResource(R.color.white);

        }

        // A null price shows a fixed placeholder in place of the amount and hides the unit view
        // with GONE. The currency mark is hidden with INVISIBLE, which still reserves its space.
        if (list.get(position).getPrice()==null)
        {
            supplyItemHolder.supply_item_pricess.setVisibility(View.GONE);
            supplyItemHolder.supply_item_price.setText("面议");
            supplyItemHolder.supply_item_yang.setVisibility(View.INVISIBLE);
        }else
        {
            supplyItemHolder.supply_item_yang.setVisibility(View.VISIBLE);
            supplyItemHolder.supply_item_pricess.setVisibility(View.VISIBLE);
            // The unit text is a fixed prefix followed by the entry's unit; a null unit would show
            // as "null".
            supplyItemHolder.supply_item_pricess.setText("元/"+list.get(position).getUnit());
            supplyItemHolder.supply_item_price.setText(""+list.get(position).getPrice());
        }
        //货物地址
        if (TextUtils.isEmpty(list.get(position).getAddress()))
        {
            // Reached when the address is null or empty, since TextUtils.isEmpty checks both;
            // either case shows a fixed default region text.
            supplyItemHolder.supply_item_address.setText("全青岛");
        }
        else {
            supplyItemHolder.supply_item_address.setText(list.get(position).getAddress());
        }

        //发布时间
        supplyItemHolder.supply_item_time.setText(list.get(position).getDate());


        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        // Any exception from the base notification is caught and discarded, so it never reaches
        // the caller.
        try{
            super.notifyDataSetChanged();
        }catch (Exception e){}


    }
}
