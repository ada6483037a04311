/*
 * Forwards a press on a negative button, attached by Dialogs.setNegativeListener, to onNegative
 * with the dialog. The cast in invoke and the null check then hand the caller a MaterialDialog
 * that is not null.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class NegativeCallback extends Lambda implements Function1
{
    final Function1 onNegative;
    
    NegativeCallback(Function1 callback)
    {
        super(1);
        onNegative = callback;
    }
    
    /**
     * Entry point called by the dialog; the cast assumes a MaterialDialog is always passed.
     */
    @Override
    public Object invoke(Object dialog)
    {
        onNegative((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    /**
     * Shares its name with the field, but Java resolves the call in onNegative below to the
     * field's Function1.invoke, not to this method.
     */
    public final void onNegative(MaterialDialog d)
    {
        Intrinsics.checkNotNullParameter(d, "d");
        onNegative.invoke(d);
    }
}
