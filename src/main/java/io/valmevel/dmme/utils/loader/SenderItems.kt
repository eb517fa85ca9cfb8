/*
 * Serializable wrapper holding a list of SenderItem entries, kept from shrinking.
 */
package io.valmevel.dmme.utils.loader

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SenderItems(
    val items: List<SenderItem>
)
