/*
 * Copies rows from five Backendless tables into the local store through DaoCore, and wraps
 * Backendless counters. A base-data sync runs the tables in a fixed order: constants, area, then
 * the three product tables. Each table starts only after the previous one reports done, and the
 * first failure ends the chain. Each table is fetched incrementally: a per-table date kept by
 * MyUpdateManager limits the query to rows created or updated after it. Pages of 100 rows are
 * requested until an empty page comes back, and then the newest date seen is stored. The three
 * save helpers share one lock object.
 */
package com.brariria.egprontuario.mynetwork;

import android.util.Log;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.brariria.egprontuario.dao.DaoCore;
import com.brariria.egprontuario.dao.MyArea;
import com.brariria.egprontuario.dao.MyConstants;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyUpdateManager;
import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.interfaces.CompletionListenerWithDataAndError;
import com.brariria.egprontuario.mycolor.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Single adapter built on Backendless; MyNetworkDataManager obtains it through getInstance.
 */
public class BackendLessDataManager extends MyNetworkAdapterDataManager {

    /**
     * Private, so the only instance is the one getInstance hands out.
     */
    private BackendLessDataManager() {
    }

    /**
     * Rows per request. Paging ends only on an empty page, so 250 matching rows take four requests
     * (100, 100, 50, then 0), and exactly 100 rows still take two.
     */
    private final static int PAGE_SIZE = 100;

    /**
     * Lock held by every save helper, so rows saved from different callbacks are written one
     * entity at a time. It is static because saveOnCoreDataProduct is static.
     */
    private static Object synchObject = new Object();
    private static BackendLessDataManager instance = null;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static BackendLessDataManager getInstance() {
        if (null == instance){
            instance = new BackendLessDataManager();
        }
        return instance;
    }

