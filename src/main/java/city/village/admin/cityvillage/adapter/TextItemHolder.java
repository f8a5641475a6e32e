package city.village.admin.cityvillage.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder for a row's container and its text. The inflating code fills the fields.
 */
class TextItemHolder {
    RelativeLayout rel;
    TextView textView;
}
