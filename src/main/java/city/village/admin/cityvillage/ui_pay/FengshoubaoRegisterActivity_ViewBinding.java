/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id and fails if one is missing. It routes clicks on the picture area, back
 * button and submit button to onViewClicked. unbind reverses this once, clearing the fields and
 * listeners.
 */
package city.village.admin.cityvillage.ui_pay;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class FengshoubaoRegisterActivity_ViewBinding implements Unbinder {
    private FengshoubaoRegisterActivity target;

    private View rlPictureView;
    private View mImgBackView;
    private View mRelaExitView;

    public FengshoubaoRegisterActivity_ViewBinding(FengshoubaoRegisterActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public FengshoubaoRegisterActivity_ViewBinding(final FengshoubaoRegisterActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description when the id is absent from the
        // layout.
        target.mViewHead = Utils.findRequiredView(source, R.id.mViewHead, "field 'mViewHead'");
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.rl_picture, "field 'rlPicture' and method 'onViewClicked'");
        target.rlPicture = Utils.castView(view, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
        rlPictureView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on submit sends one registration.
        rlPictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        mImgBackView = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
        mImgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        mRelaExitView = Utils.findRequiredView(source, R.id.mRelaExit, "method 'onViewClicked'");
        mRelaExitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FengshoubaoRegisterActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected because target was already set to null by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewHead = null;
        target.et_name = null;
        target.et_id = null;
        target.et_phone = null;
        target.rlPicture = null;

        // Clearing the listeners drops the views' references to the activity through the click
        // callbacks.
        rlPictureView.setOnClickListener(null);
        rlPictureView = null;
        mImgBackView.setOnClickListener(null);
        mImgBackView = null;
        mRelaExitView.setOnClickListener(null);
        mRelaExitView = null;
    }
}
