/*
 * Closes the dialog it is given. Dialogs uses the shared INSTANCE for the back button of the add
 * radio dialog, which calls noAutoDismiss, so that button would not close the dialog on its own.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissAction extends Lambda implements Function1
{
    /**
     * Has no state, so one shared instance serves every dialog.
     */
    public static final DismissAction INSTANCE = new DismissAction();
    
    DismissAction()
    {
        super(1);
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        dismissDialog((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void dismissDialog(MaterialDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
