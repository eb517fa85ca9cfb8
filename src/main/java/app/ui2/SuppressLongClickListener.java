/*
 * Long-click listener that does nothing and returns false, so the long click counts as not
 * consumed.
 */
package app.ui2;

import android.view.View;

import io.valmevel.dmme.views.OneTimeLaunch;

public final class SuppressLongClickListener
implements View.OnLongClickListener
{
@Override
  public final boolean onLongClick(View view)
        {
          int flag = OneTimeLaunch.FLAG;
          return false;
        }
}
