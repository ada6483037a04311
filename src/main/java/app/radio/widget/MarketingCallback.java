/*
 * Bridges the marketing dialog's interested button to a function with no argument. invoke casts
 * the dialog and checks it for null, then calls onPositive without passing the dialog along.
 */
package app.radio.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class MarketingCallback extends Lambda implements Function1
{
    /**
     * A Function0, unlike the other adapters, because the caller needs no dialog here.
     */
    final Function0 onPositive;
    
    MarketingCallback(Function0 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        onInterested((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void onInterested(MaterialDialog it)
    {
        Intrinsics.checkNotNullParameter(it, "it");
        onPositive.invoke();
    }
}
