/*
 * Binds circle member entries to list rows. Each row shows the member's photo, the member's name,
 * and a title label that appears only for one role name. The list is kept by reference, so the
 * owner edits it and then calls notifyDataSetChanged.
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
import city.village.admin.cityvillage.bean.CircleFriendEntity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CircleFriendAdapter2 extends BaseAdapter {
	/**
	 * Assigned, not copied: getCount and getView read this list live, so the owner's changes show
	 * after the next refresh.
	 */
	ArrayList<CircleFriendEntity.DataBean> list;
	Context context;

	public CircleFriendAdapter2(Context context,
                                ArrayList<CircleFriendEntity.DataBean> list) {
		super();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup p) {
		TalkListViewHolder holder = null;
		// A new row is inflated without a parent and stores a fresh holder in its tag. A recycled
		// row takes its holder from the tag. Child views are looked up again in both cases.
		if (convertView == null) {
			holder = new TalkListViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_talk_list, null);
			convertView.setTag(holder);
		} else {
			holder = (TalkListViewHolder) convertView.getTag();
		}
		holder.item_talk_list_image = ((ImageView) convertView
				.findViewById(R.id.item_talk_list_image));
		holder.item_talk_list_titleee = ((TextView) convertView
				.findViewById(R.id.item_talk_list_titleee));
		holder.item_talk_list_name = ((TextView) convertView
				.findViewById(R.id.item_talk_list_name));
		// The photo path is appended to the server base URL. The image is cropped to 100 by 100
		// pixels, and the backgroud drawable is shown if loading fails.
		Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+list.get(position).getUserPhoto()).resize(100,100).centerCrop().error(R.drawable.backgroud).into(holder.item_talk_list_image);

		holder.item_talk_list_name.setText(list.get(position).getUserName());
		// With the constant first, a null role name compares as false and hides the title instead
		// of throwing.
		if ("圈主".equals(list.get(position).getRoleName())) {
			holder.item_talk_list_titleee.setVisibility(View.VISIBLE);
		} else {
			holder.item_talk_list_titleee.setVisibility(View.GONE);
		}
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		try {
			super.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}
}
