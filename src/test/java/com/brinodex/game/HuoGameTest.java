/*
 * Tests HuoGame directly on a fresh WebView, against a HuosdkManager preset with the account m1
 * and t1. The tests check the javascript: URLs it loads, the SDK state it changes, and that
 * destroy clears the static instance.
 */
package com.brinodex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.game.sdk.HuosdkManager;
import com.game.sdk.util.d;
import com.mirimex.RobolectricTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class HuoGameTest extends RobolectricTestBase {

    /**
     * The user JSON the page receives, wrapped in single quotes inside each javascript: call.
     */
    private static final String USER = "{\"mem_id\":\"m1\",\"user_token\":\"t1\"}";
    private HuosdkManager sdk;
    private HuoGame game;
    private ShadowWebView page;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);
        page = shadowOf(webView);
        game = new HuoGame(app, webView);
        sdk = HuosdkManager.getInstance();
        sdk.setAccount("m1", "t1");
    }

    @Test
    public void initSdkLogsInAndHandsTheUserToThePage() {
        game.initSdk();
        idle();
        assertEquals(game, HuoGame.getInstance());
        // With no callback name given yet, the login during initSdk loads a call with an empty
        // function name.
        assertEquals("javascript:('" + USER + "')", page.getLastLoadedUrl());
        assertTrue(sdk.isFloatViewShown());
    }

    @Test
    public void initErrorShowsTheMessage() {
        sdk.setInitError("no network");
        game.initSdk();
        idle();
        assertEquals("no network", ShadowToast.getTextOfLatestToast());
        assertFalse(sdk.isSignedIn());
    }

    @Test
    public void loginLogoutAndSwitchAccountReachTheSdk() {
        game.initSdk();
        idle();
        game.login("cb");
        idle();
        // Once login supplies a callback name, later results, including the one from
        // switchAccount, call that function.
        assertEquals("javascript:cb('" + USER + "')", page.getLastLoadedUrl());
        game.logout();
        idle();
        assertFalse(sdk.isSignedIn());
        // The account changes before switchAccount, so the new user in the URL shows that a fresh
        // login took place.
        sdk.setAccount("m2", "t2");
        game.switchAccount();
        idle();
        assertEquals("javascript:cb('{\"mem_id\":\"m2\",\"user_token\":\"t2\"}')", page.getLastLoadedUrl());
    }

    @Test
    public void payOpensSdkPaymentAndDestroyRecyclesTheSdk() {
        game.initSdk();
        idle();
        game.setRoleInfo("s1", "Server", "r1", "Hero", "Guild", 10, 2, 1.5f, "100", "200");
        game.setCustomPayParam("o1", 6f, 2, "p1", "Gems", "60 gems", 10, "gem", "x");
        game.pay();
        idle();
        String sent = d.a().toJson(sdk.getPayParam());
        // Only the prefix and the roleinfo start are checked, so the order of fields past
        // product_count is left open.
        assertTrue(sent, sent.startsWith("{\"cp_order_id\":\"o1\",\"product_price\":6.0,\"product_count\":2,"));
        assertTrue(sent, sent.contains("\"roleinfo\":{\"server_id\":\"s1\""));

        // After destroy the instance is null, and login no longer signs the SDK in.
        game.destroy();
        assertNull(HuoGame.getInstance());
        game.login("cb");
        idle();
        assertFalse(sdk.isSignedIn());
    }
}
