package com.quavorio.akg.headphone.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.entity.EQModel;
import com.quavorio.akg.headphone.manager.EQSettingManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.start.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.LocalServer;

/**
 * EQ of an older product: a preset picked in EqSettingFragment and a custom EQ made in
 * EqCustomFragment are kept in the AKG_EQ table and end up in the headset, all ten bands, on a BES
 * product (AKG N400NC) and on the N700NC (third path); deleting the custom EQ in use
 * (EqMoreSettingFragment) turns EQ off on the headset. The product list's view model hears every
 * EQ sent, as under the real product list, without stopping the app.
 */
@RunWith(RobolectricTestRunner.class)
public class EqSettingsTest {
    private OldProductSession session;
    private final List<EQSettings2> headsetEqs = new CopyOnWriteArrayList<>();
    private final List<Integer> headsetPresets = new CopyOnWriteArrayList<>();
    private final ControlListener listener = new ControlListener() {
        @Override
        public void onReceived(HmDevice device, BaseMessage msg) {
            if (msg != null && msg.getMsgID() == MessageID.DEV_STATUS && ((HmDevice) msg.getMsgContent()).getDevStatus() != null) {
                headsetPresets.add(((HmDevice) msg.getMsgContent()).getDevStatus().getPresetIdx());
            }
            if (msg != null && msg.getMsgID() == MessageID.EQ_SETTINGS2 && msg.getMsgContent() instanceof EQSettings2) {
                EQSettings2 eq = (EQSettings2) msg.getMsgContent();
                if (eq.getCategory() == EQSettings2.CUSTOMIZED_EQ && eq.getIirParams() != null && !eq.getIirParams().isEmpty()) {
                    headsetEqs.add(eq);
                }
            }
        }
    };

    private void open(String name, int pid, String control) throws Exception {
        LocalServer.start();
        session = new OldProductSession(name, pid, control);
        CmdCtrl.INSTANCE.registerListener(listener);
    }

    @After
    public void tearDown() {
        if (session != null) {
            CmdCtrl.INSTANCE.unRegisterListener(listener);
            session.close();
            LocalServer.stop();
        }
    }

    /** The custom EQ the headset holds now, asked through the app's control. */
    private float[] headsetGains() {
        headsetEqs.clear();
        CmdCtrl.INSTANCE.getEQSettings2(session.device, EQSettings2.CUSTOMIZED_EQ);
        OldProductSession.waitFor(() -> !headsetEqs.isEmpty());
        List<EQIDParam> params = headsetEqs.get(headsetEqs.size() - 1).getIirParams();
        float[] gains = new float[params.size()];
        for (int i = 0; i < gains.length; i++) {
            gains[i] = params.get(i).getGainValue();
        }
        return gains;
    }

    /** A finger tapped on the slider where it stands at the given progress. */
    private static void slide(SeekBar bar, int progress) {
        float x = bar.getPaddingLeft()
                + progress * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (float) bar.getMax();
        float at = x / (bar.getWidth() - 1);
        Finger.swipe(bar, at, 0.5f, at, 0.5f);
    }

