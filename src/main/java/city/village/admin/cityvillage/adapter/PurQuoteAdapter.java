/*
 * Fills a ListView with purchase quotes, one row per bean, showing user name, address, unit price
 * and quantity. getView reuses a recycled row and the holder tagged on it, then sets the four text
 * views again from the bean at that position.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.SingleProductOfferEntity;

import java.util.List;

public class PurQuoteAdapter extends BaseAdapter {
    List<SingleProductOfferEntity.DataBean> list ;
    Context context ;
    public PurQuoteAdapter(List<SingleProductOfferEntity.DataBean> list , Context context){
        this.list = list ;
        this.context = context ;
    }
    @Override
    public int getCount() {
        // The list must be non-null. It is read directly on each call, so changes to it appear
        // after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PurchaseQuoteHolder purchaseQuoteHolder = null;
        if (view ==null){
            // Inflating with a null root drops any layout params on the row's root element. The
            // holder is tagged on the new view so later recycles can get it back.
            view = LayoutInflater.from(context).inflate(R.layout.item_pur_quote,null);
            purchaseQuoteHolder = new PurchaseQuoteHolder(); view.setTag(purchaseQuoteHolder);
        }else {
            purchaseQuoteHolder = (PurchaseQuoteHolder) view.getTag();
        }
        // The four views are looked up again on every call, whether the row is new or recycled.
        purchaseQuoteHolder.item_pur_quote_title = (TextView) view.findViewById(R.id.item_pur_quote_title);
        purchaseQuoteHolder.item_pur_quote_address = (TextView) view.findViewById(R.id.item_pur_quote_address);
        purchaseQuoteHolder.item_pur_quote_prices  = (TextView) view.findViewById(R.id.item_pur_quote_prices);
        purchaseQuoteHolder.item_pur_quote_weight = (TextView) view.findViewById(R.id.item_pur_quote_weight);
        purchaseQuoteHolder.item_pur_quote_title.setText(list.get(position).getUserName());
        purchaseQuoteHolder.item_pur_quote_address.setText(list.get(position).getAddress());
        // With price "12" and unit "kg" the row shows "￥12 元/kg", and supplies 100 on the next
        // line gives "共100kg".
        purchaseQuoteHolder.item_pur_quote_prices.setText("￥"+ list.get(position).getPrice() + " 元/"+list.get(position).getUnit());
        purchaseQuoteHolder.item_pur_quote_weight.setText("共"+list.get(position).getSupplies()+list.get(position).getUnit());
        return view;
    }

    /**
     * Any exception thrown while notifying observers is passed on to the caller.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
            throw e;
        }
    }
}
