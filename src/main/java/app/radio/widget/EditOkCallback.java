package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Forwards the edit dialog so the caller can read the edited fields.
 */
final class EditOkCallback extends m_2 implements l_2
{
    final l_2 onPositive;
    
    EditOkCallback(l_2 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onEditOk((c_2) o);
        return p_2.a;
    }
    
    public final void onEditOk(c_2 dialog)
    {
        na.l_2.f(dialog, "dialog");
        onPositive.a(dialog);
    }
}
