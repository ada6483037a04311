package app.radio.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Holds the context that was used to build the dialog, so it can start the settings activity.
 */
final class OpenSettingsAction extends m_2 implements l_2
{
    final Context context;
    
    OpenSettingsAction(Context ctx)
    {
        super(1);
        context = ctx;
    }
    
    @Override
    public Object a(Object o)
    {
        openAppSettings((c_2) o);
        return p_2.a;
    }
    
    public final void openAppSettings(c_2 it)
    {
        na.l_2.f(it, "it");
        
        // Opens the system details page for this package, where the user can grant permissions by
        // hand.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        
        // Started with no options bundle; the context type decides whether the launch needs a new
        // task flag.
        ContextCompat.startActivity(context, intent, null);
    }
}
