/*
 * Builds and shows the widget's dialogs through a single static Factory, reached as
 * Dialogs.Companion. Each method starts from a new MaterialDialog with default behavior and adds a
 * title, a message, a custom view or a single-choice list. It wires button clicks to small
 * Function adapters from this package, and most methods end by calling show(). The adapters pass
 * the clicked dialog, a chosen index or a view they find to the caller's function, so the caller
 * decides what a press does. With noAutoDismiss, the caller also decides when the dialog closes.
 * Methods that return the dialog let the caller dismiss it or look into it later.
 */
package app.radio.widget;

import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cylerex.ptradio.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

/**
 * It holds nothing but the static Companion factory, so it never needs an instance.
 */
public abstract class Dialogs
{
    /**
     * The one Factory instance callers use. It is built through the marker constructor because the
     * no-argument constructor is private.
     */
    public static final Factory Companion = new Factory(null);
    
    /**
     * Has no fields: every method gets its Context and views as arguments, and everything it
     * creates lives only in the returned or shown dialog.
     */
    public static final class Factory
    {
        /**
         * Shows a custom-view dialog with no title and no buttons and returns it. The caller has
         * to keep the result to close the dialog from code.
         */
        public final Dialog showPanelView(Context ctx, View v)
        {
            // The fourth customView argument, true, makes the view scrollable; showViewDialog
            // passes false for it instead.
            MaterialDialog dialog = DialogCustomViewExtKt.customView(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), null, v, true, false, false, false);
            dialog.show();
            return dialog;
        }
        
