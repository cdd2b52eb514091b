/*
 * Shows the quick start guide for the current device model in a JavaScript-enabled web view, with
 * a back icon. The URL comes from the device configuration looked up by the current device name.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;

public class WebViewFragment extends BaseFragment implements View.OnClickListener
{
	public static final String TAG = "WebViewFragment";
	private WebView webView;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		enableSideBack();
		rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
		// The web view must be found before initView, which reads its settings.
		webView = rootView.findViewById(R.id.web_view_how_to_pair);
		rootView.findViewById(R.id.image_view_web_view_back).setOnClickListener(this);
		initView();
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClick(View view)
	{
		// Only the back icon is wired to this listener, and it hands back navigation to the
		// activity.
		if (view.getId() == R.id.image_view_web_view_back)
		{
			if (getActivity() != null)
				getActivity().onBackPressed();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView()
	{
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webView.setVisibility(View.VISIBLE);

		// When no configuration matches the device name, nothing is loaded and the web view stays
		// empty.
		CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
		if (device != null)
			webView.loadUrl(device.quickGuideUrl);

	}
}
