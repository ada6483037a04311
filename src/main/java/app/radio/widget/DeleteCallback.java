/*
 * Forwards the delete (neutral) press of the edit radio dialog to onNegative, passing the dialog.
 * That dialog uses noAutoDismiss, so it stays open unless the caller's function dismisses it.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteCallback extends Lambda implements Function1
{
    final Function1 onNegative;
    
    DeleteCallback(Function1 callback)
    {
        super(1);
        onNegative = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onDelete((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onDelete(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onNegative.invoke(dialog);
    }
}
