/*
 * Forwards the OK press of the no radios warning to onPositive with the dialog. That warning
 * cannot be cancelled, so this press is its only exit path.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class NoRadiosCallback extends Lambda implements Function1
{
    final Function1 onPositive;
    
    NoRadiosCallback(Function1 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onNoRadios((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onNoRadios(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onPositive.invoke(dialog);
    }
}
