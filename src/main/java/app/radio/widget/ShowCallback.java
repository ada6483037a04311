package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Runs the caller's hook with the dialog once it is shown.
 */
final class ShowCallback extends m_2 implements l_2
{
    final l_2 onShow;
    
    ShowCallback(l_2 callback) 
    {                    
        super(1);
        onShow = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onShow((c_2) o);
        return p_2.a;
    }
    
    public final void onShow(c_2 dialog)
    {
        na.l_2.f(dialog, "dialog");
        onShow.a(dialog);
    }
}
