package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Adapts a one-argument callback to receive the dialog on the positive button.
 */
final class PositiveCallback extends m_2 implements l_2
{
    final l_2 onPositive;
    
    PositiveCallback(l_2 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onPositive((c_2) o);
        return p_2.a;
    }
    
    public final void onPositive(c_2 d)
    {
        na.l_2.f(d, "d");
        onPositive.a(d);
    }
}
