/*
 * Static confirmation screen: it sets its layout, binds views, tints the status bar and closes
 * itself when either the back image or the OK text is tapped.
 */
package city.village.admin.cityvillage.ui_invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class CommitSuccessActivity extends BaseActivity{

    @BindView(R.id.mViewStatue)
    View mViewStatue;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_success_layout);
        ButterKnife.bind(this);

        //初始化状态栏颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatue)
                .init();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 界面中所有的点击事件
     */
    @OnClick({R.id.mImgBack, R.id.mTvOk})
    public void onViewClicked(View view) {
        // Both ids lead to finish(), so the switch only tells apart which of the two views was
        // tapped.
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;

            case R.id.mTvOk:
                finish();
                break;
        }
    }

}
