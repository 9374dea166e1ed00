package app.home;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter for three fixed pages. Fragments are tagged "android:switcher:<containerId>:<position>"
 * so an existing one is found again instead of created twice. Changes collect in one pending
 * transaction that finishUpdate runs.
 */
public final class MainPagerAdapter extends PagerAdapter
{
    public FragmentTransaction curTransaction;
    public boolean executing;
    public final FragmentManager fragmentManager;
    public Fragment currentItem;

    public MainPagerAdapter(FragmentManager fm)
    {
      curTransaction = null;
      currentItem = null;
      fragmentManager = fm;
    }

    @Override
    public final int getCount()
    {
      // There are always three pages: position 0 is music, 1 is widgets and 2 is the launcher
      // page.
      return 3;
    }

    @Override
    public final void startUpdate(ViewGroup container)
    {
      // Fragment tags embed the container id, so a container without one is rejected.
      if(container.getId() == View.NO_ID)
      {
        throw new IllegalStateException((new StringBuilder("ViewPager with adapter ")).append(this).append(" requires a view id").toString());
      }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {

        if (curTransaction == null) {
          curTransaction = fragmentManager.beginTransaction();
        }
        long itemId = position;
        // For example, container id 5 and position 2 give "android:switcher:5:2".
        String tag = (new StringBuilder("android:switcher:")).append(container.getId()).append(":").append(itemId).toString();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
          // reuse the fragment already known to the fragment manager under this tag
          curTransaction.attach(fragment);
        } else {
          switch (position) {
            case 0:
              fragment = new MusicPlayerFragment();
              break;
            case 1:
              fragment = new WidgetFragment();
              break;
            case 2:
              fragment = new LauncherPageFragment();
              break;
            default:
              fragment = new WidgetFragment();
              break;
          }
          curTransaction.add(container.getId(), fragment, tag);
        }
        // Any page that is not the current one gets its menu hidden and is marked not visible, the
        // same as the outgoing page in setPrimaryItem().
        if (fragment != currentItem) {
          if (fragment.isMenuVisible()) {
            fragment.setMenuVisibility(false);
          }
          fragment.setUserVisibleHint(false);
        }

      return fragment;


    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj)
    {
      if(curTransaction == null)
        curTransaction = fragmentManager.beginTransaction();
      Fragment fragment = (Fragment)obj;
      FragmentManager manager = fragment.getFragmentManager();
      // A fragment held by a different manager than this transaction's cannot be removed here, so
      // this throws.
      if(manager != null && manager != fragmentManager)
      {
        throw new IllegalStateException((new StringBuilder("Cannot detach Fragment attached to a different FragmentManager. Fragment ")).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
      } else
      {
        curTransaction.detach(fragment);
        // Once the current page is removed, no page is current until setPrimaryItem() picks one.
        if(obj.equals(currentItem))
          currentItem = null;
      }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
      return ((Fragment)obj).getView() == view;
    }

    @Override
    public final void finishUpdate(ViewGroup container)
    {
      if(curTransaction != null)
      {
        // The flag stops a nested call from running the same transaction again. The pending
        // transaction is dropped in either case.
        if(!executing)
          try
          {
            executing = true;
            // Throws "This transaction is already being added to the back stack" for a
            // transaction that was added to the back stack.
            curTransaction.commitNowAllowingStateLoss();
          }
          finally
          {
            executing = false;
          }
        curTransaction = null;
      }
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public final Parcelable saveState()
    {
      return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object obj)
    {
      Fragment fragment = (Fragment)obj;
      // Nothing happens when the page is already current. Otherwise the old page is set to false
      // and the new one to true before it is recorded.
      if(fragment != currentItem)
      {
        if(currentItem != null)
        {
          if(currentItem.isMenuVisible())
            currentItem.setMenuVisibility(false);
          currentItem.setUserVisibleHint(false);
        }
        if(!fragment.isMenuVisible())
          fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
        currentItem = fragment;
      }
    }
}
