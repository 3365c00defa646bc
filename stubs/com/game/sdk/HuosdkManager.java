/*
 * Stand-in for the game SDK's entry point, a sign-in and billing service that is not rebuilt here.
 * There is no account or billing service: only a test's own call sets the account to sign in with
 * (setAccount), a failing init (setInitError) or a paid answer (setPaid); billing answers unpaid.
 * Every listener is called by a post to the main looper, as the SDK's own screens report.
 */
package com.game.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

public class HuosdkManager {

    private static HuosdkManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private String initError;
    private String memId;
    private String userToken;
    private boolean signedIn;
    private boolean paid;
    private boolean floatViewShown;
    private boolean directLogin;
    private RoleInfo roleInfo;
    private CustomPayParam payParam;

    public static HuosdkManager getInstance() {
        if (instance == null) {
            instance = new HuosdkManager();
        }
        return instance;
    }

    public void initSdk(final Context context, final OnInitSdkListener listener) {
        main.post(() -> {
            if (context == null) {
                listener.initError("0", "no context");
            } else if (initError != null) {
                listener.initError("0", initError);
            } else {
                listener.initSuccess("1", "init success");
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void showLogin(boolean isShow) {
        main.post(() -> {
            if (loginListener == null) {
                return;
            }
            if (memId == null) {
                loginListener.loginError(new LoginErrorMsg(-1, "no account to sign in with"));
            } else {
                signedIn = true;
                loginListener.loginSuccess(new LogincallBack(memId, userToken,
                        new LogincallBack.ExtInfo(new LoginResultBean())));
            }
        });
    }

    public void logout() {
        signOut(1);
    }

    public void switchAccount() {
        signOut(2);
        showLogin(true);
    }

    private void signOut(final int type) {
        main.post(() -> {
            if (logoutListener == null) {
                return;
            }
            if (signedIn) {
                signedIn = false;
                logoutListener.logoutSuccess(type, "1", "signed out");
            } else {
                logoutListener.logoutError(type, "0", "not signed in");
            }
        });
    }

    public void showPay(final CustomPayParam param, final OnPaymentListener listener) {
        payParam = param;
        main.post(() -> {
            if (param == null) {
                listener.paymentError(new PaymentErrorMsg(-1, 0, "no pay param"));
                return;
            }
            double money = param.getProduct_price() * param.getProduct_count();
            if (paid) {
                listener.paymentSuccess(new PaymentCallbackInfo(money, "paid"));
            } else {
                listener.paymentError(new PaymentErrorMsg(0, money, "unpaid"));
            }
        });
    }

    public void setRoleInfo(final RoleInfo roleInfo, final SubmitRoleInfoCallBack callBack) {
        this.roleInfo = roleInfo;
        main.post(() -> {
            if (TextUtils.isEmpty(roleInfo.getRole_id()) || TextUtils.isEmpty(roleInfo.getServer_id())) {
                callBack.submitFail("no role id or server id");
            } else {
                callBack.submitSuccess();
            }
        });
    }

    public void showFloatView() {
        floatViewShown = true;
    }

    public void setDirectLogin(boolean directLogin) {
        this.directLogin = directLogin;
    }

    public void recycle() {
        loginListener = null;
        logoutListener = null;
        signedIn = false;
    }

    /** For tests: the account that the next sign-in uses, or null for none. */
    public void setAccount(String memId, String userToken) {
        this.memId = memId;
        this.userToken = userToken;
    }

    /** For tests: the message of a failing init, or null. */
    public void setInitError(String initError) {
        this.initError = initError;
    }

    /** For tests: whether billing answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isFloatViewShown() {
        return floatViewShown;
    }

    public boolean isDirectLogin() {
        return directLogin;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public CustomPayParam getPayParam() {
        return payParam;
    }
}
