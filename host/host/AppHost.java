/*
 * The start: runs the app in Robolectric, its host here (see README). It launches the app from the
 * manifest's launcher entry, gives its window focus, feeds the device the readings given as system
 * properties, prints what the screen shows and writes a PNG of it.
 *   heading=DEG  tilt=PITCH,ROLL  field=X,Y,Z (μT)   none of them: a device without a compass
 *   location=LAT,LONG  address=TEXT                 the fix and the geocoder's address
 *   publish=FILE                                    the version document the update server serves
 *   png=FILE                                        where the picture goes (target/screen.png)
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import versionserver.VersionServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        String publish = System.getProperty("publish");
        VersionServer server = publish == null ? null
                : new VersionServer(System.getProperty("server.keystore"), new String(Files.readAllBytes(Paths.get(publish)), "UTF-8"));
        float[] tilt = numbers(System.getProperty("tilt", "0,0"));
        if (System.getProperty("heading") != null || System.getProperty("field") != null
                || System.getProperty("tilt") != null) {
            Device.addCompass();
        }
        if (System.getProperty("location") != null) {
            float[] position = numbers(System.getProperty("location"));
            Device.setLocation(Device.fix(position[0], position[1]), System.getProperty("address"));
        }
        Activity activity = Device.launch().get();
        Device.finishBackgroundWork();
        if (System.getProperty("heading") != null || System.getProperty("tilt") != null) {
            Device.orient(Float.parseFloat(System.getProperty("heading", "0")), tilt[0], tilt[1]);
        }
        if (System.getProperty("field") != null) {
            float[] field = numbers(System.getProperty("field"));
            Device.magnetic(field[0], field[1], field[2]);
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            print(dialog.getWindow().getDecorView());
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        String png = System.getProperty("png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- screen written to " + png);
        if (server != null) {
            server.stop();
        }
    }

    private static float[] numbers(String list) {
        String[] parts = list.split(",");
        float[] numbers = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Float.parseFloat(parts[i].trim());
        }
        return numbers;
    }

    // The texts of the views that show, each with its id.
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(String.format("%-14s %s", id, ((TextView) view).getText()).replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
