/*
 * Opens an older product's session against a running LocalServer before each test, then waits for
 * the dashboard to become the left page. openInfo reaches InfoFragment through the dashboard's
 * info button. One test follows it to DebugFragment, and the other to LanguageSelectFragment.
 * tearDown closes the session before stopping the server, the reverse of setUp's order.
 */
package com.quavorio.akg.headphone.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.start.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import standin.server.LocalServer;

/**
 * The info page of an older product's dashboard: app version, ten taps on it to the debug page,
 * and the app language chosen in LanguageSelectFragment, which redraws its title in it.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoAndLanguageTest {
    private OldProductSession session;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The session is opened only after the server is up; tearDown undoes both in reverse.
        session = new OldProductSession("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl");
        OldProductSession.waitFor(() -> session.leftPage() instanceof DashboardFragment);
    }

    @After
    public void tearDown() {
        session.close();
        LocalServer.stop();
    }

    private InfoFragment openInfo() {
        OldProductSession.pass(600);
        session.leftPage().requireView().findViewById(R.id.infoImageView).performClick();
        OldProductSession.waitFor(() -> session.leftPage() instanceof InfoFragment);
        return (InfoFragment) session.leftPage();
    }

    @Test
    public void versionAndTenTapsOpenTheDebugPage() {
        Context context = ApplicationProvider.getApplicationContext();
        InfoFragment info = openInfo();
        TextView version = info.requireView().findViewById(R.id.appVersionText);
        // The version line is R.string.app_version formatted with "3.5.20".
        assertEquals(context.getString(R.string.app_version, "3.5.20"), version.getText().toString());

        View versionLayout = info.requireView().findViewById(R.id.versionLayout);
        // Ten separate taps on the version row are what open the debug page.
        for (int i = 0; i < 10; i++) {
            Finger.tap(versionLayout);
        }
        OldProductSession.waitFor(() -> session.leftPage() instanceof DebugFragment);
        // The page shows the headset's last battery report.
        TextView leftBattery = session.leftPage().requireView().findViewById(R.id.leftBattery);
        // waitFor polls until the label holds a battery reading, since the report can arrive after
        // the page opens.
        OldProductSession.waitFor(() -> leftBattery.getText().toString().startsWith("leftBattery: "));
    }

    @Test
    public void chosenLanguageIsAppliedAndKept() {
        Context context = ApplicationProvider.getApplicationContext();
        InfoFragment info = openInfo();
        OldProductSession.pass(600);
        info.requireView().findViewById(R.id.languageButton).performClick();
        OldProductSession.waitFor(() -> session.leftPage() instanceof LanguageSelectFragment);
        ListView list = session.leftPage().requireView().findViewById(R.id.listView);
        // The adapter position is checked to be Deutsch before the tap, so a reordered list fails
        // here rather than choosing another language.
        int deutsch = 3;
        assertEquals("Deutsch", ((com.quavorio.akg.headphone.entity.LanguageModel) list.getAdapter().getItem(deutsch)).getmTitle());
        // getChildAt counts only visible rows. If the first visible position is 1, Deutsch at
        // position 3 is child 2.
        Finger.tap(list.getChildAt(deutsch - list.getFirstVisiblePosition()));
        OldProductSession.pass(200);

        assertEquals("Deutsch", PreferenceUtils.getString("languageSelected_String", context, ""));
        assertTrue(PreferenceUtils.getBoolean("IslanguageSelected", context));
        // The choice changes the application context's locale, not only the stored preference.
        assertEquals(Locale.GERMAN.getLanguage(), context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The title is redrawn in the new language at once, without reopening the page.
        assertEquals("Sprache", ((TextView) session.leftPage().requireView().findViewById(R.id.titleTextView)).getText().toString());
    }
}
