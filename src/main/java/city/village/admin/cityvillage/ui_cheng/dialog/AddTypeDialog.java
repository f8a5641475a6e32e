/*
 * A centered popup that shows a title, an optional message and a text field pre-filled with a
 * name, and returns the edited text to a listener the caller supplies. The constructor only stores
 * the three strings; onCreate looks up the views in the layout named by getImplLayoutId, fills
 * them and wires both buttons. Both buttons dismiss the popup, and confirm first reports the text
 * if a listener is set.
 */
package city.village.admin.cityvillage.ui_cheng.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.utils.StringUtils;

import com.lxj.xpopup.core.CenterPopupView;

public class AddTypeDialog extends CenterPopupView {
    /**
     * These view references stay null until onCreate has run, so no other method may touch them
     * earlier.
     */
    private TextView title, content, cancel, confirm;
    private String contentStr, titleStr;
    /**
     * Optional; when it is null, confirm just dismisses without reporting anything.
     */
    private ConfirmListener onConfirmClickListener;
    private EditText name;
    private String nameStr;

    public AddTypeDialog(Context context, String title, String content, String nameStr) {
        super(context);
        this.titleStr = title;
        this.contentStr = content;
        this.nameStr = nameStr;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (onConfirmClickListener != null) {
            // Reads the field at tap time, so the listener gets what the user typed, not the
            // initial nameStr; a cleared field is reported as an empty string.
            onConfirmClickListener.onConfirmClick(name.getText().toString());
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        cancel = findViewById(R.id.tv_cancel);
        confirm = findViewById(R.id.tv_confirm);
        name = findViewById(R.id.et_input);
        // When StringUtils.isEmpty reports the message empty, the line is set to GONE so it takes
        // no space, rather than showing blank text.
        if (StringUtils.isEmpty(contentStr)) {
            content.setVisibility(GONE);
        } else {
            content.setVisibility(VISIBLE);
            content.setText(contentStr);
        }
        title.setText(titleStr);
        name.setText(nameStr);
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // After focus arrives, a 100 ms delay passes before the cursor moves to the
                    // end and then the whole name is selected, so typing replaces the pre-filled
                    // text.
                    name.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            name.setSelection(name.getText().length());
                            name.selectAll();
                        }
                    },100);
                }
            }
        });
        cancel.setOnClickListener(this::onCancelClick);
        confirm.setOnClickListener(this::onConfirmClick);
    }

    public void setOnConfirmClickListener(ConfirmListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface ConfirmListener {
        public void onConfirmClick(String name);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_type;
    }

}
