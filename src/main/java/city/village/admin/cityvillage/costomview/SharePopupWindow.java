/*
 * Shows a bottom popup offering two share targets, a chat session and the timeline, and reports
 * the choice through OnShareClickListener. A public constructor inflates share_popup_view, wires
 * both rows to this popup's click handler, and sizes the window to full width and 160 dp high.
 * show places it at the bottom of the window that holds the given view. Clicks map to the SESSION
 * or TIME_LINE constant, and any call to dismiss also reaches the listener's onDismiss.
 */
package city.village.admin.cityvillage.costomview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * These are the values handed to onClickListener: 1 for a chat session and 0 for the timeline.
     */
    public static final int SESSION = 1;//聊天界面
    public static final int TIME_LINE = 0;//朋友圈

    private RelativeLayout mRelaTimeLine;
    private RelativeLayout mRelaSession;
    private LinearLayout mLinearRoot;


    private Context mContext;
    private View mViewContent, mView;
    private OnShareClickListener onShareClickListener;

    private SharePopupWindow() {
    }

    private void findByIdAndEvent() {
        mLinearRoot = (LinearLayout) mViewContent.findViewById(R.id.mLinearRoot);
        mRelaSession = (RelativeLayout) mViewContent.findViewById(R.id.mRelaSession);
        mRelaTimeLine = (RelativeLayout) mViewContent.findViewById(R.id.mRelaTimeLine);

        mRelaSession.setOnClickListener(this);
        mRelaTimeLine.setOnClickListener(this);
    }


    private void initData(Context mContext) {
        // The view is inflated without a parent, so its root layout params are not applied, and
        // the window size set below decides the size.
        mViewContent = LayoutInflater.from(mContext).inflate(R.layout.share_popup_view, null);

        setContentView(mViewContent);

        // This must follow setContentView's inflation, since the rows are looked up inside
        // mViewContent.
        findByIdAndEvent();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(BaseActivity.dp2px(mContext, 160.0F));

        // With focus and outside touch enabled, a tap outside the popup closes it through dismiss.
        setOutsideTouchable(true);
        setFocusable(true);
    }


    @Override
    public void dismiss() {
        // The listener is told after the window has closed; with no listener set, nothing else
        // happens.
        super.dismiss();
        if (onShareClickListener != null) {
            onShareClickListener.onDismiss();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // The row id decides the target; clicks carrying any other id fall through and do
            // nothing.
            case R.id.mRelaTimeLine:
                if (onShareClickListener != null) {
                    onShareClickListener.onClickListener(TIME_LINE);

                }
                break;

            case R.id.mRelaSession:
                if (onShareClickListener != null) {
                    onShareClickListener.onClickListener(SESSION);
                }
                break;
        }
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void show(View view) {
        // Offsets of 0,0 pin the popup to the bottom edge of the window that the view belongs to.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public SharePopupWindow(Context context) {
        mContext = context;
        initData(context);
    }

    public SharePopupWindow(Context context, OnShareClickListener onShareClickListener) {
        initData(context);
        this.onShareClickListener = onShareClickListener;
    }


    public interface OnShareClickListener {
        /**
         * The int received is SESSION or TIME_LINE.
         */
        void onClickListener(int view);

        void onDismiss();
    }

}
