/*
 * Adapts the Add radio dialog's OK press to a caller's function. The dialog passes itself to
 * invoke, which casts it, rejects null and forwards that same dialog to onPositive, then returns
 * Unit.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class AddRadioCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    AddRadioCallback(Function1 callback)
    {
        // Arity 1: the only argument is the clicked dialog.
        super(1);
        this.onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onAddRadio((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onAddRadio(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.onPositive.invoke(dialog);
    }
}
