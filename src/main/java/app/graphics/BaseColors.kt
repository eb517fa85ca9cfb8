package app.graphics

import androidx.compose.ui.graphics.Color

/** Packed Compose colours for text on the paywall's backgrounds and its dark primary. */
object BaseColors {
    /**
     * Each value is the colour's packed bits reinterpreted as a Long.
     */
    @JvmField val lightBase = Color.Black.value.toLong()
    @JvmField val darkBase = Color.White.value.toLong()
    @JvmField val onBase = Color.Black.value.toLong()
}
