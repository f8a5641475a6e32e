/*
 * Shows a modal agreement dialog with a title, a message, an optional image, one or two buttons,
 * and two links that open web pages in H5Activity. Callers store settings through chained setters
 * and then call show. On creation the dialog loads its layout, finds its views, applies the stored
 * settings and wires the click handlers. Each show applies the settings again, so changes made
 * after the first creation still reach the views.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;

public class AgreementDialog extends Dialog {
    private Button negtiveBn, positiveBn;
    private TextView titleTv, messageTv;
    private TextView tv_content;
    private ImageView imageIv;
    private View columnLineView;
    private String negtive, positive, message, title;
    public BottomClickListener onClickBottomListener;
    /**
     * The value -1 means no image, and refreshView then hides the image view.
     */
    private int imageResId = -1;
    private boolean isSingle=false;
    public AgreementDialog( Context context) {
        super(context, R.style.CustomDialog);
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open, since
                // dismiss sits inside the null check.
                if (onClickBottomListener !=null){
                    // The dialog is dismissed before the callback runs, so the callback may open
                    // other UI without this dialog still on top.
                    dismiss();
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener!=null){
                    dismiss();
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        findViewById(R.id.tv_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                // The page address is the API base URL plus a fixed path. The dialog is not
                // dismissed here, so it is still showing when the user comes back from the page.
                intent.putExtra("URL", city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + "xieyi/yszc.html");
                getContext().startActivity(intent);
            }
        });

        findViewById(R.id.tv_yonghu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("URL", city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + "xieyi/yhxy.html");
                getContext().startActivity(intent);
            }
        });

    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        messageTv = (TextView) findViewById(R.id.message);
        imageIv = (ImageView) findViewById(R.id.image);
        columnLineView = findViewById(R.id.column_line);
        // This lets the content text scroll inside its fixed area when the agreement text is
        // longer than the view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * This needs initView to have filled the view fields first, so it must only run after
     * onCreate.
     */
    private void refreshView() {
        //如果用户自定了title和message
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // Unlike the title, an empty message does not hide its view, and the layout's own text
        // stays in place.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

        //如果设置按钮的文字
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            // A null or empty label falls back to the default text.
            positiveBn.setText("确定");
        }

        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }

        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }

        //单个按钮
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }


    }

    public int getImageResId() {
        return imageResId;
    }

    public String getMessage() {
        return message;
    }

    public String getNegtive() {
        return negtive;
    }

    public String getPositive() {
        return positive;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSingle() {
        return isSingle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater();

        setContentView(R.layout.dialog_agreen_layout);


        // Only taps outside the dialog are blocked, and the dialog can still be cancelled in other
        // ways.
        this.setCanceledOnTouchOutside(false);
        // The views must be looked up before refreshView and initEvent use them.
        initView();
        refreshView();
        initEvent();
    }

    /**
     * The setters only store values, which reach the views the next time refreshView runs during
     * show.
     */
    public AgreementDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public AgreementDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AgreementDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public AgreementDialog setOnClickBottomListener(BottomClickListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public AgreementDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public AgreementDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public AgreementDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so the views exist before refreshView is
        // called here.
        super.show();
        refreshView();
    }

    /**
     * Receives the button taps, always after the dialog has already been dismissed.
     */
    public interface BottomClickListener {
        void onPositiveClick();
        void onNegtiveClick();
    }

}
