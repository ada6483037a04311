package app.radio.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder: a move goes to the adapter's ItemMoveListener, and the dragged row is marked
 * (DragStateListener.onItemSelected) while held and unmarked (onItemCleared) when let go.
 */
class DragCallback(private val listener: ItemMoveListener) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * Both positions are the adapter's. Returning true makes ItemTouchHelper treat every move as
     * done.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        listener.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Swipe directions are 0, so this is never called.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only a drag marks the row. On release the state is idle and viewHolder is null.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) (viewHolder as? DragStateListener)?.onItemSelected()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Runs once the row has settled, whatever the action was.
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? DragStateListener)?.onItemCleared()
    }
}
