/*
 * Lists a farmer's inventory items, each with an image, name, price, unit, spec and date, and
 * three action buttons. The value set through setState selects the mode. Mode 1 changes the three
 * button labels and sends the taps to do_refresh, to the IssueProductAdapterIntoActivity editor,
 * and to do_shangxiajia. Any other value sends the taps to the editor, to do_shangxiajia and to
 * do_delete. The requests use a shared TradeApi service. On a positive result, do_delete and
 * do_shangxiajia remove the item from the caller's list and redraw; do_refresh only shows the
 * server message.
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
import android.widget.Toast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.FarmerSupplyEntity;
import city.village.admin.cityvillage.ui_purchase_supply.IssueProductAdapterIntoActivity;

import java.util.List;

import rx.Subscriber;

public class InventoryAdapter2 extends BaseAdapter {
    List<FarmerSupplyEntity.DataBean> list;
    Context context;
    /**
     * Mode flag read at bind time and again at tap time; it is 0 until setState is called, so the
     * non-1 layout is the default.
     */
    int positionq;

    private TradeApi mProductService;

    public InventoryAdapter2(List<FarmerSupplyEntity.DataBean> list, Context context) {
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
        InvManItemHolder holder;
        // The holder is reused with recycled views, but its fields are filled again below on every
        // bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fram_invmanager, null);
            holder = new InvManItemHolder();
            view.setTag(holder);
        } else {
            holder = (InvManItemHolder) view.getTag();
        }
        holder.imageView = (ImageView) view.findViewById(R.id.mImgProductImg);
        // The image is loaded at 800 by 800 and center-cropped; backgroud is shown on failure.
        com.bumptech.glide.Glide.with(context)
                .load(ApiClient.getBaseUrl() + list.get(i).getImageUrl())
                .override(800, 800)
                .centerCrop()
                .error(R.drawable.backgroud)
                .into(holder.imageView);
        holder.item_invmang_title = (TextView) view.findViewById(R.id.mTvAlbumName);
        holder.item_invmang_price = (TextView) view.findViewById(R.id.mTvProductPrice);
        holder.item_invmang_unit = (TextView) view.findViewById(R.id.mTvProductUnit);
        holder.item_invmang_miaoshu = (TextView) view.findViewById(R.id.mTvDescribe);
        holder.fram_invman_change = (TextView) view.findViewById(R.id.mTvModifyNum);
        holder.fram_invman_xiajia = (TextView) view.findViewById(R.id.mTvSoldOut);
        holder.fram_invman_del = (TextView) view.findViewById(R.id.mTvDeleteInProduct);
        holder.item_invmang_times = (TextView) view.findViewById(R.id.item_invmang_times);
        // In mode 1 the unit is shown after a fixed prefix; in the other mode the raw unit is
        // shown.
        if (positionq == 1) {//下架
            holder.fram_invman_change.setText("原价刷新");
            holder.fram_invman_xiajia.setText("修改货品");
            holder.fram_invman_del.setText("下架");
            holder.item_invmang_unit.setText("元/" + list.get(i).getUnit());
        } else {
            holder.item_invmang_unit.setText(list.get(i).getUnit());
            holder.fram_invman_change.setText("修改货品");
            holder.fram_invman_xiajia.setText("上架");
            holder.fram_invman_del.setText("删除");
        }

        // Every occurrence of "null" in the name is removed, so "nullApple" is shown as "Apple".
        holder.item_invmang_title.setText(list.get(i).getProductName().replace("null", ""));
        // A null price shows a fixed text instead of a number and hides the unit; the else branch
        // makes the unit visible again for recycled rows.
        if (list.get(i).getPrice() == null) {
            holder.item_invmang_price.setText("面议");
            holder.item_invmang_unit.setVisibility(View.GONE);
        } else {
            holder.item_invmang_unit.setVisibility(View.VISIBLE);
            holder.item_invmang_price.setText(list.get(i).getPrice() + "");
        }

        holder.item_invmang_miaoshu.setText(list.get(i).getSpec());
        holder.item_invmang_times.setText(list.get(i).getDate());

        // Third button: in mode 1 it calls do_shangxiajia, otherwise do_delete; both use the id
        // and index of the row bound here.
        holder.fram_invman_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positionq == 1) {
                    do_shangxiajia(list.get(i).getId(), i);
                } else {
                    do_delete(list.get(i).getId(), i);
                }
            }
        });
        // Second button: in mode 1 it opens the editor with the item id under the extra "ids",
        // otherwise it calls do_shangxiajia.
        holder.fram_invman_xiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positionq == 1) {
                    Intent intent1 = new Intent(context, IssueProductAdapterIntoActivity.class);
                    intent1.putExtra("ids", list.get(i).getId());
                    context.startActivity(intent1);
                } else {
                    do_shangxiajia(list.get(i).getId(), i);
                }
            }
        });
        // First button: in mode 1 it calls do_refresh, otherwise it opens the editor, the same way
        // the second button does in mode 1.
        holder.fram_invman_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positionq == 1) {
                    do_refresh(list.get(i).getId(), i);
                } else {
                    Intent intent = new Intent(context, IssueProductAdapterIntoActivity.class);
                    intent.putExtra("ids", list.get(i).getId());
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * The server message is shown whatever the result. Only a positive result removes the row that
     * was at index i when it was tapped.
     */
    private void do_delete(String id, final int i) {
        final FarmerSupplyEntity.DataBean item = list.get(i);
        // The id passed in is the same item's getId, captured by the click handler.
        mProductService.deleteFarmerInventory(id)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity response) {
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.isResult()) {
                            list.remove(item);
                            notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same fixed text; the exception's own message is
                        // not shown.
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Sends the id to inventoryRefresh and shows the server message only on a positive result. The
     * list is left as it is, so no redraw follows.
     */
    private void do_refresh(String id, final int i) {
        mProductService.inventoryRefresh(id)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity response) {
                        if (response.isResult()) {
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void do_shangxiajia(String id, final int i) {
        // The item is captured before the request, so removal targets this object even if indexes
        // shift while the call is pending.
        final FarmerSupplyEntity.DataBean item = list.get(i);
        mProductService.showInventory(id)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity response) {
                        // Only a positive result removes the row; unlike do_delete, no server
                        // message is shown either way.
                        if (response.isResult()) {
                            list.remove(item);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Any exception thrown while notifying observers is caught and discarded, so the request
     * callbacks that call this never pass it on.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Sets the mode but does not redraw; rows pick up the new labels and actions when they are
     * next bound, such as after notifyDataSetChanged.
     */
    public void setState(int state) {
        this.positionq = state;
    }

}
