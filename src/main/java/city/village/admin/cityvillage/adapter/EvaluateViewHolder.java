/*
 * Holds the avatar, name, time, content and rating views of one evaluation row for reuse.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

class EvaluateViewHolder {
    RoundImageView item_eval_img;
    TextView item_eval_names,item_eval_times,item_eval_contents;
    RatingBar item_eval_ratingbar;
}
