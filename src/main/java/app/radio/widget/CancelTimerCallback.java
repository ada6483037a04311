/*
 * Forwards the press on the cancel timer button to onPositive with the dialog. invoke casts its
 * argument and throws if it is null, so the caller's function always receives a real dialog.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class CancelTimerCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    CancelTimerCallback(Function1 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onCancelTimer((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onCancelTimer(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onPositive.invoke(dialog);
    }
}
