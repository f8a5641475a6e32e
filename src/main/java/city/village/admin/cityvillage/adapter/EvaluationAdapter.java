/*
 * Binds a list of product evaluation records to list rows, one row per record. Each row shows the
 * reviewer's avatar, name, comment text, date and star score. Tapping the avatar opens a personal
 * card screen for that reviewer. The list passed to the constructor is read on every call, so
 * changes to it appear after notifyDataSetChanged, which here discards any exception the base
 * class throws.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.EvaluationsEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 产品详情评价界面适配器
 */
public class EvaluationAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference as passed in; getCount, getItem and getView all read this same list.
     */
    List<EvaluationsEntity.DataBean> data;

    public EvaluationAdapter(Context context, List<EvaluationsEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids are stable only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        EvaluateViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the view's tag is reused.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_evaluation,null);
            viewHolder = new EvaluateViewHolder();
            view.setTag(viewHolder);
        }else viewHolder = (EvaluateViewHolder) view.getTag();
        // The child views are looked up again on every bind, so the holder always points at the
        // children of the view being returned.
        viewHolder.item_eval_names = (TextView) view.findViewById(R.id.item_eval_names);
        viewHolder.item_eval_contents = (TextView) view.findViewById(R.id.item_eval_contents);
        viewHolder.item_eval_times = (TextView) view.findViewById(R.id.item_eval_times);
        viewHolder.item_eval_img = (RoundImageView) view.findViewById(R.id.item_eval_img);
        viewHolder.item_eval_ratingbar = (RatingBar) view.findViewById(R.id.item_eval_ratingbar);
        // The avatar URL is the API base URL followed by the record's photo path; if loading fails
        // the fallback drawable is shown, and MyTrans.transformation is applied to the loaded
        // image.
        Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+data.get(position).getUserPhoto()).error(R.drawable.backgroud).transform(MyTrans.transformation).into(viewHolder.item_eval_img);
        viewHolder.item_eval_names.setText(data.get(position).getUserName());
        viewHolder.item_eval_contents.setText(data.get(position).getContent());
        viewHolder.item_eval_times.setText(data.get(position).getDate());
        // The record's score is passed straight to the RatingBar as its rating.
        viewHolder.item_eval_ratingbar.setRating(data.get(position).getScore());
        //头像点击
        viewHolder.item_eval_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so the tap reads whichever
                // record sits at that index at tap time; it passes the user id as "ids" and 1 as
                // "where".
                context.startActivity(new Intent(context, PersonalCenterCardActivity.class).putExtra("ids",data.get(position).getUserId()).putExtra("where",1));
            }
        });
        return view;
    }
    /**
     * 刷新数据时忽略异常
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            // Any exception from the base refresh is caught and dropped, so a failed refresh
            // leaves the list as it was instead of reaching the caller.
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
