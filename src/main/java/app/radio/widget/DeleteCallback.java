package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Delete button handler; it forwards the dialog and leaves dismissing to the caller.
 */
final class DeleteCallback extends m_2 implements l_2
{
    final l_2 onNegative;
    
    DeleteCallback(l_2 callback)
    {
        super(1);
        onNegative = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onDelete((c_2) o);
        return p_2.a;
    }
    
    public final void onDelete(c_2 dialog)
    {
        na.l_2.f(dialog, "dialog");
        onNegative.a(dialog);
    }
}
