package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Adapts a one-argument callback to receive the dialog on the negative button.
 */
final class NegativeCallback extends m_2 implements l_2
{
    final l_2 onNegative;
    
    NegativeCallback(l_2 callback)
    {
        super(1);
        onNegative = callback;
    }
    
    /**
     * Entry point called by the dialog; the cast assumes a c_2 is always passed.
     */
    @Override
    public Object a(Object o)
    {
        onNegative((c_2) o);
        return p_2.a;
    }
    
    public final void onNegative(c_2 d)
    {
        na.l_2.f(d, "d");
        onNegative.a(d);
    }
}
