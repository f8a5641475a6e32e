package city.village.admin.cityvillage.utils;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Intent that opens the photo picker; start it with startActivityForResult. The chosen paths come
 * back in the result as the string list extra "select_result" ({@link PhotoPickerActivity#EXTRA_RESULT}).
 */
public class PickerSelectIntent extends Intent {

    public PickerSelectIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** One photo (SINGLE) or several (MULTI). */
    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model);
    }

    /** Whether the picker offers to take a photo. */
    public void setShowCarema(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** Most photos that may be chosen in MULTI mode. */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    /** Paths shown as already chosen. */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
    }
}
