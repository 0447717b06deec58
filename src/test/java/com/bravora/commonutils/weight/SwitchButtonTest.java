package com.bravora.commonutils.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    @Test
    public void tapFlipsAndEveryChangeIsReported() {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        final List<Boolean> reported = new ArrayList<>();
        button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                reported.add(isChecked);
            }
        });
        button.performClick();
        assertTrue(button.isChecked());
        button.setChecked(true);   // no change, no report
        button.setChecked(false);
        assertEquals("[true, false]", reported.toString());
    }
}
