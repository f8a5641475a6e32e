/*
 * Settings tab of the farmer section, whose only action is sharing. Tapping the share row dims the
 * activity window and shows a SharePopupWindow. The type the user picks is passed with a fixed
 * title, a link built from ApiClient.getBaseUrl(), a description and an icon to
 * WxShareUtils.shareUrl, and the popup is then dismissed. The popup's onDismiss restores full
 * opacity, which pairs with the dimming done before show.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.costomview.SharePopupWindow;
import city.village.admin.cityvillage.cxyxmodel.WxShareUtils;

public class SettingFragment extends BaseFragment {

    /**
     * A new popup is created on each tap; the field lets the listener below dismiss it.
     */
    public SharePopupWindow mSharePopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Set in onCreateView and released in onDestroyView, so views are unbound each time the
     * fragment's view is torn down.
     */
    Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup ll_error_page, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_nonghu_setting, ll_error_page, false);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @OnClick(R.id.ll_share)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_share) {
            mSharePopupWindow = new SharePopupWindow(requireContext(), new SharePopupWindow.OnShareClickListener() {
                @Override
                public void onClickListener(int type) {
                    // The type chosen in the popup is passed straight through; the link is the API
                    // base URL plus a fixed path and query.
                    WxShareUtils.getInstance().shareUrl(requireContext(),
                            "我正在使用“掌上富民”，推荐给您，愿您致富有道！",
                            city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + "a/app/agriInvitePublicity?code=&from" +
                                    "=groupmessage&isappinstalled=1",
                            "专注政策咨询，农作物病虫草害诊断，农产品卖难一体化解决方案。加入我们，与百万" +
                                    "农民朋友一起致富奔小康！",
                            R.drawable.max_icon, type);
                    mSharePopupWindow.dismiss();
                }

                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dimming applied before the popup was shown.
                    setBackAlpha(requireContext(), 1.0f);
                }
            });
            // Dims the window before showing, so the popup stands out; onDismiss is what restores
            // it.
            setBackAlpha(requireContext(), 0.6f);
            mSharePopupWindow.show(requireActivity().getWindow().getDecorView());
        }
    }
}
