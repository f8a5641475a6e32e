/*
 * Lists friend requests in a ListView and lets the user accept a pending one. Each row's text and
 * button depend on the item's validate flag. Accepting calls agreeOrDecline with "2"; on a true
 * result, the item's flag is set to "2" and the list redraws, so the row switches to its accepted
 * look.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.NewFriendEntity;
import city.village.admin.cityvillage.model.MyTrans;

import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Subscriber;

public class NewFriendAdapter extends BaseAdapter {
    private List<NewFriendEntity.DataBean> data;
    private Context context;
    private FriendMessageApi mMessageService;

    public NewFriendAdapter(List<NewFriendEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        NewAgreeItemHolder newAgreeItemHolder;
        final NewAgreeItemHolder vh;
        // A holder is made only for a new view; a recycled view reuses the one in its tag, and the
        // holder's fields are looked up again below each time.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newfriend, null);
            newAgreeItemHolder = new NewAgreeItemHolder();
            view.setTag(newAgreeItemHolder);
        } else {
            newAgreeItemHolder = (NewAgreeItemHolder) view.getTag();
        }
        vh = newAgreeItemHolder;
        newAgreeItemHolder.img = view.findViewById(R.id.item_new_img);
        newAgreeItemHolder.item_new_agree_img = view.findViewById(R.id.item_new_agree_img);
        newAgreeItemHolder.item_new_names = view.findViewById(R.id.item_new_names);
        newAgreeItemHolder.item_new_content = view.findViewById(R.id.item_new_content);
        newAgreeItemHolder.item_new_toagree = view.findViewById(R.id.item_new_toagree);
        Picasso.with(context).load(ApiClient.getBaseUrl() + data.get(i).getUserPhoto()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(newAgreeItemHolder.img);
        newAgreeItemHolder.item_new_names.setText(data.get(i).getUserName());
        // Flag "0" shows the request text, the agree label and the tappable agree image. "2" and
        // "3" hide the image and show the accepted or declined label. Any other flag leaves the
        // row's views as they were.
        if (data.get(i).getValidateFlag().equals("0")) {
            newAgreeItemHolder.item_new_content.setText("请求加您为好友");
            newAgreeItemHolder.item_new_toagree.setText("同意");
            newAgreeItemHolder.item_new_agree_img.setVisibility(View.VISIBLE);
            newAgreeItemHolder.item_new_agree_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends "2" as the decision for this row's position.
                    agree_or("2", i, vh);
                }
            });
        } else if (data.get(i).getValidateFlag().equals("2")) {
            newAgreeItemHolder.item_new_toagree.setText("已同意");
            newAgreeItemHolder.item_new_agree_img.setVisibility(View.GONE);
        } else if (data.get(i).getValidateFlag().equals("3")) {
            newAgreeItemHolder.item_new_toagree.setText("已拒绝");
            newAgreeItemHolder.item_new_agree_img.setVisibility(View.GONE);
        }
        return view;
    }

    private void agree_or(String s, final int pos, NewAgreeItemHolder holder) {
        // The request uses the item's id; the local flag changes only after the server reports
        // success.
        mMessageService.agreeOrDecline(data.get(pos).getId(), s)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the row stays pending and a short retry message is shown.
                        Toast.makeText(context, "操作失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity token) {
                        if (token.isResult()) {
                            data.get(pos).setValidateFlag("2");
                            notifyDataSetChanged();
                        }
                        // This refresh runs whether or not the result was true.
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void notifyDataSetChanged() {
        // Exceptions from the base refresh are caught and dropped, so the subscriber's refresh
        // calls never pass them on.
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
