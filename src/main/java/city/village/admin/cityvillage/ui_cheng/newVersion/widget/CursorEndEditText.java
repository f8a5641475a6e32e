/*
 * Edit text that keeps the cursor at the end of its content. All three constructors call init,
 * which installs a focus listener, a click listener and a text watcher. Each of them moves the
 * selection to the text's length.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 点击edittext 光标置后
 */
public class CursorEndEditText extends AppCompatEditText {
    public CursorEndEditText(Context context) {
        super(context);
        init();
    }

    public CursorEndEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CursorEndEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Acts only when focus is gained; losing focus leaves the selection untouched.
     */
    private void moveCursorToEndOnFocus(View v, boolean hasFocus) {
        if (hasFocus) {
            // 将光标移到EditText内容后
            if (getText() != null) {
                setSelection(getText().length());
            }
        }
    }

    /**
     * Also needed after focus is already held, since a tap then causes no focus change.
     */
    private void moveCursorToEndOnClick(View v) {
        // 当点击时也将光标置于文本末尾
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    private void init() {
        // These replace any focus or click listener set earlier on this view, and a later set call
        // replaces these.
        setOnFocusChangeListener((v, hasFocus) -> moveCursorToEndOnFocus(v, hasFocus));
        setOnClickListener(v -> moveCursorToEndOnClick(v));

        // 添加 TextWatcher 来处理文本变化时的光标位置
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 将光标置于末尾
                if (s != null) {
                    // Runs after every edit, so text typed in the middle still leaves the cursor
                    // at the end.
                    setSelection(s.length());
                }
            }
        });
    }
}
