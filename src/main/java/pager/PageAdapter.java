/*
 * A fixed three-page PagerAdapter whose pages are created on demand and removed when the pager
 * releases them. PostedTask kind 16 cycles through them using getCount.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/** The preview's three pages, each showing its number. */
public final class PageAdapter extends PagerAdapter {

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        // Positions count from 0, so position 0 shows "1".
        page.setText(String.valueOf(position + 1));
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public final boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
