/*
 * Builds a sectioned station list for a RecyclerView. The init block splits the stations into
 * favourite, own, recommended and all sections, each led by a title row, and ends with propose and
 * add rows unless read-only. displayedItems is what the view shows: it starts as items and
 * RadioFilter swaps it, then refreshes everything. The add and remove methods edit items in place
 * and find positions from the sizes of favourites and ownRadios, so those lists must stay in step
 * with the rows.
 */
package app.radio.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alarm2.RadioStation
import app.radio.util.RadioUtils
import com.cylerex.ptradio.R
import com.cylerex.skradio.MyApplication

/**
 * A null listener leaves its rows without a click handler, and a null iconClickListener also hides
 * the icon on own radio rows. readOnly skips the favourite, own and recommended sections as well
 * as the propose and add rows.
 */
class RadioListAdapter(
        private val ctx: Context,
        all: List<RadioStation>,
        private val onRadioClickListener: View.OnClickListener,
        private val proposeClickListener: View.OnClickListener?,
        private val addClickListener: View.OnClickListener?,
        private val iconClickListener: View.OnClickListener?,
        private val longClickListener: View.OnLongClickListener?,
        readOnly: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val radioFilter: Filter = RadioFilter()
    /**
     * Favourites and own radios in row order. Their sizes locate the sections inside items:
     * favourites start at index 0, and own radios follow them.
     */
    private val ownRadios = ArrayList<RadioStation>()
    private val favourites = ArrayList<RadioStation>()
    private val items: MutableList<ListItem>
    /**
     * Either items itself or a filtered copy produced by RadioFilter.
     */
    private var displayedItems: List<ListItem>

    /**
     * radio is set on bind so click listeners can find the station behind a row.
     */
    abstract class BaseRadioHolder(v: View) : RecyclerView.ViewHolder(v)
    {
        var radio: RadioStation? = null
        val nameView: TextView = v.findViewById(R.id.tv_radio_name)

        open val iconView: ImageView?
            get() = null
    }

    class IconRadioHolder(v: View) : BaseRadioHolder(v)
    {
        override val iconView: ImageView = v.findViewById(R.id.iv_item_icon)
    }

    class RadioHolder(v: View) : BaseRadioHolder(v)

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val titleView: TextView = itemView.findViewById(R.id.tv_item_title)
        val iconView: ImageView = itemView.findViewById(R.id.iv_item_icon)
    }

    /**
     * Read-only list with a single click listener, so only the all-radios section is built.
     */
    constructor(all: List<RadioStation>, onRadioClickListener: View.OnClickListener, ctx: Context)
            : this(ctx, all, onRadioClickListener, null, null, null, null, true) {}

    init {
        val list= ArrayList<ListItem>()
        val recommended = ArrayList<RadioStation>()

        // A station can be favourite, own and recommended at once, and then appears in each
        // matching section as well as in the all section.
        if (!readOnly && all.isNotEmpty()) {
            for (radio in all) {
                if (radio.isFavourite) favourites.add(radio)
                if (radio.isOwn) ownRadios.add(radio)
                if (radio.isRecommended) recommended.add(radio)
            }
        }

        // item types: 1 favourite/recommended radio, 2 own radio, 3 radio, 4 propose, 5 add,
        // 6 all title, 7 favourites title, 8 recommended title, 9 own title
        val resources = ctx.resources
        if (!favourites.isEmpty()) {
            favourites.sortWith(RadioStation.Companion.favouriteOrderComparator)
            val title = ctx.getString(R.string.favourite_radios)
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_heart, ctx.theme)
            list.add(ListItem(7, title, icon))
            list.addAll(favourites.map { ListItem(1, it) })
        }

        if (!ownRadios.isEmpty()) {
            val title = ctx.getString(R.string.own_radios)
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_user, ctx.theme)
            list.add(ListItem(9, title, icon))
            list.addAll(ownRadios.map { ListItem(2, it) })
        }

        if (!recommended.isEmpty()) {
            recommended.sortWith(RadioStation.Companion.recommendedPositionComparator)
            val title = ctx.getString(R.string.recommended_radios)
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_users, ctx.theme)
            list.add(ListItem(8, title, icon))
            list.addAll(recommended.map { ListItem(1, it) })
        }

        // Every station lands here as type 3, the only type the filter searches.
        if (!all.isEmpty()) {
            val title = ctx.getString(R.string.all_radios)
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_reorder, ctx.theme)
            list.add(ListItem(6, title, icon))
            list.addAll(all.map { ListItem(3, it) })
        }

        if (!readOnly) {
            val title = ctx.getString(R.string.propose_radio)
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_email_o, ctx.theme)
            list.add(ListItem(4, title, icon))

            val addTitle = ctx.getString(R.string.add_radio)
            val addIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_add, ctx.theme)
            list.add(ListItem(5, addTitle, addIcon))
        }

        items = list
        displayedItems = items
    }

    fun addFavourite(ctx: Context, radio: RadioStation) {
        // The title row and the first favourite go to indices 0 and 1 because favourites always
        // come first.
        if (favourites.size == 0) {
            // insert Favourite title
            val title = ctx.getString(R.string.favourite_radios)
            val icon = ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_heart, ctx.theme)
            items.add(0, ListItem(7, title, icon))
            // insert first radio
            items.add(1, ListItem(1, radio))
        } else {
            // The title sits at index 0, so with 2 favourites in rows 1 and 2 the new one goes to
            // row 3, the end of the section.
            val pos = favourites.size + 1
            items.add(pos, ListItem(1, radio))
        }
        favourites.add(radio)
    }

    fun addOwnRadio(ctx: Context, radio: RadioStation) {
        // The own section begins after the favourites title and its radios, so with 2 favourites
        // it starts at 3, and otherwise at 0.
        var pos = if (favourites.size == 0) 0 else favourites.size + 1
        if (ownRadios.size == 0) {
            // insert own radios title
            val title = ctx.getString(R.string.own_radios)
            val icon = ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_user, ctx.theme)
            items.add(pos++, ListItem(9, title, icon))
            // insert first radio
            items.add(pos, ListItem(2, radio))
        } else {
            // Skips the own title and the existing own radios: with 2 favourites and 1 own radio,
            // pos is 3 + 1 + 1 = 5.
            pos += ownRadios.size + 1
            items.add(pos, ListItem(2, radio))
        }
        ownRadios.add(radio)
    }

    fun removeFavourite(radio: RadioStation?) {
        // A null radio throws from the !!, and only an index above -1 changes anything.
        val index = RadioUtils.indexOfRadio(favourites, radio!!)
        if (index > -1) {
            // Removing the last favourite drops the title too; index 1 goes before index 0 so that
            // the first removal does not shift the title.
            if (favourites.size == 1) {
                items.removeAt(1)
                items.removeAt(0)
            } else {
                items.removeAt(index + 1)
            }
            favourites.removeAt(index)
        }
    }

    fun removeOwnRadio(radio: RadioStation?) {
        // remove from own radios
        val firstPos = if (favourites.size == 0) 0 else favourites.size + 1
        val index = RadioUtils.indexOfRadio(ownRadios, radio!!)
        if (index > -1) {
            if (ownRadios.size == 1) {
                items.removeAt(firstPos + 1)
                items.removeAt(firstPos)
            } else {
                // Skips the own title row: with no favourites and index 2, row 3 is removed.
                items.removeAt(firstPos + index + 1)
            }
            ownRadios.removeAt(index)
            // Also drops the station from favourites if it is one; otherwise the index guard there
            // leaves favourites as they are.
            removeFavourite(radio)
        }
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }
    override fun getFilter(): Filter {
        return radioFilter
    }
    override fun getItemViewType(position: Int): Int {
        return displayedItems[position].type
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayedItems[position]
        when (holder) {
            is BaseRadioHolder -> {
                // Radio holders are created only for types 1, 2 and 3, whose data is a
                // RadioStation.
                val radio = item.data as RadioStation
                holder.radio = radio
                holder.nameView.text = radio.name
                // The tags let click listeners on the name and icon views get back to this holder
                // and its radio.
                holder.nameView.tag = holder
                holder.iconView?.tag = holder
                if (radio.isFavourite) {
                    // Only favourites get a long click listener. Because holders are recycled, a
                    // view bound earlier to a favourite has its listener taken off below.
                    holder.nameView.setOnLongClickListener(longClickListener)
                } else {
                    holder.nameView.setOnLongClickListener(null)
                }
            }
            is TitleHolder -> {
                holder.titleView.text = item.data.toString()
                holder.iconView.setImageDrawable(item.icon)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            // Types 1 and 3 share a layout where the whole row is clickable, while type 2 splits
            // clicks between the name and the icon.
            3 -> {
                val view = inflater.inflate(R.layout.list_item, parent, false)
                view.setOnClickListener(onRadioClickListener)
                return RadioHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.list_item_own, parent, false)
                view.findViewById<View>(R.id.tv_radio_name).setOnClickListener(onRadioClickListener)
                if (iconClickListener != null) {
                    view.findViewById<View>(R.id.iv_item_icon).setOnClickListener(iconClickListener)
                } else {
                    view.findViewById<View>(R.id.iv_item_icon).visibility = View.GONE
                }
                return IconRadioHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.list_item, parent, false)
                view.setOnClickListener(onRadioClickListener)
                return RadioHolder(view)
            }
            7, 6 -> {
                val view = inflater.inflate(R.layout.list_title_item, parent, false)
                return TitleHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.list_title_item, parent, false)
                if (proposeClickListener != null)
                    view.setOnClickListener(proposeClickListener)
                return TitleHolder(view)
            }
            5 -> {
                val view = inflater.inflate(R.layout.list_title_item, parent, false)
                if (addClickListener != null)
                    view.setOnClickListener(addClickListener)
                return TitleHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.list_title_item, parent, false)
                return TitleHolder(view)
            }
        }
    }

    private inner class RadioFilter: Filter() {
        /**
         * Only type 3 rows are searched, so each station is matched once and the section titles
         * drop out of the results.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // strip diacritics
            val keyword = RadioUtils.stripDiacritics(constraint.toString())
            val results = Filter.FilterResults()
            if (keyword.isEmpty()) {
                results.values = items
                results.count = items.size
                return results
            }
            // filter radios by this keyword
            val filtered = ArrayList<ListItem>(items.size).apply {
            items.filter { it.type == 3 }
                .filterTo(this) { RadioUtils.containsWithStrength(it.title!!, keyword, 0) } }
            // The propose and add rows are appended after the matches when their listeners exist,
            // matching the end of the unfiltered list.
            if (proposeClickListener != null) {
                val title = MyApplication.getAppContext().getString(R.string.propose_radio)
                val icon = ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_email_o, ctx.theme)
                filtered.add(ListItem(4, title, icon))
            }
            if (addClickListener != null) {
            val addTitle = MyApplication.getAppContext().getString(R.string.add_radio)
                val addIcon = ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_add, ctx.theme)
                filtered.add(ListItem(5, addTitle, addIcon))
            }
            results.values = filtered
            results.count = filtered.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Both branches of performFiltering store an ArrayList, since items was built from one
            // in init, so the cast holds.
            displayedItems = results.values as ArrayList<ListItem>
            notifyDataSetChanged()
        }
    }
}
