/*
 * Shows a paged list of message rows of type "1" from FriendMessageApi, appending each page into
 * one list that backs CommentAdapter2. onCreate binds the views, styles the status bar and reads
 * the parcelable extra, then calls initData to build the list, adapter and service before
 * requesting page 1 and wiring the listeners. onScroll records whether the last row is visible,
 * and onScrollStateChanged raises pageNo and loads that page when scrolling stops there. Tapping a
 * row opens ContentDetailActivity in a mode chosen from the first character of the row's type id.
 * An avatar tap reported by the adapter opens a personal card screen.
 */
package city.village.admin.cityvillage.ui_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CommentAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.MessageEntity;
import city.village.admin.cityvillage.bean.MessageListEntity;
import city.village.admin.cityvillage.mainfragment.MessageFragment;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MessageCommentActivity extends BaseActivity implements AbsListView.OnScrollListener,
        CommentAdapter2.OnIntoPersonCartListener, View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.mLvMessageComment)
    ListView mLvMessageComment;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaBack)
    ImageView mRelaBack;

    /**
     * Set on every onScroll callback and read when scrolling stops; true only while the last
     * adapter row is on screen.
     */
    private boolean isBottom;
    private CommentAdapter2 mCommentMessageAdapter;
    private Context mContext;
    private List<MessageListEntity.DataBean> mCommentMsgData;
    private MessageEntity.DataBean mMessageDataBean;
    private String mBtypeId;
    /**
     * Highest page requested so far, starting at 1; raised before each bottom load and lowered
     * again by that load's error handler.
     */
    private int pageNo = 1;
    private FriendMessageApi mMessageService;
    public static final String FORMES_SOURCE = "fromes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .init();
        mContext = this;
        Intent intent = getIntent();
        // Stored in mMessageDataBean; the list query below uses the fixed type id instead of
        // anything from this bean.
        mMessageDataBean = intent.getParcelableExtra(MessageFragment.MESSAGE_ID);
        // Fixed type id sent with every page request; loadMessageData skips the request when it is
        // empty, so it must stay non-empty.
        mBtypeId = "1";
        // initData must run before the first load, because the load uses mMessageService and its
        // callback writes into mCommentMsgData and notifies the adapter.
        initData();
        loadMessageData(mBtypeId, pageNo);
        initEvent();
    }

    private void initData() {
        mCommentMsgData = new ArrayList<>();
        // The adapter holds this same list instance, so appending and calling notifyDataSetChanged
        // is enough; assigning a new list to the field would detach it from the adapter.
        mCommentMessageAdapter = new CommentAdapter2(mContext, mCommentMsgData);
        mLvMessageComment.setAdapter(mCommentMessageAdapter);
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
    }

    private void initEvent() {
        mLvMessageComment.setOnScrollListener(this);
        mCommentMessageAdapter.setOnIntoPersonCartListener(this);
        mRelaBack.setOnClickListener(this);
        mLvMessageComment.setOnItemClickListener(this);
    }

    /**
     * Pages are appended and never replace earlier rows. An empty page or a false result leaves
     * the list as it is. A failed page is not counted, so the next stop at the bottom asks for it
     * again.
     */
    private void loadMessageData(String messageTypeId, int pageNo) {
        if (!TextUtils.isEmpty(messageTypeId)) {
            mMessageService.messageListData(messageTypeId, pageNo)
                    .compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<MessageListEntity>() {
                @Override
                public void onNext(MessageListEntity msgListData) {
                    if (msgListData.isResult()) {
                        List<MessageListEntity.DataBean> msgList = msgListData.getData();
                        if (msgList.size() > 0) {
                            mCommentMsgData.addAll(msgList);
                            mCommentMessageAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // The page parameter shadows the field, so the rollback applies only if no
                    // later page was requested meanwhile: page 2 failing while the field is 2 sets
                    // it to 1, and if the field has moved to 3 it stays 3.
                    if (MessageCommentActivity.this.pageNo == pageNo) {
                        MessageCommentActivity.this.pageNo--;
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the index into mCommentMsgData.
        MessageListEntity.DataBean dataBean = mCommentMsgData.get(position);
        String sTypeId = dataBean.getSTypeId();
        // sTypeId must be non-null and at least one character long. Only its first character picks
        // the target, so "41" opens circle detail, while "12" or "73" open technology consult.
        String substring = sTypeId.substring(0, 1);
        switch (substring) {
            case "1":
                Intent intent2 = new Intent(this, ContentDetailActivity.class);//科技咨询
                intent2.putExtra("IntoTypeKey", "IntoTechnologyConsult");
                intent2.putExtra("ContentIdKey", dataBean.getRefId());
                startActivity(intent2);
                break;
            case "4"://朋友圈详情
                Intent intent = new Intent(this, ContentDetailActivity.class);
                intent.putExtra("IntoTypeKey", "IntoTypeCircleDetail");
                intent.putExtra("ContentIdKey", dataBean.getRefId());
                startActivity(intent);
                break;
            // Any first character other than "4" gets the same consult mode as case "1".
            default:
                Intent intent1 = new Intent(this, ContentDetailActivity.class);
                intent1.putExtra("IntoTypeKey", "IntoTechnologyConsult");
                intent1.putExtra("ContentIdKey", dataBean.getRefId());
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 15 rows, a first visible index of 10 and 5 visible rows give 10 + 5 == 15, which
        // counts as bottom; an empty list gives 0 + 0 == 0 and also counts.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            isBottom = true;
        } else {
            isBottom = false;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each idle stop at the bottom requests the next page, whether or not the previous request
        // has returned.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            pageNo++;
            loadMessageData(mBtypeId, pageNo);
        }
    }

    @Override
    public void intoCard(String refId) {
        // The id from the adapter callback is passed to the card screen under the key "ids".
        startActivity(new Intent(mContext, PersonalCenterCardActivity.class).putExtra("ids", refId));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mRelaBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar setup made for this activity in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
