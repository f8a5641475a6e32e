package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain field holder with no behavior. Package-private fields are assigned directly by callers.
 */
class PurchaseItemHolder {
    TextView item_mypur_space;
    TextView item_mypur_people_nums;
    TextView item_mypur_push_nums;
    TextView item_mypur_title;
    TextView item_mypur_times;
    TextView mTvNewCommitPrice;
    ImageView again_mypur, check_mypur, delete_mypur, stop_mypur;
    ImageView item_mypur_img;
    RelativeLayout mNullMoreData;
}
