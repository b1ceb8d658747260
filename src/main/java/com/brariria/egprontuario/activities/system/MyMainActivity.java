/*
 * Launch screen that sets up the data and network layers, then lists products from MyDataManager
 * filtered by the text in the search field. Each onResume shows the password lock when needed and
 * starts a base-data sync unless one is already running. It also asks for storage write
 * permission. Before any sync has completed, a blocking dialog covers the screen until the sync
 * ends. Later resumes refresh the list at once and again when the sync finishes. The options menu
 * leads to the areas list and the privacy policy.
 */
package com.brariria.egprontuario.activities.system;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.backendless.Backendless;
import com.brariria.egprontuario.R;
import com.brariria.egprontuario.activities.utils.MyProductAdapter;
import com.brariria.egprontuario.dao.DaoCore;
import com.brariria.egprontuario.dao.MyConstants;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyDataManager;
import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.mycolor.utils.VolleyUtils;
import com.brariria.egprontuario.mygui.MyTableRowProduct;
import com.brariria.egprontuario.mynetwork.MyNetworkDataManager;
import com.brariria.egprontuario.mysystem.MyAppConstants;
import com.brariria.egprontuario.mysystem.MySystem;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyMainActivity extends MyBaseActivity {
    private static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * Static, so it outlives this activity instance. It is set after a successful sync and, with
     * MySystem.isDownloadEverythingOnce, picks between refreshing at once and the blocking update
     * dialog.
     */
    private static boolean alreadyBlockedToDownload = false;
    /**
     * Static guard: while a sync is running, later onResume calls return early, so only one sync
     * is in flight; both completion callbacks clear it.
     */
    private static boolean updating = false;
    private TextView aifaLabel;
    private EditText input;
    private ListView listView;
    private ProgressDialog progressDialog;
    private ImageView searchImg;
    private LinearLayout table;
    private List<MyTableRowProduct> rows;
    /**
     * Created by the first refresh and reused by later ones.
     */
    MyProductAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_main);
        // Shared context that the row listeners and the toast in this code use to build intents
        // and show messages.
        MySystem.context = this;
        initialize();
        initViews();
        setTitle(getString(R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the sync guard, so the lock also appears when a resume arrives during a
        // sync.
        showPasswordLockIfNeeded();
        // The early return also skips the permission check below for this resume.
        if (updating) {
            return;
        }
        updating = true;
        // On first launch both are false: the strlocUpdating dialog shows and the list is first
        // filled when the sync reports back. Any later resume shows the cached list now through
        // refreshWithProgress.
        if (alreadyBlockedToDownload || MySystem.isDownloadEverythingOnce()) {
            refreshWithProgress();
        } else {
            showProgDialog(getString(R.string.strlocUpdating));
        }
        CompletionListener listener = new CompletionListener() {
            @Override
            public void onDone() {
                // This test still sees the pre-sync flags, so the first sync ends with a plain
                // refresh that also dismisses the update dialog.
                if (MyMainActivity.alreadyBlockedToDownload || MySystem.isDownloadEverythingOnce()) {
                    MyMainActivity.this.refreshWithProgress();
                } else {
                    MyMainActivity.this.refreshOnUIThread();
                }
                MyMainActivity.alreadyBlockedToDownload = true;
                MyMainActivity.updating = false;
                // Recorded in MySystem as well as in the static flag.
                MySystem.setDownloadEverythingOnce(true);
                // the constants just synced may ask for the password
                MyMainActivity.this.showPasswordLockIfNeeded();
            }

            @Override
            public void onDoneWithError(String err) {
                // The cached products are listed and the dialog closed; the first-sync flags are
                // left unchanged.
                MyMainActivity.this.refreshOnUIThread();
                MyMainActivity.updating = false;
            }
        };
        MyNetworkDataManager.adapter.synchBaseDataWithCompletion(listener);
        // Asked on every resume that passes the sync guard, until the permission is granted.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult matches on the same request code.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_WRITE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as refused, as does a first result other than granted.
        if (requestCode == REQUEST_WRITE_STORAGE && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(MySystem.context, "Se non viene concesso di scrivere su SD l'applicazione non funzionerà correttamente", Toast.LENGTH_LONG).show();
        }
    }

    // The lock screen stays in front until one of the server's passwords is certified.
    private void showPasswordLockIfNeeded() {
        if (MySystem.IS_PASSWORD_NEEDED() && !MySystem.isPasswordCertified()) {
            startActivity(new Intent(this, MyPasswordLockActivity.class));
        }
    }

    /**
     * Backendless setup errors are printed and ignored, so the network manager is still
     * initialized afterwards.
     */
    private void initialize() {
        DaoCore.init(this);
        VolleyUtils.init(this);
        try {
            Backendless.initApp(this, MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyNetworkDataManager.initialize();
    }

    public void initViews() {
        this.table = (LinearLayout) findViewById(R.id.my_table_container);
        this.listView = (ListView) findViewById(R.id.my_list_table_container);
        this.input = (EditText) findViewById(R.id.my_game_search_input);
        this.searchImg = (ImageView) findViewById(R.id.my_game_search_img);
        ScrollView scrollView = (ScrollView) findViewById(R.id.my_table_scrollview);
        scrollView.setBackgroundColor(Color.WHITE);
        // Returning false leaves the event unconsumed, so the editor's default action still runs
        // after the search.
        this.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MyMainActivity.this.refreshWithProgress();
                return false;
            }
        });
        this.searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMainActivity.this.refreshWithProgress();
            }
        });
        this.aifaLabel = (TextView) findViewById(R.id.my_main_aifa_label);
        MyConstants cst = MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_AIFA_LABEL);
        // A missing constant or an empty or null value falls back to the built-in label.
        if (cst == null || StringUtils.isEmpty(cst.getValueString())) {
            this.aifaLabel.setText("Depositato presso AIFA in data 22/5/2015");
        } else {
            this.aifaLabel.setText(cst.getValueString());
        }
    }

    private void refreshOnUIThread() {
        // Posting to the main looper puts refresh, which touches the adapter and the dialog, on
        // the UI thread whoever calls this. Even when called on the UI thread, refresh runs later,
        // after the current work.
        Handler toPostExecuteHandler = new Handler(Looper.getMainLooper());
        toPostExecuteHandler.post(new Runnable() {
            @Override
            public void run() {
                MyMainActivity.this.refresh();
            }
        });
    }

    /**
     * Blank input, empty or only spaces, yields all products; anything else goes to the keyword
     * search unchanged, spaces included.
     */
    private List<MyProduct> getResultsRelativeToInput() {
        String testo = this.input.getText().toString();
        if (StringUtils.isBlank(testo)) {
            return MyDataManager.getInstance().allProducts();
        }
        return MyDataManager.getInstance().productSearchWithKeyword(testo);
    }

    private void refreshWithProgress() {
        // The dialog stays until refresh dismisses it at its end.
        showProgDialog("Caricamento Prodotti...");
        refreshOnUIThread();
    }

    private void refresh() {
        List<MyProduct> products = getResultsRelativeToInput();
        if (this.adapter == null) {
            this.adapter = new MyProductAdapter(this.mContext, products);
            this.listView.setAdapter(this.adapter);
        } else {
            // The list view keeps its adapter; only the items are swapped and redrawn.
            this.adapter.setItems(products);
            this.adapter.notifyDataSetChanged();
        }
        // Closes whichever dialog is showing, the update dialog included.
        dismissProgDialog();
    }

    /**
     * Builds a product row whose view id is the product's entity ID; a tap opens MyProductActivity
     * with that ID as extra.
     */
    private MyTableRowProduct getRow(final MyProduct product) {
        MyTableRowProduct row = new MyTableRowProduct(this);
        row.setId(product.getEntityID());
        row.setProduct(product);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MySystem.context, MyProductActivity.class);
                myIntent.putExtra(MyProductActivity.KEY_PRODUCT_ID, product.getEntityID());
                MyMainActivity.this.startActivity(myIntent);
            }
        });
        return row;
    }

    /**
     * When a dialog is already showing, nothing changes, not even its message. Otherwise a new
     * dialog that ignores outside touches replaces the stored one and shows. For example,
     * refreshWithProgress during the first sync keeps the strlocUpdating text.
     */
    protected void showProgDialog(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setMessage(message);
            this.progressDialog.show();
        }
    }

    /**
     * Same as showProgDialog, except that a dialog already showing gets the new message instead of
     * keeping the old one.
     */
    protected void showOrUpdateProgDialog(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setMessage(message);
            this.progressDialog.show();
            return;
        }
        this.progressDialog.setMessage(message);
    }

    /**
     * A null or hidden dialog is skipped, and any exception from dismiss is ignored.
     */
    protected void dismissProgDialog() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id is 999 and order is 10.
        MenuItem areasMenu = menu.add(0, 999, 10, "Aree");
        areasMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        areasMenu.setTitle("Aree");
        // Item id 998, order 11: the privacy policy, after "Aree".
        MenuItem privacyMenu = menu.add(0, 998, 11, R.string.strlocPrivacyTitle);
        privacyMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only 998 is matched; any other item, not just 999, opens the areas list.
        if (item.getItemId() == 998) {
            startActivity(new Intent(this, MyPrivacyPolicy.class));
            return true;
        }
        Intent areaIntent = new Intent(this, MyAreaActivity.class);
        startActivity(areaIntent);
        return true;
    }
}
