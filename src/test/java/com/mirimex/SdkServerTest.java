/*
 * Tests the plug-in's server calls (loginCustom, getOrderId and queryOrderInfo, made through
 * DxDefault.invokeMethod) against an HttpServer on a free local port. Each test queues JSON
 * replies; the server logs every request as "path body" and answers with the next reply, or HTTP
 * 500 when none is left. Setup must run in a fixed order: start the server, put its URL into the
 * config that GameActivity serves, then init MiriMex with that activity and attach the recorder.
 * Each test then checks the recorder's "type code" list, the listener data or the logged requests.
 */
package com.mirimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.game.sdk.a.b;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.MiriMex;
import com.mirimex.plugin.DxDefault;
import com.mirimex.plugin.DxPay;
import com.mirimex.plugin.DxUser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The plug-in's calls to the SDK server, against a server on this machine. */
public class SdkServerTest extends RobolectricTestBase {

    private HttpServer server;
    /** The replies in turn; with none left the server answers HTTP 500. */
    private final Queue<String> replies = new ConcurrentLinkedQueue<>();
    /**
     * Synchronized because the server's handler adds to this list on its own thread while the test
     * reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never clash on a fixed one; backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request is logged before the reply is sent, so a test that has seen the reply
            // can read its request here.
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String reply = replies.poll();
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, so an empty body gives no body
            // at all rather than a chunked one.
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        GameActivity.assets = PluginFactoryTest.assets("developer_config.properties",
                "DX_SDK_URL=" + Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
        // GameActivity is built after its assets are set, so the config it serves already names
        // this server.
        MiriMex.getInstance().init(Robolectric.buildActivity(GameActivity.class).setup().get());
        // The user and pay listeners both feed the shared recorder, so one list holds login (1001)
        // and order (2001) results in arrival order.
        DxUser.getInstance().setListener(recorder);
        DxPay.getInstance().setListener(recorder);
    }

    /** A game whose developer_config.properties points DX_SDK_URL at the test's server. */
    public static class GameActivity extends Activity {
        /**
         * Static because Robolectric builds the activity itself, so the test cannot hand it
         * anything; it must be set before the build.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    @After
    public void stopServer() {
        // Stopping with delay 0 ends the server at once; the base class's @After also clears the
        // SDK's base URL.
        server.stop(0);
    }

    /**
     * Counts the results first and then waits for one more. The reply comes from a worker thread
     * by way of the main looper, so a single idle() would not be enough; await fails after 500
     * rounds.
     */
    private void invoke(String method, CustomData data) throws InterruptedException {
        int before = results.size();
        DxDefault.getInstance().invokeMethod(method, data);
        await(() -> results.size() > before);
    }

    /**
     * The channel_data "c" set here is what the getOrderId test looks for in the request body.
     */
    private static CustomData orderData() {
        CustomData data = new CustomData();
        data.put("payParams", MiriMexTest.order());
        data.put("channel_data", "c");
        return data;
    }

    @Test
    public void loginCustomGivesTheServersUserToTheLoginListener() throws Exception {
        // Answers the one request that loginCustom makes; the name is expected as nickname and the
        // token as b.cpUserToken.
        replies.add("{\"mem_id\":\"m9\",\"cp_user_token\":\"c9\",\"openid\":\"o9\",\"nickname\":\"Nick\"}");
        CustomData data = new CustomData();
        data.put("openid", "o9");
        data.put("access_token", "secret");
        invoke("loginCustom", data);
        assertEquals(Arrays.asList("1001 0"), results);
        DxUserInfo user = (DxUserInfo) lastData.get("dx_user_info");
        assertEquals("m9", user.userId);
        assertEquals("Nick", user.nickname);
        assertEquals("c9", b.cpUserToken);
        // Channel id "0" shows that with no DX_CHANNEL meta-data the default channel is sent.
        assertTrue(requests.get(0), requests.get(0).startsWith("/user/thirdlogin {\"openid\":\"o9\","
                + "\"access_token\":\"secret\",\"channel_id\":\"0\"}"));
    }

    @Test
    public void aChannelUsersIdIsTheRepliesOpenid() throws Exception {
        // The DX_CHANNEL meta-data is set on the app's package info before the call, so that call
        // sees channel 7.
        Bundle metaData = new Bundle();
        metaData.putInt("DX_CHANNEL", 7);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData = metaData;
        replies.add("{\"mem_id\":\"m9\",\"cp_user_token\":\"c9\",\"openid\":\"o9\"}");
        invoke("loginCustom", new CustomData());
        // With a channel set, userId is expected to be the reply's openid and the data's openid to
        // be its mem_id, the reverse of the default-channel test.
        assertEquals("o9", ((DxUserInfo) lastData.get("dx_user_info")).userId);
        assertEquals("m9", lastData.getString("openid"));
    }

    @Test
    public void getOrderIdStatus1PaysThroughTheSdkAndAnotherHandsTheOrderOn() throws Exception {
        replies.add("{\"status\":\"1\"}");
        invoke("getOrderId", orderData());
        assertEquals(Arrays.asList("2001 1"), results);

        // Status "3" is expected to produce no listener call in this test; the order is handed
        // back in data, so the wait watches the data rather than the results.
        replies.add("{\"status\":\"3\",\"hd_order_id\":\"h1\",\"hd_order_data\":\"\"}");
        CustomData data = orderData();
        DxDefault.getInstance().invokeMethod("getOrderId", data);
        await(() -> data.contains("hd_order_id"));
        assertEquals("h1", data.getString("hd_order_id"));
        assertEquals("", data.getString("agentgame"));
        assertTrue(!data.contains("hd_order_data"));
        // Index 1 is the second order's request, since the first order made request 0.
        assertTrue(requests.get(1), requests.get(1).startsWith("/pay/channelorder {\"channel_id\":\"0\","
                + "\"channel_data\":\"c\",\"hd_orderinfo\":{\"cp_order_id\":\"o1\""));
    }

    @Test
    public void queryOrderInfoAsksAgainOnStatus2UntilTheOrderIsSettled() throws Exception {
        // Both replies are queued up front because a single queryOrderInfo call is expected to use
        // two of them: it asks again after status 2.
        replies.add("{\"status\":\"2\"}");
        replies.add("{\"status\":\"1\"}");
        invoke("queryOrderInfo", new CustomData());
        assertEquals(2, requests.size());
        replies.add("{\"status\":\"0\"}");
        invoke("queryOrderInfo", new CustomData());
        // The first call, answered 2 and then 1, is expected to give code 0; the second, answered
        // 0, is expected to give code 1.
        assertEquals(Arrays.asList("2001 0", "2001 1"), results);
        assertTrue(requests.get(0), requests.get(0).startsWith("/pay/queryorder "));
    }

    @Test
    public void nullDataGivesCode4AndAServerFailureCode7() throws Exception {
        // These three calls are not awaited. getOrderId also counts as bad data here, because its
        // CustomData has no payParams. The expected list puts their three code-4 results first.
        DxDefault.getInstance().invokeMethod("loginCustom", null);
        DxDefault.getInstance().invokeMethod("getOrderId", new CustomData());
        DxDefault.getInstance().invokeMethod("queryOrderInfo", null);
        // No replies are queued, so the server answers 500 to each of these calls and code 7 is
        // expected.
        invoke("loginCustom", new CustomData());
        invoke("getOrderId", orderData());
        invoke("queryOrderInfo", new CustomData());
        assertEquals(Arrays.asList("1001 4", "2001 4", "2001 4", "1001 7", "2001 7", "2001 7"), results);
    }
}
