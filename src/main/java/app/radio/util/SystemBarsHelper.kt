package app.radio.util

import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.radio.widget.ThemeColor

/** Window and keyboard helpers shared by the screens. */
object SystemBarsHelper {
    @JvmField
    val instance = this

    /** The status bar in the theme's dark primary colour. */
    fun styleSystemBars(window: Window, context: Context) {
        window.statusBarColor = ContextCompat.getColor(context,
            ThemeManager.instance.getThemeColor(ThemeColor.primary_dark_color.toString()))
    }

    fun hideKeyboard(view: View, context: Context) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
