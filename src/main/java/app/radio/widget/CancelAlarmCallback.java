package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Passes the dialog to the caller once the user confirms cancelling the alarm.
 */
final class CancelAlarmCallback extends m_2 implements l_2
{
    final l_2 onPositive;
    
    CancelAlarmCallback(l_2 callback)
    {
        super(1);
        this.onPositive = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onCancelAlarm((c_2) o);
        return p_2.a;
    }
    
    public final void onCancelAlarm(c_2 dialog)
    {
        na.l_2.f(dialog, "dialog");
        onPositive.a(dialog);
    }
}
