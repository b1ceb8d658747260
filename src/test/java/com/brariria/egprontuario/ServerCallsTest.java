/*
 * Calls the app's sync, counter and BK_* data classes directly, with no activity, against the stub
 * server, then checks what MyDataManager and MyUpdateManager hold afterwards. initApp sets up the
 * app context and the DAO and network layers before each test, and rows are added straight to the
 * server's tables through addRow, so later edits to the returned maps change what the server
 * answers. The watermark tests rely on the sync asking only for rows created or updated after the
 * last stored date, a page at a time.
 */
package com.brariria.egprontuario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.brariria.egprontuario.dao.DaoCore;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyDataManager;
import com.brariria.egprontuario.dao.core.MyUpdateManager;
import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.interfaces.CompletionListenerWithDataAndError;
import com.brariria.egprontuario.mynetwork.BackendLessDataManager;
import com.brariria.egprontuario.mynetwork.MyNetworkDataManager;
import com.brariria.egprontuario.mynetwork.BackendLess.BK_AREA;
import com.brariria.egprontuario.mynetwork.BackendLess.BK_PRODUCT_03;
import com.brariria.egprontuario.mysystem.MySystem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.BackendlessStubServer;

/** The sync, the counters and the BK_* classes against the stub server, through the app's classes. */
public class ServerCallsTest extends AppTestBase {

    @Before
    public void initApp() {
        // The context must be set before DaoCore.init and MyNetworkDataManager.initialize, which
        // both run here without any activity.
        MySystem.context = RuntimeEnvironment.getApplication();
        DaoCore.init(MySystem.context);
        MyNetworkDataManager.initialize();
    }

    /** Runs one sync and returns its error, or null when it ended well. */
    private String sync() throws InterruptedException {
        // Slot 0 records which callback ran and slot 1 the error text; after onDone slot 1 stays
        // null, which is what sync returns.
        final String[] result = new String[2];
        MyNetworkDataManager.synchBaseDataWithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
                result[0] = "done";
            }

