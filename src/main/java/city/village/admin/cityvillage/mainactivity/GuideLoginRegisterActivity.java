/*
 * Full-screen guide offering register, log in or skip. Whichever option is tapped, MainActivity is
 * started first and the guide then finishes.
 */
package city.village.admin.cityvillage.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.RegistBaseMessageActivity;

public class GuideLoginRegisterActivity extends BaseActivity {


    @BindView(R.id.mRelaGuideRegister)
    RelativeLayout mRelaGuideRegister;
    @BindView(R.id.mRelaGuideLogin)
    RelativeLayout mRelaGuideLogin;
    @BindView(R.id.mRelaIgnore)
    RelativeLayout mRelaIgnore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_layout);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.mRelaGuideRegister, R.id.mRelaGuideLogin, R.id.mRelaIgnore})
    public void onViewClicked(View view) {
//        先跳转首页
        startActivity(new Intent(this, MainActivity.class));
        switch (view.getId()) {
            //注册
            case R.id.mRelaGuideRegister:
                startActivity(new Intent(this, RegistBaseMessageActivity.class));
                finish();
                break;
            //登陆
            case R.id.mRelaGuideLogin:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            //跳过
            case R.id.mRelaIgnore:
                finish();
                break;
        }

    }
}
