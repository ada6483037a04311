/*
 * Stateless helpers that screens call with their own window, view or context: the theme's
 * status-bar colour, showing and hiding the soft keyboard, a night-mode test, list setup and
 * toasts. instance exposes the object to Java as a static field.
 */
package app.radio.util

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import toast.ToastFactory
import app.radio.widget.ThemeColor

/** Window and keyboard helpers shared by the screens. */
object SystemBarsHelper {
    @JvmField
    val instance = this

    /** The status bar in the theme's dark primary colour. */
    fun styleSystemBars(window: Window, context: Context) {
        // The theme manager returns a colour resource id for the current theme's dark primary, and
        // ContextCompat resolves that id against this context.
        window.statusBarColor = ContextCompat.getColor(context,
            ThemeManager.instance.getThemeColor(ThemeColor.primary_dark_color.toString()))
    }

    fun hideKeyboard(view: View, context: Context) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View, context: Context) {
        // Focus comes first because showSoftInput acts on the focused view; without focus the
        // keyboard may not appear.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Only the night bits of uiMode are compared, so only an explicit night configuration counts;
     * UI_MODE_NIGHT_UNDEFINED reads as not dark.
     */
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** A vertical list with the theme's dividers. */
    fun setupRecyclerView(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, context: Context) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(app.radio.widget.ThemedDividerDecoration(context))
    }

    fun showToast(context: Context, message: String) {
        ToastFactory.create(context, message).show()
    }
}
