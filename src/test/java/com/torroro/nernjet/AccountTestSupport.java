package com.torroro.nernjet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.Utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/** Steps of the account screens: typing, tapping, the SMS code the server sent, a password login. */
public abstract class AccountTestSupport extends AppTestSupport {

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits until a toast with this text was shown. */
    public static void toasted(String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The intent of the next screen that `from` opens, once it opened one. */
    public static Intent started(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next screen that `from` opens, created and resumed. */
    public static Activity opened(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    public static String sp(String key) {
        return String.valueOf(SPUtils.get(key, ""));
    }

    /** Taps the code button of a screen and returns the code that the server's SMS stand-in sent. */
    public String requestCode(Activity screen, int button, String phone) throws Exception {
        ShadowToast.reset();
        tap(screen, button);
        toasted("验证码已发送");
        return stub.find("smscodes", "mobile", phone).get("code").getAsString();
    }

    /** A password login on the login screen: MainActivity opens, or the server's msg is shown. */
    public static boolean passwordLogin(LoginActivity login, String phone, String password) throws Exception {
        ShadowToast.reset();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        if (!ShadowToast.showedToast("登录成功")) {
            return false;
        }
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        return true;
    }

    /** Steps of a test that may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * What the screens' reply handlers threw while the steps ran: RxJava reports such an exception
     * to its error handler before it hands it on to the screen's onError.
     */
    public static List<Throwable> thrown(Steps steps) throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                thrown.add(e);
            }
        });
        try {
            steps.run();
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
        return thrown;
    }
}
