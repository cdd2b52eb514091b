/*
 * Keeps one shared container fragment. When its view is created, it asks the dashboard activity,
 * reached through a static listener, to show its content using this fragment's manager. The cached
 * instance and the listener are both static, so newInstance and onDestroy work as a pair. Destroy
 * clears both, but only for the cached instance.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnRootFragmentListener;
import com.quavorio.log.Logger;

public class RootFragment extends Fragment {

    private static final String TAG = "RootFragment";
    /**
     * One shared instance: newInstance returns the same fragment until it is destroyed and only
     * replaces the static listener.
     */
    private static RootFragment rootFragment;
    /**
     * Set by every newInstance call and read in onCreateView, so the last caller's listener wins.
     */
    private static OnRootFragmentListener mOnRootFragmentListener;

    public static RootFragment newInstance(OnRootFragmentListener onRootFragmentListener) {
        mOnRootFragmentListener = onRootFragmentListener;
        if (rootFragment == null)
            rootFragment = new RootFragment();
        return rootFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        Logger.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.root_fragment, container, false);


        // The dashboard is asked only when the listener, its activity and the fragment manager all
        // exist. The checks that follow only log which one was missing.
        if (mOnRootFragmentListener != null) {
            if (mOnRootFragmentListener.getDashboardActivity() != null) {
                if (getFragmentManager() != null) {
                    Logger.d(TAG, "showFragment");
                    mOnRootFragmentListener.getDashboardActivity().showFragment(getFragmentManager());
                }
            }
        }

        if (mOnRootFragmentListener == null)
            Logger.d(TAG, "mOnRootFragmentListener is null");
        if (mOnRootFragmentListener != null) {
            if (mOnRootFragmentListener.getDashboardActivity() == null) {
                Logger.d(TAG, "mOnRootFragmentListener.getDashboardActivity() is null");
            }
        }

        if (getFragmentManager() == null) {
            Logger.d(TAG, "getFragmentManager is null");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a stale instance's destruction from wiping a newer cached
        // instance and its listener.
        if (rootFragment == this) {
            rootFragment = null;
            mOnRootFragmentListener = null;
        }
    }
}
