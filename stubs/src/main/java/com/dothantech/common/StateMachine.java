// Stand-in for the Dothantech SDK runtime (not served by Maven Central): the hierarchical state machine the
// printer driver runs its connect, print and bond steps on. Written from the driver's use of it.
package com.dothantech.common;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * A hierarchical state machine. A state is an int; its parent is the same number with its lowest non-zero hex
 * digit cleared (0x20111200 -> 0x20110000 -> 0x20100000 -> 0x20000000 -> 0, where 0 is no state).
 * <p>
 * {@link #dispatch} offers an event to the current state, then to its parents, through
 * {@link #handleMessage(int, int, int, Object)} until one returns non-zero; {@link #afterMessage} then sees every
 * event. {@link #transitionTo} leaves the states up to the common parent ({@link #EXIT}) and enters the states
 * down to the target ({@link #ENTER}); both carry the transition's arg and obj. {@link #TIMEOUT}, {@link #TIMER}
 * and {@link #TIMER2} are dispatched when the one-shot timers run out. Timers and posted events run on the
 * looper of the thread that made the machine.
 */
public abstract class StateMachine {
    public static final int ENTER = 0x7F0000F1;
    public static final int EXIT = 0x7F0000F2;
    public static final int TIMEOUT = 0x7F0000F3;
    public static final int TIMER = 0x7F0000F4;
    public static final int TIMER2 = 0x7F0000F5;

    public final String tag;
    /** Free value for the states' own use. */
    public int param;
    private int state;
    private int transitions;
    private final Handler handler;
    private final TimerTask timeout = new TimerTask(TIMEOUT);
    private final TimerTask timer = new TimerTask(TIMER);
    private final TimerTask timer2 = new TimerTask(TIMER2);

    protected StateMachine(String tag) {
        this.tag = tag;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Handles an event in the given state; 0 passes it on to the parent state. */
    public int handleMessage(int state, int what, int arg, Object obj) {
        return 0;
    }

    /** Sees every dispatched event after the states. */
    public int afterMessage(int what, int arg, Object obj) {
        return 0;
    }

    static int parentOf(int state) {
        return state & ~lowestDigitMask(state);
    }

    private static int lowestDigitMask(int state) {
        for (int shift = 0; shift < 32; shift += 4) {
            int mask = 0xF << shift;
            if ((state & mask) != 0) {
                return mask;
            }
        }
        return 0;
    }

    public boolean isInState(int s) {
        for (int cur = state; cur != 0; cur = parentOf(cur)) {
            if (cur == s) {
                return true;
            }
        }
        return false;
    }

    public void transitionTo(int target) {
        transitionTo(target, 0, null);
    }

    public void transitionTo(int target, int arg) {
        transitionTo(target, arg, null);
    }

    public void transitionTo(int target, int arg, Object obj) {
        int seq = ++transitions;
        int common = 0;
        for (int b = state == target ? parentOf(target) : target; b != 0 && common == 0; b = parentOf(b)) {
            for (int a = state; a != 0; a = parentOf(a)) {
                if (a == b) {
                    common = b;
                    break;
                }
            }
        }
        while (state != common && state != 0) {
            int leaving = state;
            state = parentOf(leaving);
            handleMessage(leaving, EXIT, arg, obj);
            if (seq != transitions) {
                return;
            }
        }
        ArrayDeque<Integer> path = new ArrayDeque<>();
        for (int s = target; s != common && s != 0; s = parentOf(s)) {
            path.push(s);
        }
        while (!path.isEmpty()) {
            int entering = path.pop();
            state = entering;
            handleMessage(entering, ENTER, arg, obj);
            if (seq != transitions) {
                return;
            }
        }
    }

    public int dispatch(int what) {
        return dispatch(what, 0, null);
    }

    public int dispatch(int what, int arg, Object obj) {
        int result = 0;
        for (int s = state; s != 0 && result == 0; s = parentOf(s)) {
            result = handleMessage(s, what, arg, obj);
        }
        int after = afterMessage(what, arg, obj);
        return result != 0 ? result : after;
    }

    /** Posts a transition to the state. */
    public boolean sendMessage(int target) {
        return sendMessage(target, 0, null);
    }

    /** Posts a transition to the state, with arg and obj for its enter and exit steps. */
    public boolean sendMessage(final int target, final int arg, final Object obj) {
        return handler.post(new Runnable() {
            @Override
            public void run() {
                transitionTo(target, arg, obj);
            }
        });
    }

    /** Posts an event. */
    public boolean postEvent(final int what, final int arg, final Object obj) {
        return handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(what, arg, obj);
            }
        });
    }

    /** Posts an event with arg 0. */
    public boolean queueEvent(int what, Object obj) {
        return postEvent(what, 0, obj);
    }

    public void startTimeout(long millis) {
        timeout.start(millis);
    }

    public void stopTimeout() {
        timeout.stop();
    }

    public void startTimer(long millis) {
        timer.start(millis);
    }

    public void stopTimer() {
        timer.stop();
    }

    public boolean isTimerRunning() {
        return timer.running;
    }

    public void startTimer2(long millis) {
        timer2.start(millis);
    }

    public void stopTimer2() {
        timer2.stop();
    }

    public boolean isTimer2Running() {
        return timer2.running;
    }

    private final class TimerTask implements Runnable {
        private final int event;
        boolean running;

        TimerTask(int event) {
            this.event = event;
        }

        void start(long millis) {
            handler.removeCallbacks(this);
            running = true;
            handler.postDelayed(this, Math.max(0L, millis));
        }

        void stop() {
            handler.removeCallbacks(this);
            running = false;
        }

        @Override
        public void run() {
            running = false;
            dispatch(event, 0, null);
        }
    }
}
