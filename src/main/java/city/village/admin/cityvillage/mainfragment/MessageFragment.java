/*
 * Lists message types on the contacts tab from one server read on each resume and opens the
 * matching screen for a tapped row. mMessageList is shared by the load callback, the adapter and
 * onItemClick: the callback replaces its contents in place and notifies the adapter, and a tap
 * reads the row at its position. Tapping a row with unread messages posts a decrease event over
 * EventBus and zeroes the row's count locally so its badge hides at once. It then starts the
 * screen with the row as an extra. The new-friend row is wired to onViewClicked by the view
 * binding.
 */
package city.village.admin.cityvillage.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.MessageEntity;
import city.village.admin.cityvillage.bean.UnReadMessageDecreaseEntity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.ui_home.CircleMessageActivity;
import city.village.admin.cityvillage.ui_home.MessageCommentActivity;
import city.village.admin.cityvillage.ui_linkman.NewFriendActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Contacts tab: the entry to new-friend requests and one row per message type (comments and likes,
 * circle invitations, ...) with its newest message and unread count. A row opens the message
 * screen of its type, which gets the row under {@link #MESSAGE_ID}.
 */
public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /** Intent extra holding the tapped MessageEntity.DataBean. */
    public static final String MESSAGE_ID = "MessageId";
    /** Message type of comments and likes on posts. */
    public static final String COMMENT_TYPE = "1";

    @BindView(R.id.mRelaNewFriend)
    RelativeLayout mRelaNewFriend;
    @BindView(R.id.mLvMessage)
    ListView mLvMessage;

    private Unbinder unbinder;
    private Context mContext;
    private FriendMessageApi mMessageService;
    /**
     * One list instance for the fragment's view lifetime; the adapter reads it directly, so it is
     * refilled, never reassigned.
     */
    private List<MessageEntity.DataBean> mMessageList;
    private MessageTypeAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
        mMessageList = new ArrayList<>();
        mAdapter = new MessageTypeAdapter();
        mLvMessage.setAdapter(mAdapter);
        mLvMessage.setOnItemClickListener(this);
        return rootView;
    }

    /** The list is read again each time the tab shows, so counts read elsewhere are current. */
    @Override
    public void onResume() {
        super.onResume();
        loadMessageList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadMessageList() {
        // The empty string is passed as the request's only argument as it stands.
        mMessageService.requestMessageList("")
                .compose(ApiClient.<MessageEntity>defaultSchedulers())
                .subscribe(new Subscriber<MessageEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MessageEntity messageEntity) {
                        if (messageEntity.isResult() && messageEntity.getData() != null) {
                            // Cleared and refilled only on a successful reply with data, so a bad
                            // reply never empties the screen.
                            mMessageList.clear();
                            mMessageList.addAll(messageEntity.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** Clicks on the new-friend row. */
    public void onViewClicked(View view) {
        // The binding attaches this only to the new-friend row, so the view is not checked.
        startActivity(new Intent(mContext, NewFriendActivity.class));
    }

    /**
     * Circle invitations open CircleMessageActivity, comments and likes MessageCommentActivity;
     * either way the row's unread messages count as read on the tab badge.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageEntity.DataBean message = mMessageList.get(position);
        Intent intent = null;
        // Rows of any other type open nothing and keep their badge, because of the early return
        // below.
        if (MainActivity.CIRCLE_MESSAGE_TYPE.equals(message.getBTypeId())) {
            intent = new Intent(mContext, CircleMessageActivity.class);
        } else if (COMMENT_TYPE.equals(message.getBTypeId())) {
            intent = new Intent(mContext, MessageCommentActivity.class);
        }
        if (intent == null) {
            return;
        }
        if (message.getNotReadCount() > 0) {
            // The tab badge elsewhere lowers by this row's count for its module, e.g. 4 unread
            // comments post a decrease of 4.
            EventBus.getDefault().post(new UnReadMessageDecreaseEntity(
                    MainActivity.moduleOf(message.getBTypeId()), message.getNotReadCount(), false));
            // Zeroed locally so the row's badge hides before the next onResume reload brings the
            // server's count.
            message.setNotReadCount(0);
            mAdapter.notifyDataSetChanged();
        }
        // The row is put in the extra after zeroing, so the opened screen sees a count of 0;
        // putExtra with an object requires DataBean to be Serializable or Parcelable.
        intent.putExtra(MESSAGE_ID, message);
        startActivity(intent);
    }

    /** One row per message type: name, newest message, its date and the unread badge. */
    private class MessageTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row gets its holder once, and a reused row gets it back
            // from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_type_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MessageEntity.DataBean message = mMessageList.get(position);
            // Every field is set on each bind, since a recycled row still shows the previous row's
            // values.
            holder.mTvTypeName.setText(message.getBTypeName());
            holder.mTvContent.setText(message.getContent());
            holder.mTvDate.setText(message.getDate());
            int num = message.getNotReadCount();
            holder.mTvUnReadNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 are capped on the badge, e.g. 150 shows "99+" and 7 shows "7"; 0
            // hides the badge.
            holder.mTvUnReadNum.setText(num > 99 ? "99+" : String.valueOf(num));
            return convertView;
        }
    }

    /**
     * Caches the four row views so findViewById runs once per inflated row.
     */
    private static class ViewHolder {
        private final TextView mTvTypeName;
        private final TextView mTvContent;
        private final TextView mTvDate;
        private final TextView mTvUnReadNum;

        ViewHolder(View itemView) {
            mTvTypeName = itemView.findViewById(R.id.mTvTypeName);
            mTvContent = itemView.findViewById(R.id.mTvContent);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvUnReadNum = itemView.findViewById(R.id.mTvUnReadNum);
        }
    }
}
