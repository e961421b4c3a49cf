/*
 * An Android Handler that keeps its referent only through a weak reference; subclasses read it
 * with getReference, which yields null once the referent has been garbage-collected.
 */
package cn.belrotor.ioslikeui.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<Object> reference;

    public WeakHandler(Object referent) {
        this.reference = new WeakReference<Object>(referent);
    }

    protected final Object getReference() {
        return (reference != null ? reference.get() : null);
    }
}
