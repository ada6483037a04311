package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Ignores the dialog and invokes the no-argument callback through d().
 */
final class MarketingCallback extends m_2 implements l_2
{
    final ma.a_2 onPositive;
    
    MarketingCallback(ma.a_2 callback)
    {
        super(1);
        onPositive = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onInterested((c_2) o);
        return p_2.a;
    }
    
    public final void onInterested(c_2 it)
    {
        na.l_2.f(it, "it");
        onPositive.d();
    }
}
