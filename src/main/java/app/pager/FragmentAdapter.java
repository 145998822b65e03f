package app.pager;

import androidx.fragment.app.Fragment;

import b.k.a.h_2;
import b.k.a.p;

import java.util.List;

public class FragmentAdapter extends p {

    public List<Fragment> fragments;

    public FragmentAdapter(h_2 fragmentManager, List<Fragment> fragments) {
        // behavior 1: only the current fragment is resumed
        super(fragmentManager, 1);
        this.fragments = fragments;
    }


    @Override
    public int a() {
        // The list is held by reference, not copied, so the page count follows later changes to
        // it.
        return fragments.size();
    }

}
