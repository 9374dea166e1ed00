/*
 * Click listener where every mode calls LauncherActions.handlePageClick; the mode passed to the
 * constructor is stored but never changes the outcome.
 */
package app.home;

import android.view.View;

import util.LauncherActions;

public final class PageClickListener implements android.view.View.OnClickListener
{
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch(this.mode)
        {
        case 0:
          LauncherActions.handlePageClick();
          break;
        default:
          LauncherActions.handlePageClick();
          break;
        }
    }

    public PageClickListener(int i)
    {
        super();
        mode = i;
    }
}
