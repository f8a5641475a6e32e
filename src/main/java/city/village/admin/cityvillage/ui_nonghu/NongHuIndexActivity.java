/*
 * Hosts the farmer section's tabs. The detail tab and the settings tab swap in the container
 * fl_container, while the statistics tab only opens a notice dialog. Each switch first runs
 * hintAllFragment, which resets the bottom bar and hides every existing fragment in one
 * transaction. switchFragment then highlights the chosen tab and shows or adds its fragment in a
 * second transaction. onCreate reuses fragments the FragmentManager has restored and then opens
 * the detail tab.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.List;

public class NongHuIndexActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_mingxi)
    TextView tv_mingxi;
    /**
     * Icons by position: 0 detail, 1 statistics, 2 settings; initBottomRes and switchFragment
     * index this list by those positions.
     */
    @BindViews({R.id.iv_mingxi, R.id.iv_tongji, R.id.iv_setting})
    List<ImageView> home_im_list;

    /**
     * Both fragments stay null until first shown or recovered in onCreate, and are then reused so
     * their state survives tab switches.
     */
    private MingXIFragment mingXIFragment;
    private SettingFragment settingFragment;
    /**
     * Reassigned for each transaction begun; a committed transaction is not reused.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * commitAllowingStateLoss lets the switch run even after the activity's state is saved, at the
     * cost of that change possibly not being restored.
     */
    private void hintAllFragment() {
        initBottomRes();
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mingXIFragment != null) {
            mFragmentTransaction.hide(mingXIFragment);
        }
        if (settingFragment != null) {
            mFragmentTransaction.hide(settingFragment);
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * All three icons are reset, but only the detail and settings labels are recoloured, since no
     * statistics label is bound.
     */
    private void initBottomRes() {
        home_im_list.get(0).setImageResource(R.mipmap.icon_mingxi_unselect);
        home_im_list.get(1).setImageResource(R.mipmap.icon_tongji_unselect);
        home_im_list.get(2).setImageResource(R.mipmap.icon_setting_unselect);

        tv_mingxi.setTextColor(Color.parseColor("#FF818181"));
        tv_setting.setTextColor(Color.parseColor("#FF818181"));
    }

    /**
     * Only positions 0 and 2 have cases; any other value, such as 1, leaves every fragment hidden
     * and commits an empty transaction.
     */
    private void switchFragment(int pos) {
        hintAllFragment();
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (pos) {
            case 0:
                home_im_list.get(0).setImageResource(R.mipmap.icon_mingxi_select);
                tv_title.setText("农户送货明细");
                // Selected tabs use this green, against the grey set in initBottomRes.
                tv_mingxi.setTextColor(Color.parseColor("#FF4CC691"));
                if (mingXIFragment != null) {
                    mFragmentTransaction.show(mingXIFragment);
                } else {
                    // The first visit adds the fragment into the container; later visits take the
                    // show branch, so the same instance is kept.
                    mingXIFragment = new MingXIFragment();
                    mFragmentTransaction.add(R.id.fl_container, mingXIFragment);
                }
                break;
            case 2:
                home_im_list.get(2).setImageResource(R.mipmap.icon_setting_select);
                tv_title.setText("设置");
                tv_setting.setTextColor(Color.parseColor("#FF4CC691"));
                if (settingFragment != null) {
                    mFragmentTransaction.show(settingFragment);
                } else {
                    settingFragment = new SettingFragment();
                    mFragmentTransaction.add(R.id.fl_container, settingFragment);
                }
                break;
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nong_index);
        ButterKnife.bind(this);
        // After the activity is recreated, the manager brings its fragments back; picking them up
        // here stops switchFragment from adding a second copy on top of the restored one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MingXIFragment) {
                mingXIFragment = (MingXIFragment) fragment;
            } else if (fragment instanceof SettingFragment) {
                settingFragment = (SettingFragment) fragment;
            }
        }
        // Opens on the detail tab.
        switchFragment(0);
    }

    @OnClick({R.id.ic_back, R.id.ll_mingxi, R.id.ll_tongji, R.id.ll_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_mingxi:
                switchFragment(0);
                break;
            case R.id.ll_tongji:
                // The statistics tab does not switch fragments; it only shows a notice with a
                // confirm button.
                MessageDialog.build()
                        .setTitle("通知信息")
                        .setMessage("暂未开放！！！")
                        .setOkButton("确认")
                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                return false;
                            }
                        })
                        .show();
                break;
            case R.id.ll_setting:
                switchFragment(2);
                break;
        }
    }

    /**
     * Public entry for sharing, passed on to the detail fragment; nothing happens if that fragment
     * has never been created.
     */
    public void share() {
        if (mingXIFragment != null)
            mingXIFragment.share();
    }
}
