/*
 * Supplies a fixed set of fragment pages and their tab titles to a view pager, keeping them in two
 * lists that share the same indexes.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to both lists together so fragment i matches title i. It sends no change
     * notification, and getCount follows the titles list.
     */
    public void addFragment(Fragment fragment, String title, FragmentManager fragmentManager) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return titles.get(position);
    }


}
