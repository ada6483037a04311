/*
 * Handles OK in the shutdown dialog. Instead of passing the dialog on, it looks up the view with
 * id met_shutdown_min in the dialog and gives that view to onPositive.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import kotlin.Unit;

import com.cylerex.ptradio.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class ShutdownOkCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    ShutdownOkCallback(Function1 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onShutdownView((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    // Passes the dialog's shutdown minutes field to the callback.
    public final void onShutdownView(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Function1 callback = onPositive;
        // The lookup searches the dialog's content, including the custom view given to
        // showShutdownDialog. The following check throws if that view lacks this id.
        View view = dialog.findViewById(R.id.met_shutdown_min);
        Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.met_shutdown_min)");
        callback.invoke(view);
    }
}
