/*
 * Shows the saved delivery addresses and lets each row be made the default, deleted or opened for
 * editing. getView binds a row and attaches three click handlers that capture the row position.
 * The default handler rewrites every row's flag locally, and setDefault then sends the request and
 * rolls back from previousFlags on error. deleteAddress removes a row only after the server
 * reports success.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.bean.AddressListEntity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.ui_purchase_supply.AddAddressActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.List;

import rx.Subscriber;

//管理地址
public class AddressAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference and changed in place by the default and delete handlers, so the adapter
     * and its owner see the same rows.
     */
    List<AddressListEntity.DataBean> list;
    private UserApi mUserInfoService;
    private int positions;
    /**
     * A snapshot of every row's flag, taken just before a default change and indexed by row. For
     * flags "0","1","0" and a tap on row 2, it holds those three values while the list now shows
     * "0","0","1".
     */
    private String[] previousFlags;

    public AddressAdapter(Context context, List<AddressListEntity.DataBean> list) {
        this.context = context;
        this.list = list;
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ManageAddressViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_manadd, null);
            holder = new ManageAddressViewHolder();
            view.setTag(holder);
        } else {
            holder = (ManageAddressViewHolder) view.getTag();
        }
        // The child views are looked up again on every bind, so the holder's fields always point
        // into the view being returned.
        holder.item_manadd_address = (TextView) view.findViewById(R.id.item_manadd_address);
        holder.item_manadd_name = (TextView) view.findViewById(R.id.item_manadd_name);
        holder.item_manadd_phone = (TextView) view.findViewById(R.id.item_manadd_phone);
        holder.items_manadd_shouhuodizhi = (ImageView) view.findViewById(R.id.items_manadd_shouhuodizhi);
        holder.items_manadd_del = (ImageView) view.findViewById(R.id.items_manadd_del);
        holder.items_manadd_compeli = (ImageView) view.findViewById(R.id.items_manadd_compeli);


        // Only a flag of exactly "1" selects the highlighted icon; any other value, null included,
        // shows the plain one.
        if ("1".equals(list.get(i).getDefaultFlag())) {
            holder.items_manadd_shouhuodizhi.setBackgroundResource(R.drawable.manadd_shouhuodizhi_click);

        } else {
            holder.items_manadd_shouhuodizhi.setBackgroundResource(R.drawable.manadd_shouhuodizhi);

        }
        // Area and address are joined with no separator.
        holder.item_manadd_address.setText(list.get(i).getArea() + list.get(i).getAddress());
        holder.item_manadd_name.setText(list.get(i).getLinkman());
        holder.item_manadd_phone.setText(list.get(i).getPhone());
//设为收货地址
        holder.items_manadd_shouhuodizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row's flag is rewritten before the server call, so exactly one row, i,
                // shows as default. A failed request restores the previous flags.
                previousFlags = new String[list.size()];
                for (int q = 0; q < list.size(); q++) {
                    previousFlags[q] = list.get(q).getDefaultFlag();
                    if (i == q)
                        list.get(q).setDefaultFlag("1");
                    else
                        list.get(q).setDefaultFlag("0");
                }
                notifyDataSetChanged();
                setDefault(list.get(i).getId(), "1");
            }
        });
//删除地址
        holder.items_manadd_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteAddress resolves the position to the row object at once, so the removal
                // still hits the right entry if the list shifts before the reply.
                deleteAddress(list.get(i).getId(), i);
            }
        });
        //修改地址
        holder.items_manadd_compeli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's id and fields go to the editor as extras under these keys, with the
                // integer 5 under "revamp".
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("revamp", 5);
                intent.putExtra("ids", list.get(i).getId());
                intent.putExtra("name", list.get(i).getLinkman());
                intent.putExtra("pone", list.get(i).getPhone());
                intent.putExtra("addres", list.get(i).getAddress());
                intent.putExtra("area", list.get(i).getArea());
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any exception raised while the base adapter notifies its observers is caught and
        // dropped.
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    private void deleteAddress(String id, final int position) {
        // The row is captured before the asynchronous request, so it is later removed by identity
        // rather than by a position that may be stale.
        final AddressListEntity.DataBean item = list.get(position);
        mUserInfoService.deleteAddress(id).compose(ApiClient.<BaseEntity>defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            // A failed request leaves the list unchanged and shows nothing.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(BaseEntity entity) {
                // A false result changes nothing and shows no message.
                if (entity.isResult()) {
                    list.remove(item);
                    notifyDataSetChanged();
                    Toasts.toasty_success(context, entity.getMessage());
                }
            }

        });
    }

    private void setDefault(String id, String status) {
        // The snapshot is copied into a local so that a later tap, which replaces previousFlags,
        // cannot change what this request rolls back to.
        final String[] previous = previousFlags;
        mUserInfoService.setDefaultAddress(status, id).compose(ApiClient.<BaseEntity>defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Restoring is skipped when there is no snapshot or the list size has changed,
                // because the flags could then no longer be matched to rows by index.
                if (previous != null && previous.length == list.size()) {
                    for (int q = 0; q < list.size(); q++) {
                        list.get(q).setDefaultFlag(previous[q]);
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(BaseEntity entity) {
                // A false result keeps the locally set flags and shows no message.
                if (entity.isResult()) {
                    Toasts.toasty_success(context, entity.getMessage());
                }
            }
        });
    }

}
