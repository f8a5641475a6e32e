/*
 * Settings screen that registers itself with ActivityManager. Taps on its three entries open the
 * weight unit, customer number and type setup screens, and the back icon closes it.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.utils.ActivityManager;

public class SettingActivity extends BaseActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheng_setting);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
    }
    /**
     * ButterKnife binds these four ids after setContentView, so each must exist in
     * activity_cheng_setting. Every launch is a plain Intent with no extras.
     */
    @OnClick({R.id.ic_back, R.id.ll_unit, R.id.ll_user_number, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_unit:
                Intent unitIntent = new Intent(SettingActivity.this, WeightUnitActivity.class);
                startActivity(unitIntent);
                break;
            case R.id.ll_user_number:
                Intent userIntent = new Intent(SettingActivity.this, UserNumberActivity.class);
                startActivity(userIntent);
                break;
            case R.id.ll_type:
                Intent typeIntent = new Intent(SettingActivity.this, TypeSetActivity.class);
                startActivity(typeIntent);
                break;

        }
    }
}
