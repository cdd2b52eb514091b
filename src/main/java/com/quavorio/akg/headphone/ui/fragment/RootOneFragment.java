/*
 * Keeps one shared container fragment. Once its view is created, it places a settings screen in
 * its root_one_frame container, and later it forwards update calls to whatever fragment sits
 * there. The cached instance and the listener are static and set through newInstance. onDestroy
 * clears only the listener, and only when it belongs to the current activity; the cached instance
 * is kept.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnRootFragmentListener;
import com.quavorio.log.Logger;

public class RootOneFragment extends Fragment {

    private static final String TAG = "RootOneFragment";
    private static RootOneFragment rootOneFragment;
    /**
     * Replaced on every newInstance call. The dashboard checks in onCreateView and update read it.
     */
    private static OnRootFragmentListener mOnRootFragmentListener;

    public static RootOneFragment newInstance(OnRootFragmentListener onRootFragmentListener) {
        Logger.d(TAG, "onCreateView newInstance");
        mOnRootFragmentListener = onRootFragmentListener;
        if (rootOneFragment == null)
            rootOneFragment = new RootOneFragment();
        return rootOneFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.root_one_fragment, container, false);

        Logger.d(TAG, "onCreateView");
        // Without a fragment manager no transaction can start, so the bare layout is returned.
        if (getFragmentManager() == null) {
            Logger.d(TAG, "onCreateView getFragmentManager is null");
            return view;
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = new SettingsFragment();

        // The settings screen is added only when the listener reaches a dashboard activity.
        // Otherwise the transaction commits empty.
        if (mOnRootFragmentListener != null) {
            if (mOnRootFragmentListener.getDashboardActivity() != null) {
                fragmentTransaction.replace(R.id.root_one_frame, fragment);
            }
        }
        // commitAllowingStateLoss lets the commit go through even after state was saved. The cost
        // is that the change is lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared only when it is the host activity or points to it, so a listener
        // set for another activity survives.
        if (mOnRootFragmentListener != null && (mOnRootFragmentListener == getActivity()
                || mOnRootFragmentListener.getDashboardActivity() == getActivity())) {
            mOnRootFragmentListener = null;
        }
    }

    public void update() {

        Logger.d(TAG, "update");
        if (mOnRootFragmentListener != null) {
            if (mOnRootFragmentListener.getDashboardActivity() != null) {

                Logger.d(TAG, "update mOnRootFragmentListener != null && mOnRootFragmentListener.getDashboardActivity()!= null");

                // The activity's support manager is searched here, not this fragment's own
                // manager.
                FragmentManager fragmentManager = mOnRootFragmentListener.getDashboardActivity().getSupportFragmentManager();
                // The fragment found there must extend BaseFragment, or the cast throws.
                BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentById(R.id.root_one_frame);
                if (fragment != null) {
                    fragment.update();
                }
            }
        }

    }
}
