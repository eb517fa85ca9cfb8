package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView

/**
 * The views of the main screen (layout activity_dashboard_compact): the root layout and the banner.
 */
class DashboardBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adView: AdView
)
