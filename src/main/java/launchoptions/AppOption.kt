package launchoptions

import android.graphics.drawable.Drawable
import app.model.AppEntry

/**
 * An app option of a contact row: the entry, its app's name and its icon.
 */
class AppOption(val item: AppEntry, val title: String, val drawable: Drawable)
