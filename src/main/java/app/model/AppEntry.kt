package app.model

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.Telephony

/**
 * One messaging app in the user's order: type 0 opens a chat through the contact data row of MIME
 * type target, 1 texts through the default SMS app, 2 and 3 are the voice and video call lanes.
 * customIcon names a package whose icon stands in for the app's own.
 */
data class AppEntry @JvmOverloads constructor(
    @JvmField val packageName: String,
    @JvmField val type: Int,
    @JvmField val target: String?,
    @JvmField val customIcon: String?,
    @JvmField val label: String? = null
) {
    /** The kind of contact data row the entry opens, as ContactsReader keys them. */
    val key get() = target

    /** The name of the entry's app, or its package name when it is not installed. */
    fun getTitle(context: Context): String = try {
        // A package that is not installed makes getApplicationInfo throw NameNotFoundException. It
        // is caught below so the package name is shown instead.
        context.packageManager.run { getApplicationLabel(getApplicationInfo(packageName, 0)).toString() }
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

    companion object {
        /** The phone's own call, offered beside the apps' calls when the contact has a number. */
        @JvmField
        val builtIn = AppEntry("phone", 2, null, null)

        /** The icon of the entry's app (the default SMS app for type 1), or null if not installed. */
        @JvmStatic
        fun loadIcon(entry: AppEntry, context: Context): Drawable? {
            // For SMS the current default SMS app's icon is used. Otherwise customIcon, when set,
            // wins over the entry's own package.
            val packageName = if (entry.type == 1) Telephony.Sms.getDefaultSmsPackage(context) else entry.customIcon ?: entry.packageName
            return try {
                // A null default SMS package returns null at once, without a lookup.
                context.packageManager.run { getApplicationIcon(getApplicationInfo(packageName ?: return null, 0)) }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }
}
