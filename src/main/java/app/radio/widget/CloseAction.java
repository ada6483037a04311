package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Stateless singleton used by the edit dialog's back button to dismiss the dialog.
 */
final class CloseAction extends m_2 implements l_2
{
    public static final CloseAction INSTANCE = new CloseAction();
    
    CloseAction()
    {
        super(1);
    }
    
    @Override
    public Object a(Object o)
    {
        dismissDialog((c_2) o);
        return p_2.a;
    }
    
    public final void dismissDialog(c_2 dialog)
    {
        na.l_2.f(dialog, "dialog");
        dialog.dismiss();
    }
}
