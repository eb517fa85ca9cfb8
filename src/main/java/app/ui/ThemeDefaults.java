/*
 * Creates one shared DefaultStyle at class load from the static values O.O_2.s and K_2.s.
 */
package app.ui;

public abstract class ThemeDefaults {
    public static final O.E_2 DefaultStyle;

    static {
      K_2 s = K_2.s;
      O.O_2 s2 = O.O_2.s;
      DefaultStyle = new O.E_2(s2, s);
    }

}
