package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.bean.InChatEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.Glide;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import rx.Subscriber;

/**
 * One row per chat conversation, with an unread badge, last-message time and preview; the sender's
 * name and photo are fetched per bind.
 */
public class ConversationAdapter extends BaseAdapter {
    private String TAG = ConversationAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater inflater;
    private List<EMConversation> mEmConversation;
    private final UserApi mUserInfoService;
    /**
     * Counts above this show "99+" instead of the number.
     */
    private final int MAX_SHOW = 99;
    private OnIntoChatListener onIntoChatListener;
    private OnSessionLongClickListener onLongClickListener;
    private List<String> readOkPhonesList;

    public ConversationAdapter(Context mContext, List<EMConversation> mEmConversation) {
        this.mContext = mContext;
        this.mEmConversation = mEmConversation;
        inflater = LayoutInflater.from(mContext);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        readOkPhonesList = new ArrayList<>();
    }

    /**
     * Fetches the last message's sender; nothing is requested when there is no last message or its
     * user name is empty.
     */
    private void loadUserInfo(final EMConversation emConversation, final ImageView mImgHeader, final TextView mTvNickName) {
        if (emConversation.getLastMessage() != null) {
            String userName = emConversation.getLastMessage().getUserName();
            if (TextUtils.isEmpty(userName))
                return;

            mUserInfoService.getUserInfo(userName)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<UserInfoEntity>() {
                        @Override
                        public void onNext(UserInfoEntity userInfoEntity) {
                            // Only a true result updates the row; errors and false results leave
                            // the views and their tags unchanged.
                            if (userInfoEntity.isResult()) {
                                Glide.with(mContext)
                                        .load(ApiClient.getBaseUrl() + userInfoEntity.getData().getPhoto())
                                        .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext)
                                                , new GlideRoundTransform(mContext, 6)})
                                        .placeholder(R.drawable.default_head)
                                        .error(R.drawable.default_head)
                                        .into(mImgHeader);
                                // The tags carry the photo path and name to the click handler,
                                // which opens a chat only when both are non-empty.
                                mImgHeader.setTag(ApiClient.getBaseUrl() + userInfoEntity.getData().getPhoto());
                                mTvNickName.setText(userInfoEntity.getData().getName());
                                mTvNickName.setTag(userInfoEntity.getData().getName());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public int getCount() {
        return mEmConversation.size();
    }

    @Override
    public Object getItem(int i) {
        return mEmConversation.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * getView clears this list after every row it binds, so its entries apply only to the next row
     * drawn.
     */
    public List<String> getReadOkPhonesList() {
        return readOkPhonesList;
    }

    public void setReadOkPhonesList(List<String> readOkPhonesList) {
        this.readOkPhonesList = readOkPhonesList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ConversationViewHolder messageViewHolder;
        if (null == view) {
            view = inflater.inflate(R.layout.item_em_message_layout, null, false);
            messageViewHolder = new ConversationViewHolder(view);
            // The badge is created once per inflated row, bound to the header image, and reused
            // with the holder.
            messageViewHolder.badge = new QBadgeView(mContext)
                    .bindTarget(view.findViewById(R.id.mImgMessageHeader));
            view.setTag(messageViewHolder);
        } else {
            messageViewHolder = (ConversationViewHolder) view.getTag();
        }
        final EMConversation emConversation = mEmConversation.get(i);
        final int unreadMsgCount = emConversation.getUnreadMsgCount();
        EMMessage lastMessage = emConversation.getLastMessage();

        // If the last message's user name is in readOkPhonesList the badge shows 0, whatever the
        // unread count.
        int finallyNum = unreadMsgCount;
        for (String phone : readOkPhonesList) {
            if (phone.equals(lastMessage.getUserName())) {
                finallyNum = 0;
            }
        }

        // For example, 150 unread shows "99+" and 99 shows "99".
        if (finallyNum > MAX_SHOW) {
            messageViewHolder.badge.setBadgeText("99+");
        } else {
            messageViewHolder.badge.setBadgeNumber(finallyNum);
        }
        if (readOkPhonesList != null) {
            readOkPhonesList.clear();
        } else {
            readOkPhonesList = new ArrayList<>();
        }
        if (lastMessage != null) {
            // A non-positive message time hides the time view.
            if (lastMessage.getMsgTime() > 0) {
                messageViewHolder.mTvTime.setVisibility(View.VISIBLE);
                messageViewHolder.mTvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            } else {
                messageViewHolder.mTvTime.setVisibility(View.GONE);
            }
        }
        messageViewHolder.mTvMessagePreview.setText(EaseSmileUtils.getSmiledText(mContext,
                EaseCommonUtils.getMessageDigest(lastMessage, mContext)), TextView.BufferType.SPANNABLE);

        loadUserInfo(emConversation, messageViewHolder.mImgHeader, messageViewHolder.mTvNickName);
        final ConversationViewHolder finalMessageViewHolder = messageViewHolder;
        messageViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onIntoChatListener != null) {
                    String userName = (String) finalMessageViewHolder.mTvNickName.getTag();
                    String photo = (String) finalMessageViewHolder.mImgHeader.getTag();
                    // A tap does nothing until the user info request has succeeded, because the
                    // name and photo are read from the tags.
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(photo)) return;
                    InChatEntity inChatEntity = new
                            InChatEntity(1, emConversation.getLastMessage().getUserName(), userName, photo);
                    onIntoChatListener.intoChat(inChatEntity);
                }
            }
        });
        messageViewHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The long-press listener must be set first, since it is not null-checked.
                // Returning false leaves the press unconsumed, so the click listener can also run
                // on release.
                onLongClickListener.onLongClickDeleteSession(emConversation);
                return false;
            }
        });
        if(CXYXApplication.closeIm){//关闭了IM
            return null;
        }else {
            return view;
        }
    }

    private class ConversationViewHolder {
        private RelativeLayout mRelaIm;
        private ImageView mImgHeader;
        private TextView mTvNickName;
        private TextView mTvMessagePreview;
        private TextView mTvTime;
        private View item;
        private Badge badge;

        ConversationViewHolder(View view) {
            this.item = view;
            mImgHeader = view.findViewById(R.id.mImgMessageHeader);
            mTvNickName = view.findViewById(R.id.mTvUserName);
            mTvMessagePreview = view.findViewById(R.id.mTvMessagePreview);
            mTvTime = view.findViewById(R.id.mTvTime);
            mRelaIm = view.findViewById(R.id.mRelaIm);
        }
    }

    public void setOnLongClickListener(OnSessionLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public interface OnSessionLongClickListener {
        void onLongClickDeleteSession(EMConversation emConversation);
    }


    public void setOnIntoChatListener(OnIntoChatListener onIntoChatListener) {
        this.onIntoChatListener = onIntoChatListener;
    }

    public interface OnIntoChatListener {
        void intoChat(InChatEntity inChatEntity);
    }
}
