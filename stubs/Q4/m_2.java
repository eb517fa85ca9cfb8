// Stand-in for the rating dialog library (awesome-app-rating, not served here): the prompt's
// options as RootActivity sets them.
package Q4;

import java.io.Serializable;

import P4.a_2;
import P4.b_2;

public class m_2 implements Serializable {
    /** The title, its text in p. */
    public a_2 q;
    /** The message. */
    public int w;
    /** The button that confirms the rating. */
    public a_2 x;
    /** The button that declines the feedback. */
    public a_2 A;
    /** The "later" button. */
    public a_2 B;
    /** The "never" button. */
    public a_2 C;
    /** The "never" button shown once "later" was pressed s times. */
    public a_2 r;
    public int s;
    /** The feedback box's message. */
    public int F;
    public b_2 G;
    /** The rating threshold, as the number of half stars plus one: 9 is four stars. */
    public int I;
    /** Thanks instead of the store when the rating meets the threshold; v is the thanks. */
    public boolean u;
    public String v;
    public boolean t;
    public boolean z;
    public boolean H;
    public boolean y;
    public boolean E;
    public int o;
    public int p;
    public S4.a_2 D;
}
