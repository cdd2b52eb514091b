/*
 * Wraps MutableLiveData with a byPass flag that every setValue or postValue call turns on, and
 * that callers read or reset through getByPass and setByPass. safeObserve remembers the last owner
 * it used, so it can drop that owner's observers before observing again.
 */
package com.ralteto.cardui.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quavorio.log.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomMutableLiveData<T> extends MutableLiveData<T> {
    /**
     * Atomic because postValue may be called off the main thread while setValue and getByPass run
     * on it.
     */
    private final AtomicBoolean byPass = new AtomicBoolean(false);
    private String TAG = "CustomMutableLiveData";
    /**
     * Held weakly so the remembered owner can still be collected; it stays null until the first
     * safeObserve call.
     */
    private WeakReference<LifecycleOwner> lastLifecycleOwner = null;

    public CustomMutableLiveData() {
        super();
        byPass.set(false);
    }

    public CustomMutableLiveData(T value) {
        super(value);
        // Sets the value at construction, so getValue and observers see it at once, and byPass
        // starts true.
        byPass.set(true);
    }

    public void setByPass(Boolean value) {
        byPass.set(value);
    }

    public Boolean getByPass() {
        return byPass.get();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        Logger.d(TAG, "observe: " + owner);
        super.observe(owner, observer);
    }

    // Drops the observers of the previously used owner before observing with the new one.
    public void safeObserve(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        if (lastLifecycleOwner != null) {
            removeObservers(lastLifecycleOwner.get());
        }
        lastLifecycleOwner = new WeakReference<>(owner);
        observe(owner, observer);
    }

    @Override
    public void setValue(T t) {
        setByPass(true);
        super.setValue(t);
    }

    @Override
    public void postValue(T value) {
        // The flag turns on at call time, before the posted value reaches observers on the main
        // thread.
        setByPass(true);
        Logger.d(TAG, "postValue: " + hasObservers());
        super.postValue(value);
    }
}
