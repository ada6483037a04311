/*
 * Forwards the OK press of the edit radio dialog to onPositive, passing the dialog. That dialog
 * uses noAutoDismiss, so it stays open unless the caller's function closes it.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class EditOkCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    EditOkCallback(Function1 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onEditOk((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onEditOk(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onPositive.invoke(dialog);
    }
}
