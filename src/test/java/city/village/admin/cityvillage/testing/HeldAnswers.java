package city.village.admin.cityvillage.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Holds the answers that the app hands to the main thread until the test lets them through, as a
 * slow network does, so a test can leave a screen while its request is out. An exception that
 * escapes an answer let through (on a device, a crash) fails the test. Close it at the end.
 */
public final class HeldAnswers implements AutoCloseable {
    private final Queue<Runnable> held = new ConcurrentLinkedQueue<>();
    private final List<Throwable> crashes = new ArrayList<>();

    public HeldAnswers() {
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                // what the main thread schedules itself runs at once; answers from other threads wait
                return Schedulers.from(r -> {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        r.run();
                    } else {
                        held.add(r);
                    }
                });
            }
        });
        AndroidSchedulers.reset();
        RxJavaHooks.setOnError(crashes::add);
    }

    /** Runs the main looper in short steps until an answer is held (held answers don't run). */
    public void await() throws InterruptedException {
        await(1);
    }

    /** The same, until this many answers are held. */
    public void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (held.size() < count) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer came");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Whether an answer is waiting. */
    public boolean any() {
        return !held.isEmpty();
    }

    /** Runs the held answers on the main thread; fails if one of them throws out. */
    public void release() {
        for (Runnable answer; (answer = held.poll()) != null; ) {
            answer.run();
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("an answer crashed the app", crashes.get(0));
        }
    }

    @Override
    public void close() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxJavaHooks.reset();
    }
}
