package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Forwards the dialog after the user accepts the permission explanation.
 */
final class PermissionOkCallback extends m_2 implements l_2
{
    final l_2 onPositive;
    
    PermissionOkCallback(l_2 callback)
    {
        super(1);
        this.onPositive = callback;
    }
    
    @Override
    public Object a(Object o)
    {
        onPermissionOk((c_2) o);
        return p_2.a;
    }
    
    public final void onPermissionOk(c_2 dialog)
    {
        na.l_2.f(dialog, "dialog");
        this.onPositive.a(dialog);
    }
}
