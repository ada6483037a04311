/*
 * Relays the shutdown dialog's show event to the caller's onShow function with the dialog. Dialogs
 * registers it before show(), so it runs on first display.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class ShowCallback extends Lambda implements Function1
{
    final Function1 onShow;
    
    ShowCallback(Function1 callback) 
    {                    
        super(1);
        onShow = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onShow((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onShow(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onShow.invoke(dialog);
    }
}
