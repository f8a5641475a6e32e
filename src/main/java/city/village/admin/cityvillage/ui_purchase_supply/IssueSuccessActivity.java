/*
 * Shows a result screen whose image, two button labels and two button targets depend on the
 * integer "where" extra. onCreate reads "where" and "id_suc" from the launching intent into
 * fields, and click reads those fields later, so the targets always match what onCreate set up.
 * Values 3 and 5 each get their own image, labels and targets. Any other value keeps the layout's
 * default image and labels, and the two action buttons then only close the screen.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;

import java.util.List;

public class IssueSuccessActivity extends BaseActivity {

    /**
     * Receives clicks from three views wired up by the binding class. Every branch ends in
     * finish(), so this screen is gone from the back stack after any choice.
     */
    @OnClick({R.id.pub_suc_backspace, R.id.pub_suc_tochack, R.id.pub_suc_tomanager})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pub_suc_backspace:
                finish();
                break;
            case R.id.pub_suc_tochack:
                if (where == 3) {
                    // ids is whatever "id_suc" held, or null when the launching intent had no such
                    // extra. It is passed on under the key "list.id".
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("list.id", ids));
                } else if (where == 5) {
                    startActivity(new Intent(mContext, ProductSelectActivity.class).putExtra("add_where", 1));
                }
                finish();
                break;
            case R.id.pub_suc_tomanager:
                if (where == 3) {
                    startActivity(new Intent(mContext, MySupplyActivity.class).putExtra("wtfwhere", "farm"));
                } else if (where == 5) {
                    startActivity(new Intent(mContext, MyPurchaseActivity.class));
                }
                finish();
                break;
        }
    }

    @BindView(R.id.pub_suc_image)
    ImageView vpub_suc_image;
    @BindViews({R.id.pub_suc_text1, R.id.pub_suc_text2})
    List<TextView> list_text;
    /**
     * Set once in onCreate. click compares it against 3 and 5 to choose where each button leads.
     */
    private int where = 0;
    private Context mContext;
    private String ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_succes_main);
        ButterKnife.bind(this);
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent intent = getIntent();
        where = intent.getIntExtra("where", 0);
        ids = intent.getStringExtra("id_suc");
        if (where == 3) {
            vpub_suc_image.setImageResource(R.drawable.supply_image);
            // Index 0 is pub_suc_text1 and index 1 is pub_suc_text2, in the order the ids are
            // listed in @BindViews.
            list_text.get(0).setText("查看货品");
            list_text.get(1).setText("管理货品");
        } else if (where == 5) {
            vpub_suc_image.setImageResource(R.drawable.purchase_image);
            list_text.get(0).setText("继续发布采购");
            list_text.get(1).setText("管理我的采购");
        }
    }
}
