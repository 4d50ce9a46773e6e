/*
 * Renders the app's first screen to an image and a text dump. `start` launches the activity, idles
 * the looper, and then uses `draw` to paint the screen full size onto a bitmap. If a dialog is
 * showing, it dims the screen and uses `draw` again to paint the dialog centred on top. `print`
 * writes the visible texts of the screen and then of the dialog, and the bitmap is saved as a PNG.
 * No preferences are seeded, so the first-run dialogs are what usually appear.
 */
package tk.lanvavo.logicu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the manifest's launcher activity as a phone does on a
 * first run, runs the main looper until idle, writes a PNG screenshot of the screen and prints the
 * screen's title and the texts it shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Work that the screen starts on other threads posts back to the main looper.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give background work about one second to post back before the
            // screen is captured.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // The bitmap has the display's pixel size, which comes from the configured qualifiers. At
        // xhdpi, 360 by 640 dp becomes 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(screen, canvas, width, height, false);
        System.out.println("Screen: " + launcher.getName());
        System.out.println("Title: " + activity.getTitle());
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Draws black at alpha 128 over the whole screen, so the dialog stands out against a
            // half-dimmed background.
            canvas.drawARGB(128, 0, 0, 0);
            draw(dialog.getWindow().getDecorView(), canvas, width, height, true);
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        // The file is written to `target` under the working directory. `mkdirs` creates that
        // folder when it does not exist yet.
        File file = new File("target", "start.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void draw(View view, Canvas canvas, int width, int height, boolean centred) {
        // The screen is measured at exactly the full size. A dialog is measured at most 90 percent
        // of the width and at most the full height, for example at most 648 of 720 pixels.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(centred ? width * 9 / 10 : width,
                centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // `save` and `restore` keep the centring translation from affecting anything drawn on the
        // canvas afterwards.
        canvas.save();
        if (centred) {
            // Shifts the dialog by half the free space in each direction, so a 600 by 400 dialog
            // on 720 by 1280 is drawn at (60, 440).
            canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
        }
        view.draw(canvas);
        canvas.restore();
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children, so hidden text
        // is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints non-empty texts indented by two spaces, in depth-first order of the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
