/*
 * Forwards the press on the cancel alarm button to onPositive with the dialog. invoke casts its
 * argument and throws if the dialog is null; because of that check, the caller's function never
 * sees null.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class CancelAlarmCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    CancelAlarmCallback(Function1 callback)
    {
        super(1);
        this.onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onCancelAlarm((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onCancelAlarm(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onPositive.invoke(dialog);
    }
}
