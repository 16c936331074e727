/*
 * Presenter base holding its page and context after attachView, with empty lifecycle callbacks
 * that the page forwards; create builds a presenter reflectively from the page class's generic
 * type argument.
 */
package com.evvevia.mandroidlib.app;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * presenter 基类：持有页面（view）和 context，生命周期由页面转发。
 */
public abstract class MPresenter<V> {

    private V view;
    private Context mContext;

    public void attachView(V view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    public V getView() {
        return view;
    }

    public Context getMContext() {
        return mContext;
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    /**
     * 按页面类声明的泛型参数（如 XActivity extends BaseActivity&lt;XImpl&gt;）创建 presenter；
     * 没有泛型参数时返回 null。
     */
    @SuppressWarnings("unchecked")
    public static <P extends MPresenter> P create(Object owner) {
        // Walks from the runtime class up through its superclasses; for XActivity extends
        // MPresenterActivity<XImpl> the first step finds XImpl and builds it with its no-arg
        // constructor. A type-variable argument is not a Class, so it is skipped and the search
        // moves to the next superclass.
        Class<?> cls = owner.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && MPresenter.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (P) ((Class<?>) arg).newInstance();
                        } catch (InstantiationException | IllegalAccessException e) {
                            throw new RuntimeException("cannot create presenter " + arg, e);
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
