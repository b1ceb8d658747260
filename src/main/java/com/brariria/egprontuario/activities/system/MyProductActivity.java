/*
 * Shows one product, found by an ID passed in the launching intent: its name, name details, image
 * and a button for its RCP document. onCreate and onResume both call initViews, which binds the
 * views and listeners and then calls refresh. refresh either shows the saved image or starts a
 * download whose completion posts refresh back to the main thread through refreshOnUIThread. The
 * button goes through showRcp, which opens a saved RCP or downloads it behind a progress dialog,
 * then opens it and refreshes so the button label changes. refresh holds a lock on synchObject
 * while it reads the product and writes the views.
 */
package com.brariria.egprontuario.activities.system;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brariria.egprontuario.R;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyDataManager;
import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.mysystem.MySystem;

import org.apache.commons.lang3.StringUtils;

public class MyProductActivity extends MyBaseActivity {

    /**
     * Intent extra key under which callers put the product entity ID; onCreate reads it back as a
     * string.
     */
    public static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";

    private String productId;
    private MyProduct myProduct;
    private ImageView imageView;
    private Button actionButton;
    private TextView productName;
    private TextView productNameDetails;

    private ProgressDialog progressDialog;

    /**
     * Monitor held by refresh for its whole body, so one refresh's image, text and button updates
     * finish before another refresh starts.
     */
    private Object synchObject = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_product);
        productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        // The product looked up here is used straight away by setTitle, so the ID must resolve to
        // a product.
        myProduct = MyDataManager.getInstance().getProduct( productId );

        setTitle(myProduct.getName());
        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so views are bound and refreshed twice on first
        // start; rebinding on every resume lets the button label show an RCP saved while the
        // activity was in the background.
        initViews();
    }

    /**
     * Download callbacks may arrive off the main thread, and Android views may only be touched on
     * it, so refresh is posted to the main looper instead of being called directly.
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
     * Calling this again is harmless to the listeners: setOnClickListener replaces the previous
     * listener rather than adding another.
     */
    private void initViews(){
        imageView = (ImageView) findViewById(R.id.my_activity_page_imageView);
        actionButton = (Button) findViewById(R.id.my_activity_page_action_button);
        productName = (TextView) findViewById(R.id.my_activity_product_name);
        productNameDetails = (TextView) findViewById(R.id.my_activity_product_name_details);

        imageView.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // Taps on the image do nothing until the image has been saved.
                if( myProduct.isImageAvailable() ) {
                    myProduct.showImage( mContext, imageView );
                }
            }
        });
        refresh();
    }


    /**
     * If the image is missing, this sets the texts and button and starts a download; when it
     * succeeds, onDone posts another refresh, which now finds the image and sets the bitmap. On
     * failure nothing happens, so the layout's default image stays.
     */
    private void refresh(){
        synchronized (synchObject) {
            if( myProduct.isImageAvailable() ) {
                imageView.setImageBitmap( myProduct.getProductImage() );
            }else{
                myProduct.downloadAndSaveImage(null, new CompletionListener() {
                    @Override
                    public void onDone() {
                        refreshOnUIThread();
                    }

                    @Override
                    public void onDoneWithError(String error) {
                    }
                });
            }
            productName.setText(myProduct.getName());
            productNameDetails.setText(myProduct.getNameDetails());

            //set action button
            if( myProduct.isRcpAvailable() ){
                actionButton.setText("Visualizza RCP");
            }else{
                actionButton.setText("Scarica RCP");
            }
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRcp();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts showOrUpdateProgDialog to the main looper so the dialog can be driven from a
     * background callback.
     */
    private void updateProgressDialogOnUIThread( final String message ){
        // Run on UI
        Handler handler = new Handler( Looper.getMainLooper() );
        handler.post( new Runnable() {
            @Override
            public void run() {
                showOrUpdateProgDialog(message);
            }
        });
    }

    /**
     * A new dialog is shown only when none is visible; if one is already showing, msg is ignored
     * and the old message stays.
     */
    protected void showProgDialog( String msg ) {
        if( progressDialog == null ){
            progressDialog = new ProgressDialog( this );
        }
        if( progressDialog.isShowing() == false ){
            progressDialog = new ProgressDialog( this );
            progressDialog.setMessage( msg );
            progressDialog.show();
        }
    }

    /**
     * Same as showProgDialog, except that a dialog already showing gets its message replaced with
     * msg.
     */
    protected void showOrUpdateProgDialog( String msg ) {
        if( progressDialog == null ){
            progressDialog = new ProgressDialog( this );
        }
        if( progressDialog.isShowing() == false ){
            progressDialog = new ProgressDialog( this );
            progressDialog.setMessage(msg);
            progressDialog.show();
        }else{
            progressDialog.setMessage( msg );
        }
    }


    /**
     * Any exception from dismiss is swallowed, so hiding the dialog never throws to the caller.
     */
    protected void dismissProgDialog() {
        try{
            if( progressDialog != null ){
                if( progressDialog.isShowing() == true )
                    progressDialog.dismiss();
            }
        }catch(Exception e ){}
    }


    /**
     * Three cases: an empty or null URL shows a toast and stops; a saved RCP opens at once;
     * otherwise a progress dialog covers the download, and on success the RCP is opened, the view
     * refreshed and the dialog hidden, while on error a toast is shown and the dialog hidden.
     */
    private void showRcp(){

        if( StringUtils.isEmpty( myProduct.getRcpUrl() ) ){
            Toast.makeText(MySystem.context, "Nessun RCP disponibile ", Toast.LENGTH_LONG).show();
            return;
        }

        if( myProduct.isRcpAvailable() ){
            myProduct.showRcp(mContext);
        }else{
            showProgDialog( "Scaricamento RCP..." );
            myProduct.downloadAndSaveRcp(null, new CompletionListener() {
                @Override
                public void onDone() {
                    //show downloaded rcp
                    myProduct.showRcp(mContext);
                    //refresh
                    refreshOnUIThread();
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
