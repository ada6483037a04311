/*
 * Forwards the OK press of the reorder favourites dialog to onPositive, passing the dialog. The
 * dialog is cast and null-checked before the caller's function runs.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class ReorderCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    ReorderCallback(Function1 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onReorder((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onReorder(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onPositive.invoke(dialog);
    }
}
