/*
 * Drives the area screens under Robolectric against the stub server that AppTestBase starts. Each
 * test first runs the main activity's sync so the local tables hold the stub rows. It then builds
 * each next activity from the intent the previous one started, since the shadow only records
 * started intents. Downloads and failures are awaited with waitUntil, which runs the main looper
 * where their results arrive.
 */
package com.brariria.egprontuario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brariria.egprontuario.activities.system.MyAreaActivity;
import com.brariria.egprontuario.activities.system.MyMainActivity;
import com.brariria.egprontuario.activities.system.MyProductAreaActivity;
import com.brariria.egprontuario.dao.MyArea;
import com.brariria.egprontuario.dao.core.MyDataManager;
import com.brariria.egprontuario.interfaces.CompletionListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The areas screen, an area's products and its price list ("Listino"). */
public class AreaScreensTest extends AppTestBase {

    /**
     * The sync must end before the area activity is built, so that it reads the synced rows.
     */
    private MyProductAreaActivity openArea(String code) throws Exception {
        startMainAndSync();
        Intent intent = new Intent().putExtra(MyProductAreaActivity.KEY_AREA_CODE, code);
        return Robolectric.buildActivity(MyProductAreaActivity.class, intent).setup().get();
    }

    @Test
    public void areasMenuListsEachCategoryOnceSortedAndOpensTheArea() throws Exception {
        MyMainActivity main = startMainAndSync();
        shadowOf(main).clickMenuItem(999);
        // The shadow only records this intent; the next line starts the areas screen from it.
        Intent areasIntent = shadowOf(main).getNextStartedActivity();
        MyAreaActivity areas = Robolectric.buildActivity(MyAreaActivity.class, areasIntent).setup().get();

        // The table container's first child is the section whose children are the MyTableRow
        // views.
        LinearLayout section = (LinearLayout) ((LinearLayout) areas.findViewById(R.id.my_table_container)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < section.getChildCount(); i++) {
            rows.add(((TextView) section.getChildAt(i).findViewById(R.id.my_table_row_text)).getText().toString());
        }
        assertEquals(List.of("A01 - Cardiologia", "B02 - Gastroenterologia", "C03 - Neurologia", "D04 - Dermatologia"), rows);

        // Index 1 is the second sorted row, B02, for which the stub data holds three products.
        section.getChildAt(1).performClick();
        Intent areaIntent = shadowOf(areas).getNextStartedActivity();
        MyProductAreaActivity area = Robolectric.buildActivity(MyProductAreaActivity.class, areaIntent).setup().get();
        assertEquals("B02 - Gastroenterologia", area.getSupportActionBar().getTitle().toString());
        assertEquals(3, list(area).getAdapter().getCount());
    }

    @Test
    public void areaSearchKeepsOnlyThatAreasMatches() throws Exception {
        MyProductAreaActivity area = openArea("B02");
        ((EditText) area.findViewById(R.id.my_game_search_input)).setText("omepra");
        View searchImg = area.findViewById(R.id.my_game_search_img);
        searchImg.performClick();
        // A partial keyword is enough: one B02 product matches "omepra".
        assertEquals(1, list(area).getAdapter().getCount());
        // a keyword found only in another area lists nothing here
        ((EditText) area.findViewById(R.id.my_game_search_input)).setText("Gabapentin");
        searchImg.performClick();
        assertEquals(0, list(area).getAdapter().getCount());
    }

    @Test
    public void listinoIsDownloadedThenOpened() throws Exception {
        MyProductAreaActivity area = openArea("A01");
        shadowOf(area).clickMenuItem(999);
        // The listino is downloaded before the viewer is started, so the test runs the looper
        // until an activity appears.
        waitUntil(() -> shadowOf(area).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(area).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        // Only the file name at the end of the content URI is checked.
        assertTrue(viewer.getData().toString().endsWith("/Cardiologia_D992510F-BA41-44ED-9548-8807E3C22C46.pdf"));
    }

    @Test
    public void listinoErrorsAreToasted() throws Exception {
        shadowOf(openArea("D04")).clickMenuItem(999);
        // The assertion runs without waitUntil, so this toast comes straight from the click.
        assertEquals("Nessun listino disponibile ", ShadowToast.getTextOfLatestToast());
        // an area with no listino URL reports the error at every download asked for
        final int[] errors = new int[1];
        // A one-element array lets the anonymous listener count, since captured locals must be
        // effectively final.
        CompletionListener counting = new CompletionListener() {
            @Override
            public void onDone() {
            }

            @Override
            public void onDoneWithError(String errorMessage) {
                errors[0]++;
            }
        };
        MyArea noListino = MyDataManager.getInstance().getArea("D04");
        noListino.downloadAndSaveListino(null, counting);
        noListino.downloadAndSaveListino(null, counting);
        assertEquals(2, errors[0]);

        MyProductAreaActivity area = Robolectric.buildActivity(MyProductAreaActivity.class,
                new Intent().putExtra(MyProductAreaActivity.KEY_AREA_CODE, "C03")).setup().get();
        // Stopping the server makes the C03 download fail; its error toast arrives later, hence
        // the wait.
        server.stop();
        shadowOf(area).clickMenuItem(999);
        waitUntil(() -> "Connessione assente. Si prega di riprovare... ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
