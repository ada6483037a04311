package app.radio.widget;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Three-argument list selection handler; the dialog and item text are checked for null but
 * otherwise ignored.
 */
final class AudioFocusSelectCallback extends m_2 implements ma.q_2
{
    final l_2 onPositive;
    
    AudioFocusSelectCallback(l_2 callback)
    {
        super(3);
        onPositive = callback;
    }
    
    public final void onAudioFocusSelected(c_2 dialog, int index, CharSequence text)
    {
        na.l_2.f(dialog, "<anonymous parameter 0>");
        na.l_2.f(text, "<anonymous parameter 2>");
        // The index is boxed, so the callback receives an Integer, not the dialog.
        onPositive.a(index);
    }
    
    @Override
    public Object i(Object o, Object o2, Object o3)
    {
        onAudioFocusSelected((c_2) o, ((Number) o2).intValue(), (CharSequence) o3);
        return p_2.a;
    }
}
