/*
 * Forwards a press on a positive button, attached by Dialogs.setPositiveListener, to onPositive
 * with the dialog. The dialog is cast and checked for null first.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class PositiveCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    PositiveCallback(Function1 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onPositive((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onPositive(MaterialDialog d)
    {
        Intrinsics.checkNotNullParameter(d, "d");
        onPositive.invoke(d);
    }
}
