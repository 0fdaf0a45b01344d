/*
 * Boots the app under Robolectric with native graphics and reports where it lands.
 * AppTestSupport.server() and signed() run first, and a user is logged in if the start.phone
 * property is set. The launcher activity named in the manifest is built through setup(). The test
 * then waits for it to start another activity and takes that one as the reached screen. That
 * screen is idled, its texts are printed, and its decor view is laid out at 480×800 and drawn into
 * a PNG.
 */
package com.torroro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torroro.nernjet.AppTestSupport;
import com.torroro.nernjet.Utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (no test): starts the stand-in server, boots the app from its manifest (MyApplication,
 * then the launcher activity), lets the splash route on, prints the texts of the screen it reaches
 * and saves a picture of it to target/start.png. -Dstart.phone=13800000000 starts logged in as
 * that seed user. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        AppTestSupport.signed();
        // With the empty default nobody is logged in. The printed flag below reads the logintag
        // preference.
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty()) {
            AppTestSupport.loggedIn(phone);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loads the class by name from the launch intent's component, so the test follows
        // whichever activity the manifest marks as launcher.
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("started " + splash.getClass().getName() + ", logged in: "
                + !"".equals(SPUtils.get("logintag", "")));
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity screen = AppTestSupport.next(splash);
        // The real sleep and the main-looper idle let timed and posted work on the reached screen
        // run before its texts are read.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("reached " + screen.getClass().getName());
        for (String text : AppTestSupport.texts(root)) {
            System.out.println("  " + text);
        }
        // The decor view is measured and laid out at exactly 480×800 first, so it has a size to
        // draw at.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
