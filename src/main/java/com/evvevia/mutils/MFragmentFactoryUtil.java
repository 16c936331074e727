/*
 * Builds a support Fragment by reflection from its fully qualified class name, returning null when
 * the name is empty or the class cannot be loaded or created.
 */
package com.evvevia.mutils;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class MFragmentFactoryUtil {

    private final static String TAG =MFragmentFactoryUtil.class.getSimpleName();
    /**
     * 根据Fragment的名称生成Fragment对象
     *
     * @param fragmentClazzName Fragment名称（完整）
     */
    @Nullable
    public static <T extends Fragment> T getFragment(String fragmentClazzName) {

        T fragment = null;
        if (MStringUtil.isEmpty(fragmentClazzName)) {
            MLogUtil.i(TAG,"fragmentClazzName name is null");
        }else {
            try {
                Class<?> fragmentClass = Class.forName(fragmentClazzName);
                // newInstance needs a public no-argument constructor, and the cast to T is
                // unchecked, so a wrong T fails at the caller's assignment.
                fragment = (T) fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return fragment;
    }

    /**
     * 根据Fragment的Class生成Fragment对象
     *
     * @param fragment Fragment
     */
    @Nullable
    public static <T extends Fragment> T getFragment(Class fragment) {

        // A null class argument throws here rather than returning null.
        return  getFragment(fragment.getName());
    }

}
