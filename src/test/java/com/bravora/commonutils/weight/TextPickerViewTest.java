package com.bravora.commonutils.weight;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextPickerViewTest {

    private final TextPickerView mPicker = new TextPickerView(RuntimeEnvironment.getApplication());

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        mPicker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    @Test
    public void draggingUpTwoItemsPicksTheSecondNextAndReportsIt() {
        mPicker.layout(0, 0, 100, 500);   // five rows of 100
        mPicker.setValueItems(1, 12);
        mPicker.setValue(3);
        final String[] reported = {null};
        mPicker.setOnPickerChangedListener(new TextPickerView.OnPickerChangedListener() {
            @Override
            public void OnPickerChanged(View view, String value) {
                reported[0] = value;
            }
        });
        touch(MotionEvent.ACTION_DOWN, 300);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals("5", reported[0]);
        assertEquals("5", mPicker.getSelectText());
    }

    @Test
    public void shorterRangeMovesAPickPastItsEndToTheLastItem() {
        mPicker.setValueItems(1, 31);
        mPicker.setValue(31);
        mPicker.setValueItems(1, 30);
        assertEquals("30", mPicker.getSelectText());
        mPicker.setValue(12);
        mPicker.setValueItems(1, 28);
        assertEquals("12", mPicker.getSelectText());
    }
}
