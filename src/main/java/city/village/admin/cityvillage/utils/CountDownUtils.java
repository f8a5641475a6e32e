package city.village.admin.cityvillage.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Second-by-second countdowns.
 */
public class CountDownUtils {

    private CountDownUtils() {
    }

    /**
     * Emits the seconds left (from the given count down to 0), one a second, on the main thread,
     * then completes.
     */
    public static Observable<Integer> countdown(final int seconds) {
        final int count = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return count - tick.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
