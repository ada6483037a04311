/*
 * Turns a selection in the buffer size list into a plain index for the caller. invoke receives the
 * dialog, a boxed index and the item text, then passes only the unboxed index to onPositive; the
 * dialog and the text are only null-checked.
 */
package app.radio.widget;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class BufferSelectCallback extends Lambda implements Function3
{
    final Function1 onPositive;
    
    BufferSelectCallback(Function1 callback)
    {
        // Arity 3 matches the dialog, index and text arguments.
        super(3);
        onPositive = callback;
    }
    
    public final void onBufferSelected(MaterialDialog dialog, int index, CharSequence text)
    {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
        onPositive.invoke(index);
    }
    
    @Override
    public Object invoke(Object dialog, Object index, Object text)
    {
        onBufferSelected((MaterialDialog) dialog, ((Number) index).intValue(), (CharSequence) text);
        return Unit.INSTANCE;
    }
}
