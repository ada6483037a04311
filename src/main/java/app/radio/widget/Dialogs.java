package app.radio.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cylerex.ptradio.R;

import java.util.List;

import ma.l_2;
import na.g_2;
import q3.c_2;
import x3.b_2;

public abstract class Dialogs
{
    public static final Factory Companion = new Factory(null);
    
    public static final class Factory
    {
        /**
         * Shows a dialog whose body is the given view, with no title or buttons, and returns it so
         * the caller can dismiss it.
         */
        public final Dialog showPanelView(Context ctx, View v)
        {
            c_2 dialog = u3.a_2.b(new c_2(ctx, null, 2, null), null, v, true, false, false, false, 57, null);
            dialog.show();
            return dialog;
        }
        
        /**
         * Builds but does not show a view dialog with close and close forever buttons; listeners
         * are attached afterwards.
         */
        public final c_2 createViewDialog(Context ctx, View v)
        {
            return c_2.p
            (
                    c_2.v
                    (
                            u3.a_2.b(new c_2(ctx, null, 2, null), null, v, true, false, false, false, 57, null),
                            R.string.close, null, null, 6, null
                    ),
                    R.string.close_forever, null, null, 6, null
            );
        }
        
        /**
         * Attaches the negative handler to an already built dialog, keeping its existing button
         * text.
         */
        public final void setNegativeListener(c_2 dialog, final l_2 onNegative)
        {
            c_2.p
            (
                    dialog, null, null, new NegativeCallback(onNegative), 3, null
            );
        }

        /**
         * Attaches the positive handler to an already built dialog, keeping its existing button
         * text.
         */
        public final void setPositiveListener(c_2 dialog, final l_2 onPositive)
        {
            c_2.v
            (
                    dialog, null, null, new PositiveCallback(onPositive), 3, null
            );
        }
        
        /**
         * Add radio form from a layout resource; the back button dismisses explicitly. The call to
         * s() is made before show().
         */
        public final void showAddRadio(Context ctx, final l_2 onPositive)
        {
            c_2.p
            (
                    c_2.v
                    (
                            u3.a_2.b
                            (
                                    c_2.y(new c_2(ctx, null, 2, null), R.string.add_radio, null, 2, null),
                                    R.layout.dialog_own_stream, null, true, false, false, false, 58, null
                            ),
                            R.string.ok, null, new AddRadioCallback(onPositive), 2, null
                    ),
                    R.string.back, null, DismissAction.INSTANCE, 2, null
            ).s().show();
        }
    
        /**
         * Shutdown timer dialog; OK hands the minutes field to the callback, and onShow runs when
         * the dialog appears.
         */
        public final Dialog showShutdownDialog(Context ctx, View v, final l_2 onPositive, final l_2 onShow)
        {
            c_2 dialog = s3.a_2.b(
                    c_2.p(
            c_2.v(
                    u3.a_2.b(
            c_2.y(new c_2(ctx, null, 2, null), R.string.shutdown_dialog_title, null, 2, null),
                    null, v, true, false, false, false, 57, null),
                    R.string.ok, null, new ShutdownOkCallback(onPositive), 2, null), R.string.cancel, null, null, 6, null),
                    new ShowCallback(onShow)
            );
            dialog.show();
            return dialog;
        }
    
        /**
         * Single choice list of buffer sizes; only the chosen index reaches the callback. The
         * selected index should be a valid position in items.
         */
        public final void showBufferSetting(Context ctx, List items, int selectedIndex, final l_2 onPositive)
        {
            c_2.v
            (
                    b_2.b
                    (
                            c_2.y(new c_2(ctx, null, 2, null), R.string.buffer_setting_caption, null, 2, null),
                            null, items, null, selectedIndex, false, 0, 0, new BufferSelectCallback(onPositive), 117, null
                    ), R.string.ok, null, null, 6, null
            ).show();
        }
    
