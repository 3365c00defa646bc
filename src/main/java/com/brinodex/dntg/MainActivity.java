/*
 * Hosts a web game in a WebView and bridges it to the HuosdkManager SDK. onCreate starts SDK init,
 * and either init outcome then calls initWebView, which exposes this activity to page script as
 * "androidApp" and loads the start page. Only a successful init registers the login and logout
 * listeners. Page script passes a JavaScript function name to login, and the login listener later
 * calls that function with the member id and token. setRoleInfo fills role data, setCustomPayParam
 * attaches it to the pay parameters, and pay hands those parameters to the SDK.
 */
package com.brinodex.dntg;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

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

public class MainActivity extends AppCompatActivity {

    /**
     * Start page, loaded when SDK init answers and loaded again after the SDK reports a logout of
     * type 1, 2 or 3.
     */
    private String                  url              = "https://203.0.113.18/ver/index_m.html";
    private HuosdkManager           huosdkManager;
    private RoleInfo                roleInfo;
    private CustomPayParam          customPayParam;
    private WebView                 webView;
    private ImageView               startImg;
    /**
     * Name of the page's JavaScript function to run after login. It is set from script through
     * login and spliced into a javascript: URL, so it must be a callable expression.
     */
    public String loginCallback = "";
    public String logoutCallback = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startImg = findViewById(R.id.startImg);
        webView = findViewById(R.id.webview);

        huosdkManager = HuosdkManager.getInstance();
        // The WebView is configured only inside these callbacks, so no page loads until the SDK
        // answers init.
        huosdkManager.initSdk(this, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                Log.e("","initSdk="+msg);

                // Listeners are registered before initWebView loads the page, so they are already
                // in place when page script can first call login.
                addLoginListener();
                addLogoutListener();
                initWebView();
            }

            @Override
            public void initError(String code, String msg) {
                Log.e("","initSdk="+msg);
                T.s(MainActivity.this, msg);
                // On init failure the page still loads, but no listener is registered, so none of
                // this class's login or logout handling runs.
                initWebView();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history while there is any; with no history it falls through
        // to the default activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources and drops the reference after the activity is torn
        // down.
        webView.destroy();
        webView = null;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Exposes this activity's @JavascriptInterface methods to page script under the global
        // name androidApp. Calls from script arrive on a WebView background thread, not the UI
        // thread.
        webView.addJavascriptInterface(this, "androidApp");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        WebSettings webSettings = webView.getSettings();
        // 启用支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 加载地址
        webView.loadUrl(url);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the splash image when any page finishes loading. Because it is only ever set
            // to GONE, later loads leave it hidden.
            startImg.setVisibility(View.GONE);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    private void addLoginListener() {
        huosdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                Log.e("","登陆成功 memId="+logincallBack.mem_id);

                //悬浮窗
                huosdkManager.showFloatView();

                // Builds {"mem_id":...,"user_token":...}. The JSON text is spliced in unquoted, so
                // the callback receives an object literal, e.g.
                // javascript:onLogin({"mem_id":"42","user_token":"abc"}) when loginCallback is
                // "onLogin".
                JSONObject data = new JSONObject();
                try {
                    data.put("mem_id",logincallBack.mem_id.toString());
                    data.put("user_token",logincallBack.user_token.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                webView.loadUrl("javascript:"+loginCallback+"("+data.toString()+")");
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Log.e("","登陆失败 code="+loginErrorMsg.code+"  msg="+loginErrorMsg.msg);

            }
        });
    }

    private void addLogoutListener() {
        huosdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                Log.e("","登出成功，类型type="+type+" code="+code+" msg="+msg);

                // Types 1, 2 and 3 each reload the start page. Any other type leaves the current
                // page as it is.
                if (type == 1) {
                    webView.loadUrl(url);
                }

                if (type == 2) {
                    webView.loadUrl(url);
                }

                if (type == 3) {
                    webView.loadUrl(url);
                }

            }
            @Override
            public void logoutError(int type, String code, String msg) {
                Log.e("","登出失败，类型type="+type+" code="+code+" msg="+msg);

                // A failed logout is handled the same way: types 1 to 3 reload the start page and
                // other types do nothing.
                if (type == 1) {
                    webView.loadUrl(url);
                }

                if (type == 2) {
                    webView.loadUrl(url);
                }

                if (type == 3) {
                    webView.loadUrl(url);
                }

            }
        });
    }

    @JavascriptInterface
    public void login(String loginCallback) {
        this.loginCallback = loginCallback;
        huosdkManager.showLogin(true);
    }

    @JavascriptInterface
    public void setLogoutCallback(String logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @JavascriptInterface
    public void logout() {
        huosdkManager.logout();
    }

    @JavascriptInterface
    public void switchAccount() {
        huosdkManager.switchAccount();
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
        huosdkManager.showPay(customPayParam, new OnPaymentListener() {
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
