/*
 * Wraps the HuosdkManager SDK as a JavaScript bridge object that holds a context and a WebView.
 * The constructor records the newest object in a static field that getInstance returns, and
 * destroy recycles the SDK and clears that field. On success, initSdk registers login and logout
 * listeners and then starts a login with the stored callback name. login runs initSdk first only
 * while isInit is false, and otherwise opens the SDK login UI directly. setRoleInfo and
 * setCustomPayParam fill shared objects that pay passes to the SDK.
 */
package com.brinodex.game;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.log.T;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoGame {

    private WebView mWebView;
    private Context mContext;
    /**
     * Holds the most recently constructed object. Each constructor call replaces it and destroy
     * sets it to null, so getInstance returns null before any construction and after destroy.
     */
    private static HuoGame instance = null;
    private RoleInfo roleInfo;
    private CustomPayParam customPayParam;
    /**
     * Read by login to choose between running initSdk first and opening the SDK login directly. It
     * starts true, and initSuccess sets it true again.
     */
    private boolean    isInit = true;
    /**
     * JavaScript function name saved by login. initSuccess reuses it to start a login after init,
     * and loginSuccess calls it with the login data.
     */
    private String loginCallBack = "";

    public HuoGame(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
        instance = this;
    }

    public static HuoGame getInstance() {
        return instance;
    }

    /**
     * Listeners are added only on success. initError registers none and starts no login.
     */
    public void initSdk(){
        HuosdkManager.getInstance().initSdk(mContext, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                Log.e("","initSdk="+msg);
                isInit = true;
                addLoginListener();
                addLogoutListener();
                // Re-enters login with the saved name. Since isInit was just set true, this opens
                // the SDK login UI instead of calling initSdk again.
                login(loginCallBack);
            }

            @Override
            public void initError(String code, String msg) {
                T.s(mContext, msg);

            }
        });
    }

    private void addLoginListener() {
        HuosdkManager.getInstance().addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                Log.e("","登陆成功 memId="+logincallBack.mem_id);
                HuosdkManager.getInstance().showFloatView();

                JSONObject data = new JSONObject();
                try {
                    data.put("mem_id",logincallBack.mem_id.toString());
                    data.put("user_token",logincallBack.user_token.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The JSON text is wrapped in single quotes, so the callback receives a string to
                // parse, e.g. onLogin('{"mem_id":"42","user_token":"abc"}'). The values must not
                // contain a single quote, or the literal ends early.
                mWebView.loadUrl("javascript:"+loginCallBack+"('"+data.toString()+"')");
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Log.e("","登陆失败 code="+loginErrorMsg.code+"  msg="+loginErrorMsg.msg);

            }
        });
    }

    private void addLogoutListener() {
        HuosdkManager.getInstance().addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                Log.e("","登出成功，类型type="+type+" code="+code+" msg="+msg);
            }
            @Override
            public void logoutError(int type, String code, String msg) {
                Log.e("","登出失败，类型type="+type+" code="+code+" msg="+msg);

            }
        });
    }

    /**
     * Recycles the SDK and drops the context, WebView and static instance. The object must not be
     * used afterwards, because login callbacks dereference mWebView.
     */
    public void destroy(){
        HuosdkManager.getInstance().recycle();
        mContext = null;
        mWebView = null;
        instance = null;
    }

    @JavascriptInterface
    public void login(String loginCallback) {
        loginCallBack = loginCallback;
        if (!isInit) {
            initSdk();
        } else {
            HuosdkManager.getInstance().showLogin(true);
        }
    }

    @JavascriptInterface
    public void logout() {
        HuosdkManager.getInstance().logout();
    }

    @JavascriptInterface
    public void switchAccount() {
        HuosdkManager.getInstance().switchAccount();
    }

    @JavascriptInterface
    public void setRoleInfo(String serverID, String serverName, String roleID, String roleName, String partyName, int roleLevel, int roleVip, float roleBalence, String cTime, String mTime) {
        if(roleInfo == null){
            roleInfo = new RoleInfo();
        }

        roleInfo.setServer_id(serverID);//游戏接入不可乱传
        roleInfo.setServer_name(serverName);//游戏接入不可乱传
        roleInfo.setRole_id(roleID);//游戏接入不可乱传
        roleInfo.setRole_name(roleName); //游戏接入不可乱传
        roleInfo.setParty_name(partyName); //游戏接入不可乱传
        roleInfo.setRole_level(roleLevel); //游戏接入不可乱传
        roleInfo.setRole_vip(roleVip); //游戏接入不可乱传
        roleInfo.setRole_balence(roleBalence); //游戏接入不可乱传
        roleInfo.setRolelevel_ctime(cTime); //游戏接入不可乱传
        roleInfo.setRolelevel_mtime(mTime); //游戏接入不可乱传

    }

    @JavascriptInterface
    public void setCustomPayParam(String cpOrder, float price, int count, String id, String name, String desc, int rate, String currencyName, String ext) {
        if(customPayParam == null){
            customPayParam = new CustomPayParam();
        }
        customPayParam.setRoleinfo(roleInfo);
        customPayParam.setCp_order_id(cpOrder);
        customPayParam.setProduct_price(price); //价格
        customPayParam.setProduct_count(count); //购买数量
        customPayParam.setProduct_id(id);
        customPayParam.setProduct_name(name);
        customPayParam.setProduct_desc(desc);
        customPayParam.setExchange_rate(rate); //货币兑换比例
        customPayParam.setCurrency_name(currencyName); //货币名称
        customPayParam.setExt(ext);

    }

    @JavascriptInterface
    public void pay() {
        HuosdkManager.getInstance().showPay(customPayParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                double money = paymentCallbackInfo.money;
                String msg = paymentCallbackInfo.msg;

            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                int code = paymentErrorMsg.code;
                double money = paymentErrorMsg.money;
                String msg = paymentErrorMsg.msg;

            }
        });
    }
}
