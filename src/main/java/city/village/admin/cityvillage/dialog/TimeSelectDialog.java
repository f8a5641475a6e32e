/*
 * Lets the user pick a start date and an end date, and hands both to a callback as text. onCreate
 * binds two buttons to onClick, and each click opens a new system date picker set to today. The
 * start picker only writes its TextView. The end picker reads that TextView back and shows a
 * warning toast until a start date is present, so the start must be chosen first. Once the end
 * date is accepted and a listener exists, the listener gets both strings and both this dialog and
 * the picker close.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.Calendar;
import java.util.Date;

/**
 * @describe：选择时间段 dialog
 */
public class TimeSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept in a field so its own OnDateSetListener can dismiss it; every start-button click
     * replaces it with a new picker.
     */
    private DatePickerDialog mDatePickerDialog;
    private DatePickerDialog mDatePickerEndDialog;
    private TextView mTvStartDate, mTvEndDate;
    private Button mBtnStart, mBtnEnd;
    private UserApi userInfoService;
    private Context mContext;
    private Activity mActivity;
    private Date mEndDate;
    private Date mStartDate;

    private OnSelectTimeListener onSelectTimeListener;


    public TimeSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected TimeSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * onSelectTimeListener is set only by this constructor, and both picker dialogs
     * are built with mContext.
     */
    public TimeSelectDialog(@NonNull Context context, Activity activity, OnSelectTimeListener onSelect) {
        super(context);
        this.mContext = context;
        mActivity = activity;
        onSelectTimeListener = onSelect;
    }

    @Override
    public void onClick(View v) {
        // A new Calendar is read on each click, so both pickers open on the current day rather
        // than on an earlier choice.
        Calendar calendar = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.mBtnStart://开始时间
                mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The month arrives zero-based, hence the +1: month 0 is written as 1.
                        // There is no zero padding, so text looks like year-1-7.
                        mTvStartDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        mDatePickerDialog.dismiss();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mDatePickerDialog.show();
                break;
            case R.id.mBtnEnd://结束时间
                mDatePickerEndDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // The start date counts as chosen only when its trimmed text is non-empty
                        // and differs from the placeholder literal compared here.
                        if (!TextUtils.isEmpty(mTvStartDate.getText().toString().trim()) && !"开始时间".equals(mTvStartDate.getText().toString().trim())) {
                            mTvEndDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                            // With no listener set, the end text is still written, but neither
                            // dialog closes.
                            if (null != onSelectTimeListener) {
                                onSelectTimeListener.onSelectDate(mTvStartDate.getText().toString().trim(), mTvEndDate.getText().toString().trim());
                                dismiss();
                                mDatePickerEndDialog.dismiss();
                            }
                        } else {
                            Toasts.toasty_warning(mContext, "先选择开始时间");
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mDatePickerEndDialog.show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The TextViews that onClick reads are looked up only here, after the layout is set.
        setContentView(R.layout.dialog_time_select);
        mTvStartDate = findViewById(R.id.mTvStartDate);
        mTvEndDate = findViewById(R.id.mTvEndDate);
        mBtnStart = findViewById(R.id.mBtnStart);
        mBtnEnd = findViewById(R.id.mBtnEnd);
        mBtnStart.setOnClickListener(this);
        mBtnEnd.setOnClickListener(this);

    }


    /**
     * 选择筛选好了时间后的回调
     */
    public interface OnSelectTimeListener {
        /**
         * Receives the trimmed start and end texts in year-month-day form, without zero padding.
         */
        void onSelectDate(String start, String end);
    }
}
