/*
 * Holds the five text views of one income detail row.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

class UserMoneyViewHolder {
    TextView tvTitle;
    TextView tvName;
    TextView tvMoney;
    TextView tvDate;
    TextView tvNameFsb;
}
