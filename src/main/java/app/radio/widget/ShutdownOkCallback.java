package app.radio.widget;

import android.view.View;

import ba.p_2;

import com.cylerex.ptradio.R;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * OK handler that passes the minutes input view, not the dialog, to the caller.
 */
final class ShutdownOkCallback extends m_2 implements l_2
{
    final l_2 onPositive;
    
    ShutdownOkCallback(l_2 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onShutdownView((c_2) o);
        return p_2.a;
    }
    
    // Passes the dialog's shutdown minutes field to the callback.
    public final void onShutdownView(c_2 dialog)
    {
        na.l_2.f(dialog, "dialog");
        l_2 callback = onPositive;
        // The id must exist in the view given to showShutdownDialog, or the non-null check that
        // follows will fail.
        View view = dialog.findViewById(R.id.met_shutdown_min);
        na.l_2.e(view, "dialog.findViewById(R.id.met_shutdown_min)");
        callback.a(view);
    }
}
