package com.bravora.commonutils.weight;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateTimeBarViewTest {

    private static final long T0 = 1700000000000L;
    private static final long MINUTE = 60 * 1000L;

    private final DateTimeBarView mBar = new DateTimeBarView(RuntimeEnvironment.getApplication());
    private final long[] mReported = {0};

    @Before
    public void setUp() {
        mBar.layout(0, 0, 720, 100);   // two hours over 720 px: 10 s a pixel
        mBar.setTime(T0);
        mBar.setOnTimeChangedListener(new DateTimeBarView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(DateTimeBarView view, long time) {
                mReported[0] = time;
            }
        });
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        mBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    @Test
    public void tapBringsTheTappedTimeToTheMiddle() {
        touch(MotionEvent.ACTION_DOWN, 540);
        touch(MotionEvent.ACTION_UP, 540);
        assertEquals(T0 + 30 * MINUTE, mReported[0]);
        assertEquals(T0 + 30 * MINUTE, mBar.getTime());
    }

    @Test
    public void draggingRightGoesBackInTime() {
        touch(MotionEvent.ACTION_DOWN, 360);
        touch(MotionEvent.ACTION_MOVE, 720);
        touch(MotionEvent.ACTION_UP, 720);
        assertEquals(T0 - 60 * MINUTE, mReported[0]);
    }
}
