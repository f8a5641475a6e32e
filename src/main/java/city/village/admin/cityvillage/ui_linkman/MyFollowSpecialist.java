/*
 * Lists by name the experts the current user follows. onCreate binds the views and hands the names
 * list to an ArrayAdapter, then requests the list once with an empty argument. Each name from a
 * successful reply is appended and the adapter is told to redraw. A failed reply or a network
 * error only shows a toast, and the list stays empty.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.FollowUserListEntity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 我关注的专家: the names of the experts the user follows.
 */
public class MyFollowSpecialist extends BaseActivity {
    @BindView(R.id.myex_title)
    TextView myex_title;
    @BindView(R.id.myex_mylist)
    MyListView myex_mylist;

    /**
     * The adapter reads this same list, so rows appear only after items are added here and
     * notifyDataSetChanged is called.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow_specialist);
        ButterKnife.bind(this);
        myex_title.setText("我关注的专家");
        // simple_list_item_1 shows each string as a single text row, in the order it was added.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        myex_mylist.setAdapter(adapter);
        ApiClient.getInstance().createService(FriendMessageApi.class).requestMyFollowSpecialist("")
                .compose(ApiClient.<FollowUserListEntity>defaultSchedulers())
                .subscribe(new Subscriber<FollowUserListEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(MyFollowSpecialist.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(FollowUserListEntity entity) {
                        // Null data counts as a failure even when isResult is true, and then the
                        // server's message is shown instead.
                        if (entity.isResult() && entity.getData() != null) {
                            for (FollowUserListEntity.DataBean bean : entity.getData()) {
                                // Names are appended to whatever the list already holds; this
                                // screen never clears it.
                                names.add(bean.getName());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toasts.toasty_err(MyFollowSpecialist.this, entity.getMessage());
                        }
                    }
                });
    }

    /**
     * The back arrow in the layout closes the screen through ButterKnife's click binding.
     */
    @OnClick(R.id.myex_backspace)
    public void click() {
        finish();
    }
}
