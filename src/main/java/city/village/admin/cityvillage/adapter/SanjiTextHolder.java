package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

/**
 * Package-private holder with a single TextView field and no behavior.
 */
class SanjiTextHolder {
    TextView textView;

}
