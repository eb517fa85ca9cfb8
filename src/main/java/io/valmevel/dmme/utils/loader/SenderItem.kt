/*
 * Serializable entry for a package name with type, normalize flag and role (default 0).
 */
package io.valmevel.dmme.utils.loader

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SenderItem(
    val packageName: String,
    val type: String,
    val normalize: Boolean,
    val role: Int = 0
)
