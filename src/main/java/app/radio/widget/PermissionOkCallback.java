/*
 * Forwards the OK press of the permission message dialog to onPositive with the dialog. invoke
 * casts and null-checks the dialog first, then returns Unit.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionOkCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    PermissionOkCallback(Function1 callback)
    {
        super(1);
        this.onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onPermissionOk((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onPermissionOk(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.onPositive.invoke(dialog);
    }
}
