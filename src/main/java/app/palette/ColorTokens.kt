package app.palette

import androidx.compose.material3.darkColorScheme
import app.theme.ColorSets

/**
 * Material's dark defaults for the roles the paywall's dark palette takes as they are, named as
 * SubscribeActivity reads them; each is the value of the ColorSet slot it is passed in. The last
 * seven fill the surface-container slots, which this Material version lacks (ColorSet drops them).
 */
object ColorTokens {
    /**
     * Indexes are positions in roleValues' list (0 primary through 28 scrim), so dark[15] is
     * Material's dark surface; reordering roleValues shifts every value here.
     */
    private val dark = ColorSets.roleValues(darkColorScheme())

    @JvmField val inversePrimary = dark[3]
    @JvmField val secondary = dark[4]
    @JvmField val onSecondary = dark[6]
    @JvmField val secondaryContainer = dark[7]
    @JvmField val onSecondaryContainer = dark[8]
    @JvmField val tertiary = dark[9]
    @JvmField val onTertiary = dark[10]
    @JvmField val tertiaryContainer = dark[11]
    @JvmField val onTertiaryContainer = dark[12]
    @JvmField val background = dark[13]
    @JvmField val onBackground = dark[15]
    @JvmField val surfaceVariantDark = dark[16]
    @JvmField val onSurfaceDark = dark[18]
    @JvmField val surfaceVariant = dark[20]
    @JvmField val surDark = dark[21]
    @JvmField val onSurfaceVariant = dark[22]
    @JvmField val outline = dark[23]
    @JvmField val inverseSurface = dark[24]
    @JvmField val inverseOnSurface = dark[25]
    @JvmField val errorColor = dark[26]
    @JvmField val onError = dark[27]
    @JvmField val errorContainer = dark[28]
    /**
     * The seven fields from here fill the surface-container slots and all take dark[15], the dark
     * surface.
     */
    @JvmField val onErrorContainer = dark[15]
    @JvmField val onSurfaceVariant1 = dark[15]
    @JvmField val onSurfaceVariantDark = dark[15]
    @JvmField val surfaceBright = dark[15]
    @JvmField val surfaceContainer = dark[15]
    @JvmField val surfaceContainerHigh = dark[15]
    @JvmField val scl = dark[15]
}
