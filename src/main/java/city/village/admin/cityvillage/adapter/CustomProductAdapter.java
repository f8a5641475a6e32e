/*
 * Lists products with a name, image and a checkbox that mirrors each item's customized flag. What
 * a row can do depends on the where and sourceType values given to the constructor. When where is
 * 110, ticking the checkbox calls addCustomProduct. If sourceType is also 9, the checkbox is
 * hidden, a delete icon is shown, and tapping the row calls deleteCustomProduct. Both requests run
 * through ApiClient.defaultSchedulers. On a positive result they change the shared list and call
 * notifyDataSetChanged, so the rows are redrawn from the updated data.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.ProductEntity;
import city.village.admin.cityvillage.model.MyTrans;

import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Subscriber;

public class CustomProductAdapter extends BaseAdapter {
    Context context;
    List<ProductEntity.DataBean> list;
    /**
     * The checkbox and delete actions are wired up only when this equals 110; any other value
     * hides the checkbox.
     */
    int where;
    /**
     * Checked only when where is 110; the value 9 switches the row from the checkbox to the delete
     * icon.
     */
    int sourceType;

    private TradeApi mProductService;

    public CustomProductAdapter(Context context, List<ProductEntity.DataBean> list, int where, int sourceType){
        this.context = context;
        this.list = list;
        this.where = where;
        this.sourceType = sourceType;
        // One TradeApi service per adapter, shared by the add and delete requests.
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
        DeletableItemHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_addpro2,null);
            holder = new DeletableItemHolder();
            view.setTag(holder);
        }else {
            holder = (DeletableItemHolder) view.getTag();
        }
        // The views are looked up again on every bind, so the holder only keeps the latest
        // references.
        holder.ck = (CheckBox) view.findViewById(R.id.checkbox1);
        holder.im1 = (ImageView) view.findViewById(R.id.check1_image);
        holder.tv1 = (TextView) view.findViewById(R.id.check1_tv1);
        holder.im_del = (ImageView) view.findViewById(R.id.checkbox11);
        // The checked state is set from the item's flag on every bind, because a recycled view
        // would otherwise keep the previous row's tick.
        if (list.get(i).isCustomized()){
            holder.ck.setChecked(true);
        }else {
            holder.ck.setChecked(false);
        }

        if (where == 110){
            if (sourceType == 9){
                holder.ck.setVisibility(View.GONE);
                holder.im_del.setVisibility(View.VISIBLE);
                // A tap anywhere on the row deletes it; no confirmation step comes first.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addpro_del(i);
                    }
                });
            }

            // The index i is final, so each handler calls addpro_adds with the position this row
            // was bound to.
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addpro_adds(i);
                }
            });
        }else {
            holder.ck.setVisibility(View.GONE);
        }


        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null to setText.
        holder.tv1.setText(list.get(i).getName()+"");
        // The image URL is the API base URL followed by the item's image path; backgroud is shown
        // if loading fails.
        Picasso.with(context)
                .load(ApiClient.getBaseUrl() + list.get(i).getImageUrl())
                .transform(MyTrans.transformation)
                .error(R.drawable.backgroud)
                .into( holder.im1);

        return view;
    }
    /**
     * Sends the product id to addCustomProduct. A positive result sets the item at index i as
     * customized, shows the server message and redraws the list. A negative result changes
     * nothing.
     */
    private void addpro_adds(final int i) {
        mProductService.addCustomProduct(list.get(i).getId())
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity response) {
                        if (response.isResult()){
                            list.get(i).setCustomized(true);
                            Toast.makeText(context,response.getMessage(),Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Redrawing rebinds the checkbox from isCustomized, so a tick whose
                        // request failed is cleared on screen again.
                        notifyDataSetChanged();
                        Toast.makeText(context,e.getMessage()+"",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * The id is sent as a string. Only a positive result removes the row, the item this row showed
     * when it was bound.
     */
    private void addpro_del(final int i) {
        final ProductEntity.DataBean item = list.get(i);
        mProductService.deleteCustomProduct(item.getId()+"")
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity response) {
                        if (response.isResult()){
                            list.remove(item);
                            notifyDataSetChanged();
                            Toast.makeText(context,response.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context,e.getMessage()+"",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

}
