/*
 * Shows one of two lists on the same screen, chosen by the "wherer" intent extra: 2 loads circle
 * invitation messages page by page into adapter_cir, and any other value loads the new-friend list
 * into adapter. Each list is filled by a FriendMessageApi call whose onNext appends to the backing
 * list and notifies its adapter, while request errors are silently dropped. The new-friend list is
 * reloaded when an "agreeRequest" string arrives over EventBus and when the friend-information
 * screen opened with request code 1092 returns. Stopping a scroll at the bottom of the list raises
 * the page counter and requests the circle list again.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.NewFriendInviteAdapter;
import city.village.admin.cityvillage.adapter.NewFriendAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CircleFriendInviteMessageEntity;
import city.village.admin.cityvillage.bean.NewFriendEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class NewFriendActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.newf_list)
    ListView newf_list;

    @BindView(R.id.newf_title)
    TextView newf_title;

    private NewFriendAdapter adapter;
    private FriendMessageApi mMessageService;

    private NewFriendInviteAdapter adapter_cir; //圈子邀请消息

    /**
     * Page sent with each circle request; it starts at 1 and is only ever increased, by one per
     * bottom-of-list scroll.
     */
    private int mCurrPage = 1;  //当前页
    /**
     * Written on every onScroll and read only when scrolling settles, so it reflects the last
     * position seen before the list went idle.
     */
    private boolean isBottom;  //bottom

    /**
     * Backs NewFriendAdapter; it is cleared before each reload so a re-fetch replaces the entries
     * instead of appending duplicates.
     */
    private List<NewFriendEntity.DataBean> datas = new ArrayList<>(); //所有的新朋友数据

    /**
     * Backs NewFriendInviteAdapter; pages are appended here and it is never cleared.
     */
    private List<CircleFriendInviteMessageEntity.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__friend_);

        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);

        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, hence the check;
        // onDestroy unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A caller that omits the extra gets the default 1 and therefore the new-friend list.
        int where = getIntent().getIntExtra("wherer", 1);
        if (where == 2) {
            //圈子邀请消息
            adapter_cir = new NewFriendInviteAdapter(data, this);
            newf_list.setAdapter(adapter_cir);
            loadCircleData();

            newf_title.setText("圈子消息");

        } else {
            adapter = new NewFriendAdapter(datas, this);
            newf_list.setAdapter(adapter);
            checkNewFriend();
        }

        // The scroll listener is attached in both modes, not only for circle messages.
        newf_list.setOnScrollListener(this);
    }

    private void checkNewFriend() {
        // Fetches the whole new-friend list in one call with no page number.
        mMessageService.checkNewFriend("")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<NewFriendEntity>() {
                    @Override
                    public void onNext(NewFriendEntity newFriendEntity) {

                        if (newFriendEntity.isResult()) {
                            if (newFriendEntity.getData().size() > 0) {
                                datas.addAll(newFriendEntity.getData());
                                adapter.notifyDataSetChanged();
                                // Resource id 0 removes the background, clearing the empty-state
                                // image; an empty result shows zanwushuju instead, and a false
                                // isResult leaves both list and background as they were.
                                newf_list.setBackgroundResource(0x00);
                            } else {
                                newf_list.setBackgroundResource(R.drawable.zanwushuju);
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });

        //item点击
        newf_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Only entries whose validate flag is "0" open the profile screen; request code 1092
            // is what onActivityResult matches to refresh. Every checkNewFriend call sets this
            // listener again, replacing the previous one.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                String types = datas.get(position).getValidateFlag();

                if ("0".equals(types))
                {
                    startActivityForResult(new Intent(NewFriendActivity.this, FriendInformationActivity.class)
                            .putExtra("ids", datas.get(position).getUserId())
                            .putExtra("type", datas.get(position).getValidateFlag())
                            .putExtra("where", 1), 1092);
                }

            }
        });

    }

    //初始化圈子邀请数据
    private void loadCircleData() {
        // Requests page mCurrPage and appends whatever comes back to data, leaving earlier pages
        // in place.
        mMessageService.circleFriendInviteMessage("", mCurrPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CircleFriendInviteMessageEntity>() {
                    @Override
                    public void onNext(CircleFriendInviteMessageEntity inviteMessageEntity) {

                        List<CircleFriendInviteMessageEntity.DataBean> datasl = inviteMessageEntity.getData();

                        data.addAll(datasl);
                        adapter_cir.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @OnClick(R.id.newf_backspace)
    public void click() {
        // finishActivity(128) closes any activity this screen started with request code 128, then
        // finish closes this one.
        finishActivity(128);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(String event) {
        // Only the "agreeRequest" message acts; which adapter is non-null tells which mode
        // onCreate chose, so only that list is refreshed.
        if (event.equals("agreeRequest")) {
            if (adapter != null) {
                datas.clear();
                adapter.notifyDataSetChanged();
                checkNewFriend();
            }
            if (adapter_cir != null) {
                loadCircleData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts to any result code from the profile screen, so coming back from it always
        // re-fetches the new-friend list.
        if (requestCode == 1092) {
            datas.clear();
            checkNewFriend();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //判断滑动到底部
        if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mCurrPage += 1;
            loadCircleData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible row 10, 5 rows visible, 15 rows total gives 10 + 5 == 15, so
        // isBottom is true and going idle loads page mCurrPage + 1.
        isBottom = firstVisibleItem + visibleItemCount == totalItemCount;  //是否滑到底部
    }
}