    /* Counter */
    @Override
    public void counterIncrement(String key, final CompletionListenerWithDataAndError<Integer, String> completion) {
        // Asks the server to increment the named counter; the completion receives the Integer the
        // library reports.
        Backendless.Counters.of(key, Integer.class).getAndIncrement(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer response) {
                if (completion != null){
                    completion.onDone(response);
                }
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                // On failure the data argument is null and only the fault message is passed on; a
                // null completion discards both outcomes.
                if (completion != null){
                    completion.onDoneWithError(null, fault.getMessage());
                }
            }
        });
    }
    @Override
    public void counterDecrement(String key, final CompletionListenerWithDataAndError<Integer, String> completion) {
        // Same shape as counterIncrement, but decrements the counter on the server.
        Backendless.Counters.of(key, Integer.class).getAndDecrement(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer response) {
                if (completion != null){
                    completion.onDone(response);
                }
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                if (completion != null){
                    completion.onDoneWithError(null, fault.getMessage());
                }
            }
        });
    }
    @Override
    public void counterGet(String key, final CompletionListenerWithDataAndError<Integer, String> completion) {
        // Reads the counter's current value without changing it; errors are reported as in the
        // other counter methods.
        Backendless.Counters.of(key, Integer.class).get(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer response) {
                if (completion != null){
                    completion.onDone(response);
                }
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                if (completion != null){
                    completion.onDoneWithError(null, fault.getMessage());
                }
            }
        });
    }

    /* Synch Base Data*/
    @Override
    public void synchBaseDataWithCompletion(final CompletionListener completion) {
        // Entry point for the full sync; the chain below calls the caller's completion exactly
        // once, either with success or with the first error.
        synchAll_Start_00(completion);
    }
    /**
     * Step one of the chain: syncs constants, then hands the caller's completion to step two. If
     * this step fails, the error goes straight to the caller and no later table runs.
     */
    private void synchAll_Start_00(final CompletionListener completion){//Chiamare a catena tutti gli altri
        final CompletionListener completionChain = new CompletionListener() {// 1st Level Chain
            @Override
            public void onDone() {
                synchAll_Start_01(completion);
            }
            @Override
            public void onDoneWithError(String errorMessage) {
                if (completion != null) {
                    completion.onDoneWithError(errorMessage);
                }
            }
        };
        synchAllConstantsWithCompletion(completionChain);
    }
    /**
     * Step two: syncs areas, and only after constants have finished.
     */
    private void synchAll_Start_01(final CompletionListener completion){//Chiamare a catena tutti gli altri
        final CompletionListener completionChain = new CompletionListener() {// 2nd Level Chain
            @Override
            public void onDone() {
                synchAll_Start_02(completion);
            }
            @Override
            public void onDoneWithError(String errorMessage) {
                if (completion != null) {
                    completion.onDoneWithError(errorMessage);
                }
            }
        };
        synchAllAreaWithCompletion(completionChain);
    }
    /**
     * Step three: syncs the first product table.
     */
    private void synchAll_Start_02(final CompletionListener completion){//Chiamare a catena tutti gli altri
        final CompletionListener completionChain = new CompletionListener() {// 3rd Level Chain
            @Override
            public void onDone() {
                synchAll_Start_03(completion);
            }
            @Override
            public void onDoneWithError(String errorMessage) {
                if (completion != null) {
                    completion.onDoneWithError(errorMessage);
                }
            }
        };
        synchAllProduct_01_WithCompletion(completionChain);
    }
    /**
     * Step four: syncs the second product table.
     */
    private void synchAll_Start_03(final CompletionListener completion){//Chiamare a catena tutti gli altri
        final CompletionListener completionChain = new CompletionListener() {// 4th Level Chain
            @Override
            public void onDone() {
                synchAll_Start_04(completion);
            }
            @Override
            public void onDoneWithError(String errorMessage) {
                if (completion != null) {
                    completion.onDoneWithError(errorMessage);
                }
            }
        };
        synchAllProduct_02_WithCompletion(completionChain);
    }
    /**
     * Last step: once the third product table is done, this is the only place where the caller's
     * onDone is reached.
     */
    private void synchAll_Start_04(final CompletionListener completion){//Chiamare a catena tutti gli altri
        final CompletionListener completionChain = new CompletionListener() {// 5th Level Chain
            @Override
            public void onDone() {
                if (completion != null) {
                    completion.onDone();
                }
            }
            @Override
            public void onDoneWithError(String errorMessage) {
                if (completion != null) {
                    completion.onDoneWithError(errorMessage);
                }
            }
        };
        synchAllProduct_03_WithCompletion(completionChain);
    }

    public void synchAllConstantsWithCompletion(final CompletionListener completion) {
        // Server table that holds the constants rows.
        final IDataStore dataStore = Backendless.Data.of( "BK_CONSTANTS" );

        final DataQueryBuilder dataQuery = DataQueryBuilder.create();
        dataQuery.setPageSize(PAGE_SIZE);//prepare for recursive 100 page size

        // Null on the first sync, in which case no where clause is set and the whole table is
        // fetched.
        Date lastConstantsSynchDate = MyUpdateManager.getInstance().getLastUpdate_Constants();
        if (lastConstantsSynchDate != null) {
            // The watermark is written in UTC with second precision, so its milliseconds are
            // dropped before the comparison.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = dateFormat.format(lastConstantsSynchDate);
            // Matches rows that are new or changed since the watermark. The clause stays the same
            // for every page of this run, because the watermark is saved only after the last page.
            String predicate = "created > '" + dateString + "' OR updated > '" + dateString + "' ";
            dataQuery.setWhereClause(predicate);
        }

        // The same callback object serves every page because it passes itself back to find, so its
        // field carries state across requests.
        dataStore.find(dataQuery, new AsyncCallback<List<Map>>(){
            // Starts from the stored watermark and carries the newest date across the pages.
            private Date latestUpdatedAt = MyUpdateManager.getInstance().getLastUpdate_Constants();

            @Override
            public void handleResponse( List<Map> response ){
                Log.v("synchConstants", "Successfully retrieved " + response.size() + " BK_CONSTANTS objects");
                for (Map element: response) {
                    MyConstants constants = saveOnCoreDataConstants(element);
                    // A row's updated date counts when present; otherwise its created date does.
                    // The larger of that date and the running value is kept.
                    if (constants.getUpdated() != null){
                        if (latestUpdatedAt == null || latestUpdatedAt.before(constants.getUpdated())){
                            latestUpdatedAt = constants.getUpdated();
                        }
                    }
                    else if (constants.getCreated() != null){
                        if (latestUpdatedAt == null || latestUpdatedAt.before(constants.getCreated())) {
                            latestUpdatedAt = constants.getCreated();
                        }
                    }
                }
                // Any non-empty page may have more rows after it: prepareNextPage moves the query
                // on by one page, and the same callback handles the reply.
                if (response.size() > 0) {
                    dataQuery.prepareNextPage();//recursive synch
                    dataStore.find( dataQuery, this );
                }
                else {
                    // Saved only once every page is stored, so a run stopped by an error keeps
                    // the old watermark and the next sync fetches the unfetched pages again. If no
                    // row carried a date, the previous value is saved again, possibly null.
                    MyUpdateManager.getInstance().saveLastUpdate_Constants(latestUpdatedAt);
                    //Completion.
                    if (completion != null) {
                        completion.onDone();
                    }
                }
            }
            @Override
            public void handleFault( BackendlessFault fault ) {
                // A failure on any page stops paging. Rows already saved stay; the watermark is
                // not advanced.
                Log.v("synchConstants", "error synchConstants");
                if (completion != null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });

    }
    public void synchAllAreaWithCompletion(final CompletionListener completion) {
        // Area sync: same watermark, paging and completion rules as the constants sync, but using
        // the area's own stored date.
        final IDataStore dataStore = Backendless.Data.of("BK_AREA");

        final DataQueryBuilder dataQuery = DataQueryBuilder.create();
        dataQuery.setPageSize(PAGE_SIZE);//prepare for recursive 100 page size

        Date lastAreaSynchDate = MyUpdateManager.getInstance().getLastUpdate_Area();
        if (lastAreaSynchDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = dateFormat.format(lastAreaSynchDate);
            String predicate = "created > '" + dateString + "' OR updated > '" + dateString + "' ";
            dataQuery.setWhereClause(predicate);
        }

        dataStore.find(dataQuery, new AsyncCallback<List<Map>>() {
            // Starts from the area watermark, so if the run returns no rows the same value is
            // saved back unchanged.
            private Date latestUpdatedAt = MyUpdateManager.getInstance().getLastUpdate_Area();

            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchArea", "Successfully retrieved " + response.size() + " BK_AREA objects");
                for (Map element : response) {
                    // Each row is written locally before its dates are checked, so pages stored
                    // before a later fault stay in the store.
                    MyArea entity = saveOnCoreDataArea(element);
                    if (entity.getUpdated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getUpdated())) {
                            latestUpdatedAt = entity.getUpdated();
                        }
                    } else if (entity.getCreated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getCreated())) {
                            latestUpdatedAt = entity.getCreated();
                        }
                    }
                }
                // Continues paging while the server returns rows; the first empty page finishes
                // the area sync.
                if (response.size() > 0) {
                    dataQuery.prepareNextPage();//recursive synch
                    dataStore.find(dataQuery, this);
                } else {
                    // The new area watermark is saved before the chain moves on to the products.
                    MyUpdateManager.getInstance().saveLastUpdate_Area(latestUpdatedAt);
                    //Completion.
                    if (completion != null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // Any failed page ends the area sync with the fault message and leaves the area
                // watermark as it was.
                Log.v("synchArea", "error synchArea");
                if (completion != null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });

    }

    public void synchAllProduct_01_WithCompletion(final CompletionListener completion) {
        // First product table: paged and incremental like the others, with its own watermark. Rows
        // go into the shared product entity type.
        final IDataStore dataStore = Backendless.Data.of("BK_PRODUCT_01");

        final DataQueryBuilder dataQuery = DataQueryBuilder.create();
        dataQuery.setPageSize(PAGE_SIZE);//prepare for recursive 100 page size

        // The watermark belongs to this table alone, so each product table resumes from its own
        // point.
        Date lastSynchDate = MyUpdateManager.getInstance().getLastUpdate_Product_01();
        if (lastSynchDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = dateFormat.format(lastSynchDate);
            String predicate = "created > '" + dateString + "' OR updated > '" + dateString + "' ";
            dataQuery.setWhereClause(predicate);
        }

        dataStore.find(dataQuery, new AsyncCallback<List<Map>>() {
            private Date latestUpdatedAt = MyUpdateManager.getInstance().getLastUpdate_Product_01();

            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchBK_PRODUCT_01", "Successfully retrieved " + response.size() + " BK_PRODUCT_01 objects");
                for (Map element : response) {
                    // All three product tables are saved through the same helper, so their rows
                    // end up in one entity type keyed by objectId.
                    MyProduct entity = saveOnCoreDataProduct(element);
                    if (entity.getUpdated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getUpdated())) {
                            latestUpdatedAt = entity.getUpdated();
                        }
                    } else if (entity.getCreated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getCreated())) {
                            latestUpdatedAt = entity.getCreated();
                        }
                    }
                }
                // An empty page ends the paging for this table.
                if (response.size() > 0) {
                    dataQuery.prepareNextPage();//recursive synch
                    dataStore.find(dataQuery, this);
                } else {
                    // Stores the newest created or updated date seen across all pages of this
                    // table.
                    MyUpdateManager.getInstance().saveLastUpdate_Product_01(latestUpdatedAt);
                    //Completion.
                    if (completion != null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                Log.v("synchBK_PRODUCT_01", "error synchBK_PRODUCT_01");
                if (completion != null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });

    }
    public void synchAllProduct_02_WithCompletion(final CompletionListener completion) {
        // Second product table; it runs only after the first one has completed.
        final IDataStore dataStore = Backendless.Data.of("BK_PRODUCT_02");

        final DataQueryBuilder dataQuery = DataQueryBuilder.create();
        dataQuery.setPageSize(PAGE_SIZE);//prepare for recursive 100 page size

        Date lastSynchDate = MyUpdateManager.getInstance().getLastUpdate_Product_02();
        if (lastSynchDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = dateFormat.format(lastSynchDate);
            String predicate = "created > '" + dateString + "' OR updated > '" + dateString + "' ";
            dataQuery.setWhereClause(predicate);
        }

        dataStore.find(dataQuery, new AsyncCallback<List<Map>>() {
            // Running maximum for this table, seeded from its stored watermark.
            private Date latestUpdatedAt = MyUpdateManager.getInstance().getLastUpdate_Product_02();

            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchBK_PRODUCT_02", "Successfully retrieved " + response.size() + " BK_PRODUCT_02 objects");
                for (Map element : response) {
                    MyProduct entity = saveOnCoreDataProduct(element);
                    if (entity.getUpdated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getUpdated())) {
                            latestUpdatedAt = entity.getUpdated();
                        }
                    } else if (entity.getCreated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getCreated())) {
                            latestUpdatedAt = entity.getCreated();
                        }
                    }
                }
                // Requests the next page with this same callback until a page comes back empty.
                if (response.size() > 0) {
                    dataQuery.prepareNextPage();//recursive synch
                    dataStore.find(dataQuery, this);
                } else {
                    MyUpdateManager.getInstance().saveLastUpdate_Product_02(latestUpdatedAt);
                    //Completion.
                    if (completion != null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // A fault stops this table and, through the chain, skips the third product table.
                Log.v("synchBK_PRODUCT_02", "error synchBK_PRODUCT_02");
                if (completion != null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });

    }
    public void synchAllProduct_03_WithCompletion(final CompletionListener completion) {
        // Third and last product table; its success is what lets the whole sync report done.
        final IDataStore dataStore = Backendless.Data.of("BK_PRODUCT_03");

        final DataQueryBuilder dataQuery = DataQueryBuilder.create();
        dataQuery.setPageSize(PAGE_SIZE);//prepare for recursive 100 page size

        Date lastSynchDate = MyUpdateManager.getInstance().getLastUpdate_Product_03();
        if (lastSynchDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = dateFormat.format(lastSynchDate);
            String predicate = "created > '" + dateString + "' OR updated > '" + dateString + "' ";
            dataQuery.setWhereClause(predicate);
        }

        dataStore.find(dataQuery, new AsyncCallback<List<Map>>() {
            // Running maximum for the third table, kept across its pages by this callback.
            private Date latestUpdatedAt = MyUpdateManager.getInstance().getLastUpdate_Product_03();

            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchBK_PRODUCT_03", "Successfully retrieved " + response.size() + " BK_PRODUCT_03 objects");
                for (Map element : response) {
                    MyProduct entity = saveOnCoreDataProduct(element);
                    if (entity.getUpdated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getUpdated())) {
                            latestUpdatedAt = entity.getUpdated();
                        }
                    } else if (entity.getCreated() != null) {
                        if (latestUpdatedAt == null || latestUpdatedAt.before(entity.getCreated())) {
                            latestUpdatedAt = entity.getCreated();
                        }
                    }
                }
                // Keeps paging until an empty page, then saves the watermark and completes.
                if (response.size() > 0) {
                    dataQuery.prepareNextPage();//recursive synch
                    dataStore.find(dataQuery, this);
                } else {
                    // Saved only after every page has been stored, just before the whole chain
                    // reports success.
                    MyUpdateManager.getInstance().saveLastUpdate_Product_03(latestUpdatedAt);
                    //Completion.
                    if (completion != null) {
                        completion.onDone();
                    }
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                Log.v("synchBK_PRODUCT_03", "error synchBK_PRODUCT_03");
                if (completion != null) {
                    completion.onDoneWithError(fault.getMessage());
                }
            }
        });

    }

    /**
     * Reads the row's fields, writes them onto the constants entity for the row's objectId,
     * persists it, and returns it so the caller can read its created and updated dates.
     */
    private MyConstants saveOnCoreDataConstants(Map element) {
        synchronized (synchObject){
            String objectId = MyUtils.getMapString(element, "objectId");
            Date dateCreated = MyUtils.getMapDate(element, "created");
            Date dateUpdated = MyUtils.getMapDate(element, "updated");

            String status = MyUtils.getMapString(element, "Status");
            String key = MyUtils.getMapString(element, "Key");
            String valueString = MyUtils.getMapString(element, "ValueString");
            // Only one of the Value fields is expected to matter for a given key; all of them are
            // copied as they arrive, including null ones.
            Integer valueNumber = MyUtils.getMapNumber(element, "ValueNumber");
            Boolean valueBoolean = MyUtils.getMapBoolean(element, "ValueBoolean");
            Date valueDate = MyUtils.getMapDate(element, "ValueDate");

            // The server's objectId is used as the local entity ID.
            MyConstants entity = (MyConstants) DaoCore.fetchOrCreateEntityWithEntityID(MyConstants.class, objectId);
            entity.setKey(key);
            entity.setValueNumber(valueNumber);
            entity.setValueString(valueString);
            entity.setValueDate(valueDate);
            entity.setValueBoolean(valueBoolean);
            entity.setStatus(status);
            entity.setCreated(dateCreated);
            // Dates are copied from the server row; the sync loop then uses them to advance the
            // watermark.
            entity.setUpdated(dateUpdated);

            DaoCore.updateEntity(entity);
            return entity;
        }
    }
    /**
     * Maps an area row onto the area entity for its objectId, persists it, and returns it for the
     * caller's date tracking.
     */
    private MyArea saveOnCoreDataArea(Map element) {

        synchronized (synchObject) {
            String objectId = MyUtils.getMapString(element, "objectId");
            Date dateCreated = MyUtils.getMapDate(element, "created");
            Date dateUpdated = MyUtils.getMapDate(element, "updated");

            String status = MyUtils.getMapString(element, "Status");
            String name = MyUtils.getMapString(element, "Name");
            String code = MyUtils.getMapString(element, "Code");
            String listinoUrl = MyUtils.getMapString(element, "Listino");

            MyArea entity = (MyArea) DaoCore.fetchOrCreateEntityWithEntityID(MyArea.class, objectId);
            entity.setName(name);
            entity.setCode(code);

            entity.setListinoUrl(listinoUrl);

            entity.setStatus(status);

            entity.setCreated(dateCreated);
            entity.setUpdated(dateUpdated);

            // Clears the stored listino data each time this row is synced, while the listino URL
            // is replaced by the value from the server.
            entity.setListinoData(null);

            DaoCore.updateEntity(entity);
            return entity;
        }
    }
    /**
     * Static helper used by all three product tables; it writes the product entity for the row's
     * objectId and returns it.
     */
    static private MyProduct saveOnCoreDataProduct(Map element) {

        synchronized (synchObject) {
            String objectId = MyUtils.getMapString(element, "objectId");
            Date dateCreated = MyUtils.getMapDate(element, "created");
            Date dateUpdated = MyUtils.getMapDate(element, "updated");

            String status = MyUtils.getMapString(element, "Status");
            String category = MyUtils.getMapString(element, "Category");
            String name = MyUtils.getMapString(element, "Name");
            String nameDetails = MyUtils.getMapString(element, "NameDetails");
            String rcpUrl = MyUtils.getMapString(element, "Rcp");
            String desc = MyUtils.getMapString(element, "Description");
            String imageUrl = MyUtils.getMapString(element, "Image");

            MyProduct entity = (MyProduct) DaoCore.fetchOrCreateEntityWithEntityID(MyProduct.class, objectId);
            entity.setCategory(category);
            entity.setName(name);
            entity.setNameDetails(nameDetails);
            entity.setRcpUrl(rcpUrl);
            entity.setDesc(desc);
            entity.setImageUrl(imageUrl);

            entity.setStatus(status);

            entity.setCreated(dateCreated);
            entity.setUpdated(dateUpdated);

            // Image and Rcp data are cleared on every sync of the row, and their URLs are set from
            // the server values just above.
            entity.setImageData(null);
            entity.setRcpData(null);

            DaoCore.updateEntity(entity);
            return entity;
        }
    }
}
