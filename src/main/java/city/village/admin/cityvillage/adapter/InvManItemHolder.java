/*
 * Plain holder for one supply-management row: the product image, the text fields, and the
 * take-down, delete and edit action views.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//供应管理的 item 布局数据填充
class InvManItemHolder {
    ImageView imageView;
    TextView item_invmang_title;
    TextView item_invmang_price;
    TextView item_invmang_miaoshu;
    TextView item_invmang_unit;
    TextView fram_invman_xiajia;  //下架
    TextView fram_invman_del;    //删除
    TextView fram_invman_change;    //编辑
    TextView item_invmang_times;
}
