/*
 * Lists the products of one area, whose code arrives in the launching intent, filtered by a search
 * box. initViews wires the input's editor action and the search icon to refresh. refresh
 * recomputes the matches through getResultsRelativeToInput and hands them to a single
 * MyProductAdapter that is kept across refreshes. The options menu adds one item that opens the
 * area's listino document: showPdf opens a saved copy or downloads it behind a progress dialog
 * first. getRow builds a row that, when clicked, opens MyProductActivity for its product.
 */
package com.brariria.egprontuario.activities.system;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.brariria.egprontuario.R;
import com.brariria.egprontuario.activities.utils.MyProductAdapter;
import com.brariria.egprontuario.dao.MyArea;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyDataManager;
import com.brariria.egprontuario.dao.core.MyProductManager;
import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.mygui.MyTableRowProduct;
import com.brariria.egprontuario.mysystem.MySystem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyProductAreaActivity extends MyBaseActivity {

    /**
     * Intent extra key for the area code, which sets the title and is the category every listed
     * product must match.
     */
    public static final String KEY_AREA_CODE = "KEY_AREA_CODE";

    private String areaCode;
    private EditText input;
    private ImageView searchImg;
    private LinearLayout table;

    private List<MyTableRowProduct> rows;
    private ListView listView;
    MyProductAdapter adapter;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_product_area);
        areaCode = getIntent().getStringExtra(KEY_AREA_CODE);
        // The title joins code and area name, e.g. code "A1" with name "Cardio" gives "A1 -
        // Cardio".
        setTitle(areaCode + " - " + MyProductManager.getInstance().getAreaName(areaCode) );
        initViews();
    }

    public void initViews(){
        table = (LinearLayout) findViewById(R.id.my_table_container);
        listView = (ListView) findViewById(R.id.my_list_table_container);
        input = (EditText) findViewById(R.id.my_game_search_input);
        searchImg = (ImageView) findViewById(R.id.my_game_search_img);
        ((ScrollView)findViewById(R.id.my_table_scrollview)).setBackgroundColor(Color.WHITE);
        // Every editor action on the input reruns the filter; returning false leaves the event
        // unconsumed, so the system's default handling for the action still runs.
        input.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                refresh();
                return false;
            }
        });
        searchImg.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                refresh();
            }
        });
        refresh();

    }

    /**
     * Posts refresh to the main looper, for callers on other threads that must not touch the list
     * directly.
     */
    private void refreshOnUIThread(){
        // run on UI
        Handler handler = new Handler( Looper.getMainLooper() );
        handler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * get the products of this area matching the search input
     */
    private List<MyProduct> getResultsRelativeToInput(){
        String text = input.getText().toString();
        List<MyProduct> resultsForArea = new ArrayList<>();
        List<MyProduct> results = new ArrayList<>();
        // StringUtils.isBlank treats null, "" and whitespace-only text alike, so input "   " lists
        // all products instead of searching for spaces.
        if( StringUtils.isBlank( text ) ){ // empty input
            results = MyDataManager.getInstance().allProducts();
        }else{
            results = MyDataManager.getInstance().productSearchWithKeyword(text);
        }
        for( int i=0; i<results.size(); i++){
            MyProduct product = results.get(i);
            // equals is case-sensitive, so a product is kept only when its category matches
            // areaCode exactly; e.g. category "a1" is dropped for area "A1".
            if( product.getCategory().equals(areaCode) ){
                resultsForArea.add(product);
            }
        }

        return resultsForArea;
    }

    /**
     * The first call creates the adapter and attaches it; later calls swap its items and notify
     * it, so the ListView redraws in place.
     */
    private void refresh(){
        List<MyProduct> results = getResultsRelativeToInput();
        if( adapter == null ){
            adapter = new MyProductAdapter(mContext, results);
            listView.setAdapter(adapter);
        }else{
            adapter.setItems( results );
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The row's view ID and the intent extra both come from the product's entity ID, and
     * MyProductActivity uses that extra to look the product up.
     */
    private MyTableRowProduct getRow( final MyProduct product){
        final MyTableRowProduct row = new MyTableRowProduct(this);
        row.setId(product.getEntityID());
        row.setProduct( product );
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start activity
                Intent intent = new Intent( MySystem.context, MyProductActivity.class );
                intent.putExtra( MyProductActivity.KEY_PRODUCT_ID, product.getEntityID());
                startActivity( intent );
            }
        });

        return row;
    }

    /**
     * Same show-only-if-hidden rule as in MyProductActivity, but every dialog created here ignores
     * touches outside it, so the user cannot dismiss it by tapping elsewhere.
     */
    protected void showProgDialog( String msg ) {
        if( progressDialog == null ){
            progressDialog = new ProgressDialog( this );
            progressDialog.setCanceledOnTouchOutside( false );
        }
        if( progressDialog.isShowing() == false ){
            progressDialog = new ProgressDialog( this );
            progressDialog.setCanceledOnTouchOutside( false );
            progressDialog.setMessage( msg );
            progressDialog.show();
        }
    }

    /**
     * Shows a new non-dismissable dialog when none is visible, otherwise only replaces the message
     * of the one showing.
     */
    protected void showOrUpdateProgDialog( String msg ) {
        if( progressDialog == null ){
            progressDialog = new ProgressDialog( this );
            progressDialog.setCanceledOnTouchOutside( false );
        }
        if( progressDialog.isShowing() == false ){
            progressDialog = new ProgressDialog( this );
            progressDialog.setCanceledOnTouchOutside( false );
            progressDialog.setMessage(msg);
            progressDialog.show();
        }else{
            progressDialog.setMessage( msg );
        }
    }


    /**
     * Swallows any exception from dismiss, so hiding the dialog never throws to the caller.
     */
    protected void dismissProgDialog() {
        try{
            if( progressDialog != null ){
                if( progressDialog.isShowing() == true )
                    progressDialog.dismiss();
            }
        }catch(Exception e ){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ID 999 and order 10; it sits in the action bar when there is room, otherwise in the
        // overflow menu.
        MenuItem item = menu.add(0, 999, 10, "Listino" );
        item.setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setTitle("Listino");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whatever its ID, goes to showPdf and is reported as handled.
        showPdf();
        return true;
    }

    /**
     * The area is final so the download callbacks can reach it. An empty URL gives a toast; a
     * saved listino opens directly; otherwise the progress dialog covers the download, then the
     * listino opens on success or a toast shows on error, and the dialog is hidden either way. No
     * refresh follows, since the list does not show listino state.
     */
    private void showPdf(){
        final MyArea area = MyDataManager.getInstance().getArea( areaCode );
        if( StringUtils.isEmpty( area.getListinoUrl() ) ){
            Toast.makeText(MySystem.context, "Nessun listino disponibile ", Toast.LENGTH_LONG).show();
            return;
        }
        if( area.isListinoAvailable() ){
            area.showListino(mContext);
        }else{
            showProgDialog( "Scaricamento Listino..." );
            area.downloadAndSaveListino(null, new CompletionListener() {
                @Override
                public void onDone() {
                    //show downloaded listino
                    area.showListino(mContext);
                    //hide progress
                    dismissProgDialog();
                }

                @Override
                public void onDoneWithError(String error) {
                    //show error
                    Toast.makeText(MySystem.context, "Connessione assente. Si prega di riprovare... ", Toast.LENGTH_LONG).show();
                    //hide progress
                    dismissProgDialog();
                }
            });
        }
    }
}
