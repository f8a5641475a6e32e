/*
 * Hosts EaseUI chat screens in R.id.chat_framelay and picks one from the TYPE extra. Value 1 opens
 * an EaseChatFragment with the user from PHONES, and value 2 shows the conversation list, where
 * each click adds a chat fragment for that conversation. For a direct chat it installs a
 * UserProfileProvider on the EaseUI singleton. The current user's avatar and nickname then come
 * from SharedPreferences, and everyone else's from the NAMES and IMGS extras. onDestroy removes
 * that provider only if it is still the installed one. Any other TYPE leaves the container empty.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.InChatEntity;
import city.village.admin.cityvillage.utils.SPUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class ChatActivity extends BaseActivity {
    private String TAG = ChatActivity.class.getSimpleName();
    private Context mContext;
    private EaseUI instance;
    private UserProfileProvider mEaseUserProfileProvider;
    private EaseChatFragment chatFragment;
    /**
     * Accepted values of the TYPE extra.
     */
    public static final int CHAT_BOX_FRAGMENT = 1;
    public static final int CONVERSATION_LIST_FRAGMENT = 2;
    private String phone, names,imgs;
    private int type_talk;
    private Bundle args;
    //接收聊天类型，聊天用户手机号、名称和头像
    public static final String TYPE = "type_talk";
    public static final String PHONES = "phones";
    public static final String NAMES = "names";
    public static final String IMGS = "imgs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_chat);
        mContext = this;
        Intent intent = getIntent();
        InChatEntity chats = intent.getParcelableExtra("MessageKey");
        // A missing TYPE gives 0, which matches neither branch, so no fragment is shown.
        type_talk = intent.getIntExtra(TYPE, 0);
        chatFragment = new EaseChatFragment();
        args = new Bundle();

        if (type_talk == CHAT_BOX_FRAGMENT) {//聊天
            phone = intent.getStringExtra(PHONES);
            names = intent.getStringExtra(NAMES);
            imgs = intent.getStringExtra(IMGS);
            // The provider is set before the fragment is committed, so it is in place when the
            // chat fragment starts looking up profiles.
            initImage(names,imgs);
            args.putInt("chatType", 1);
            // The chat fragment receives the peer's phone number as its userId.
            args.putString("userId", phone);
            args.putString("namess",names);
            chatFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.chat_framelay, chatFragment).commit();
        } else if (type_talk == CONVERSATION_LIST_FRAGMENT) {//聊天会话列表
            final EaseConversationListFragment conversationListFragment = new EaseConversationListFragment();
            //会话列表点击会话进入聊天
            conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
                @Override
                public void onListItemClicked(EMConversation conversation) {
                    // Every click builds its own args Bundle and chatFragment for the clicked userId.
                    args = new Bundle();
                    args.putInt("chatType", 1);
                    // The peer id comes from the user name on the conversation's last message.
                    args.putString("userId", conversation.getLastMessage().getUserName());
                    chatFragment = new EaseChatFragment();
                    chatFragment.setArguments(args);
                    // The chat fragment is added over the list without a back-stack entry, so both
                    // stay in the container.
                    getSupportFragmentManager().beginTransaction().add(R.id.chat_framelay, chatFragment).commit();
                }
            });
            getSupportFragmentManager().beginTransaction().add(R.id.chat_framelay, conversationListFragment).commit();
        }
    }

    /**
     * Sets the provider on the process-wide EaseUI instance, so it applies to every EaseUI screen
     * until it is replaced or cleared.
     */
    private void initImage(String name,String image) {
        instance = EaseUI.getInstance();
        mEaseUserProfileProvider = new UserProfileProvider(name,image);
        instance.setUserProfileProvider(mEaseUserProfileProvider);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a later ChatActivity has installed its own provider, destroying this one leaves that
        // provider in place.
        if (instance != null && instance.getUserProfileProvider() == mEaseUserProfileProvider) {
            instance.setUserProfileProvider(null);
        }
        instance = null;
        if (mEaseUserProfileProvider != null) {
            mEaseUserProfileProvider = null;
        }
    }

    //设置头像
    private class UserProfileProvider implements EaseUI.EaseUserProfileProvider {
        /**
         * The one peer's nickname and avatar, returned for every username except the current
         * user's.
         */
        private String name,image;

        UserProfileProvider(String name,String image) {
            this.name = name;
            this.image = image;
        }

        //根据用户ID，设置头像和昵称
        @Override
        public EaseUser getUser(String username) {
            String myid = SPUtils.getString(mContext, "USER_ID");
            String myimg = SPUtils.getString(mContext, "myImg");
            String myName = SPUtils.getString(mContext, "myName");
            EaseUser easeUser = new EaseUser(username);
            // A username equal to the stored USER_ID gets the stored own image and name; any other
            // username gets this activity's single peer name and image.
            if (myid.equals(username)) {
                easeUser.setAvatar(myimg);
                easeUser.setNick(myName);
            } else {
                easeUser.setAvatar(image);
                easeUser.setNick(name);
                easeUser.setNickname(name);
            }
            return easeUser;
        }
    }
}
