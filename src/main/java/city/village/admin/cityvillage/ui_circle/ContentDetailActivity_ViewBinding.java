/*
 * Binds ContentDetailActivity's views by id and sets up click handling for eight of them. Each
 * clickable view gets a DebouncingOnClickListener that forwards to the activity's single
 * onViewClicked method, and the view is also kept in a field here. unbind uses those kept
 * references to remove the listeners, after nulling every field on the activity. unbind may run
 * only once.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.RoundImageView;

import com.google.android.material.appbar.AppBarLayout;

public class ContentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind clears it, which marks the bindings as
   * released.
   */
  private ContentDetailActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View mTvContentView;

  private View mImgBackView;

  private View mRelaNiceView;

  private View mRelaCommentView;

  private View mRelaCommentSelectView;

  private View mRelaNiceSelectView;

  private View mRelaMeAnswerView;

  private View rlEnterStoreView;

  /**
   * Looks up views from the window decor view, so the activity's layout must already be inflated.
   */
  public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContentDetailActivity_ViewBinding(final ContentDetailActivity target, View source) {
    this.target = target;

    // Reused local holding each clickable view between lookup, cast and listener setup.
    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgRoundHeader = Utils.findRequiredViewAsType(source, R.id.mImgRoundHeader, "field 'mImgRoundHeader'", RoundImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvFromWhere = Utils.findRequiredViewAsType(source, R.id.mTvFromWhere, "field 'mTvFromWhere'", TextView.class);
    target.mImgSpecialistTag = Utils.findRequiredViewAsType(source, R.id.mImgSpecialistTag, "field 'mImgSpecialistTag'", ImageView.class);
    // Found once as a plain View, then cast, so the same object is both assigned to the field and
    // given the listener; the message names the method because a click binding also requires this
    // id.
    view = Utils.findRequiredView(source, R.id.mTvContent, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    mTvContentView = view;
    // ButterKnife's debouncing listener drops clicks that arrive too soon after another; every
    // clickable view routes to one onViewClicked, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.mGvImage, "field 'mGvImage'", MyGridView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The layout id is mRecyclerView while the field is mRecyclerViewComment, so renaming either
    // side breaks this lookup.
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mImgNice = Utils.findRequiredViewAsType(source, R.id.mImgNice, "field 'mImgNice'", ImageView.class);
    // The back button shares the same onViewClicked dispatch as the content and action views.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaNice, "field 'mRelaNice' and method 'onViewClicked'");
    target.mRelaNice = Utils.castView(view, R.id.mRelaNice, "field 'mRelaNice'", RelativeLayout.class);
    mRelaNiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaComment, "field 'mRelaComment' and method 'onViewClicked'");
    target.mRelaComment = Utils.castView(view, R.id.mRelaComment, "field 'mRelaComment'", RelativeLayout.class);
    mRelaCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.mTvCommentNum, "field 'mTvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaCommentSelect, "field 'mRelaCommentSelect' and method 'onViewClicked'");
    target.mRelaCommentSelect = Utils.castView(view, R.id.mRelaCommentSelect, "field 'mRelaCommentSelect'", RelativeLayout.class);
    mRelaCommentSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNiceNum = Utils.findRequiredViewAsType(source, R.id.mTvNiceNum, "field 'mTvNiceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaNiceSelect, "field 'mRelaNiceSelect' and method 'onViewClicked'");
    target.mRelaNiceSelect = Utils.castView(view, R.id.mRelaNiceSelect, "field 'mRelaNiceSelect'", RelativeLayout.class);
    mRelaNiceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two selection underline views are bound as plain Views, with no type check.
    target.mViewLineCommentSelect = Utils.findRequiredView(source, R.id.mViewLineCommentSelect, "field 'mViewLineCommentSelect'");
    target.mViewLineNiceSelect = Utils.findRequiredView(source, R.id.mViewLineNiceSelect, "field 'mViewLineNiceSelect'");
    target.mBrowseNum = Utils.findRequiredViewAsType(source, R.id.mBrowseNum, "field 'mBrowseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaMeAnswer, "field 'mRelaMeAnswer' and method 'onViewClicked'");
    target.mRelaMeAnswer = Utils.castView(view, R.id.mRelaMeAnswer, "field 'mRelaMeAnswer'", RelativeLayout.class);
    mRelaMeAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id and field are rl_enter_store and the required type is LinearLayout, unlike the
    // RelativeLayout action rows above.
    view = Utils.findRequiredView(source, R.id.rl_enter_store, "field 'rl_enter_store' and method 'onViewClicked'");
    target.rl_enter_store = Utils.castView(view, R.id.rl_enter_store, "field 'rl_enter_store'", LinearLayout.class);
    rlEnterStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding: the bottom bar is not clickable, so no reference is kept for it here.
    target.mLinearBottomBar = Utils.findRequiredViewAsType(source, R.id.mLinearBottomBar, "field 'mLinearBottomBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContentDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields on the activity are nulled first, then the kept click views are detached below.
    target.mViewStatus = null;
    target.mImgRoundHeader = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvFromWhere = null;
    target.mImgSpecialistTag = null;
    target.mTvContent = null;
    target.mGvImage = null;
    target.mAppBarLayout = null;
    target.mRecyclerViewComment = null;
    target.mImgNice = null;
    target.mImgBack = null;
    target.mRelaNice = null;
    target.mRelaComment = null;
    target.mTvCommentNum = null;
    target.mRelaCommentSelect = null;
    target.mTvNiceNum = null;
    target.mRelaNiceSelect = null;
    target.mViewLineCommentSelect = null;
    target.mViewLineNiceSelect = null;
    target.mBrowseNum = null;
    target.mRelaMeAnswer = null;
    target.rl_enter_store = null;
    target.mLinearBottomBar = null;

    // Removing each listener matters because the anonymous listeners capture the final target;
    // detaching them stops the views from holding the activity after unbind.
    mTvContentView.setOnClickListener(null);
    mTvContentView = null;
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mRelaNiceView.setOnClickListener(null);
    mRelaNiceView = null;
    mRelaCommentView.setOnClickListener(null);
    mRelaCommentView = null;
    mRelaCommentSelectView.setOnClickListener(null);
    mRelaCommentSelectView = null;
    mRelaNiceSelectView.setOnClickListener(null);
    mRelaNiceSelectView = null;
    mRelaMeAnswerView.setOnClickListener(null);
    mRelaMeAnswerView = null;
    rlEnterStoreView.setOnClickListener(null);
    rlEnterStoreView = null;
  }
}
