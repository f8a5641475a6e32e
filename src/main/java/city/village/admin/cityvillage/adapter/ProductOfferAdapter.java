/*
 * Lists product offers with an image, name, address, date, weight with unit, and the number of
 * people who have quoted. A row's badge image depends on the states field and the item's state
 * string. At the default of 500 the badge appears only for items whose state is "500"; at 1000 it
 * is always hidden. Rows are reused through a holder tag, and every field is rebound from the
 * caller's list on each getView call.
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
import city.village.admin.cityvillage.bean.ProductOffer;
import city.village.admin.cityvillage.model.MyTrans;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductOfferAdapter extends BaseAdapter {
    Context context;
    List<ProductOffer.DataBean> list;
    /**
     * Starts at 500, so the per-item badge check applies until setStates chooses another value.
     */
    int states = 500;

    public ProductOfferAdapter(Context context, List<ProductOffer.DataBean> list) {
        this.context = context;
        this.list = list;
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
        MyQuoteHolder quoteHolder;
        if (view == null) {
            // Inflated without a parent; the holder tag is reused for recycled views, but its view
            // fields are looked up again below on each bind.
            view = LayoutInflater.from(context).inflate(R.layout.item_myqoute, null);
            quoteHolder = new MyQuoteHolder();
            view.setTag(quoteHolder);
        } else {
            quoteHolder = (MyQuoteHolder) view.getTag();
        }
        quoteHolder.imageView = (ImageView) view.findViewById(R.id.item_myquote_iamge);
        quoteHolder.item_fram_img3 = (ImageView) view.findViewById(R.id.item_fram_img3);
        quoteHolder.item_myquote_title = (TextView) view.findViewById(R.id.item_myquote_title);
        quoteHolder.item_myquote_address = (TextView) view.findViewById(R.id.item_myquote_address);
        quoteHolder.item_myquote_time = (TextView) view.findViewById(R.id.item_myquote_time);
        quoteHolder.item_myquote_weight = (TextView) view.findViewById(R.id.item_myquote_weight);
        quoteHolder.item_farm_text = (TextView) view.findViewById(R.id.item_farm_text);
        // The image URL is the API base URL followed by the item's image path; backgroud is shown
        // if loading fails.
        Picasso.with(context)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list.get(i).getImageUrl())
                .error(R.drawable.backgroud)
                .transform(MyTrans.transformation)
                .into(quoteHolder.imageView);
        quoteHolder.item_myquote_title.setText(list.get(i).getProductName());
        quoteHolder.item_myquote_address.setText(list.get(i).getAddress());
        quoteHolder.item_myquote_time.setText(list.get(i).getDate());
        // Weight and unit are joined with no separator, so a weight of 20 with unit "kg" shows as
        // "20kg".
        quoteHolder.item_myquote_weight.setText(list.get(i).getWeight() + list.get(i).getUnit());
        // The offer count is followed by a fixed suffix.
        quoteHolder.item_farm_text.setText(list.get(i).getOfferCount()+"人已报价");
        // The item's state is compared as the string "500", separately from the int states mode.
        if (states == 500) {
            if (list.get(i).getState().equals("500")) {
                quoteHolder.item_fram_img3.setVisibility(View.VISIBLE);
            }else {
                quoteHolder.item_fram_img3.setVisibility(View.GONE);
            }
        }else if (states == 1000){
            quoteHolder.item_fram_img3.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (RuntimeException e) {
            throw e;
        }
    }
    /**
     * Does not redraw; the new mode shows on rows bound after the next notifyDataSetChanged.
     */
    public void setStates(int states){
        this.states = states;
    }
}
