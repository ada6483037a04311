/*
 * Opens the system app-details settings page for this app when the permission settings button is
 * pressed. It keeps the Context given by Dialogs, and invoke ignores the dialog apart from the
 * null check.
 */
package app.radio.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class OpenSettingsAction extends Lambda implements Function1
{
    final Context context;
    
    OpenSettingsAction(Context ctx)
    {
        super(1);
        context = ctx;
    }
    
    @Override
    public Object invoke(Object dialog)
    {
        openAppSettings((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    public final void openAppSettings(MaterialDialog it)
    {
        Intrinsics.checkNotNullParameter(it, "it");
        
        // The action string together with a package: URI naming this app's package selects its
        // app-details page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        
        // Starts the activity from the stored context, not from the dialog.
        ContextCompat.startActivity(context, intent, null);
    }
}
