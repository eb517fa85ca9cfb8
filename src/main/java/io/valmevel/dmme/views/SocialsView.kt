/*
 * Shows a row of app icons for a list of entries in a horizontal grid, folding the entries past a
 * limit into a "+N" text. The caller sets itemCount, then calls bindEntry for each entry in order,
 * passing the previous entry. bindEntry picks a drawable, and addIcon either places it or updates
 * the overflow count. The SMS package, the icon cache, the resolved app list and the gray filter
 * live in the companion object, so every instance shares them.
 */
package io.valmevel.dmme.views

import androidx.core.content.ContextCompat
import app.util.PackageUtils
import io.valmevel.dmme.R
import app.model.AppEntry
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.provider.Telephony
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class SocialsView(context: Context, attrs: AttributeSet?) :
    GridLayout(context, attrs) {
    val overflowView = AppCompatTextView(context)
    /**
     * Read from the socialsView_maxVisibleIcons attribute; it stays 3 when attrs is null or the
     * attribute is absent.
     */
    var maxVisibleIcons = 3
    /**
     * Total number of entries the caller expects to bind; addIcon reads it to decide whether all
     * icons fit, so it must be set before binding starts.
     */
    var itemCount = 0
    /**
     * Counts only the non-null drawables passed to addIcon; a null icon adds no view and is not
     * counted.
     */
    var addedCount = 0
    var iconSize = 0

    init {
        orientation = HORIZONTAL
        useDefaultMargins = true
        // Looked up only once for all instances, since the field is in the companion object.
        if (defaultSmsPackage == null) {
            defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
        }
        attrs?.let {
            val defaultSize =context.resources.getDimension(R.dimen.social_network_icon_size)

            context.obtainStyledAttributes(it, R.styleable.SocialsView, 0, 0).run {
                // When attrs is null this stays 0, so the added icons get zero width and height.
                iconSize = getDimension(R.styleable.SocialsView_socialsView_iconSize, defaultSize).toInt()
                maxVisibleIcons = getInt(R.styleable.SocialsView_socialsView_maxVisibleIcons, maxVisibleIcons)
                recycle()
            }
        }
    }

    fun bindEntry(entry: AppEntry, prevEntry: AppEntry?) {
        // True when the package differs from the previous entry's package; addIcon then draws this
        // icon in grayscale.
        val showSeparator = prevEntry != null && prevEntry.packageName != entry.packageName
        when (entry.type) {
            0 -> addIcon(loadIcon(entry.packageName), showSeparator)
            1 -> {
                defaultSmsPackage?.let {
                    // If resolvedApps holds an entry for the SMS package, the bundled SMS drawable
                    // is used and cached under its resource id as a string; otherwise the SMS
                    // app's own icon is loaded.
                    val drawable = if (resolvedApps?.any { entry -> entry.packageName == it } == true) {
                        try {
                            if (iconCache.containsKey(R.drawable.ic_outline_sms_24.toString())) {
                                iconCache[R.drawable.ic_outline_sms_24.toString()]
                            } else {
                                ContextCompat.getDrawable(context, R.drawable.ic_outline_sms_24)
                                    .also { iconCache[R.drawable.ic_outline_sms_24.toString()] = it }
                            }
                        } catch (ex: PackageManager.NameNotFoundException) {
                            null
                        }
                    } else {
                        loadIcon(it)
                    }
                    addIcon(drawable, showSeparator)
                }
            }
        }
    }

    /**
     * Returns the icon of the given package, cached by package name; null if the package is not found
     */
    fun loadIcon(packageName: String): Drawable? {
        return try {
            if (iconCache.containsKey(packageName)) {
                iconCache[packageName]
            } else {
                // A failed lookup throws before the cache is written, so a missing package is
                // tried again on the next call.
                PackageUtils.getAppIcon(120, context, packageName).also { iconCache[packageName] = it }
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun addIcon(drawable: Drawable?, withSeparator: Boolean) {
        val iconView = ImageView(context)
        if (drawable != null) {
            iconView.setImageDrawable(drawable)

            if (withSeparator) {
                Glide.with(context).load(drawable).apply(
                    RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    )
                ).into(iconView)
                iconView.colorFilter = grayscaleFilter
            }
            addedCount += 1

            // Worked example: with maxVisibleIcons 3 and itemCount 5, icons 1 and 2 are shown, and
            // icons 3 to 5 set the text to +1, +2 and +3. With itemCount 3 or less, every icon is
            // shown.
            if (itemCount < maxVisibleIcons + 1 || addedCount < maxVisibleIcons) {
                addView(iconView)
                iconView.layoutParams.height = iconSize
                iconView.layoutParams.width = iconSize
                (iconView.layoutParams as LayoutParams).setGravity(Gravity.CENTER_VERTICAL)
            } else {
                overflowView.text = "+${addedCount - maxVisibleIcons + 1}"
                // The overflow text view is added only once; later overflow calls just update its
                // count.
                if (overflowView.parent == null) {
                    addView(overflowView)
                    overflowView.textSize = (iconSize / 3).toFloat()
                    (overflowView.layoutParams as LayoutParams).setGravity(Gravity.TOP)
                }
            }
        }
    }

    companion object {
        var defaultSmsPackage: String? = null
        /**
         * Keys are package names or drawable resource ids written as strings, and the cache is
         * shared by every instance.
         */
        val iconCache = HashMap<String, Drawable?>()
        var resolvedApps: List<AppEntry>? = null
        val grayscaleFilter = ColorMatrixColorFilter(
            ColorMatrix().apply { setSaturation(0f) }
        )
    }

}
