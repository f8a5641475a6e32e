package city.village.admin.cityvillage.model;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round user-photo view under the name the list rows and cards use; it is the same view as
 * costomview.RoundImageView.
 */
public class RoundImageView extends city.village.admin.cityvillage.costomview.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