    /**
     * Picks the second preset on the EQ page, then makes a custom EQ from the edit button with
     * every band off zero; each reaches the headset, band by band. Returns the custom EQ's name.
     */
    private String presetAndCustomEq() {
        Context context = ApplicationProvider.getApplicationContext();
        OldProductSession.waitFor(() -> session.leftPage() instanceof DashboardFragment);
        OldProductSession.pass(300);
        Finger.tap(session.leftPage().requireView().findViewById(R.id.eqInfoLayout));
        OldProductSession.waitFor(() -> session.leftPage() instanceof EqSettingFragment);
        EqSettingFragment eqSettings = (EqSettingFragment) session.leftPage();
        OldProductSession.pass(500);

        // the grid: stored presets and the "+" tile; pick the second preset
        RecyclerView grid = eqSettings.requireView().findViewById(R.id.eqRecycleView);
        List<EQModel> stored = EQSettingManager.get().getCompleteEQList(context);
        assertEquals(stored.size() + 1, grid.getAdapter().getItemCount());
        Finger.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        EQModel preset = stored.get(1);
        TextView name = eqSettings.requireView().findViewById(R.id.eqNameText);
        assertEquals(preset.eqName, name.getText().toString());
        assertEquals(preset.eqName, PreferenceUtils.getString("eqName", context, ""));
        OldProductSession.pass(1000);
        assertArrayEquals(preset.getPointY(), headsetGains(), 0.01f);

        // a custom EQ from the edit button, each of the ten sliders moved
        Finger.tap(eqSettings.requireView().findViewById(R.id.eqEditImage));
        OldProductSession.waitFor(() -> session.leftPage() instanceof EqCustomFragment);
        OldProductSession.pass(500);
        EqCustomFragment custom = (EqCustomFragment) session.leftPage();
        ViewGroup bands = custom.requireView().findViewById(R.id.bandsLayout);
        float[] gains = {4f, 3f, 2f, 1f, -1f, -2f, -3f, -4f, -5f, 5f};
        for (int i = 0; i < gains.length; i++) {
            slide((SeekBar) ((ViewGroup) bands.getChildAt(i)).getChildAt(1), (int) gains[i] + 10);
        }
        Finger.tap(custom.requireView().findViewById(R.id.saveButton));
        String savedName = PreferenceUtils.getString("eqName", context, "");
        EQModel saved = EQSettingManager.get().getEQModelByName(savedName, context);
        assertNotNull(saved);
        assertTrue(saved.isCustomEq);
        assertArrayEquals(gains, saved.getPointY(), 0f);
        OldProductSession.pass(1000);
        assertArrayEquals(gains, headsetGains(), 0.01f);
        return savedName;
    }

    @Test
    public void presetAndCustomEqReachTheHeadset() throws Exception {
        open("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl");
        Context context = ApplicationProvider.getApplicationContext();
        String savedName = presetAndCustomEq();

        // EqMoreSettingFragment: the custom EQ in use deleted -> gone from AKG_EQ, EQ off on the headset
        OldProductSession.waitFor(() -> session.leftPage() instanceof EqSettingFragment);
        OldProductSession.pass(300);
        Finger.tap(session.leftPage().requireView().findViewById(R.id.moreImageView));
        OldProductSession.waitFor(() -> session.leftPage() instanceof EqMoreSettingFragment);
        OldProductSession.pass(300);
        ViewGroup rows = session.leftPage().requireView().findViewById(R.id.eqListLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (savedName.equals(((TextView) row.findViewById(R.id.eqItemNameText)).getText().toString())) {
                Finger.tap(row.findViewById(R.id.eqDeleteImage));
                break;
            }
        }
        assertNull(EQSettingManager.get().getEQModelByName(savedName, context));
        OldProductSession.pass(1500);
        headsetPresets.clear();
        CmdCtrl.INSTANCE.getAllDashboardCommands(session.device);
        OldProductSession.waitFor(() -> headsetPresets.contains(0));
    }

    @Test
    public void n700ncPresetAndCustomEqReachTheHeadset() throws Exception {
        open(OldProductSession.N700NC, 0, "com.quavorio.akg.headphone.cmdctrl.N700NCControl");
        presetAndCustomEq();
    }

    /** A taken name gets the lowest free number; renaming an EQ to its own name keeps it. */
    @Test
    public void newEqNamesTakeTheLowestFreeNumber() {
        List<EQModel> list = Arrays.asList(named("Rock"), named("Rock 2"), named("Rock 4"));
        assertEquals("Rock 3", EQSettingManager.getNewEqName(list, "Rock", "Pop"));
        assertEquals("Rock 2", EQSettingManager.getNewEqName(Arrays.asList(named("Rock")), "Rock", ""));
        assertEquals("Rock 5", EQSettingManager.getNewEqName(Arrays.asList(named("Rock"), named("Rock 2"),
                named("Rock 3"), named("Rock 4")), "Rock", ""));
        assertEquals("Rock 2", EQSettingManager.getNewEqName(list, "Rock 2", "Rock 2"));
        assertEquals("Jazz", EQSettingManager.getNewEqName(list, "Jazz", ""));
    }

    private static EQModel named(String name) {
        EQModel m = new EQModel();
        m.eqName = name;
        return m;
    }
}
