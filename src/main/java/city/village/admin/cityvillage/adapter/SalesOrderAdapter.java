/*
 * Fills a ListView with sales order rows, each showing product image, name, unit price, total,
 * address, weight and date, plus a status image chosen from the order state. Two settings change
 * that choice: where decides whether the buyer's or the seller's evaluation id picks the image for
 * completed orders, and pur_ids decides how pending orders look. Both default to 1 and are changed
 * through setWhere and setPur_ids. getView also records a status code for each row it draws in
 * baseInt.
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
import city.village.admin.cityvillage.bean.MarkerOrderEntity;
import city.village.admin.cityvillage.model.CustomDialog;
import city.village.admin.cityvillage.model.MyTrans;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SalesOrderAdapter extends BaseAdapter {
    /**
     * Value 2 makes completed orders check the buyer evaluation id; any other value checks the
     * seller one.
     */
    int where = 1 ;
    /**
     * Value 2 gives pending orders the cancel image; any other value leaves them without a
     * background and shows so_quxioa.
     */
    int pur_ids = 1 ;
    Context context ;
    List<MarkerOrderEntity.DataBean> list ;
    CustomDialog.Builder builder  ;
    /**
     * Reset to 0 at the start of each getView, then set by state: 1 for a completed order still to
     * be evaluated, 3 for one already evaluated, 2 for cancelled and 5 for pending. Because it is
     * a single field, it holds the code of the row drawn last.
     */
    int baseInt ;
    public SalesOrderAdapter(Context context, List<MarkerOrderEntity.DataBean> list ){
        this.context = context ;
        this.list = list ;
    }
    @Override
    public int getCount() {
        // list must be non-null, because its size is read directly.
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
        SalesOrderHolder salesOrderHolder = null ;
        baseInt = 0 ;
        if (view ==null){
            // A null root drops the row root's layout params. The holder is tagged on the new view
            // so later recycles can retrieve it.
            view = LayoutInflater.from(context).inflate(R.layout.item_so,null);
            salesOrderHolder = new SalesOrderHolder();
            view.setTag(salesOrderHolder);
        }else {
            salesOrderHolder = (SalesOrderHolder) view.getTag();
        }
        salesOrderHolder.item_so_iamge = (ImageView)view.findViewById(R.id.item_so_iamge);
        salesOrderHolder.so_shenhe = (ImageView)view.findViewById(R.id.so_shenhe) ;
        salesOrderHolder.so_quxioa = (ImageView)view.findViewById(R.id.so_quxioa);
        salesOrderHolder.item_so_title = (TextView)view.findViewById(R.id.item_so_title);
        salesOrderHolder.item_so_price = (TextView)view.findViewById(R.id.item_so_price) ;
        salesOrderHolder.item_so_maney = (TextView)view.findViewById(R.id.item_so_maney);
        salesOrderHolder.item_so_address = (TextView)view.findViewById(R.id.item_so_address);
        salesOrderHolder.item_so_weight = (TextView)view.findViewById(R.id.item_so_weight);
        salesOrderHolder.item_so_times = (TextView)view.findViewById(R.id.item_so_times);
        // The image path is appended to the server base URL, and the background drawable is
        // shown on failure.
        Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+list.get(i).getImageUrl()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(salesOrderHolder.item_so_iamge);
        // Concatenating with "" turns a null product name into the text "null".
        salesOrderHolder.item_so_title.setText(""+list.get(i).getProductName());
        salesOrderHolder.item_so_price.setText(list.get(i).getPrice()+"元/"+list.get(i).getUnit());
        salesOrderHolder.item_so_maney.setText("共"+list.get(i).getTotal()+"元");
        salesOrderHolder.item_so_address.setText(list.get(i).getAddress());
        salesOrderHolder.item_so_weight.setText(list.get(i).getWeight()+list.get(i).getUnit());
        salesOrderHolder.item_so_times.setText(list.get(i).getDate());
        // getState must be non-null, or equals throws. For a state other than "1000", "500" or "0"
        // no branch runs, so a recycled row keeps the status image and so_quxioa visibility it
        // last had.
        if (list.get(i).getState().equals("1000")){
            salesOrderHolder.so_quxioa.setVisibility(View.GONE);
            //已完成
            if (where == 2){
                // Example: with where 2, state "1000" and a null buyer evaluation id, baseInt
                // becomes 1 and the so_qupingjia image is shown.
                if (list.get(i).getBuyEvaluateId() == null){
                    baseInt = 1;
                    salesOrderHolder.so_shenhe.setBackgroundResource(R.drawable.so_qupingjia);
                }else {
                     baseInt = 3;
                     salesOrderHolder.so_shenhe.setBackgroundResource(R.drawable.so_chakanpingjia);
                }
            }else {
                if (list.get(i).getSellEvaluateId() == null){
                    baseInt = 1;
                    salesOrderHolder.so_shenhe.setBackgroundResource(R.drawable.so_qupingjia);
                }else {
                    baseInt = 3;
                    salesOrderHolder.so_shenhe.setBackgroundResource(R.drawable.so_chakanpingjia);
                }
            }
        }else if (list.get(i).getState().equals("500")){
            //已取消
            baseInt = 2;
            salesOrderHolder.so_quxioa.setVisibility(View.GONE);
            salesOrderHolder.so_shenhe.setBackgroundResource(R.drawable.so_yiquxiao);
        }else if (list.get(i).getState().equals("0")){
            //未完成
            baseInt = 5 ;
            // Only pur_ids 2 sets the cancel background and hides so_quxioa. Otherwise the row
            // gets the layout's empty background and a visible so_quxioa again.
            if (pur_ids == 2){
                salesOrderHolder.so_shenhe.setBackgroundResource(R.drawable.so_quxiao);
                salesOrderHolder.so_quxioa.setVisibility(View.GONE);
            }else {
                salesOrderHolder.so_shenhe.setBackgroundResource(0);
                salesOrderHolder.so_quxioa.setVisibility(View.VISIBLE);
            }

        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any exception thrown while notifying observers is caught and dropped, so callers never
        // see it.
        try{
            super.notifyDataSetChanged();
        }catch (Exception e){

        }

    }

    /**
     * Affects only rows drawn afterwards; call notifyDataSetChanged to redraw the visible ones.
     */
    public void setWhere(int where){
        this.where = where ;
    }
    /**
     * Like setWhere, this affects only rows drawn afterwards, here changing how pending orders
     * look.
     */
    public void setPur_ids(int ids){
        this.pur_ids = ids ;
    }

}
