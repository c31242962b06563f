/*
 * Backs a fragment pager whose tabs are added in order through addTab, and builds a custom view
 * for each tab. Three parallel lists hold each tab's fragment, title and icon, so one index names
 * one tab across all of them. The pager reads the count, titles and fragments from these lists.
 */
package app.history.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasato.hitungzakatlengkap.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * addTab keeps the three lists the same length. Positions passed to the getters must be below
     * getCount, or the list throws IndexOutOfBoundsException.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addTab(Fragment fragment, String title, int icon) {
        fragments.add(fragment);
        titles.add(title);
        icons.add(icon);
    }

    public View createTabView(int position) {
        // Inflated with no parent, so the caller attaches it. Title and icon are both tinted with
        // the icons color, and SRC_ATOP recolors the icon's opaque pixels.
        View customTabView = LayoutInflater.from(context).inflate(R.layout.listview_tab, null);
        TextView titleTextView = customTabView.findViewById(R.id.tabTextView);
        titleTextView.setText(titles.get(position));
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.icons));

        ImageView iconImageView = customTabView.findViewById(R.id.tabImageView);
        iconImageView.setImageResource(icons.get(position));
        iconImageView.setColorFilter(ContextCompat.getColor(context, R.color.icons), PorterDuff.Mode.SRC_ATOP);

        return customTabView;
    }

    /**
     * Uses the same layout without any tinting. If filling it fails, the error is printed and the
     * view is still returned, possibly with its title or icon unset.
     */
    public View createSimpleTabView(int position) {
        View customView = LayoutInflater.from(context).inflate(R.layout.listview_tab, null);
        try {
            TextView textView = customView.findViewById(R.id.tabTextView);
            textView.setText(titles.get(position));
            ImageView imageView = customView.findViewById(R.id.tabImageView);
            imageView.setImageResource(icons.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customView;
    }
}
