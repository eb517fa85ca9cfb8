/*
 * On click, finds the current RootActivity through RootActivityHelper and, when one exists, hands
 * it and its launch target to ActivityLauncher.launch; with no current activity the click does
 * nothing.
 */
package app.ui2;

import android.view.View;

import app.launchers.ActivityLauncher;
import app.navigation.RootActivityHelper;

import io.valmevel.dmme.activities.RootActivity;

public final class OpenActivityClickListener
  implements View.OnClickListener
{
  public OpenActivityClickListener() {}
  
  @Override
  public final void onClick(View view)
  {
      RootActivity.Companion.getClass();
      RootActivity rootActiv = RootActivityHelper.current();
      if (rootActiv != null) {
        ActivityLauncher.launch(rootActiv, rootActiv.getLaunchTarget());
      }
    }
}
