/*
 * Mutable x/y pair in window pixels with value equality, produced by TouchHitTester.computeCenter
 * and read by isHit.
 */
package app.popup;

public final class CircleCenter {
    public int centerX;
    public int centerY;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CircleCenter)) return false;

        CircleCenter circleCenter = (CircleCenter) other;

        return this.centerX == circleCenter.centerX && this.centerY == circleCenter.centerY;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(centerX);
        // Combines as 31 * x + y, so, for example, (1, 2) hashes to 33 and equal centers always
        // hash alike.
        result = 31 * result + Integer.hashCode(centerY);
        return result;
    }

    @Override
    public final String toString() {
        return "CircleCenter(x=" + this.centerX + ", y=" + this.centerY + ")";
    }
}
