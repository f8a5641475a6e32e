/*
 * Lists user accounts from a query response, one row per entry, reading every field straight from
 * the held list at bind time. The list is kept by reference, not copied. getView reuses a recycled
 * row when one is passed in, then fills it in three steps. The photo is loaded with Glide from the
 * server base URL plus the entry's photo path. The describe and location parts are hidden when
 * empty. The product-name string is colored word by word.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.traceability.QueryResponse;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 *      适配器
 */
public class GoldBrokerAdapter extends BaseAdapter {
    private  String TAG = GoldBrokerAdapter.class.getSimpleName();
    List<QueryResponse.UserAccount> list;
    Context context;
  /**
   * Palette for the product-name words. Word i gets colorRes[i % 6], so the seventh word starts
   * over at red.
   */
  private       int[]        colorRes = {Color.RED, Color.GREEN, Color.BLUE,
          Color.BLACK, Color.GRAY, Color.CYAN};

    public GoldBrokerAdapter(Context context, List<QueryResponse.UserAccount> list) {
        this.context = context;
        this.list=list;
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
        GoldBrokerHolder holder=null;
        View view = null;
        // A null convertView means there is no recycled row, so a new one is inflated with a fresh
        // holder as its tag. Otherwise the holder stored in the tag is reused with the same view.
        if (convertView==null){
            holder = new GoldBrokerHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_gold_broker,parent,false);
            view.setTag(holder);
        }else{
            holder = (GoldBrokerHolder) convertView.getTag();
            view = convertView;
        }

        // The view lookups run on every bind, for new and recycled rows alike, so the holder
        // fields always point at the views of the row being returned.
        holder.icon = view.findViewById(R.id.item_homelist_iv);
        holder.ll_location = view.findViewById(R.id.ll_location);
        holder.titleView = view.findViewById(R.id.item_homelist_title);
        holder.timesView = view.findViewById(R.id.item_homelist_times);
        holder.talkView = view.findViewById(R.id.item_homelist_talk);
        holder.describeView = view.findViewById(R.id.item_homelist_d);
        Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list.get(position).getPhoto()).centerCrop().error(R.drawable.backgroud).into(holder.icon);
        holder.titleView.setText(list.get(position).getName());
        // Each optional part sets its visibility in both branches, because a recycled row keeps
        // whatever visibility its previous item left.
        if(TextUtils.isEmpty(list.get(position).getUserInfo().getDiscribe())){
            holder.describeView.setVisibility(View.GONE);
        }else{
            holder.describeView.setVisibility(View.VISIBLE);
            holder.describeView.setText(list.get(position).getUserInfo().getDiscribe());
        }
        if(TextUtils.isEmpty(list.get(position).getLocation())){
            holder.ll_location.setVisibility(View.GONE);
        }else{
            holder.ll_location.setVisibility(View.VISIBLE);
            // The location text goes into talkView, which sits inside the ll_location container
            // that is shown or hidden as a whole.
            holder.talkView.setText(list.get(position).getLocation());
        }
        if(!TextUtils.isEmpty(list.get(position).getProductNameList())){
            holder.timesView.setVisibility(View.VISIBLE);
            SpannableStringBuilder sb = new SpannableStringBuilder(list.get(position).getProductNameList());
            //每个单词依次着色
            String[] msg = list.get(position).getProductNameList().split(" ");
            // flagCount is the start offset of the current word in the full string, and adding
            // length + 1 skips the single space used by split. So "apple pear" gives red on 0..5
            // and green on 6..10. Runs of spaces yield empty words whose zero-length spans still
            // keep the offsets aligned.
            int flagCount = 0;
            for (int i=0;i<msg.length;i++){
                String fruit = msg[i];
                int colorTemp;
                // Past the end of the palette the index wraps with modulo. For any i within range,
                // both branches pick the same entry.
                if (i>colorRes.length-1){
                    colorTemp = colorRes[i%colorRes.length];
                }else{
                    colorTemp = colorRes[i];
                }
                // SPAN_INCLUSIVE_EXCLUSIVE colors the range [flagCount, flagCount + length) and
                // also covers text inserted at the span's start.
                sb.setSpan(new ForegroundColorSpan(colorTemp), flagCount, flagCount+fruit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                flagCount+=fruit.length()+1;
            }
            holder.timesView.setText(sb);
        }else{
            holder.timesView.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Holder stored in each row's tag; its fields are reassigned on every getView.
     */
    class GoldBrokerHolder{
        ImageView icon;
        TextView titleView;
        TextView timesView;
        TextView talkView;
        TextView describeView;
        LinearLayout ll_location;

    }
}
