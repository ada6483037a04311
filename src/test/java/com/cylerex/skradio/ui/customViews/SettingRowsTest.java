/*
 * Builds both setting row views in code with a null attribute set and a real SettingsActivity as
 * their context. The test calls onFinishInflate itself and checks that each row's title text view
 * holds an empty string.
 */
package com.cylerex.skradio.ui.customViews;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {

    /** A row declared without a title: inflation reads no attributes and then finishes the row. */
    @Test
    public void rowsWithoutATitleInflateWithAnEmptyTitle() {
        FreshDatabase.reset();
        // setup() takes the activity through create, start and resume, so the rows get a fully
        // started activity as their context.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingBasic basic = new SettingBasic(screen, null);
        // No inflater calls onFinishInflate on a view built with new, so the test calls it itself.
        basic.onFinishInflate();
        assertEquals("", ((TextView) basic.findViewById(R.id.tv_setting_title)).getText().toString());
        SettingWithSwitchView withSwitch = new SettingWithSwitchView(screen, null);
        withSwitch.onFinishInflate();
        assertEquals("", ((TextView) withSwitch.findViewById(R.id.tv_setting_title)).getText().toString());
    }
}
