/*
 * Tests the framework end to end against HuosdkManager, starting the game through the base class
 * and comparing the recorded results, each written as two numbers, with expected lists. The
 * default-plugin tests cover init, login, logout, switch account, role submission and pay,
 * including the codes for missing or bad input. The last test loads its own plugin config so that
 * user, share and push calls reach RecordingPlugin. The account m1 and t1 is set before each test,
 * so login succeeds unless a test clears it.
 */
package com.mirimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.HuosdkManager;
import com.game.sdk.util.d;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxApplication;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.PluginFactory;
import com.mirimex.framework.ShareParams;
import com.mirimex.framework.UserExtraData;
import com.mirimex.plugin.DxDefault;
import com.mirimex.plugin.DxHuoDefaultPlugin;
import com.mirimex.plugin.DxPay;
import com.mirimex.plugin.DxPush;
import com.mirimex.plugin.DxShare;
import com.mirimex.plugin.DxUser;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MiriMexTest extends RobolectricTestBase {

    private HuosdkManager sdk;

    @Before
    public void start() {
        sdk = HuosdkManager.getInstance();
        sdk.setAccount("m1", "t1");
    }

    /**
     * Builds a role with data type 3 on server s1; passing an empty id gives the bad-role case.
     */
    private static UserExtraData role(String roleId) {
        UserExtraData role = new UserExtraData();
        role.setDataType(3);
        role.setRoleId(roleId);
        role.setRoleName("Hero");
        role.setRoleLevel(10);
        role.setServerId("s1");
        role.setServerName("Server");
        return role;
    }

    /**
     * An order of 2 units at 6 each for role r1, which the pay test expects to total 12.
     */
    static PayParams order() {
        PayParams order = new PayParams();
        order.setOrderId("o1");
        order.setPrice(6f);
        order.setCount(2);
        order.setProductName("Gems");
        order.setRoleInfo(role("r1"));
        return order;
    }

    @Test
    public void appCreationLoadsTheDefaultPlugin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DxApplication);
        // Application creation alone has already loaded the config, which maps plugin type 0 to
        // DxHuoDefaultPlugin.
        assertEquals(DxHuoDefaultPlugin.class.getName(), PluginFactory.getInstance().getPluginName(0));
    }

    @Test
    public void initBuildsTheDefaultPluginThatReportsTheSdkInit() {
        startGame();
        // The listener is attached after startGame, and the init result is expected only after
        // idle.
        DxDefault.getInstance().setListener(recorder);
        idle();
        assertEquals(Arrays.asList("1 0"), results);

        MiriMex.getInstance().onDestroy();
        assertNull(HuosdkInnerManager.getInstance().k());
    }

    @Test
    public void initErrorIsReported() {
        sdk.setInitError("no network");
        startGame();
        DxDefault.getInstance().setListener(recorder);
        idle();
        assertEquals(Arrays.asList("1 1"), results);
    }

    @Test
    public void loginGivesTheUserAndALoginErrorCode1() {
        startGame();
        DxUser.getInstance().setListener(recorder);
        DxUser.getInstance().login();
        idle();
        assertEquals(Arrays.asList("1001 0"), results);
        DxUserInfo user = (DxUserInfo) lastData.get("dx_user_info");
        assertEquals("m1", user.userId);
        assertEquals("t1", user.userToken);
        assertEquals("m1", lastData.getString("openid"));

        // Clearing the account makes the next login fail, which adds code 1 after the earlier
        // success.
        sdk.setAccount(null, null);
        DxUser.getInstance().login();
        idle();
        assertEquals(Arrays.asList("1001 0", "1001 1"), results);
    }

    @Test
    public void logoutAndSwitchAccountReport1002() {
        startGame();
        DxUser.getInstance().setListener(recorder);
        DxUser.getInstance().login();
        idle();
        DxUser.getInstance().logout();
        idle();
        DxUser.getInstance().switchAccount();
        idle();
        // Login succeeds, logout reports 1002 0, then switch account reports 1002 1 before its
        // re-login reports 1001 0.
        assertEquals(Arrays.asList("1001 0", "1002 0", "1002 1", "1001 0"), results);
    }

    @Test
    public void submitExtraDataSendsTheRole() {
        startGame();
        DxUser.getInstance().setListener(recorder);
        DxUser.getInstance().submitExtraData(role("r1"));
        idle();
        String sent = d.a().toJson(sdk.getRoleInfo());
        // Only the start and end of the role JSON are checked; role_type carries the data type 3
        // set by role().
        assertTrue(sent, sent.startsWith("{\"server_id\":\"s1\",\"server_name\":\"Server\",\"role_id\":\"r1\","
                + "\"role_name\":\"Hero\",\"role_level\":10,"));
        assertTrue(sent, sent.endsWith("\"role_type\":3}"));
        // An empty role id gives code 4 and a null role gives code 1, after the valid submission's
        // 0.
        DxUser.getInstance().submitExtraData(role(""));
        DxUser.getInstance().submitExtraData(null);
        idle();
        assertEquals(Arrays.asList("1004 0", "1004 4", "1004 1"), results);
    }

    @Test
    public void payIsUnpaidUnlessTheSdkIsSetPaid() {
        startGame();
        DxPay.getInstance().setListener(recorder);
        DxPay.getInstance().pay(order());
        idle();
        // Without setPaid the SDK leaves the order unpaid, so the first result has code 1.
        assertEquals(Arrays.asList("2001 1"), results);
        String sent = d.a().toJson(sdk.getPayParam());
        assertTrue(sent, sent.contains("\"roleinfo\":{\"server_id\":\"s1\""));
        // role_type is 1 here, even though role() sets data type 3.
        assertTrue(sent, sent.endsWith("\"role_type\":1}}"));

        sdk.setPaid(true);
        DxPay.getInstance().pay(order());
        DxPay.getInstance().pay(null);
        idle();
        // The null order's code 4 is recorded before the paid order's code 0.
        assertEquals(Arrays.asList("2001 1", "2001 4", "2001 0"), results);
        // payMoney is price times count: 6 times 2 gives 12.
        assertEquals(12.0, (Double) lastData.get("payMoney"), 0.001);
    }

    @Test
    public void directLoginReachesTheSdk() {
        startGame();
        // Direct login set through DxUser or through DxDefault lands in the same SDK flag.
        DxUser.getInstance().setDirectLogin(true);
        assertTrue(sdk.isDirectLogin());
        DxDefault.getInstance().setDirectLogin(false);
        assertFalse(sdk.isDirectLogin());
    }

    @Test
    public void methodsReachThePluginByName() {
        startGame();
        assertTrue(DxDefault.getInstance().isSupportMethod("loginCustom"));
        assertFalse(DxDefault.getInstance().isSupportMethod("noSuchMethod"));
        // An unknown method name gives null instead of throwing.
        assertNull(DxDefault.getInstance().invokeMethod("noSuchMethod"));
    }

    @Test
    public void callsWithoutTheirPluginAreDroppedAndForwardedToOneThatIsConfigured() throws Exception {
        RecordingPlugin.calls.clear();
        startGame();
        DxUser.getInstance().showAccountCenter();
        DxShare.getInstance().share(new ShareParams());
        DxPush.getInstance().startPush();
        // With only the default config, none of these calls reach RecordingPlugin.
        assertTrue(RecordingPlugin.calls.isEmpty());
        // Singletons are dropped before the new config loads, so the wrappers are built against
        // it.
        dropSingletons();

        PluginFactory.getInstance().loadPluginInfo(PluginFactoryTest.withAsset("plugin_config.xml", "<plugins>"
                + "<plugin name=\"com.mirimex.RecordingPlugin\" type=\"1\"/>"
                + "<plugin name=\"com.mirimex.RecordingPlugin\" type=\"3\"/>"
                + "<plugin name=\"com.mirimex.RecordingPlugin\" type=\"4\"/></plugins>"));
        DxUser.getInstance().showAccountCenter();
        DxUser.getInstance().exit();
        DxUser.getInstance().login();
        DxShare.getInstance().share(new ShareParams());
        DxPush.getInstance().startPush();
        DxPush.getInstance().addTags("a", "b");
        // showAccountCenter arrives through invokeMethod because RecordingPlugin reports it as
        // supported, and exit adds no entry.
        assertEquals(Arrays.asList("invoke showAccountCenter", "login", "share", "startPush", "addTags a,b"),
                RecordingPlugin.calls);
    }
}
