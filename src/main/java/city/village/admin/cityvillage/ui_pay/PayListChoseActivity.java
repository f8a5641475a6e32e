/*
 * Menu screen with two entries and a back button. rl_yinggai opens the paged record list in
 * PayListDetailActivity, rl_yijing opens the received-payments list in PayListActivity, and
 * mcode_back finishes. mContext must be set in onCreate before initData runs, because each
 * listener builds its Intent with it.
 */
package city.village.admin.cityvillage.ui_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import city.village.admin.cityvillage.R;

public class PayListChoseActivity extends AppCompatActivity {
    Context mContext;

    /**
     * Needs the layout already set, since findViewById looks up each entry in the content view.
     */
    private void initData() {

        findViewById(R.id.rl_yinggai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PayListDetailActivity.class));
            }
        });

        findViewById(R.id.rl_yijing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PayListActivity.class));
            }
        });

        findViewById(R.id.mcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list_chose);
        // Assigned before initData so the click listeners never see a null context.
        mContext = PayListChoseActivity.this;
        initData();
    }
}
