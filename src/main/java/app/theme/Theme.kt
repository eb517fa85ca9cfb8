@file:JvmName("Theme")

package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The paywall's palette, one packed Compose colour a role, in ColorScheme's order: primary,
 * onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, ... scrim. Roles
 * past the 29th (the surface containers of newer Material versions) are not in this version's
 * ColorScheme and are dropped.
 */
class ColorSet(vararg colors: Long) {
    /**
     * Each Long is a packed Color value; toULong keeps the bits, so the negative Longs roleValues
     * can produce round-trip unchanged.
     */
    private val roles = colors.map { Color(it.toULong()) }

    /**
     * Needs at least 29 roles or indexing throws; anything past index 28 is ignored. Positional
     * order must match ColorScheme's parameters.
     */
    val scheme = ColorScheme(
        roles[0], roles[1], roles[2], roles[3], roles[4], roles[5], roles[6], roles[7], roles[8],
        roles[9], roles[10], roles[11], roles[12], roles[13], roles[14], roles[15], roles[16],
        roles[17], roles[18], roles[19], roles[20], roles[21], roles[22], roles[23], roles[24],
        roles[25], roles[26], roles[27], roles[28],
    )
}

object ColorSets {
    /** The light palette: the given roles, Material's light defaults for the rest. */
    @JvmStatic
    fun light(
        primary: Long,
        primaryContainer: Long,
        secondary: Long,
        secondaryContainer: Long,
        onBackground: Long,
        surface: Long,
        surfaceVariant: Long,
    ): ColorSet {
        val scheme = lightColorScheme(
            primary = Color(primary.toULong()),
            primaryContainer = Color(primaryContainer.toULong()),
            secondary = Color(secondary.toULong()),
            secondaryContainer = Color(secondaryContainer.toULong()),
            onBackground = Color(onBackground.toULong()),
            surface = Color(surface.toULong()),
            surfaceVariant = Color(surfaceVariant.toULong()),
        )
        // Goes through roleValues, so light palettes hold the same 29 slots, in the same order, as
        // ColorTokens' dark list.
        return ColorSet(*roleValues(scheme))
    }

    /**
     * This order fixes every index in ColorSet and ColorTokens; inserting or moving a role shifts
     * them all.
     */
    internal fun roleValues(s: ColorScheme) = listOf(
        s.primary, s.onPrimary, s.primaryContainer, s.onPrimaryContainer, s.inversePrimary,
        s.secondary, s.onSecondary, s.secondaryContainer, s.onSecondaryContainer, s.tertiary,
        s.onTertiary, s.tertiaryContainer, s.onTertiaryContainer, s.background, s.onBackground,
        s.surface, s.onSurface, s.surfaceVariant, s.onSurfaceVariant, s.surfaceTint,
        s.inverseSurface, s.inverseOnSurface, s.error, s.onError, s.errorContainer,
        s.onErrorContainer, s.outline, s.outlineVariant, s.scrim,
    ).map { it.value.toLong() }.toLongArray()
}

/** MaterialTheme with the palette; shapes and typography default to Material's. */
@Composable
fun apply(
    colors: ColorSet,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) = MaterialTheme(colors.scheme, shapes, typography, content)