        /**
         * Builds the dialog without showing it. Its close and close-forever buttons get no click
         * callbacks, so pair it with setPositiveListener and setNegativeListener, then call show()
         * on the result. The buttons still dismiss when pressed, because noAutoDismiss is not
         * applied.
         */
        public final MaterialDialog createViewDialog(Context ctx, View v)
        {
            return (
                    (
                            DialogCustomViewExtKt.customView(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), null, v, true, false, false, false)
                    ).positiveButton(
                            R.string.close, null, null
                    )
            ).negativeButton(
                    R.string.close_forever, null, null
            );
        }
        
        /**
         * Passing null for both the label resource and the text keeps the label already set, for
         * example by createViewDialog, so only the click handling is attached. NegativeCallback
         * hands the dialog to onNegative.
         */
        public final void setNegativeListener(MaterialDialog dialog, final Function1 onNegative)
        {
            (
                    dialog
            ).negativeButton(null, null, new NegativeCallback(onNegative)
            );
        }

        /**
         * Same as setNegativeListener, but for the positive button: the press goes through
         * PositiveCallback to onPositive with the dialog.
         */
        public final void setPositiveListener(MaterialDialog dialog, final Function1 onPositive)
        {
            (
                    dialog
            ).positiveButton(null, null, new PositiveCallback(onPositive)
            );
        }
        
        /**
         * Add radio form from a layout resource; the back button dismisses explicitly. The call to
         * noAutoDismiss() is made before show().
         */
        public final void showAddRadio(Context ctx, final Function1 onPositive)
        {
            (
                    (
                            DialogCustomViewExtKt.customView
                            (
                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.add_radio, null),
                                    R.layout.dialog_own_stream, null, true, false, false, false
                            )
                    ).positiveButton(
                            R.string.ok, null, new AddRadioCallback(onPositive)
                    )
            ).negativeButton(
                    R.string.back, null, DismissAction.INSTANCE
            ).noAutoDismiss().show();
        }
    
        /**
         * Shutdown dialog built around the caller's view. On OK, ShutdownOkCallback passes the
         * view with id met_shutdown_min to onPositive. Cancel only closes the dialog, and onShow
         * runs with the dialog once it is displayed.
         */
        public final Dialog showShutdownDialog(Context ctx, View v, final Function1 onPositive, final Function1 onShow)
        {
            // onShow is attached before the show() call below, so the callback also fires for this
            // first display.
            MaterialDialog dialog = DialogCallbackExtKt.onShow(
                    (
            (
                    DialogCustomViewExtKt.customView(
            new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.shutdown_dialog_title, null),
                    null, v, true, false, false, false)).positiveButton(
                    R.string.ok, null, new ShutdownOkCallback(onPositive))).negativeButton(R.string.cancel, null, null),
                    new ShowCallback(onShow)
            );
            dialog.show();
            // Returned after show() so the caller can close the dialog or reach its views later.
            return dialog;
        }
    
        /**
         * Shows items as a single-choice list with selectedIndex preselected. The true argument
         * holds the selection until OK, so BufferSelectCallback reports the chosen index to
         * onPositive only when OK is pressed.
         */
        public final void showBufferSetting(Context ctx, List items, int selectedIndex, final Function1 onPositive)
        {
            (
                    DialogSingleChoiceExtKt.listItemsSingleChoice
                    (
                            new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.buffer_setting_caption, null),
                            null, items, null, selectedIndex, true, -1, -1, new BufferSelectCallback(onPositive)
                    )
            ).positiveButton(R.string.ok, null, null
            ).show();
        }
    
        /**
         * Same pattern as showBufferSetting, for the audio focus choice, reported through
         * AudioFocusSelectCallback.
         */
        public final void showAudioFocus(Context ctx, List items, int selectedIndex, final Function1 onPositive)
        {
            (
                    DialogSingleChoiceExtKt.listItemsSingleChoice
                    (
                            new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.audio_focus_caption, null),
                            null, items, null, selectedIndex, true, -1, -1, new AudioFocusSelectCallback(onPositive)
                    )
            ).positiveButton(R.string.ok, null, null
            ).show();
        }
    
        /**
         * The message is a runtime string, not a resource. OK passes the dialog to onPositive
         * through PermissionOkCallback, and the dialog then closes on its own.
         */
        public final void showPermissionMessage(Context ctx, String message, final Function1 onPositive)
        {
            (
                    (
                            new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.permission_request_title, null)
                    ).message(
                            null, message, null
                    )
            ).positiveButton(
                    R.string.ok, null, new PermissionOkCallback(onPositive)
            ).show();
        }
    
        /**
         * Fixed disclaimer text with only a back button. The button has no callback and simply
         * closes the dialog.
         */
        public final void showDisclaimer(Context ctx)
        {
            (
                    (
                            new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.disclaimer_title, null)
                    ).message(
                            R.string.disclaimer, null, null
                    )
            ).positiveButton(
                    R.string.back, null, null
            ).show();
        }
    
        /**
         * OK is the only button; NoRadiosCallback passes the dialog to onPositive.
         */
        public final void showNoRadiosWarning(Context ctx, final Function1 onPositive)
        {
            // cancelable(false) is applied before show(), so neither outside taps nor Back close this warning;
            // the message embeds the developer email resource.
            (
                    (
                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR())
                            ).message(
                                    null, ctx.getString(R.string.no_radios_warning, ctx.getString(R.string.developer_email)), null
                            )
            ).positiveButton(
                    R.string.ok, null, new NoRadiosCallback(onPositive)
            ).cancelable(false).show();
        }
    
        /**
         * Confirmation step: only the cancel alarm button reaches onPositive, through
         * CancelAlarmCallback, while back only closes.
         */
        public final void showCancelAlarm(Context ctx, final Function1 onPositive)
        {
            (
                    (
                            (
                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.cancel_alarm_question, null)
                            ).message(
                                    R.string.cancel_alarm_confirmation, null, null
                            )
                    ).positiveButton(
                            R.string.cancel_alarm, null, new CancelAlarmCallback(onPositive)
                    )
            ).negativeButton(
                    R.string.back, null, null
            ).show();
        }
    
        /**
         * The caller's view holds the reorder content. OK passes the dialog to onPositive through
         * ReorderCallback, and the dialog then auto-dismisses.
         */
        public final void showReorderFavourites(Context ctx, View v, final Function1 onPositive)
        {
            (
                    DialogCustomViewExtKt.customView
                            (
                                    (
                                            new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR())
                                    ).title(
                                            R.string.reorder_favourite_radios, null
                                    ),
                                    null, v, true, false, false, false
                            )
            ).positiveButton(
                    R.string.ok, null, new ReorderCallback(onPositive)
            ).show();
        }
    
        /**
         * Here onPositive takes no argument, so MarketingCallback drops the dialog before calling
         * it.
         */
        public final void showMarketing(Context ctx, final Function0 onPositive)
        {
            (
                    (
                            new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.marketing, null)
                    ).message(
                            R.string.marketing_content, null, null
                    )
            ).positiveButton(
                    R.string.interested, null, new MarketingCallback(onPositive)
            ).show();
        }
        
        public final Dialog showViewDialog(Context ctx, View v)
        {
            // Scrolling is off (false), unlike showPanelView, which otherwise builds the same bare
            // dialog.
            MaterialDialog dialog = DialogCustomViewExtKt.customView(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), null, v, false,false,false,false);
            dialog.show();
            return dialog;
        }
    
        /**
         * Inflates R.layout.dialog_radio_info itself, scrollable and without vertical padding, and
         * adds a close button. The caller reaches the inflated views through the returned dialog.
         */
        public final Dialog showRadioInfo(Context ctx)
        {
            MaterialDialog dialog = (
                    DialogCustomViewExtKt.customView(new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()), R.layout.dialog_radio_info, null, true, true, false, false)
            ).positiveButton(
                    R.string.close, null, null
            );
            dialog.show();
            return dialog;
        }
    
        /**
         * Shows the caller's theme view under a title with only a back button, which closes the
         * dialog without a callback.
         */
        public final void showThemes(Context ctx, View v)
        {
            (
                    DialogCustomViewExtKt.customView
                            (
                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.themes, null),
                                    null, v, true, false, false, false
                            )
            ).negativeButton(
                    R.string.back, null, null
            ).show();
        }
    
        /**
         * Same bare, scrollable custom-view dialog as showPanelView, returned already shown.
         */
        public final Dialog showOptionsView(Context ctx, View v)
        {
            MaterialDialog dialog = DialogCustomViewExtKt.customView
            (
                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()),
                    null, v, true, false, false, false
            );
            dialog.show();
            return dialog;
        }
    
        /**
         * Shows the caller's view under the ad providers title with an OK button that only closes
         * the dialog.
         */
        public final void showAdProviders(Context ctx, View v)
        {
            (
                    DialogCustomViewExtKt.customView
                            (
                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.ad_providers, null),
                                    null, v, true, false, false, false
                            )
            ).positiveButton(
                    R.string.ok, null, null
            ).show();
        }
    
        /**
         * Three buttons: OK edits, delete runs onNegative, back dismisses. noAutoDismiss() is applied before
         * show().
         */
        public final void showEditRadio(Context ctx, View v, final Function1 onPositive, final Function1 onNegative)
        {
            (
                    (
                            (
                                    DialogCustomViewExtKt.customView
                                            (
                                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.edit_radio, null),
                                                    null, v, true, false, false, false
                                            )
                            ).positiveButton(
                                    R.string.ok, null, new EditOkCallback(onPositive)
                            )
                    ).neutralButton(
                            R.string.delete, null, new DeleteCallback(onNegative)
                    )
            ).negativeButton(
                    R.string.back, null, CloseAction.INSTANCE
            ).noAutoDismiss().show();
        }

        /**
         * Confirmation step: only the cancel timer button reaches onPositive, through
         * CancelTimerCallback, while back only closes.
         */
        public final void showCancelTimer(Context ctx, final Function1 onPositive)
        {
            (
                    (
                            (
                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.cancel_timer_question, null)
                            ).message(
                                    R.string.cancel_timer_confirmation, null, null
                            )
                    ).positiveButton(R.string.cancel_timer, null, new CancelTimerCallback(onPositive)
                    )
            ).negativeButton(
                    R.string.back, null, null
            ).show();
        }
    
        /**
         * The positive button opens the system app-details screen through OpenSettingsAction,
         * which is bound to ctx. Close dismisses through DismissPermissionAction. Neither button
         * passes anything back to the caller.
         */
        public final void showPermissionSettings(final Context ctx, String message)
        {
            (
                    (
                            (
                                    new MaterialDialog(ctx, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.permission_request_title, null)
                            ).message(
                                    null, message, null
                            )
                    ).positiveButton(
                            R.string.go_to_app_settings, null, new OpenSettingsAction(ctx)
                    )
            ).negativeButton(
                    R.string.close, null, DismissPermissionAction.INSTANCE
            ).show();
        }
        
        /**
         * Private, so Companion stays the only instance created here.
         */
        private Factory()
        {
        }
        
        /**
         * The marker argument is ignored; it only gives Companion a constructor it can reach.
         */
        public Factory(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
