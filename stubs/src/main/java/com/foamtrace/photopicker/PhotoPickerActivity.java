/*
 * Stand-in for the PhotoPicker library (com.foamtrace.photopicker), which Maven Central does not
 * serve: the picker screen. The gallery is a host, so this is a plain stand-in: it lists the
 * images the media store knows (plus the paths passed in as already selected) by file name, lets
 * the user tick up to the maximum count and hands the chosen paths back. No camera is offered.
 */
package com.foamtrace.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo list. The result intent holds the chosen paths as a string list under {@link #EXTRA_RESULT}.
 */
public class PhotoPickerActivity extends Activity {

    /** Chosen paths, an ArrayList of String. */
    public static final String EXTRA_RESULT = "select_result";
    /** A {@link SelectModel}. */
    public static final String EXTRA_SELECT_MODE = "select_mode";
    /** Most photos that may be chosen. */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** Whether a camera entry is wanted; the stand-in has none. */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** Paths shown as already chosen, an ArrayList of String. */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private Button doneButton;
    private int maxTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean single = intent.getSerializableExtra(EXTRA_SELECT_MODE) == SelectModel.SINGLE;
        maxTotal = single ? 1 : intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (selected != null) {
            paths.addAll(selected);
        }
        for (String path : queryImages()) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> finishWith(checkedPaths()));
        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; selected != null && i < selected.size() && i < paths.size(); i++) {
            listView.setItemChecked(i, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (single) {
                ArrayList<String> one = new ArrayList<>();
                one.add(paths.get(position));
                finishWith(one);
            } else if (listView.isItemChecked(position) && checkedPaths().size() > maxTotal) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + maxTotal + "张", Toast.LENGTH_SHORT).show();
            }
            updateDoneButton();
        });
        root.addView(doneButton);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + checkedPaths().size() + "/" + maxTotal + ")");
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> checked = new ArrayList<>();
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; positions != null && i < paths.size(); i++) {
            if (positions.get(i)) {
                checked.add(paths.get(i));
            }
        }
        return checked;
    }

    private void finishWith(ArrayList<String> result) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    /** File paths of the images in the media store, newest first; empty without permission. */
    private List<String> queryImages() {
        List<String> found = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    found.add(path);
                }
            }
        } catch (SecurityException e) {
            return found;
        }
        return found;
    }
}
