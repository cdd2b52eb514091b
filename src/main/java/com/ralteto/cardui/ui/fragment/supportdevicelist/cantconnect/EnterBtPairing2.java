/*
 * Wires a Bluetooth pairing help screen into an existing view. A shadow button opens the system
 * Bluetooth settings. An underlined link opens EnterManualBtPairModeFragment with the model name,
 * and it is shown only when the product config for the given model reports the TWS earphone type.
 * One listener object serves both views and branches on the clicked id.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist.cantconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quavorio.firebase.FbAwsAnalyticsManager;
import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.json.product.ProductModel;
import com.ralteto.cardui.json.product.ProductsParse;
import com.ralteto.cardui.json.product.model.EarphoneType;
import com.ralteto.cardui.util.HelpUtil;
import com.ralteto.cardui.view.ShadowButton;

public class EnterBtPairing2 implements View.OnClickListener {
    public static final String TAG = EnterBtPairing2.class.getSimpleName();

    private Context context;
    private TextView textViewLink;
    private String deviceModelName;


    public EnterBtPairing2(Context context, View parent, String deviceModelName) {
        this.context = context;
        this.deviceModelName = deviceModelName;
        ShadowButton buttonSend = (ShadowButton) parent.findViewById(R.id.shadow_layout_htpn);
        buttonSend.setBackgroundTint(ContextCompat.getColor(context, R.color.blue_00DFDF));
        buttonSend.setTextColor(ContextCompat.getColor(context, R.color.blue_00DFDF));
        buttonSend.setOnClickListener(this);
        textViewLink = (TextView) parent.findViewById(R.id.layout_enter_bt_pairing);
        textViewLink.getPaint().setUnderlineText(true); // 下划线
        textViewLink.setOnClickListener(this);
        Logger.d(TAG, "deviceModelName:" + deviceModelName);
        // A model missing from the product config yields null and hides the link, the same as a
        // non-TWS type.
        ProductModel productModel = ProductsParse.INSTANCE.getConfigDevice(deviceModelName);
        Logger.d(TAG, "productModel:" + productModel);
        if (productModel != null && productModel.getEarphoneType() == EarphoneType.TWS.getType()) {
            textViewLink.setVisibility(View.VISIBLE);
        } else {
            textViewLink.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shadow_layout_htpn) {
            // The cast to Activity and the settings launch can both throw; any exception is only
            // logged, and the click has no further effect.
            try {
                FbAwsAnalyticsManager.reportScreenName((Activity) context, "Phone's Bt settings");
                Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
            }
        } else if (v.getId() == R.id.layout_enter_bt_pairing) {
            enterHowToPairNextFragment(context, deviceModelName);
        }
    }

    /**
     * The model name is passed under the key "DEVICE MODEL NAME". The context must be a
     * FragmentActivity, or the cast fails before the fragment is switched in.
     */
    public void enterHowToPairNextFragment(Context context, String deviceModelName) {
        EnterManualBtPairModeFragment fragment = new EnterManualBtPairModeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE MODEL NAME", deviceModelName);
        fragment.setArguments(bundle);
        HelpUtil.INSTANCE.switchFragment((FragmentActivity) context, fragment, 0);
    }
}
