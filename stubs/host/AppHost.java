/*
 * Stands in for the device: runs the app's start, MainActivity, under Robolectric against the
 * server's stand-in (adserver.AdServer), and prints what the user sees and the app's log lines.
 * Its start command is in the README.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Toast;

import com.bellefen.funnyad.MainActivity;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /** Runs the main looper, as the device does, until done holds or five seconds pass. */
    public static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Toast toastSeen = null;

    /** Prints the latest toast once, and returns how many have shown. */
    private int printNewToast() {
        if (ShadowToast.getLatestToast() != toastSeen) {
            toastSeen = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        return ShadowToast.shownToastCount();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AdServer.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Until the answer's alert, or a failure toast after the loading one.
            runMainLooperUntil(() -> printNewToast() > 1 || ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                System.out.println("alert: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
            }
        } finally {
            AdServer.stop();
        }
    }
}
