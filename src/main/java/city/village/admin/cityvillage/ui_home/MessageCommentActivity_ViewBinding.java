/*
 * Binds MessageCommentActivity's three view fields when constructed, failing through Utils if a
 * required view is absent from the layout, and clears them again in unbind.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class MessageCommentActivity_ViewBinding implements Unbinder {
    private MessageCommentActivity target;

    public MessageCommentActivity_ViewBinding(MessageCommentActivity target) {
        // Uses the window's decor view as the root in which the views are searched for.
        this(target, target.getWindow().getDecorView());
    }

    public MessageCommentActivity_ViewBinding(MessageCommentActivity target, View source) {
        this.target = target;

        target.mLvMessageComment = Utils.findRequiredViewAsType(source, R.id.mLvMessageComment, "field 'mLvMessageComment'", ListView.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.mRelaBack = Utils.findRequiredViewAsType(source, R.id.mRelaBack, "field 'mRelaBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageCommentActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvMessageComment = null;
        target.mViewStatus = null;
        target.mRelaBack = null;
    }
}
