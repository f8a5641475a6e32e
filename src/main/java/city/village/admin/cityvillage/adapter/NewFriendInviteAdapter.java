/*
 * Lists circle invitation and join messages, each with an avatar, a user name, the message text
 * followed by the circle name, and an agree control whose visibility depends on the message state.
 * Tapping the agree image calls agree_or. It sends the state change through CircleApi, and on
 * success it updates that row and records the message id in agreedIds. getView checks that set on
 * every bind, so a rebound row keeps its agreed look. Tapping the row itself opens either the
 * circle's detail screen or a response screen, chosen by the state name.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleFriendInviteMessageEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_circle.ApplyJoinResponseActivity;
import city.village.admin.cityvillage.ui_circle.CircleDetailActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;

/**
 * 新的朋友列表适配器
 */

public class NewFriendInviteAdapter extends BaseAdapter {

    private List<CircleFriendInviteMessageEntity.DataBean> data;
    private Context context;
    /**
     * Created once in the constructor from ApiClient and used by every agree request.
     */
    private CircleApi mNewsDataService;
    /**
     * Ids of messages agreed to while this adapter lives; it is never cleared, so an agreed id
     * keeps overriding the server state even after the data changes.
     */
    private final Set<String> agreedIds = new HashSet<>();

    public NewFriendInviteAdapter(List<CircleFriendInviteMessageEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        mNewsDataService = ApiClient.getInstance().createService(CircleApi.class);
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final NewsItemHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newfriend, null);
            viewHolder = new NewsItemHolder();
            view.setTag(viewHolder);
        } else
            viewHolder = (NewsItemHolder) view.getTag();
        // The child views are looked up on every bind rather than only when the row is inflated.
        viewHolder.img = (RoundImageView) view.findViewById(R.id.item_new_img);
        viewHolder.item_new_agree_img = (ImageView) view.findViewById(R.id.item_new_agree_img);
        viewHolder.item_new_names = (TextView) view.findViewById(R.id.item_new_names);
        viewHolder.item_new_content = (TextView) view.findViewById(R.id.item_new_content);
        viewHolder.item_new_toagree = (TextView) view.findViewById(R.id.item_new_toagree);
        // Same avatar rule as the other lists: base URL plus photo path, with a fallback drawable
        // on failure.
        Picasso.with(context).load(ApiClient.getBaseUrl() + data.get(position).getUserPhoto()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(viewHolder.img);//请求错误时显示错误图片
        viewHolder.item_new_names.setText(data.get(position).getUserName());
        // Message and circle name are joined with no separator between them.
        viewHolder.item_new_content.setText(data.get(position).getMessage() + data.get(position).getCircleName());
        // States "Y" and "Q" show the agree image; state "S" hides it and shows the server's state
        // name instead.
        if (data.get(position).getStateId().equals("Y")) {
            viewHolder.item_new_agree_img.setVisibility(View.VISIBLE);
        } else if (data.get(position).getStateId().equals("Q")) {
            viewHolder.item_new_agree_img.setVisibility(View.VISIBLE);
        } else if (data.get(position).getStateId().equals("S")) {
            viewHolder.item_new_agree_img.setVisibility(View.GONE);
            viewHolder.item_new_toagree.setText(data.get(position).getStateName());
        }
        // Checked after the server state so that a local agree wins, because agree_or changes only
        // the views and this set, never the list data.
        if (agreedIds.contains(data.get(position).getId())) {
            viewHolder.item_new_agree_img.setVisibility(View.GONE);
            viewHolder.item_new_toagree.setText("已同意");
        }
        // The listener gets this row's own views so the response can update them directly without
        // a rebind.
        viewHolder.item_new_agree_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //同意
                agree_or(data.get(position).getId(), viewHolder.item_new_agree_img, viewHolder.item_new_toagree);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constant is compared first so that a null state name falls through to the
                // else branch instead of throwing.
                if ("已加入".equals(data.get(position).getStateName())) {
                    // A message whose state name matches the fixed joined label opens that
                    // circle's detail by its circleId.
                    Intent intent = new Intent(context, CircleDetailActivity.class);
                    intent.putExtra("circleId", data.get(position).getCircleId());
                    context.startActivity(intent);
                } else {
                    // Every other message opens the response screen with type 3, the message id as
                    // "code" and its state id as "stays".
                    context.startActivity(new Intent(context, ApplyJoinResponseActivity.class).putExtra("types", 3).putExtra("code", data.get(position).getId()).putExtra("stays", data.get(position).getStateId()));
                }
            }
        });
        return view;
    }

    /**
     * Sends state "S" for the message, the same state that getView shows without an agree button.
     * On success the tapped row's views are updated and the id is remembered so a rebind keeps it.
     */
    private void agree_or(final String id, final ImageView agreeImage, final TextView stateText) {
        mNewsDataService.agreeJoinCircle(id, "S")
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        // When the result flag is false, the server's message is shown as a
                        // warning and the row and agreedIds stay unchanged.
                        if (entity.isResult()) {
                            // The id is recorded before the views change, so a rebind of the same
                            // message shows the agreed state even on a different row view.
                            agreedIds.add(id);
                            agreeImage.setVisibility(View.GONE);
                            stateText.setText("已同意");
                            Toasts.toasty_success(context, entity.getMessage());
                        } else {
                            Toasts.toasty_warning(context, entity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // A request that fails before any response arrives shows a warning to the user.
                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(context, "网络请求失败");
                    }
                });
    }

    /**
     * 刷新数据时忽略异常
     */
    @Override
    public void notifyDataSetChanged() {
        // As in the evaluation list, a failure in the base refresh is caught and discarded.
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
