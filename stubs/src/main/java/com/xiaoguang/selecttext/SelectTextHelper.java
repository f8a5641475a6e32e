/*
 * Stand-in for the SelectTextHelper library (com.xiaoguang.selecttext), which Maven Central does
 * not serve: makes a TextView's text selectable with the platform selection handles and shows the
 * added items (and only those) in the selection toolbar. Choosing an item first reports the
 * selected text to the listener, then runs the item.
 */
package com.xiaoguang.selecttext;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Text selection on one TextView with custom toolbar items. */
public class SelectTextHelper {

    private final TextView textView;
    private final List<Item> items;
    private OnSelectListener selectListener;
    private ActionMode actionMode;

    private SelectTextHelper(Builder builder) {
        this.textView = builder.textView;
        this.items = new ArrayList<>(builder.items);
        textView.setTextIsSelectable(true);
        textView.setHighlightColor(builder.selectedColor);
        textView.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onClick(v);
            }
        });
        // Returning false lets the TextView go on to start the selection.
        textView.setOnLongClickListener(v -> {
            if (selectListener != null) {
                selectListener.onLongClick(v);
            }
            return false;
        });
        textView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (actionMode != null && selectListener != null) {
                selectListener.onScrolling();
            }
        });
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                actionMode = mode;
                menu.clear();
                for (int i = 0; i < items.size(); i++) {
                    menu.add(Menu.NONE, i, i, items.get(i).text).setIcon(items.get(i).iconRes)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                reportSelection();
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                reportSelection();
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                reportSelection();
                items.get(item.getItemId()).listener.onClick();
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                actionMode = null;
                if (selectListener != null) {
                    selectListener.onDismiss();
                    selectListener.onReset();
                }
            }
        });
    }

    private void reportSelection() {
        int start = Math.max(0, Math.min(textView.getSelectionStart(), textView.getSelectionEnd()));
        int end = Math.max(textView.getSelectionStart(), textView.getSelectionEnd());
        if (selectListener != null && end > start) {
            selectListener.onTextSelected(textView.getText().subSequence(start, end));
        }
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** Closes the selection toolbar, which also ends the selection. */
    public void dismissOperateWindow() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /** Events of the selection. */
    public interface OnSelectListener {
        void onClick(View v);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    private static final class Item {
        final int iconRes;
        final String text;
        final Builder.onSeparateItemClickListener listener;

        Item(int iconRes, String text, Builder.onSeparateItemClickListener listener) {
            this.iconRes = iconRes;
            this.text = text;
            this.listener = listener;
        }
    }

    /** Sets up the helper for a TextView. */
    public static class Builder {
        private final TextView textView;
        private final List<Item> items = new ArrayList<>();
        private int selectedColor = 0x6633B5E5;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        /** Background colour of the selected text. */
        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        /**
         * Whether the toolbar comes back after scrolling; the platform toolbar follows the text by
         * itself, so the flag is not needed here.
         */
        public Builder setScrollShow(boolean scrollShow) {
            return this;
        }

        /** Adds a toolbar item with an icon and a title. */
        public Builder addItem(int iconRes, String text, onSeparateItemClickListener listener) {
            items.add(new Item(iconRes, text, listener));
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }

        /** Action of a toolbar item. */
        public interface onSeparateItemClickListener {
            void onClick();
        }
    }
}
