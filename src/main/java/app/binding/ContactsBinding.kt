package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import io.valmevel.dmme.views.ImageTextView
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The views of the contacts screen (layout fragment_contacts).
 */
class ContactsBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val specialExpandWrapper: ExpandableLayout,
    @JvmField val specialLinearWrapper: ConstraintLayout,
    @JvmField val recyclerView: FastScrollRecyclerView,
    @JvmField val searchButton: FloatingActionButton,
    @JvmField val specialButtonConfigureApp: ImageTextView,
    @JvmField val specialButtonEditContact: ImageTextView,
    @JvmField val specialButtonPin: ImageTextView,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val toolbar: MaterialToolbar
)
