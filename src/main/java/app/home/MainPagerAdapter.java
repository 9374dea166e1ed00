package app.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.u_2;

/**
 * Adapter for three fixed pages. Fragments are tagged "android:switcher:<containerId>:<position>"
 * so an existing one is found again instead of created twice. Changes collect in one pending
 * transaction that b() runs.
 */
public final class MainPagerAdapter extends u1.a_2
{
    public androidx.fragment.app.a_2 curTransaction;
    public boolean executing;
    public final l0_2 fragmentManager;
    public u_2 currentItem;

    public MainPagerAdapter(l0_2 fm)
    {
      curTransaction = null;
      currentItem = null;
      fragmentManager = fm;
    }

    @Override
    public final int c()
    {
      // There are always three pages: position 0 is music, 1 is widgets and 2 is the launcher
      // page.
      return 3;
    }

    @Override
    public final void k(ViewGroup container)
    {
      // -1 is View.NO_ID. Fragment tags embed the container id, so a container without one is
      // rejected.
      if(container.getId() == -1)
      {
        throw new IllegalStateException((new StringBuilder("ViewPager with adapter ")).append(this).append(" requires a view id").toString());
      }
    }

    @Override
    public final Object e(ViewGroup container, int position)
    {

        if (curTransaction == null) {
          curTransaction = new androidx.fragment.app.a_2(fragmentManager);
        }
        long itemId = position;
        // For example, container id 5 and position 2 give "android:switcher:5:2". The tag built
        // below for new fragments must stay identical to this one.
        String tag = (new StringBuilder("android:switcher:")).append(container.getId()).append(":").append(itemId).toString();
        u_2 item = fragmentManager.C(tag);
        u_2 fragment = item;
        if (fragment != null) {
          // reuse the fragment already known to the fragment manager under this tag
          androidx.fragment.app.a_2 transaction;
          u_2 fr;
          transaction = curTransaction;
          fr = fragment;
          transaction.b(new q0_2(7, fr));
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
          curTransaction.e(container.getId(), fragment, (new StringBuilder("android:switcher:")).append(container.getId()).append(":").append(itemId).toString(), 1);
        }
        // Any page that is not the current one gets K false and L(false), the same as the outgoing
        // page in i().
        if (fragment != currentItem) {
          if (fragment.K) {
            fragment.K = false;
          }
          fragment.L(false);
        }

      return fragment;


    }

    @Override
    public final void a(ViewGroup container, Object obj)
    {
      if(curTransaction == null)
        curTransaction = new androidx.fragment.app.a_2(fragmentManager);
      androidx.fragment.app.a_2 transaction = curTransaction;
      u_2 fragment = (u_2)obj;
      l0_2 manager = fragment.A;
      // A fragment held by a different manager than this transaction's cannot be removed here, so
      // this throws.
      if(manager != null && manager != transaction.p)
      {
        throw new IllegalStateException((new StringBuilder("Cannot detach Fragment attached to a different FragmentManager. Fragment ")).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
      } else
      {
        transaction.b(new q0_2(6, fragment));
        // Once the current page is removed, no page is current until i() picks one.
        if(obj.equals(currentItem))
          currentItem = null;
      }
    }

    @Override
    public final boolean f(View view, Object obj)
    {
      return ((u_2)obj).N == view;
    }

    @Override
    public final void b()
    {
      if(curTransaction != null)
      {
        // The flag stops a nested call from running the same transaction again. The pending
        // transaction is dropped in either case.
        if(!executing)
          try
          {
            executing = true;
            if(curTransaction.g)
            {
              throw new IllegalStateException("This transaction is already being added to the back stack");
            } else
            {
              curTransaction.p.z(curTransaction, true);
            }
          }
          finally
          {
            executing = false;
          }
        curTransaction = null;
      }
    }

    @Override
    public final void g()
    {
    }

    @Override
    public final void h()
    {
    }

    @Override
    public final void i(Object obj)
    {
      u_2 fragment = (u_2)obj;
      // Nothing happens when the page is already current. Otherwise the old page is set to false
      // and the new one to true before it is recorded.
      if(fragment != currentItem)
      {
        if(currentItem != null)
        {
          if(currentItem.K)
            currentItem.K = false;
          currentItem.L(false);
        }
        if(!fragment.K)
          fragment.K = true;
        fragment.L(true);
        currentItem = fragment;
      }
    }
}
