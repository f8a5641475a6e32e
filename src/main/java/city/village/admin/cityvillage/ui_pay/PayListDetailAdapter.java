/*
 * Adapts the record rows for a ListView. The list is held by reference, so rows the activity
 * appends show up after notifyDataSetChanged. getView reuses convertView, keeps a ViewHolder in
 * its tag, and fills five text views from the row at that position.
 */
package city.village.admin.cityvillage.ui_pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.RecordListEntity;

import java.util.List;

public class PayListDetailAdapter extends BaseAdapter {

  Context context;
  /**
   * Same instance as the activity's list, assigned without a copy.
   */
  List<RecordListEntity.RList> list;
  private String TAG = PayListDetailAdapter.class.getSimpleName();

  public PayListDetailAdapter(Context context, List<RecordListEntity.RList> list) {
    this.context = context;
    this.list = list;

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
    // The position serves as the id, so ids shift when rows are inserted before a row.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new holder is tagged onto each freshly inflated row; a recycled row yields its earlier
    // holder through getTag.
    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.item_paylist_detail, null);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Views are looked up again on every call, even for recycled rows; the holder only carries
    // them between statements.
    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
    holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
    holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
    holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
    holder.tv_money =(TextView) convertView.findViewById(R.id.tv_money);
    holder.tv_name.setText(list.get(position).getProductName());
    holder.tv_price.setText(list.get(position).getPrice());
    // Appends the unit character 斤 to the amount, e.g. 20 is shown as "20斤".
    holder.tv_num.setText(list.get(position).getAmount()+"斤");
    holder.tv_time.setText(list.get(position).getCreateDate());
    holder.tv_money.setText(list.get(position).getTotalPrice());

    return convertView;
  }

  /**
   * Holds the five text views of one row layout.
   */
  class ViewHolder {
    TextView tv_name,tv_price,tv_num,tv_time,tv_money;

  }
}