            @Override
            public void onDoneWithError(String errorMessage) {
                result[0] = "error";
                result[1] = errorMessage;
            }
        });
        waitUntil(() -> result[0] != null);
        return result[1];
    }

    /**
     * Adds a BK_PRODUCT_02 row with category Z99 and the given created time in epoch milliseconds,
     * returning the server's live row so that later puts change the row the server sends.
     */
    private Map<String, Object> product(String name, long created) {
        Map<String, Object> row = new HashMap<>();
        row.put("Name", name);
        row.put("Category", "Z99");
        row.put("created", new Date(created));
        return server.addRow("BK_PRODUCT_02", row);
    }

    @Test
    public void syncPagesOverMoreThanOnePage() throws Exception {
        for (int i = 0; i < 150; i++) {
            // 150 rows are meant to exceed one page, so the sync must ask again with a later
            // offset to store all of them.
            product("Paged " + i, 1750000000000L);
        }
        assertNull(sync());
        // The 8 products from the sample data plus the 150 added rows must all be stored.
        assertEquals(8 + 150, MyDataManager.getInstance().allProducts().size());
        assertEquals(new Date(1750000000000L), MyUpdateManager.getInstance().getLastUpdate_Product_02());
    }

    @Test
    public void syncFailingOnALaterPageKeepsTheOldWatermark() throws Exception {
        // the first page holds a row updated after the rows left for the second page
        product("Updated later", 1750000000000L).put("updated", new Date(1760000000000L));
        // The first row's update date, 1760000000000L, is newer than every created date; had the
        // watermark been stored after the first page alone, it would hold that date, so the null
        // check below shows nothing is stored until every page has come back.
        for (int i = 0; i < 100; i++) {
            product("Paged " + i, 1750000000000L);
        }
        final String[] error = new String[1];
        BackendLessDataManager.getInstance().synchAllProduct_02_WithCompletion(new CompletionListener() {
            @Override
            public void onDone() {
            }

            @Override
            public void onDoneWithError(String errorMessage) {
                error[0] = errorMessage;
            }
        });
        // the server goes down once the first page is back, before the second is asked for
        long end = System.currentTimeMillis() + 20000;
        // Polls every 5 ms, failing after 20 seconds, until work is queued on the main looper; the
        // looper is not idled here, so that work stays pending while the server is stopped.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        server.stop();
        waitUntil(() -> error[0] != null);
        // Null means no watermark was ever stored, since this is the first sync and it did not
        // finish.
        assertNull(MyUpdateManager.getInstance().getLastUpdate_Product_02());
    }

    @Test
    public void secondSyncFetchesOnlyChangedRowsAndUpdatesThemInPlace() throws Exception {
        Map<String, Object> changed = product("Old name", 1750000000000L);
        Map<String, Object> untouched = product("Kept name", 1750000000000L);
        // The first sync stores both rows and sets the watermark to their shared created date.
        assertNull(sync());
        int stored = MyDataManager.getInstance().allProducts().size();

        changed.put("Name", "New name");
        // A newer updated date moves this row past the watermark, so the second sync fetches it.
        changed.put("updated", new Date(1750000100000L));
        // changed on the server without a newer date: the watermark leaves it out
        untouched.put("Name", "Unseen name");
        assertNull(sync());

        // An unchanged count shows the changed row replaced its stored copy instead of being added
        // again.
        assertEquals(stored, MyDataManager.getInstance().allProducts().size());
        assertEquals("New name", MyDataManager.getInstance().getProduct((String) changed.get("objectId")).getName());
        assertEquals("Kept name", MyDataManager.getInstance().getProduct((String) untouched.get("objectId")).getName());
        // The watermark moves to the changed row's updated date, 100000 ms after the created date.
        assertEquals(new Date(1750000100000L), MyUpdateManager.getInstance().getLastUpdate_Product_02());
    }

    @Test
    public void syncEndsInErrorWhenServerFaultsOrIsDown() throws Exception {
        server.stop();
        server = BackendlessStubServer.start(null); // no tables: every find is a fault
        // The new server listens on its own port, so the SDK URL has to be set again.
        Backendless.setUrl(server.getUrl());
        // The first sync fails on a fault answer and the next on a refused connection once the
        // server is stopped; both give a non-null error.
        assertNotNull(sync());
        server.stop();
        assertNotNull(sync());
        // Neither failed sync stored any product.
        assertTrue(MyDataManager.getInstance().allProducts().isEmpty());
    }

    @Test
    public void countersReturnTheServerValues() throws Exception {
        final List<Object> values = new ArrayList<>();
        // Both callbacks append to one list, so values keeps results and error strings in call
        // order, and any error breaks the List.of comparison.
        CompletionListenerWithDataAndError<Integer, String> completion = new CompletionListenerWithDataAndError<Integer, String>() {
            @Override
            public void onDone(Integer data) {
                values.add(data);
            }

            @Override
            public void onDoneWithError(Integer data, String error) {
                values.add(error);
            }
        };
        MyNetworkDataManager.counterIncrement("downloads", completion);
        waitUntil(() -> values.size() == 1);
        MyNetworkDataManager.counterIncrement("downloads", completion);
        waitUntil(() -> values.size() == 2);
        MyNetworkDataManager.counterDecrement("downloads", completion);
        waitUntil(() -> values.size() == 3);
        MyNetworkDataManager.counterGet("downloads", completion);
        waitUntil(() -> values.size() == 4);
        // The counter starts absent and reads as 0; each increment returns the old value, giving 0
        // and then 1 and leaving 2, the decrement returns 2 and leaves 1, and get reads 1.
        assertEquals(List.of(0, 1, 2, 1), values);
    }

    @Test
    public void bkClassesSaveFindAndRemoveRows() throws Exception {
        BK_AREA area = new BK_AREA();
        area.setCode("Z09");
        area.setName("Prova");
        BK_AREA saved = area.save();
        assertEquals("Prova", BK_AREA.findById(saved.getObjectId()).getName());
        assertEquals("A01", BK_AREA.findFirst().getCode());
        // The row saved just now has the latest created date, so findLast returns it while
        // findFirst returns the oldest sample row.
        assertEquals("Z09", BK_AREA.findLast().getCode());
        // Five rows means the sample areas plus the saved one, all within one page of 100.
        assertEquals(5, BK_AREA.find(DataQueryBuilder.create().setPageSize(100)).size());
        assertNotNull(saved.remove());
        // After remove, findById must throw BackendlessException; a normal return reaches fail.
        try {
            BK_AREA.findById(saved.getObjectId());
            fail("removed row found");
        } catch (BackendlessException expected) {
        }

        final List<BK_PRODUCT_03> found = new ArrayList<>();
        BK_PRODUCT_03.findFirstAsync(new AsyncCallback<BK_PRODUCT_03>() {
            @Override
            public void handleResponse(BK_PRODUCT_03 response) {
                found.add(response);
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                fail(fault.getMessage());
            }
        });
        // The response is collected into a list that waitUntil polls; a fault fails the test with
        // its message instead.
        waitUntil(() -> !found.isEmpty());
        assertEquals("Gabapentin", found.get(0).getName());
    }
}