        /**
         * Single choice list for audio focus handling; only the chosen index reaches the callback.
         */
        public final void showAudioFocus(Context ctx, List items, int selectedIndex, final l_2 onPositive)
        {
            c_2.v
            (
                    b_2.b
                    (
                            c_2.y(new c_2(ctx, null, 2, null), R.string.audio_focus_caption, null, 2, null),
                            null, items, null, selectedIndex, false, 0, 0, new AudioFocusSelectCallback(onPositive), 117, null
                    ), R.string.ok, null, null, 6, null
            ).show();
        }
    
        /**
         * Shows a permission explanation passed as a plain string rather than a resource id.
         */
        public final void showPermissionMessage(Context ctx, String message, final l_2 onPositive)
        {
            c_2.v
            (
                    c_2.n
                    (
                            c_2.y(new c_2(ctx, null, 2, null), R.string.permission_request_title, null, 2, null),
                            null, message, null, 5, null
                    ),
                    R.string.ok, null, new PermissionOkCallback(onPositive), 2, null
            ).show();
        }
    
        public final void showDisclaimer(Context ctx)
        {
            c_2.v
            (
                    c_2.n
                    (
                            c_2.y(new c_2(ctx, null, 2, null), R.string.disclaimer_title, null, 2, null),
                            R.string.disclaimer, null, null, 6, null
                    ),
                    R.string.back, null, null, 6, null
            ).show();
        }
    
        public final void showNoRadiosWarning(Context ctx, final l_2 onPositive)
        {
            // a(false) is applied before show(), so outside taps should not close this warning;
            // the message embeds the developer email resource.
            c_2.v
            (
                    c_2.n
                            (
                                    new c_2(ctx, null, 2, null),
                                    null, ctx.getString(R.string.no_radios_warning, ctx.getString(R.string.developer_email)), null, 5, null
                            ),
                    R.string.ok, null, new NoRadiosCallback(onPositive), 2, null
            ).a(false).show();
        }
    
        /**
         * Confirmation dialog; the callback runs only on the cancel alarm button, and back just
         * closes.
         */
        public final void showCancelAlarm(Context ctx, final l_2 onPositive)
        {
            c_2.p
            (
                    c_2.v
                    (
                            c_2.n
                            (
                                    c_2.y(new c_2(ctx, null, 2, null), R.string.cancel_alarm_question, null, 2, null),
                                    R.string.cancel_alarm_confirmation, null, null, 6, null
                            ),
                            R.string.cancel_alarm, null, new CancelAlarmCallback(onPositive), 2, null
                    ),
                    R.string.back, null, null, 6, null
            ).show();
        }
    
        /**
         * The given view holds the reorder list; OK reports back so the caller can read the new
         * order from it.
         */
        public final void showReorderFavourites(Context ctx, View v, final l_2 onPositive)
        {
            c_2.v
            (
                    u3.a_2.b
                            (
                                    c_2.y
                                    (
                                            new c_2(ctx, null, 2, null),
                                            R.string.reorder_favourite_radios, null, 2, null
                                    ),
                                    null, v, true, false, false, false, 57, null
                            ),
                    R.string.ok, null, new ReorderCallback(onPositive), 2, null
            ).show();
        }
    
        /**
         * Takes a no-argument callback, so the dialog itself is not passed on.
         */
        public final void showMarketing(Context ctx, final ma.a_2 onPositive)
        {
            c_2.v
            (
                    c_2.n
                    (
                            c_2.y(new c_2(ctx, null, 2, null), R.string.marketing, null, 2, null),
                            R.string.marketing_content, null, null, 6, null
                    ),
                    R.string.interested, null, new MarketingCallback(onPositive),
                    2, null
            ).show();
        }
        
        /**
         * Unlike the other view dialogs, this passes false for the first flag and uses a different
         * mask.
         */
        public final Dialog showViewDialog(Context ctx, View v)
        {
            c_2 dialog = u3.a_2.b(new c_2(ctx, null, 2, null), null, v, false,false,false,false, 61, null);
            dialog.show();
            return dialog;
        }
    
