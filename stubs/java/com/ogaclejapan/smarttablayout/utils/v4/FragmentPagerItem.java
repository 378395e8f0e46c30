// Replacement for SmartTabLayout's utils-v4 FragmentPagerItem (the served 1.6.1 has no utils-v4 and the
// published one lacks this of(bean, title, class) form): a page title plus the fragment class and the
// arguments it is made with; the bean goes in under "serializable".
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentPagerItem {

    private final CharSequence title;
    private final Class<? extends Fragment> clazz;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        this.title = title;
        this.clazz = clazz;
        this.args = args;
    }

    public static FragmentPagerItem of(Serializable bean, CharSequence title, Class<? extends Fragment> clazz) {
        Bundle args = new Bundle();
        args.putSerializable("serializable", bean);
        return new FragmentPagerItem(title, clazz, args);
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * The library's instantiate(context, position) also stores the page position in these
     * arguments; with no position here, fragments cannot read it from them.
     */
    public Fragment instantiate(Context context) {
        return Fragment.instantiate(context, clazz.getName(), args);
    }
}
