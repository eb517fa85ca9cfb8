/*
 * Immutable value holder for one listed feature: an icon id, a name and a premium flag. Equality,
 * hash and text output are all built from these three fields.
 */
package app.premium;


import kotlin.jvm.internal.Intrinsics;

public final class Feature {
    public final int icon;
    public final String name;
    public final boolean premium;

    /**
     * name is not checked here, but hashCode calls name.hashCode(), so a null name makes hashCode
     * throw.
     */
    public Feature(final int icon, final String name, final boolean premium) {
        this.name = name;
        this.premium = premium;
        this.icon = icon;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Feature)) {
            return false;
        }
        Feature feature = (Feature)o;
        if (!Intrinsics.areEqual(this.name, feature.name)) {
            return false;
        }
        if (this.premium != feature.premium) {
            return false;
        }
        if (this.icon != feature.icon) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked example: name "A" (hash 65), premium true and icon 2 give (65*31 + 1231)*31 + 2 =
        // 3246*31 + 2 = 100628.
        return (this.name.hashCode() * 31 + (this.premium ? 1231 : 1237)) * 31 + this.icon;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Feature(name=").append(this.name).append(", premium=")
                .append(this.premium).append(", icon=");
        return sb.append(this.icon).append(")").toString();
    }
}
