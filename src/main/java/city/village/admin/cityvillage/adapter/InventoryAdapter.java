/*
 * Lists inventory entries, and each row shows a product image, name, weight, unit and spec with
 * three actions. Delete opens a confirmation dialog and then calls del. The shelf button calls
 * do_shangxiajia. Modify opens ModifyAddInventoryActivity with the entry's ids and fields as
 * extras. Both server actions run on ApiClient's default schedulers, and on a true result they
 * drop the entry from the shared list and refresh through this adapter's notifyDataSetChanged,
 * which swallows any exception.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.InventoryManagerEntity;
import city.village.admin.cityvillage.model.CustomDialog;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.ui_market_tools.ModifyAddInventoryActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Subscriber;

//库存属性
public class InventoryAdapter extends BaseAdapter {
    /**
     * Held by reference, so successful server actions remove entries from this same list object.
     */
    List<InventoryManagerEntity.DataBean> list;
    Context context;
    /**
     * The service is created once per adapter and is used for both the delete and the shelf
     * requests.
     */
    private TradeApi mProductService;

    public InventoryAdapter(List<InventoryManagerEntity.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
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
        InventoryManageViewHolder holder;
        // A fresh view and holder are made only when no view is recycled; otherwise the holder
        // comes back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fram_invmanager, null);
            holder = new InventoryManageViewHolder();
            view.setTag(holder);
        } else {
            holder = (InventoryManageViewHolder) view.getTag();

        }
        // Every child view is looked up again on each bind, so the holder's fields track the view
        // being returned.
        holder.imageView = (ImageView) view.findViewById(R.id.mImgProductImg);
        // The image URL is the server base URL plus the entry's relative path. If loading fails,
        // the backgroud drawable is shown.
        Picasso.with(context).load(ApiClient.getBaseUrl() + list.get(i).getImageUrl())
                .transform(MyTrans.transformation)
                .error(R.drawable.backgroud).into(holder.imageView);
        holder.item_invmang_title = (TextView) view.findViewById(R.id.mTvAlbumName);
        holder.item_invmang_price = (TextView) view.findViewById(R.id.mTvProductPrice);
        holder.item_invmang_unit = (TextView) view.findViewById(R.id.mTvProductUnit);
        holder.item_invmang_miaoshu = (TextView) view.findViewById(R.id.mTvDescribe);
        holder.fram_invman_change = (TextView) view.findViewById(R.id.mTvModifyNum);
        holder.fram_invman_xiajia = (TextView) view.findViewById(R.id.mTvSoldOut);
        holder.fram_invman_del = (TextView) view.findViewById(R.id.mTvDeleteInProduct);
        holder.item_invmang_title.setText(list.get(i).getProductName());
        // The price view is filled with the entry's weight, and the describe view with its spec.
        holder.item_invmang_price.setText(list.get(i).getWeight());
        holder.item_invmang_unit.setText(list.get(i).getUnit());
        holder.item_invmang_miaoshu.setText(list.get(i).getSpec());
        // The button's label follows the use flag. "0" gets the take-off-shelf label and any other
        // value gets the put-on-shelf label, but the same request runs either way.
        if (list.get(i).getUseFlag().equals("0")) {
            holder.fram_invman_xiajia.setText("下架货品");
        } else {
            holder.fram_invman_xiajia.setText("上架货品");
        }

        //删除库存属性
        holder.fram_invman_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Dialog提示框
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle("是否确认删除？");
                // The positive button only dismisses the dialog. The delete runs from the negative
                // button, which is labelled as the confirm action.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position i was fixed when this row was bound, and del resolves it to the
                        // entry object at once, before the request starts.
                        del(list.get(i).getId(),i);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        //库存属性上下架
        holder.fram_invman_xiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry id is sent to stockShow whatever the current flag is.
                do_shangxiajia(list.get(i).getId(),i);
            }
        });

        //修改库存属性
        holder.fram_invman_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ModifyAddInventoryActivity.class);
                // The editor gets "adapter" under "where", plus the entry's product, unit, variety
                // and spec ids and display values. The product text is the name and the variety
                // joined by one space, so "Apple" and "Fuji" give "Apple Fuji".
                intent.putExtra("where", "adapter");
                intent.putExtra("proid", list.get(i).getProductId());
                intent.putExtra("unitid", list.get(i).getUnitId());
                intent.putExtra("vid", list.get(i).getVarityId());
                intent.putExtra("spaceid", list.get(i).getSpecId());
                intent.putExtra("prod", list.get(i).getProductName() + " " + list.get(i).getVarityName());
                intent.putExtra("space", list.get(i).getSpec());
                intent.putExtra("weight", list.get(i).getWeight());
                intent.putExtra("unit", list.get(i).getUnit());
                intent.putExtra("ids", list.get(i).getId());
                context.startActivity(intent);
            }
        });

        return view;
    }


    /**
     * The tapped entry is dropped only when the result flag is set, and the server message is
     * toasted either way. A failed call leaves the list as it was and toasts a failure message.
     */
    private void del(String id, final int position) {
        // The entry is captured by identity, so removal stays correct even if rows shift while the
        // request is in flight.
        final InventoryManagerEntity.DataBean item = list.get(position);
        mProductService.deleteinventory(id).compose(ApiClient.<BaseEntity>defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(context, "删除失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity.isResult()) {
                    list.remove(item);
                    notifyDataSetChanged();
                }
                Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This follows the same rule as del: remove the row on a true result, always toast the
     * message, and toast a failure message on error.
     */
    private void do_shangxiajia(String id, final int position) {
        // The entry is captured before the request for the same reason as in del.
        final InventoryManagerEntity.DataBean item = list.get(position);
        mProductService.stockShow(id).compose(ApiClient.<BaseEntity>defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(context, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity.isResult()) {
                    // The entry leaves this list on success and is not updated in place, so its
                    // new shelf state is not shown here.
                    list.remove(item);
                    //通知适配器数据更新
                    notifyDataSetChanged();
                }
                Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        // Exceptions from the base notification are caught and ignored, so neither server callback
        // can fail while refreshing.
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

}
