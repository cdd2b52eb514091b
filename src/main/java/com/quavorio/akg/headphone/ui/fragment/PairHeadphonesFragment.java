/*
 * Asks the user to pair headphones and offers a button that opens the system Bluetooth settings
 * screen, along with back and close icons. It raises a pairing-screen flag in the shared device
 * data manager on every resume and clears it when the view is destroyed. Because of that, the flag
 * stays set while the fragment is only paused or stopped.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.views.AppButton;

public class PairHeadphonesFragment extends BaseFragment implements View.OnClickListener
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_pair_headphones, container, false);
		initView();
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		DeviceDataMgr.INSTANCE.setPairHeadphonesFragment(true);
	}

	private void initView()
	{
		AppButton button_go_to_bluetooth = rootView.findViewById(R.id.button_go_to_bluetooth);
		button_go_to_bluetooth.setOnClickListener(this);
		ImageView imageView = rootView.findViewById(R.id.image_view_close);
		imageView.setOnClickListener(this);
		// The same local is reused for the back icon. Both icons share this fragment as their
		// click listener.
		imageView = rootView.findViewById(R.id.image_view_back);
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.image_view_back:

				if (getActivity() != null)
				{
					getActivity().onBackPressed();
				}

				break;
			case R.id.image_view_close:

				if (getActivity() != null)
					((DashboardActivity) getActivity()).removeAllFragmentToOne();

				break;

			case R.id.button_go_to_bluetooth:
				if (getActivity() != null)
				{
					// Launches the platform Bluetooth settings activity. When the user comes back,
					// onResume raises the flag again.
					getActivity().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
				}

				break;
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		DeviceDataMgr.INSTANCE.setPairHeadphonesFragment(false);
	}
}
