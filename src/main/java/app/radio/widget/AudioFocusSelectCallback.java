/*
 * Turns a selection in the audio focus list into a plain index for the caller. invoke receives the
 * dialog, a boxed index and the item text. It unboxes the index and passes only that to
 * onPositive; the dialog and the text are checked for null but otherwise unused.
 */
package app.radio.widget;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class AudioFocusSelectCallback extends Lambda implements Function3
{
    final Function1 onPositive;
    
    AudioFocusSelectCallback(Function1 callback)
    {
        // Arity 3 matches the dialog, index and text arguments the list passes in.
        super(3);
        onPositive = callback;
    }
    
    public final void onAudioFocusSelected(MaterialDialog dialog, int index, CharSequence text)
    {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
        onPositive.invoke(index);
    }
    
    @Override
    public Object invoke(Object dialog, Object index, Object text)
    {
        onAudioFocusSelected((MaterialDialog) dialog, ((Number) index).intValue(), (CharSequence) text);
        return Unit.INSTANCE;
    }
}
