/*
 * Tests the login screen's two pages, SMS code and password, plus what an already logged-in user
 * meets at start-up. Those cases are a token replaced on the server, and logout when the server no
 * longer knows the token. page() builds a fresh LoginActivity, keeps it in the activity field, and
 * returns the view of the fragment whose "type" argument matches. The tests then check toasts, the
 * stub server's codes and tokens maps, the SharedUtils preferences, Constant fields and the next
 * started activity.
 */
package com.zenrivia.user.login;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.activity.LoginActivity;
import com.zenrivia.user.ui.activity.MainActivity;
import com.zenrivia.user.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    /**
     * Set by page(); tests read preferences and started activities from it, so page() must be
     * called before they use it.
     */
    private LoginActivity activity;

    /** The login page of the given type (0 code, 1 password), as LoginAdapter placed it. */
    private View page(int type) {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tab is clicked before the lookup, so the wanted page is the one shown when its view
        // is taken.
        click(activity.findViewById(type == 0 ? R.id.layout_login_code : R.id.layout_login_pwd));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Each fragment in the manager must carry arguments, or this lookup throws a
            // NullPointerException.
            if (f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    @Test
    public void requestCode() {
        View page = page(0);
        // A 7-digit number is refused on the device with a toast, before any server call.
        type(page, R.id.et_username, "1380000");
        click(page.findViewById(R.id.tv_getcode));
        assertEquals("请输入正确的手机号码", toast());

        type(page, R.id.et_username, "13811112222");
        click(page.findViewById(R.id.tv_getcode));
        waitForToast("短信发送成功");
        // The stub records each sent code under the mobile it was sent to.
        assertTrue(SERVER.db.codes.containsKey("13811112222"));
        TextView button = page.findViewById(R.id.tv_getcode);
        assertFalse(button.isEnabled());
        // After one simulated second the disabled button shows a countdown ending in "s后重发".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(button.getText().toString().endsWith("s后重发"));
    }

    @Test
    public void loginWithCode() {
        View page = page(0);
        type(page, R.id.et_username, "13822223333");
        click(page.findViewById(R.id.tv_login));
        assertEquals("验证码不能为空", toast());

        click(page.findViewById(R.id.tv_getcode));
        waitForToast("短信发送成功");
        // Prefixing "x" makes the entered code differ from the sent one for sure, so the server
        // refuses the login.
        type(page, R.id.et_code, "x" + SERVER.db.codes.get("13822223333"));
        click(page.findViewById(R.id.tv_login));
        waitForToast("登录失败");

        type(page, R.id.et_code, SERVER.db.codes.get("13822223333"));
        click(page.findViewById(R.id.tv_login));
        waitForToast("登录成功");
        String token = SharedUtils.getShard(activity, "utoken");
        // The token saved on the device must map, on the stub server, to this mobile's user row.
        assertEquals(SERVER.db.find("users", "user_mobile", "13822223333"), SERVER.db.tokens.get(token));
        assertEquals("0", SharedUtils.getShard(activity, "usertype"));
        assertEquals("13822223333", SharedUtils.getShard(activity, "phone"));
        // The push alias is set to the phone number as part of a code login.
        assertEquals("13822223333", JPushInterface.alias);
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void loginWithPassword() {
        View page = page(1);
        type(page, R.id.et_username, "13900000003");
        click(page.findViewById(R.id.tv_login));
        assertEquals("密码不能为空", toast());

        type(page, R.id.et_login_pwd, "123456");
        click(page.findViewById(R.id.tv_login));
        waitForToast("登录成功");
        // This account comes in as user type "2" with mid "3" and goes to HomeActivity. The code
        // login above went to MainActivity.
        assertEquals("2", Constant.userType);
        assertEquals("3", SharedUtils.getShard(activity, "mid"));
        assertNotEquals("", SharedUtils.getShard(activity, "utoken"));
        assertEquals(HomeActivity.class.getName(), started(activity));
    }

    @Test
    public void tokenRefreshAndRefusal() {
        loginAs("13800000001");
        String old = Constant.UTOKEN;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting MainActivity swaps the token. The old one must vanish from the server and the
        // new one map to the same user.
        waitFor(() -> !old.equals(SharedUtils.getShard(main, "utoken")));
        assertNull(SERVER.db.tokens.get(old));
        assertEquals(SERVER.db.find("users", "user_mobile", "13800000001"), SERVER.db.tokens.get(Constant.UTOKEN));

        loginAs("13900000003");
        // Dropping the token on the server makes HomeActivity's next call be refused. The screen
        // then finishes, blanks the saved token and opens the login screen.
        SERVER.db.tokens.remove(Constant.UTOKEN);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(home::isFinishing);
        assertEquals("", SharedUtils.getShard(home, "utoken"));
        assertEquals(LoginActivity.class.getName(), started(home));
    }
}
