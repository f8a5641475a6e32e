/*
 * Full-screen image viewer: it reads a list of paths and a starting position from the intent,
 * pages through them with PhotoPagerAdapter and shows a one-based "current/total" counter. The
 * adapter's load callbacks show and hide a progress bar. ImmersionBar is set up in onCreate and
 * released in onDestroy.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PhotoPagerAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class PicturePreView extends BaseActivity implements PhotoPagerAdapter.PhotoTapCallback, PhotoPagerAdapter.PictureLoadStateListener {

    @BindView(R.id.viewimage_viewpager)
    ViewPager vp;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private PhotoPagerAdapter mPagerAdapter;
    /**
     * Intent extra keys callers use for the image list and the starting index.
     */
    public final static String PICTURE_LIST_KEY = "mylist";
    public final static String PICTURE_CURRENT_POSITION = "position";
    private ProgressBar mProgressBar;
    private ArrayList<String> paths;
    @BindView(R.id.viewimage_num)
    TextView num;

    @OnClick(R.id.viewimage_backspace)
    public void backSpace() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_viewpager_image);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.picture)
                .init();
        paths = getIntent().getStringArrayListExtra(PICTURE_LIST_KEY);
        // If the list extra is missing, paths.size() throws, and the catch leaves the pager
        // without an adapter.
        try {
            int current = getIntent().getIntExtra(PICTURE_CURRENT_POSITION, 0);
            // Passed through to the adapter unchanged; 2 when the extra is absent.
            int typers=getIntent().getIntExtra("typers",2);
            // An empty list leaves mPagerAdapter null, so the pager gets no adapter and no tap
            // listener is set.
            if (paths.size() > 0) {
                mPagerAdapter = new PhotoPagerAdapter(this, paths,typers);
                mPagerAdapter.setOnPictureLoadStateListener(this);
            }
            mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
            if (mPagerAdapter != null) {
                mPagerAdapter.setPhotoViewClickListener(this);
            }
            vp.setAdapter(mPagerAdapter);
            vp.setCurrentItem(current);
            // Keeps up to five pages on each side of the current one loaded.
            vp.setOffscreenPageLimit(5);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Counter is one-based: item 0 of 4 paths shows "1/4".
                    num.setText((vp.getCurrentItem() + 1) + "/" + paths.size());
                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception ignored) {

        }

    }

    @Override
    public void OnPhotoTapListener(View view, float v, float v1) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Shows an error toast and hides the progress bar if it is showing.
     */
    @Override
    public void onLoadFail() {
        Toasts.toasty_err(getApplicationContext(), "加载错误");
        if (mProgressBar.isShown() || mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadSuccess() {
        if (mProgressBar.isShown() || mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoading() {
        if (!mProgressBar.isShown() || mProgressBar.getVisibility() == View.GONE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
