/*
 * Base activity whose content is a set of fragments in one container, given by
 * getFragmentContentId. onCreate adds the first fragment. Subclasses then either replace it
 * through the back stack and pop with removeFragment, or add several fragments once and switch
 * between them with showFragment. Every fragment is tagged with its simple class name.
 */
package com.ixneren.genius.base.v;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 以Fragment为内容的Activity基类，Fragment放在getFragmentContentId()指定的容器中
 */
public abstract class GeniusBaseFragmentActivity extends GeniusBaseActivity {

    public abstract int getFragmentContentId();

    /**
     * 首个显示的Fragment，为null时不自动显示
     */
    public abstract Fragment getFirstFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment first = getFirstFragment();
        // On recreation the fragment manager restores the fragments itself, so adding the first
        // one again here would put a second copy in the container.
        if (savedInstanceState == null && first != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContentId(), first, first.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * 替换当前Fragment并加入回退栈，已显示时不处理
     */
    public void replaceFragmentIfNot(Fragment fragment) {
        // An added fragment is already in the container or on the back stack, and committing the
        // same instance again would throw.
        if (fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * 弹出回退栈，返回false表示没有可弹出的Fragment
     */
    public boolean removeFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * 添加尚未添加的Fragment，提交后执行after
     */
    public void addFragmentIfNot(Runnable after, ArrayList<Fragment> fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Skipping fragments that are already added keeps any instance from being added twice.
            if (!fragment.isAdded()) {
                transaction.add(getFragmentContentId(), fragment, fragment.getClass().getSimpleName());
            }
        }
        transaction.runOnCommit(after).commit();
    }

    /**
     * 显示fragment，隐藏其他已添加的Fragment
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            // Only fragments in this activity's container are hidden; fragments placed in other
            // containers keep their visibility.
            if (added != fragment && added.getId() == getFragmentContentId()) {
                transaction.hide(added);
            }
        }
        transaction.show(fragment).commit();
    }
}