        /**
         * Body is inflated from a layout resource, not a supplied view, so the caller has to fill
         * it in after show().
         */
        public final Dialog showRadioInfo(Context ctx)
        {
            c_2 dialog = c_2.v
            (
                    u3.a_2.b(new c_2(ctx, null, 2, null), R.layout.dialog_radio_info, null, true, true, false, false, 50, null),
                    R.string.close, null, null, 6, null
            );
            dialog.show();
            return dialog;
        }
    
        /**
         * Only a back button; theme choices are expected to act inside the supplied view.
         */
        public final void showThemes(Context ctx, View v)
        {
            c_2.p
            (
                    u3.a_2.b
                            (
                                    c_2.y(new c_2(ctx, null, 2, null), R.string.themes, null, 2, null),
                                    null, v, true, false, false, false, 57, null
                            ),
                    R.string.back, null, null, 6, null
            ).show();
        }
    
        /**
         * Same setup as showPanelView, repeated for the options view.
         */
        public final Dialog showOptionsView(Context ctx, View v)
        {
            c_2 dialog = u3.a_2.b
            (
                    new c_2(ctx, null, 2, null),
                    null, v, true, false, false, false, 57, null
            );
            dialog.show();
            return dialog;
        }
    
        public final void showAdProviders(Context ctx, View v)
        {
            c_2.v
            (
                    u3.a_2.b
                            (
                                    c_2.y(new c_2(ctx, null, 2, null), R.string.ad_providers, null, 2, null),
                                    null, v, true, false, false, false, 57, null
                            ),
                    R.string.ok, null, null, 6, null
            ).show();
        }
    
        /**
         * Three buttons: OK edits, delete runs onNegative, back dismisses. s() is applied before
         * show().
         */
        public final void showEditRadio(Context ctx, View v, final l_2 onPositive, final l_2 onNegative)
        {
            c_2.p
            (
                    c_2.r
                    (
                            c_2.v
                            (
                                    u3.a_2.b
                                            (
                                                    c_2.y(new c_2(ctx, null, 2, null), R.string.edit_radio, null, 2, null),
                                                    null, v, true, false, false, false, 57, null
                                            ),
                                    R.string.ok, null, new EditOkCallback(onPositive), 2, null
                            ),
                            R.string.delete, null, new DeleteCallback(onNegative), 2, null
                    ),
                    R.string.back, null, CloseAction.INSTANCE, 2, null
            ).s().show();
        }

        /**
         * Same flow as showCancelAlarm, using the timer strings.
         */
        public final void showCancelTimer(Context ctx, final l_2 onPositive)
        {
            c_2.p
            (
                    c_2.v
                    (
                            c_2.n
                            (
                                    c_2.y(new c_2(ctx, null, 2, null), R.string.cancel_timer_question, null, 2, null),
                                    R.string.cancel_timer_confirmation, null, null, 6, null
                            ),R.string.cancel_timer, null, new CancelTimerCallback(onPositive), 2, null
                    ),
                    R.string.back, null, null, 6, null
            ).show();
        }
    
        /**
         * Positive button opens this app's system settings page, and close only dismisses.
         */
        public final void showPermissionSettings(final Context ctx, String message)
        {
            c_2.p
            (
                    c_2.v
                    (
                            c_2.n
                            (
                                    c_2.y(new c_2(ctx, null, 2, null), R.string.permission_request_title, null, 2, null),
                                    null, message, null, 5, null
                            ),
                            R.string.go_to_app_settings, null, new OpenSettingsAction(ctx), 2, null
                    ),
                    R.string.close, null, DismissPermissionAction.INSTANCE, 2, null
            ).show();
        }
        
        private Factory()
        {
        }
        
        /**
         * Public constructor used for the static Companion instance; the marker is ignored.
         */
        public Factory(g_2 marker)
        {
            this();
        }
    }
}
