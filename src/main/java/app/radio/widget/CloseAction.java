/*
 * Closes the dialog it is given. Dialogs uses the shared INSTANCE for the back button of the edit
 * radio dialog; that dialog calls noAutoDismiss, so its buttons do not close it on their own.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class CloseAction extends Lambda implements Function1
{
    /**
     * Has no state, so one shared instance can serve every dialog.
     */
    public static final CloseAction INSTANCE = new CloseAction();
    
    CloseAction()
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
