/*
 * Shows a progress screen after a rush order is issued. A background thread redraws the radar view
 * about every 10 ms until it is interrupted. An EventBus SendSuccessEntity supplies a push total,
 * and a one-thread executor counts up to that total at random intervals. Each step goes to a
 * main-thread Handler, which shows the count. The sweep stops when the count reaches the total or
 * when CountDownUtils.countdown(5) completes, whichever comes first. The two buttons leave for the
 * order list or for product selection, passing extras based on where the screen was entered from.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.SendSuccessEntity;
import city.village.admin.cityvillage.costomview.RadarView;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MyRushOrderActity;
import city.village.admin.cityvillage.utils.CountDownUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * 绑定的XML：R.layout.activity_issue_rush_order_over_layout
 */

public class IssueRushOrderOverActivity extends BaseActivity implements View.OnClickListener {


    private String TAG = IssueRushOrderOverActivity.class.getSimpleName();
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mRadarView)
    RadarView mRadarView;
    @BindView(R.id.mTvSendNum)
    TextView mTvSendNum;
    @BindView(R.id.mTvRushOrderDetail)
    TextView mTvRushOrderDetail;
    @BindView(R.id.mTvIssueNewRushOrder)
    TextView mTvIssueNewRushOrder;
    private Context mContext;
    /**
     * Runs RadarSweepTask. It is interrupted by countdown completion, by the final handler
     * message, or in onDestroy.
     */
    private Thread mRadarSweepThread;
    private IssueRushOrderOverActivity.RadarSweepTask mRadarSweepImp;
    /**
     * Set to null once counting ends or the countdown completes. onDestroy only interrupts and
     * removes the task while this is still non-null.
     */
    private DistributeTask mShowDistribute;// 推送人数显示任务
    private ResultHandler mHandlerReceive;
    /**
     * The value passed under this key is compared in onClick against two origin strings. Any other
     * or missing value starts ProductSelectActivity without add_where.
     */
    public static String INTO_KEY = "IntoKey";
    private String mIntoWhereExtra;
    public static String CIRCLE_ID = "CircleId";
    public static String CIRCLE_NAME = "CircleName";
    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null when an extra
     * is absent.
     */
    private String mCircleID = "";
    private String mCircleName = "";
    /**
     * A new executor is built for each SendSuccessEntity event. It has one thread and is shut down
     * right after its task is submitted.
     */
    private ThreadPoolExecutor mThreadPoolExecutor;

    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mTvRushOrderDetail.setOnClickListener(this);
        mTvIssueNewRushOrder.setOnClickListener(this);
    }

    /**
     * 启动计时器任务
     */
    private void startCountDown() {
        // Completion stops the sweep even if counting has not finished. The subscribe, next and
        // error callbacks do nothing.
        CountDownUtils.countdown(5)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        try {
                            // If anything in this block throws, the catch closes the screen.
                            mRadarSweepThread.interrupt();
                            if (mShowDistribute != null) {
                                mShowDistribute = null;
                            }
                        } catch (Exception e) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }


    /**
     * 开启雷达
     */
    private void startRadar() {
        mRadarSweepImp = new IssueRushOrderOverActivity.RadarSweepTask();
        mRadarSweepThread = new Thread(mRadarSweepImp);
        mRadarSweepThread.start();
    }

    /**
     * 雷达扫描刷新任务
     */
    private class RadarSweepTask implements Runnable {
        /**
         * An InterruptedException clears the thread's interrupt status, so this flag is what ends
         * the loop after an interrupt during sleep.
         */
        int running = 1;

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted() && running == 1) {
                try {
                    // postInvalidate may be called from this non-UI thread. The 10 ms sleep gives
                    // roughly 100 redraw requests per second.
                    mRadarView.postInvalidate();
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    running = 0;
                    break;
                }
            }
        }
    }

    /**
     * Runs on the main thread, so the ResultHandler created here is bound to the main Looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(SendSuccessEntity message) {

        if (message != null) {
            if (CXYXApplication.isDebug) {
                Toast.makeText(mContext, "测试模式  推送总人数 \t" + message.getTotal(), Toast.LENGTH_SHORT).show();
            }


            int number = message.getTotal();
            // 人数越多，每次计数的随机间隔上限越小
            int seedNum = 100;

            // A larger total gives a smaller random wait bound per step. For example, a total of
            // 150 gives seedNum 350, so each step waits 0 to 349 ms, about 26 s overall on
            // average. A total of 0 or less starts nothing.
            if (number > 0) {
                if (number < 100) {
                    seedNum = 500;
                } else if (number >= 100 && number < 200) {
                    seedNum = 350;
                } else if (number >= 200 && number < 300) {
                    seedNum = 100;
                } else if (number >= 300) {
                    seedNum = 50;
                }
                mHandlerReceive = new ResultHandler(this);
                mThreadPoolExecutor = new ThreadPoolExecutor(1,
                        1,
                        10,
                        TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>());
                mShowDistribute = new DistributeTask(number, seedNum);
                mThreadPoolExecutor.execute(mShowDistribute);
                // shutdown does not cancel the task already submitted. The task still runs, and
                // the thread ends after it.
                mThreadPoolExecutor.shutdown();

            }

        }
    }

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, which here is the
     * main one. That is why the view can be updated in handleMessage.
     */
    private class ResultHandler extends Handler {

        private WeakReference<IssueRushOrderOverActivity> issueRushOrderOverActivityWeakReference;

        ResultHandler(IssueRushOrderOverActivity classify) {
            issueRushOrderOverActivityWeakReference = new WeakReference(classify);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The constructor always sets this field, so the text is updated for every message
            // through the outer class's fields.
            if (issueRushOrderOverActivityWeakReference != null) {
                mTvSendNum.setText(String.valueOf(msg.arg1));
                // arg1 equals arg2 only on the last step. A total of 3 sends (1,3), (2,3) and then
                // (3,3), and only the last one stops the sweep.
                if (msg.arg1 == msg.arg2) {
                    try {
                        mRadarSweepThread.interrupt();
                        if (mShowDistribute != null) {
                            mShowDistribute = null;
                        }
                    } catch (Exception e) {
                        Log.i(TAG, "handleMessage: " + "雷达中断错误");
                    }
                }
            }

        }
    }

    private class DistributeTask implements Runnable {
        private int a, maxCount;
        private int distributeNum = 0;
        private int seedNum;

        DistributeTask(int num, int seed) {
            distributeNum = num;
            seedNum = seed;
        }


        @Override
        public void run() {
            Looper.prepare();
            // Sends exactly distributeNum messages, numbered 1 through distributeNum, each
            // carrying the total as maxCount.
            for (a = 1; a <= distributeNum; a++) {
                maxCount = distributeNum;
                Random random = new Random();
                try {
                    // nextInt returns 0 to seedNum-1, and seedNum is always 50, 100, 350 or 500
                    // here. An interrupted sleep is only logged, and the loop goes on to send its
                    // message.
                    Thread.sleep(random.nextInt(seedNum));
                } catch (InterruptedException e) {
                    if (CXYXApplication.isDebug) {
                        Log.e(TAG, "run: " + e.getMessage());
                    }
                }
                // Message.obtain reuses a pooled Message rather than allocating a new one each
                // step.
                Message message = Message.obtain();
                message.arg1 = a;
                message.arg2 = maxCount;
                mHandlerReceive.sendMessage(message);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvRushOrderDetail:
                Intent intentMy = new Intent(mContext, MyRushOrderActity.class);
                // The order list is opened with IntoID 0, and this screen closes behind it.
                intentMy.putExtra("IntoID", 0);

                startActivity(intentMy);
                finish();
                break;
            case R.id.mTvIssueNewRushOrder:
                Intent intent = new Intent(mContext, ProductSelectActivity.class);
                /* add_where: 10001 周边抢购; 11 定向抢购 */
                if (mIntoWhereExtra != null) {
                    // A switch on a null String throws, which the null check above prevents.
                    switch (mIntoWhereExtra) {
                        case "周边抢购进入的":
                            intent.putExtra("add_where", 10001);
                            break;
                        case "定向抢购进来的":
                            // The circle id and name are null here if the starting intent lacked
                            // those extras.
                            intent.putExtra("add_where", 11)
                                    .putExtra("circleid", mCircleID)
                                    .putExtra("circleName", mCircleName);
                            break;
                    }
                }
                startActivity(intent);
                finish();

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up before the layout is inflated.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.write).init();

        setContentView(R.layout.activity_issue_rush_order_over_layout);

        Intent intent = getIntent();
        if (intent != null) {
            //获取意图的来源页面与圈子信息
            mIntoWhereExtra = intent.getStringExtra(INTO_KEY);
            mCircleID = intent.getStringExtra(CIRCLE_ID);
            mCircleName = intent.getStringExtra(CIRCLE_NAME);
        }


        // Binding must follow setContentView and come before startRadar and initEvent, which use
        // the bound views.
        ButterKnife.bind(this);
        mContext = this;

        // EventBus throws if the same subscriber registers twice, so the check guards against
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //开始雷达扫描
        startRadar();

        initEvent();

        // Started after the radar thread exists, because completion interrupts mRadarSweepThread.
        startCountDown();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // remove only drops the task if it is still queued; a task already running keeps running.
        // The radar is interrupted here only while counting was in progress.
        if (mShowDistribute != null) {
            if (mRadarSweepThread != null) {
                mRadarSweepThread.interrupt();
            }
            if (mThreadPoolExecutor != null) {
                mThreadPoolExecutor.remove(mShowDistribute);
            }
            mShowDistribute = null;
        }


        if (mRadarSweepImp != null) {
            mRadarSweepImp = null;
        }
    }
}
