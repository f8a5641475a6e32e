package city.village.admin.cityvillage.ui_pay;

import android.os.Bundle;
import android.view.View;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.mainfragment.MessageFragment;

/**
 * Message centre opened from the bell on the home tab: the message-type list of
 * {@link MessageFragment} under a back arrow.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        findViewById(R.id.mImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mFrameMessage, new MessageFragment())
                    .commit();
        }
    }
}
