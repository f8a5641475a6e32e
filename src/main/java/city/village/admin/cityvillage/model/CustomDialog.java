/*
 * Builds a dialog whose layout is made in code. Builder stores the title, message and button texts
 * with their listeners, and create() assembles a vertical layout of title, optional message and a
 * row of up to two buttons. Setters may be called in any order before create(); the returned
 * dialog is not shown until the caller shows it, and later setter calls do not change a dialog
 * already created.
 */
package city.village.admin.cityvillage.model;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.Dialog;

/**
 * Confirmation dialog with a title, a message and two buttons, made with its {@link Builder}.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /** Collects title, message and buttons, then creates the dialog. */
    public static class Builder {
        /**
         * Used to create the dialog and every view inside it.
         */
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the values set so far.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // These padding values are raw pixels, so the spacing changes with screen density.
            root.setPadding(40, 40, 40, 20);
            TextView titleView = new TextView(context);
            // The title view is always added; with no title set it is an empty line.
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
            // The message view is added only when a message was set.
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setGravity(Gravity.CENTER);
                root.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(buttons);
            // The positive button is added first, so it sits to the left of the negative one.
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CustomDialog dialog, ViewGroup parent, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button is added only if its text was set, so the row can have zero, one or two
            // buttons.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The dialog is not dismissed here, so a listener that wants it closed
                        // must dismiss it; a button set with a null listener does nothing when
                        // tapped.
                        listener.onClick(dialog, which);
                    }
                }
            });
            // Zero width with weight 1 makes the buttons share the row equally; a lone button
            // fills it.
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
