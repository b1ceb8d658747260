// Start command of the app here (see README): runs the stub server with the sample data, launches the
// launcher activity MyMainActivity under Robolectric, the app's host here, with the SDK's URL set to
// that server, lets the first sync end and prints what the main screen shows.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.backendless.Backendless;
import com.brariria.egprontuario.R;
import com.brariria.egprontuario.activities.system.MyMainActivity;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.mysystem.MyAppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendlessStubServer server = BackendlessStubServer.start(new File("stubs/data/tables.txt"));
        // the SDK takes its URL setting only once an app is initialised
        Backendless.initApp(RuntimeEnvironment.getApplication(), MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
        Backendless.setUrl(server.getUrl());

        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.my_list_table_container);
        long end = System.currentTimeMillis() + 30000;
        while ((list.getAdapter() == null || list.getAdapter().isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        System.out.println("== " + activity.getSupportActionBar().getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.my_main_aifa_label)).getText());
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            MyProduct product = (MyProduct) list.getAdapter().getItem(i);
            System.out.println("  " + product.getName() + " - " + product.getNameDetails());
        }
        server.stop();
    }
}
