/*
 * Exercises the launcher activity MyMainActivity under Robolectric against the server and helpers
 * inherited from AppTestBase: a first start and sync, a start with the server down, a denied
 * storage permission and the search box. Each test begins with startMainAndSync and then reads the
 * screen through view ids, the list adapter, the latest dialog and the latest toast.
 */
package com.brariria.egprontuario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brariria.egprontuario.activities.system.MyMainActivity;
import com.brariria.egprontuario.dao.MyProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void firstStartSyncsAndListsProducts() throws Exception {
        MyMainActivity activity = startMainAndSync();
        ListView list = list(activity);
        // 9 sample products, one DISABLED, sorted by name
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Aciclovir", ((MyProduct) list.getAdapter().getItem(0)).getName());
        // the label is read at creation, before the first sync: the built-in text
        assertEquals("Depositato presso AIFA in data 22/5/2015", aifaLabel(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The null check comes first so that a missing dialog fails the assertion rather than
        // throwing; together the two checks require that a dialog was opened during the first
        // start and is closed by the time startMainAndSync returns.
        assertTrue(dialog != null && !dialog.isShowing());

        // a later start shows the synced label and lists the cached products at once
        MyMainActivity second = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        assertEquals("Depositato presso AIFA in data 10/3/2024", aifaLabel(second));
        // Idling the main looper runs any queued work before the list is counted, so the count is
        // not read while the cached products could still be pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list(second).getAdapter().getCount());
    }

    @Test
    public void failedFirstSyncEndsTheDialogAndListsTheCache() throws Exception {
        // With the server stopped before the first start, the sync cannot succeed; the dialog must
        // still close, and the list is empty because nothing was ever cached.
        server.stop();
        MyMainActivity activity = startMainAndSync();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    @Test
    public void storageDenialIsToasted() throws Exception {
        MyMainActivity activity = startMainAndSync();
        // The grant result -1 is PackageManager.PERMISSION_DENIED, so this reports the write
        // permission as refused and a toast must follow.
        activity.onRequestPermissionsResult(112, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        assertEquals("Se non viene concesso di scrivere su SD l'applicazione non funzionerà correttamente", ShadowToast.getTextOfLatestToast());
    }

    private static String aifaLabel(MyMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.my_main_aifa_label)).getText().toString();
    }

    @Test
    public void searchNarrowsAndBlankListsAll() throws Exception {
        MyMainActivity activity = startMainAndSync();
        EditText input = (EditText) activity.findViewById(R.id.my_game_search_input);
        View searchImg = activity.findViewById(R.id.my_game_search_img);
        // The names seen elsewhere, such as Lansoprazolo, hold this text only in lower case, so
        // three matches means letter case is ignored.
        input.setText("PRAZOLO");
        searchImg.performClick();
        // The count is polled rather than read at once, so the test does not assume the filter is
        // applied within performClick.
        waitUntil(() -> list(activity).getAdapter().getCount() == 3);
        // Whitespace-only input counts as blank and must bring back all eight products, not an
        // empty list.
        input.setText("  ");
        searchImg.performClick();
        waitUntil(() -> list(activity).getAdapter().getCount() == 8);
    }
}
