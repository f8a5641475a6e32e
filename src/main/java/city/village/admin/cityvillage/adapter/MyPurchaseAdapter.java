/*
 * Lists purchase requests in a ListView, each row showing product details and quote counts plus
 * action buttons whose visibility depends on the mode set through setwhere. A row can open the
 * quote screen, reopen the request in the issue screen, or send stop and delete requests through
 * TradeApi. Stop and delete remove the row locally only when the returned BaseEntity reports
 * success, then refresh through the overridden notifyDataSetChanged. The list passed to the
 * constructor is changed in place, so the caller sees these removals.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.PurchaseEntity;
import city.village.admin.cityvillage.ui_purchase_supply.IssuePurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.Purchase_Quote_Activity;

import java.util.List;

import com.bumptech.glide.Glide;

import rx.Subscriber;

public class MyPurchaseAdapter extends BaseAdapter {
    Context context;
    List<PurchaseEntity.DataBean> list;
    private TradeApi mProductService;

    /**
     * Mode flag read on every getView call. 1 shows check and stop; 2 shows check, delete and
     * again and hides the unread badge. Any other value, including the default 0, leaves the
     * layout's own visibilities.
     */
    int where;

    public MyPurchaseAdapter(List<PurchaseEntity.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Created once per adapter and shared by delete and stop.
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
    }


    /**
     * Sends the id of the item at position. The server message is toasted whether or not the
     * request succeeded, and only a true isResult removes the row.
     */
    private void delete(final int position) {
        mProductService.deletePurchase(list.get(position).getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    public void onNext(BaseEntity b) {
                        Toast.makeText(context, b.getMessage(), Toast.LENGTH_SHORT).show();
                        if (b.isResult()) {
                            // position is the one captured when the row was drawn, so it names the
                            // intended item only while the list has not shifted since.
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Same flow as delete but calls stopPurchase. A stopped request is also removed from this list
     * on success.
     */
    private void stop(final int position) {
        mProductService.stopPurchase(list.get(position).getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    public void onNext(BaseEntity b) {
                        Toast.makeText(context, b.getMessage(), Toast.LENGTH_SHORT).show();
                        if (b.isResult()) {
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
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
        // The position doubles as the id, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is created with each newly inflated row and stored as its tag. Reused rows get
        // their holder back from the tag.
        PurchaseItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mypurchase, null);
            holder = new PurchaseItemHolder();
            convertView.setTag(holder);
        } else {
            holder = (PurchaseItemHolder) convertView.getTag();
        }
        // Views are looked up again on every call, even for reused rows, so the holder only
        // carries the references from this lookup to the listener setup below.
        holder.item_mypur_img = convertView.findViewById(R.id.item_mypur_img);

        holder.check_mypur = convertView.findViewById(R.id.check_mypur);
        holder.stop_mypur = convertView.findViewById(R.id.stop_mypur);
        holder.delete_mypur = convertView.findViewById(R.id.delete_mypur);
        holder.again_mypur = convertView.findViewById(R.id.again_mypur);

        holder.item_mypur_title = convertView.findViewById(R.id.item_mypur_title);
        holder.item_mypur_space = convertView.findViewById(R.id.item_mypur_space);
        holder.item_mypur_push_nums = convertView.findViewById(R.id.item_mypur_push_nums);
        holder.item_mypur_people_nums = convertView.findViewById(R.id.item_mypur_people_nums);
        holder.item_mypur_times = convertView.findViewById(R.id.item_mypur_times);
        holder.mTvNewCommitPrice = convertView.findViewById(R.id.mTvNewCommitPrice);
        holder.mNullMoreData = convertView.findViewById(R.id.mNullMoreData);
        if (where == 1) {
            holder.check_mypur.setVisibility(View.VISIBLE);
            holder.stop_mypur.setVisibility(View.VISIBLE);
            holder.delete_mypur.setVisibility(View.GONE);
            holder.again_mypur.setVisibility(View.GONE);
        } else if (where == 2) {
            holder.mTvNewCommitPrice.setVisibility(View.GONE);
            holder.check_mypur.setVisibility(View.VISIBLE);
            holder.stop_mypur.setVisibility(View.GONE);
            holder.delete_mypur.setVisibility(View.VISIBLE);
            holder.again_mypur.setVisibility(View.VISIBLE);
        }

        // The image is loaded from the base URL plus its path, resized to 500 by 500 and
        // centre-cropped. The same drawable is used as placeholder and error image.
        Glide.with(context).load(ApiClient.getBaseUrl() + list.get(position).getImageUrl())
                .placeholder(R.drawable.no_img).error(R.drawable.no_img)
                .override(500, 500)
                .centerCrop()
                .into(holder.item_mypur_img);

        holder.item_mypur_title.setText(list.get(position).getProductName());
        holder.item_mypur_space.setText(list.get(position).getSpec());
        // The push count view is always hidden here. The push count is only passed on to the quote
        // screen.
        holder.item_mypur_push_nums.setVisibility(View.INVISIBLE);
        // The offer count is shown without any fractional part. A value printing as "3.0" splits
        // at the dot to "3", giving "3人报价"; a value without a dot is used as it is.
        String s = String.valueOf(list.get(position).getOfferCount());
        String substring = "";
        if (!TextUtils.isEmpty(s)) {
            if (s.contains(".")) {
                substring = s.split("\\.")[0];
            } else {
                substring = s;
            }
        }
        holder.item_mypur_people_nums.setText(substring + "人报价");
        holder.item_mypur_times.setText(list.get(position).getDate());

        // Only a positive unread count changes the badge, making it visible with that number. With
        // zero or less, the badge keeps whatever visibility it already had.
        if (list.get(position).getOfferNotReadCount() > 0) {
            if (list.get(position).getOfferNotReadCount() > 0) {
                holder.mTvNewCommitPrice.setVisibility(View.VISIBLE);
                holder.mTvNewCommitPrice.setText(String.valueOf(list.get(position).getOfferNotReadCount()));
            } else {
                holder.mTvNewCommitPrice.setVisibility(View.GONE);
            }
        }

        // Opens the quote screen, passing the item's id, image path, name and spec, plus two
        // preformatted count labels, as extras.
        holder.check_mypur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, Purchase_Quote_Activity.class)
                        .putExtra("ids", list.get(position).getId())
                        .putExtra("img", list.get(position).getImageUrl())
                        .putExtra("title", list.get(position).getProductName())
                        .putExtra("space", list.get(position).getSpec())
                        .putExtra("push", list.get(position).getPushCount() + "人已推送")
                        .putExtra("peoplenums", list.get(position).getOfferCount() + "人报价")
                );
            }
        });
        holder.stop_mypur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop(position);
            }
        });
        holder.delete_mypur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });
        // Reopens the issue screen with the extra "where" set to 12 and the item id under
        // "xiugai_ids".
        holder.again_mypur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, IssuePurchaseActivity.class)
                        .putExtra("where", 12).putExtra("xiugai_ids", list.get(position).getId()));
            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Affects only rows drawn after the call. Rows already on screen change at the next refresh.
     */
    public void setwhere(int where) {
        this.where = where;
    }
}
