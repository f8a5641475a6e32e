// Stand-in for the old EaseUI library, which Maven Central does not serve: chat is a host service,
// so the chat screen only names the peer given in the "userId" argument.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * One-to-one chat screen. Arguments: "chatType" and "userId" (the peer).
 */
public class EaseChatFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        String userId = getArguments() != null ? getArguments().getString("userId") : null;
        String title = userId;
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (provider != null && userId != null) {
            EaseUser user = provider.getUser(userId);
            if (user != null && user.getNick() != null) {
                title = user.getNick();
            }
        }
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setText(title);
        return view;
    }
}
