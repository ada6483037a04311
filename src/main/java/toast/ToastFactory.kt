/*
 * Creates toasts without showing them: text messages and messages given by resource id, resolved
 * through the context, are short, and errors are long.
 */
package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** The app's short messages; the caller shows them. */
object ToastFactory {
    @JvmStatic
    fun create(context: Context, text: CharSequence?): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)

    fun makeText(context: Context, text: String?): Toast = create(context, text)

    fun success(context: Context, @StringRes text: Int): Toast = create(context, context.getString(text))

    /**
     * The resource id goes straight to Toast.makeText, which resolves it itself.
     */
    fun error(context: Context, @StringRes text: Int): Toast = Toast.makeText(context, text, Toast.LENGTH_LONG)

    fun error(context: Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
}
