/*
 * Draws a themed line under every visible RecyclerView child, spanning the width inside the list's
 * horizontal padding.
 */
package app.radio.widget

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylerex.ptradio.R

class ThemedDividerDecoration(context: Context) : RecyclerView.ItemDecoration()
{
	private val divider = ContextCompat.getDrawable(context, R.drawable.themed_line_divider)

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State)
	{
		val left = parent.paddingLeft
		val right = parent.width - parent.paddingRight
		val childCount = parent.childCount
		for (i in 0 until childCount)
		{
			val child = parent.getChildAt(i)
			val params = child.layoutParams as RecyclerView.LayoutParams
			// Each line starts below the child's bottom margin and is as tall as the drawable's
			// intrinsic height.
			val top = child.bottom + params.bottomMargin
			val bottom: Int = top + divider!!.intrinsicHeight
			divider.setBounds(left, top, right, bottom)
			divider.draw(c)
		}

	}
}
