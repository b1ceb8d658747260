/*
 * Checks the local-data rules against a real greenDAO session in Robolectric: rows are written
 * through DaoCore, then read back through MyDataManager, MyUpdateManager and MyAppColors. Pure
 * checks of MyAreaSorter and the MyUtils helpers sit alongside. Each test starts from the fresh
 * session that initData makes after AppTestBase has cleared the old one.
 */
package com.brariria.egprontuario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.brariria.egprontuario.dao.DaoCore;
import com.brariria.egprontuario.dao.MyConstants;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyDataManager;
import com.brariria.egprontuario.dao.core.MyUpdateManager;
import com.brariria.egprontuario.mycolor.utils.MyAreaSorter;
import com.brariria.egprontuario.mycolor.utils.MyUtils;
import com.brariria.egprontuario.mysystem.MyAppColors;
import com.brariria.egprontuario.mysystem.MySystem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The data rules that the screens and the sync rest on, on rows stored through DaoCore. */
public class DataRulesTest extends AppTestBase {

    @Before
    public void initData() {
        // JUnit runs the base class's @Before first, so DaoCore.init here builds a new session
        // after daoSession was set to null.
        MySystem.context = RuntimeEnvironment.getApplication();
        DaoCore.init(MySystem.context);
    }

    /**
     * Writes through fetch-or-create, so calling it twice with one entityID updates the same row.
     */
    private static void product(String entityID, String name, String details, String desc, String status) {
        MyProduct product = (MyProduct) DaoCore.fetchOrCreateEntityWithEntityID(MyProduct.class, entityID);
        product.setName(name);
        product.setNameDetails(details);
        product.setDesc(desc);
        product.setStatus(status);
        DaoCore.updateEntity(product);
    }

    private static List<String> names(List<MyProduct> products) {
        List<String> names = new ArrayList<>();
        for (MyProduct product : products) {
            names.add(product.getName());
        }
        return names;
    }

    @Test
    public void entityIDFindsTheStoredRowAgain() {
        product("p1", "Uno", null, null, "ENABLED");
        // The same entityID gives back the very same object, and the second write updates that
        // row, so only one product is listed.
        assertSame(DaoCore.fetchOrCreateEntityWithEntityID(MyProduct.class, "p1"), DaoCore.fetchOrCreateEntityWithEntityID(MyProduct.class, "p1"));
        product("p1", "Uno bis", null, null, "ENABLED");
        assertEquals(List.of("Uno bis"), names(MyDataManager.getInstance().allProducts()));
    }

    @Test
    public void searchMatchesNameDetailsOrDescriptionIgnoringCaseAndHidesDisabledRows() {
        product("p1", "Zeta", "10 mg compresse", null, "ENABLED");
        product("p2", "Alfa", null, "Antiacido gastroprotettore", null);
        // p3 is hidden by its status, while p2 is kept although its status is null.
        product("p3", "Gastro", null, null, "DISABLED");
        product("p4", "GASTROLEX", null, null, "ENABLED");
        MyDataManager data = MyDataManager.getInstance();
        assertEquals(List.of("Alfa", "GASTROLEX", "Zeta"), names(data.allProducts()));
        // Alfa matches through its description and GASTROLEX through its upper-case name; results
        // keep the name order.
        assertEquals(List.of("Alfa", "GASTROLEX"), names(data.productSearchWithKeyword("gastro")));
        // An upper-case keyword still finds Zeta's lower-case name details.
        assertEquals(List.of("Zeta"), names(data.productSearchWithKeyword("MG COMPRESSE")));
        assertTrue(data.productSearchWithKeyword("assente").isEmpty());

        MyConstants hidden = (MyConstants) DaoCore.fetchOrCreateEntityWithEntityID(MyConstants.class, "c1");
        hidden.setKey("PRIVACY_POLICY");
        hidden.setStatus("DISABLED");
        DaoCore.updateEntity(hidden);
        // Constants follow the same status rule as products.
        assertNull(data.getConstants("PRIVACY_POLICY"));
    }

    @Test
    public void watermarksAreKeptInThePreferences() throws Exception {
        MyUpdateManager.getInstance().saveLastUpdate_Area(new Date(1000));
        MyUpdateManager.getInstance().saveLastUpdate_Product_03(null);
        // Dropping the singleton shows that the values are read back from the preferences, not
        // from memory.
        setStatic(MyUpdateManager.class, "instance", null);
        assertEquals(new Date(1000), MyUpdateManager.getInstance().getLastUpdate_Area());
        // Saving null removes the key, and a table never saved has none, so both give null.
        assertNull(MyUpdateManager.getInstance().getLastUpdate_Product_03());
        assertNull(MyUpdateManager.getInstance().getLastUpdate_Constants());
    }

    @Test
    public void themeColorsComeFromConstantsOrTheirDefaults() {
        MyConstants topBar = (MyConstants) DaoCore.fetchOrCreateEntityWithEntityID(MyConstants.class, "c1");
        topBar.setKey("KEY_SERVER_COLOR_TOPBAR_BACKGROUND");
        topBar.setValueString("#112233");
        DaoCore.updateEntity(topBar);
        MyConstants blank = (MyConstants) DaoCore.fetchOrCreateEntityWithEntityID(MyConstants.class, "c2");
        blank.setKey("KEY_SERVER_COLOR_PAGES_TEXT");
        // A blank value counts as unset, so the default colour is used.
        blank.setValueString(" ");
        DaoCore.updateEntity(blank);

        MyAppColors colors = MyAppColors.getInstance();
        colors.updateColors();
        assertEquals(Color.parseColor("#112233"), colors.colorTopBarBackground);
        assertEquals(Color.parseColor("#1a9ae3"), colors.colorPagesText);
        // colorMainTheme has no constant at all and also falls back to its default.
        assertEquals(Color.parseColor("#63b5e5"), colors.colorMainTheme);
    }

    @Test
    public void areaSorterOrdersCodes() {
        List<String> codes = new ArrayList<>(Arrays.asList("B02", "A10", "A01"));
        // Plain string order puts "A01" before "A10" before "B02"; mode 1 reverses it.
        codes.sort(new MyAreaSorter(0));
        assertEquals(List.of("A01", "A10", "B02"), codes);
        codes.sort(new MyAreaSorter(1));
        assertEquals(List.of("B02", "A10", "A01"), codes);
    }

    @Test
    public void fileNamesAreMadeSafe() {
        // The slash and the space become '_', while '_', '.' and the digits stay.
        assertEquals("Nord_Est_1_A1.pdf", MyUtils.fixFileName("Nord/Est 1_A1.pdf"));
    }

    @Test
    public void mapReadersGiveNullForAbsentOrMistypedValues() {
        Map<String, Object> row = new HashMap<>();
        row.put("Name", 12);
        row.put("ValueNumber", 3.0);
        row.put("ValueBoolean", "true");
        row.put("created", new Date(5));
        assertNull(MyUtils.getMapString(row, "Name"));
        assertNull(MyUtils.getMapString(row, "Absent"));
        // A Double is accepted as a Number and truncated by intValue, so 3.0 gives 3.
        assertEquals(Integer.valueOf(3), MyUtils.getMapNumber(row, "ValueNumber"));
        assertNull(MyUtils.getMapNumber(row, "created"));
        // The string "true" is not a Boolean, and nothing parses it, so null comes back.
        assertNull(MyUtils.getMapBoolean(row, "ValueBoolean"));
        assertEquals(new Date(5), MyUtils.getMapDate(row, "created"));
        assertNull(MyUtils.getMapDate(row, "Name"));
    }
}
