/*
 * A chooser screen with three buttons. The purchase and supply buttons both open SearchHotActivity
 * with Type 1 and differ only in the "wherer" extra, 6 or 5, and then close this screen. The third
 * button just closes it.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SearchHotActivity;

import com.gyf.barlibrary.ImmersionBar;

public class SearchClassifySelectActivity extends BaseActivity {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private Context mContext;

    /**
     * Every branch finishes this activity, so the back button from SearchHotActivity does not
     * return to the chooser.
     */
    @OnClick({R.id.searchmain_purchase,R.id.searchmain_supply, R.id.searchmain_tuichu})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.searchmain_purchase:
                 // mContext is set in onCreate, so these intents work only after the activity has
                 // been created.
                 Intent intent = new Intent(mContext, SearchHotActivity.class);
                 intent.putExtra("wherer",6);
                 intent.putExtra("Type",1);
                 startActivity(intent);
                 finish();
                break;
            case R.id.searchmain_supply:
                Intent intent1 = new Intent(mContext, SearchHotActivity.class);
                intent1.putExtra("wherer",5);
                intent1.putExtra("Type",1);
                startActivity(intent1);
                finish();
                break;
            case R.id.searchmain_tuichu:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_searchmain);
        ButterKnife.bind(this);
        mContext = this;
        // The status bar uses the write colour with dark icons, and mViewStatus is padded as the
        // title bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.write).statusBarDarkFont(true)
                .titleBar(mViewStatus).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with (this).destroy ();
    }
}
