/*
 * Fills MessageFragment's two view fields from the inflated layout at construction and keeps the
 * clicked view so unbind() can detach its listener and clear the fields.
 */
package city.village.admin.cityvillage.mainfragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds MessageFragment's views and sends clicks on the new-friend row to onViewClicked; unbind()
 * undoes both.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View mRelaNewFriendClick;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, with a message naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.mRelaNewFriend, "field 'mRelaNewFriend' and method 'onViewClicked'");
    target.mRelaNewFriend = Utils.castView(view, R.id.mRelaNewFriend, "field 'mRelaNewFriend'", RelativeLayout.class);
    mRelaNewFriendClick = view;
    // The debouncing listener drops repeated taps that come too close together, so one tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.mLvMessage, "field 'mLvMessage'", ListView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so nothing further reaches the fragment.
    this.target = null;

    target.mRelaNewFriend = null;
    target.mLvMessage = null;

    // The listener holds the fragment, so detaching it lets the fragment be released.
    mRelaNewFriendClick.setOnClickListener(null);
    mRelaNewFriendClick = null;
  }
}
