/*
 * Drives MainActivity under Robolectric against a HuosdkManager whose state the tests set
 * directly. The tests check what the page's WebView loads after each bridge call. Each test starts
 * from an activity built through setup, and idle() is called after actions that reach the SDK,
 * before the asserts. A successful login shows up as a javascript: URL carrying the user JSON,
 * while logout, switch account and failures leave the page on the game URL.
 */
package com.brinodex.dntg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.game.sdk.HuosdkManager;
import com.game.sdk.util.d;
import com.mirimex.RobolectricTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class MainActivityTest extends RobolectricTestBase {

    /**
     * The game page URL; tests compare the last loaded URL with it.
     */
    private static final String GAME_URL = "https://203.0.113.18/ver/index_m.html";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView page;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
        page = shadowOf(webView);
        idle();
    }

    @Test
    public void startOpensGamePageWithBridgeAndHidesSplashWhenLoaded() {
        assertEquals(GAME_URL, page.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(activity, page.getJavascriptInterface("androidApp"));
        View splash = activity.findViewById(R.id.startImg);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The shadow WebView loads no real pages, so onPageFinished is fired by hand, and that is
        // what hides the splash.
        page.getWebViewClient().onPageFinished(webView, GAME_URL);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void initErrorShowsTheErrorAndStillOpensTheGamePage() {
        // The error is set before a second activity is built, so that activity's init sees the
        // failure, and its page still loads.
        HuosdkManager.getInstance().setInitError("no network");
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("no network", ShadowToast.getTextOfLatestToast());
        assertEquals(GAME_URL, shadowOf((WebView) failed.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackWhenThePageCanElseLeaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.setCanGoBack(true);
        // With history present, the back key is consumed and goBack runs once, and the activity
        // does not close.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, page.getGoBackInvocations());
        page.setCanGoBack(false);
        // With no history left, a full down-and-up pair is dispatched, and the activity ends up
        // finishing.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginRunsThePageCallbackWithTheUser() {
        HuosdkManager.getInstance().setAccount("m1", "t1");
        activity.login("onLogin");
        idle();
        // The callback name given to login becomes a javascript: call with the mem_id and
        // user_token JSON.
        assertEquals("javascript:onLogin({\"mem_id\":\"m1\",\"user_token\":\"t1\"})", page.getLastLoadedUrl());
        assertTrue(HuosdkManager.getInstance().isFloatViewShown());
    }

    @Test
    public void loginErrorLeavesThePage() {
        // No account is set in this test, and the last URL must stay the game page.
        activity.login("onLogin");
        idle();
        assertEquals(GAME_URL, page.getLastLoadedUrl());
    }

    @Test
    public void logoutAndSwitchAccountReloadTheGamePage() {
        HuosdkManager.getInstance().setAccount("m1", "t1");
        activity.login("onLogin");
        idle();
        activity.logout();
        idle();
        assertEquals(GAME_URL, page.getLastLoadedUrl());
        assertFalse(HuosdkManager.getInstance().isSignedIn());

        // The account is cleared before switchAccount, and the page still ends on the game URL.
        HuosdkManager.getInstance().setAccount(null, null);
        activity.switchAccount();
        idle();
        assertEquals(GAME_URL, page.getLastLoadedUrl());
    }

    @Test
    public void payOpensSdkPaymentWithThePageValues() {
        // Role values are set first because the expected SDK order carries both the role and the
        // custom pay values.
        activity.setRoleInfo("s1", "Server", "r1", "Hero", "Guild", 10, 2, 1.5f, "100", "200");
        activity.setCustomPayParam("o1", 6f, 2, "p1", "Gems", "60 gems", 10, "gem", "x");
        activity.pay();
        idle();
        // Order fields map to cp_order_id through ext, the role nests under roleinfo, and
        // role_type stays 0 because no data type was given.
        assertEquals("{\"cp_order_id\":\"o1\",\"product_price\":6.0,\"product_count\":2,\"product_id\":\"p1\","
                + "\"product_name\":\"Gems\",\"product_desc\":\"60 gems\",\"exchange_rate\":10,"
                + "\"currency_name\":\"gem\",\"ext\":\"x\",\"roleinfo\":{\"server_id\":\"s1\","
                + "\"server_name\":\"Server\",\"role_id\":\"r1\",\"role_name\":\"Hero\",\"party_name\":\"Guild\","
                + "\"role_level\":10,\"role_vip\":2,\"role_balence\":1.5,\"rolelevel_ctime\":\"100\","
                + "\"rolelevel_mtime\":\"200\",\"role_type\":0}}",
                d.a().toJson(HuosdkManager.getInstance().getPayParam()));
    }

    @Test
    public void logoutCallbackIsKeptAndDestroyDestroysThePage() {
        activity.setLogoutCallback("onLogout");
        assertEquals("onLogout", activity.logoutCallback);
        // Running pause, stop and destroy in turn must end with the WebView destroyed.
        controller.pause().stop().destroy();
        assertTrue(page.wasDestroyCalled());
    }
}
