/*
 * Shows a QR code that encodes a prefixed circle id, together with the user's display name and
 * phone number from stored preferences. onCreate finds the views by id and builds the QR creator
 * around the image view. It picks a "P-" prefix when the Intent's "where" extra is 1 and "C-"
 * otherwise, then draws the code into the image. The display name is the stored real name when
 * "isRealName" is set, otherwise the login name. Tapping the close icon finishes the activity.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.model.createQRImage1;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.StringUtils;

public class PersonalQRCodeActivity extends BaseActivity {

    ImageView qrCodeImage;
    ImageView code_tuichu;
    createQRImage1 qrImageCreator;

    /**
     * The text encoded into the QR image: a "P-" or "C-" prefix followed by the id from the
     * Intent.
     */
    String circleid;
    /**
     * 显示用户信息和二维码的LinearLayout
     */
    private LinearLayout ll_code;

    private TextView name,phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_code);

        qrCodeImage = (ImageView) findViewById(R.id.code_image);
        code_tuichu = (ImageView) findViewById(R.id.code_tuichu);
        name= (TextView) findViewById(R.id.name);
        phone= (TextView) findViewById(R.id.phone);
        ll_code=(LinearLayout)findViewById(R.id.ll_code);

        // Built with empty content; the actual text is passed later to createQRImage, once
        // circleid is known.
        qrImageCreator = new createQRImage1(qrCodeImage,"", this);

        Intent intent=getIntent();
        // The extra defaults to 0, so any value other than 1, including a missing extra, takes the
        // "C-" branch.
        int where=intent.getIntExtra("where",0);
        if(where==1){
            // For example, circleid "123" with where 1 gives "P-123". A missing circleid extra
            // concatenates as "P-null" or "C-null".
            circleid = "P-"+intent.getStringExtra("circleid");
        }else {
            circleid = "C-"+intent.getStringExtra("circleid");
        }
        String realname="";
        // The flag only chooses which stored string becomes the display name.
        boolean isRealName = SPUtils.getBool(PersonalQRCodeActivity.this, "isRealName");
        if(isRealName){
           realname=SPUtils.getString(PersonalQRCodeActivity.this,"realName");
        }else {
            realname=SPUtils.getString(PersonalQRCodeActivity.this,"loginName");
        }
        // The phone line always comes from loginName, so when no real name is set, both lines are
        // built from the same stored value.
        String phone1= SPUtils.getString(PersonalQRCodeActivity.this,"loginName");
        name.setText(realname);
        phone.setText(StringUtils.mobilePhone(phone1));

        // Runs after circleid is set, so the code encodes the chosen prefix and id.
        qrImageCreator.createQRImage(circleid,qrCodeImage);
        code_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
