/*
 * Checks the big home widget end to end under Robolectric. A widget is registered with the shadow
 * widget manager, an update intent carrying media extras is handed straight to a new provider, and
 * the view the manager holds for that id is read back. A click on the play button must then start
 * the products screen, with the extra that names the widget as its first in-app item.
 */
package com.cylerex.skradio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.activities.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import testutil.FreshDatabase;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetTest {

    @Test
    public void updateShowsThePlayingStationAndUnpaidPlayOpensTheProducts() {
        // Deletes the shared database and drops the cached view-model factory, so the provider
        // starts from the same data as every other test.
        FreshDatabase.reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates widget_home_big for this provider and returns the id that the
        // update intent must list.
        int id = widgets.createWidget(HomeWidgetBigProvider.class, R.layout.widget_home_big);

        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id})
                .putExtra("mediaTitle", "Local One").putExtra("mediaArtist", "Song").putExtra("state", 3);
        new HomeWidgetBigProvider().onReceive(app, update);
        View widget = widgets.getViewFor(id);
        assertEquals("Local One", ((TextView) widget.findViewById(R.id.tv_radio_name)).getText().toString());
        assertEquals("Song", ((TextView) widget.findViewById(R.id.tv_status_info)).getText().toString());

        widget.findViewById(R.id.b_play_radio).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), opened.getComponent().getClassName());
        // The extra's key is the string resource key_first_inapp_item, so the key is read from
        // resources rather than written out.
        assertEquals("full_widget", opened.getStringExtra(app.getString(R.string.key_first_inapp_item)));
    }
}
