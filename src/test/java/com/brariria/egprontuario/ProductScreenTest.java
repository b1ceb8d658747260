/*
 * Checks the product screen reached by tapping a product on the synced main screen: its texts, the
 * image loaded into it, and the download, open and error paths of the RCP button. openProduct
 * gives every test a fresh start and sync, and asynchronous results are awaited with the inherited
 * waitUntil polling helper rather than assumed done after a click.
 */
package com.brariria.egprontuario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brariria.egprontuario.activities.system.MyMainActivity;
import com.brariria.egprontuario.activities.system.MyProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product screen: name, details, image, and its RCP. */
public class ProductScreenTest extends AppTestBase {

    /**
     * Starts and syncs the main screen, taps the named product and checks that the recorded intent
     * targets MyProductActivity before building that activity from it; a tap that opened any other
     * screen fails here.
     */
    private MyProductActivity openProduct(String name) throws Exception {
        MyMainActivity main = startMainAndSync();
        Intent intent = tapProduct(main, name);
        assertEquals(MyProductActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyProductActivity.class, intent).setup().get();
    }

    private static Button actionButton(MyProductActivity activity) {
        return (Button) activity.findViewById(R.id.my_activity_page_action_button);
    }

    @Test
    public void showsNameDetailsAndDownloadedImage() throws Exception {
        MyProductActivity activity = openProduct("Amlodipina");
        assertEquals("Amlodipina", ((TextView) activity.findViewById(R.id.my_activity_product_name)).getText().toString());
        assertEquals("5 mg compresse", ((TextView) activity.findViewById(R.id.my_activity_product_name_details)).getText().toString());
        ImageView image = (ImageView) activity.findViewById(R.id.my_activity_page_imageView);
        // The image counts as loaded only once the view holds a BitmapDrawable; null or any other
        // drawable keeps the wait going.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        image.performClick();
        // A tap on the loaded image must open a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rcpIsDownloadedThenOpenedInAViewer() throws Exception {
        MyProductActivity activity = openProduct("Amlodipina");
        assertEquals("Scarica RCP", actionButton(activity).getText().toString());
        actionButton(activity).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still receives it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The URI must fall under the app's file provider authority; the message argument prints
        // the actual URI if this check fails.
        assertTrue(viewer.getData().toString(), viewer.getData().toString().startsWith("content://com.brariria.egprontuario.fileprovider/"));
        // The file name joins the product name and an id with an underscore and ends in .pdf.
        assertTrue(viewer.getData().toString().endsWith("/Amlodipina_8E60FEC8-293C-4AFD-BC38-925C4521B2E3.pdf"));
        // The label change is read only after the main looper is drained, so any queued update has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Visualizza RCP", actionButton(activity).getText().toString());

        // a second tap opens the stored file with no download
        actionButton(activity).performClick();
        // No waitUntil is needed for the second tap: the stored file is opened straight away.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rcpErrorsAreToasted() throws Exception {
        MyProductActivity noRcp = openProduct("Lansoprazolo");
        actionButton(noRcp).performClick();
        // The expected text ends in a space, and assertEquals requires that space too.
        assertEquals("Nessun RCP disponibile ", ShadowToast.getTextOfLatestToast());

        // the server has no file behind this product's RCP URL
        MyProductActivity missing = openProduct("Pantoprazolo");
        actionButton(missing).performClick();
        // The toast is polled for because the failed download is reported later; the button then
        // still offers the download, since no file was stored.
        waitUntil(() -> "Connessione assente. Si prega di riprovare... ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Scarica RCP", actionButton(missing).getText().toString());
    }
}
