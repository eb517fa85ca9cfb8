package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.valmevel.dmme.R

/**
 * The row between the pinned contacts and the others.
 */
class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * requireViewById throws at construction if the layout has no R.id.divider.
     */
    val divider: View = view.requireViewById(R.id.divider)
}
