/*
 * Adapts the MiriMex plugin interface to HuosdkManager. Construction reads optional SDK overrides
 * from MiriMex's SDK params, starts the SDK, and registers login, logout and activity-destroy
 * callbacks. Each outcome is reported as a BaseResult through MiriMex.onBaseResult. Login, switch
 * account, logout, role submission and payment are posted to the main thread, while custom login,
 * channel order creation and order status polling post JSON requests through RxVolley. getOrderId
 * and queryOrderInfo share recordPayParams: the first stores the order when payment is handed to a
 * channel, and the next query sends it and clears it. invokeMethod reaches the public CustomData
 * methods by name.
 */
package com.mirimex.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxActivityCallback;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultCode;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.IDefaultPlugin;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;
import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.HuosdkManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.a.b;
import com.game.sdk.domain.ChannelBaseResultBean;
import com.game.sdk.domain.ChannelOrderResultBean;
import com.game.sdk.domain.ChannelPayRequestBean;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.domain.ThirdLoginRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.http.a;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.util.d;
import com.kymjs.rxvolley.RxVolley;

import java.lang.reflect.Method;

/**
 * Forwards framework calls to HuosdkManager and reports each outcome through MiriMex.onBaseResult.
 */
public class DxHuoDefaultPlugin implements IDefaultPlugin {
    private static final String LOG_TAG = "DxHuoDefaultPlugin";
    /**
     * Order stored by getOrderId when payment goes through a channel. queryOrderInfo attaches it
     * to its request once and then sets it back to null, so only the first query after getOrderId
     * carries it.
     */
    private PayParams recordPayParams = null;

    /**
     * SDK params as read by the latest checkSdkConstant call. When this is null, none of the three
     * overrides is applied.
     */
    private CustomData developinfo = null;

    /**
     * Initialises at construction with the MiriMex context and SDK params, so MiriMex must already
     * hold both.
     */
    public DxHuoDefaultPlugin() {
        // Initialisation runs inside the constructor rather than in a separate call, so the SDK
        // listeners and the activity callback exist as soon as the plugin object exists.
        initPlugin(MiriMex.getInstance().getContext());
    }

    /**
     * Each of the three keys is optional and is applied only when present, so a missing key leaves
     * the SDK's current value untouched.
     */
    private void checkSdkConstant() {
        developinfo = MiriMex.getInstance().getSDKParams();
        if (developinfo != null && developinfo.contains("DX_SDK_URL"))
            a.a = developinfo.getString("DX_SDK_URL");
        if (developinfo != null && developinfo.contains("DX_SDK_FROM"))
            SdkConstant.FROM = developinfo.getString("DX_SDK_FROM");
        // Test mode is on only for the exact string "1"; "0", "true" or any other value sets it to
        // false.
        if (developinfo != null && developinfo.contains("DX_SDK_TEST"))
            SdkConstant.SDK_TEST = ("1".equals(developinfo.getString("DX_SDK_TEST")));
    }

    private void initPlugin(Context context) {
        Log.e(LOG_TAG, "init  invoked");
        // Runs before initSdk so that the overrides are already set when the SDK is started with
        // the context.
        checkSdkConstant();
        HuosdkManager.getInstance().initSdk(context, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                Log.e(LOG_TAG, "huosdk initSuccess");
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_DEFAULT,
                        DxResultType.TYPE_INIT, DxResultCode.CODE_OPERATE_SUCCESS, "默认插件初始化成功"));
            }

            @Override
            public void initError(String code, String msg) {
                Log.e(LOG_TAG, "huosdk initError");
                // The SDK's code and msg are dropped here and in initSuccess; callers see only the
                // fixed result code and message.
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_DEFAULT,
                        DxResultType.TYPE_INIT, DxResultCode.CODE_OPERATE_FAIL, "默认插件初始化失败"));
            }
        });

        HuosdkManager.getInstance().addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                Log.e(LOG_TAG, "huosdk loginSuccess");
                // A current channel of 0 is treated as no channel. For any other channel a
                // non-empty extInfo.openid replaces mem_id as the user id. For example, channel 5
                // with openid "abc" gives userId "abc", while channel 5 with an empty openid keeps
                // mem_id.
                boolean isChannelUser = MiriMex.getInstance().getCurrChannel() != 0;
                BaseResult baseResult = new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                        DxResultType.TYPE_LOGIN, DxResultCode.CODE_OPERATE_SUCCESS, "登录成功");
                DxUserInfo userInfo = new DxUserInfo();
                userInfo.userId = logincallBack.mem_id;
                if (isChannelUser && !TextUtils.isEmpty(logincallBack.extInfo.openid))
                    userInfo.userId = logincallBack.extInfo.openid;
                userInfo.userToken = logincallBack.user_token;
                userInfo.nickname = logincallBack.extInfo.nickname;
                // userfrom is always sent as an empty string, whatever the login source.
                userInfo.userfrom = "";
                userInfo.portrait = logincallBack.extInfo.portrait;
                userInfo.sex = logincallBack.extInfo.sex;
                userInfo.city = logincallBack.extInfo.city;
                userInfo.province = logincallBack.extInfo.province;
                userInfo.country = logincallBack.extInfo.country;
                userInfo.birthdate = logincallBack.extInfo.year;

                CustomData customData = new CustomData();
                customData.put("dx_user_info", userInfo);
                // The "openid" entry is always mem_id, even when userId was replaced by the
                // channel openid above, so both identifiers reach the caller.
                customData.put("openid", logincallBack.mem_id);
                Log.e(LOG_TAG, "userInfo:" + userInfo.toString());
                baseResult.setData(customData);
                MiriMex.getInstance().onBaseResult(baseResult);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Log.e(LOG_TAG, "huosdk loginError");
                // As with the other SDK callbacks, the error details in loginErrorMsg are not
                // forwarded; only the fixed failure result is reported.
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                        DxResultType.TYPE_LOGIN, DxResultCode.CODE_OPERATE_FAIL, "登录失败"));
            }
        });

        HuosdkManager.getInstance().addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String message) {
                Log.e(LOG_TAG, "huosdk logoutSuccess");
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                        DxResultType.TYPE_LOGOUT, DxResultCode.CODE_OPERATE_SUCCESS, "登出成功"));
            }

            @Override
            public void logoutError(int type, String code, String message) {
                Log.e(LOG_TAG, "huosdk logoutError");
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                        DxResultType.TYPE_LOGOUT, DxResultCode.CODE_OPERATE_FAIL, "登出失败"));
            }
        });

        // Of these hooks, only onDestroy acts, releasing the SDK; the others do nothing.
        MiriMex.getInstance().setActivityCallback(new DxActivityCallback() {
            @Override
            public void onRestart() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
                Log.e(LOG_TAG, "huosdk recycle");
                HuosdkManager.getInstance().recycle();
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            }
        });
    }

    /**
     * 执行登陆
     */
    @Override
    public void login() {
        Log.e(LOG_TAG, "login invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Only schedules the SDK login display on the main thread; this method reports no
                // result itself.
                HuosdkManager.getInstance().showLogin(true);
            }
        });
    }

    /**
     * Logs in with third-party credentials taken from customData by posting them to the SDK
     * server, without showing the SDK login view. A null customData is reported at once as a login
     * parameter error.
     */
    public void loginCustom(CustomData customData) {
        Log.e(LOG_TAG, "loginCustom invoked");
        if (customData == null) {
            Log.e(LOG_TAG, "loginCustom customData is null");
            MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                    DxResultType.TYPE_LOGIN, DxResultCode.CODE_PARAM_ERROR, "登录参数错误"));
            return;
        }
        // customData carries the access token, so it is not logged
        Log.e(LOG_TAG, "loginCustom params received");
        Activity context = MiriMex.getInstance().getContext();
        ThirdLoginRequestBean bean = new ThirdLoginRequestBean();
        bean.setOpenid(customData.getString("openid"));
        bean.setAccess_token(customData.getString("access_token"));
        bean.setNickname(customData.getString("nickname"));
        bean.setHead_img(customData.getString("head_img"));
        bean.setExpires_date(customData.getString("expires_date"));
        bean.setUserfrom(customData.getString("userfrom"));
        bean.setIntroducer(customData.getString("introducer"));
        bean.setSex(customData.getString("sex"));
        bean.setCity(customData.getString("city"));
        bean.setProvince(customData.getString("province"));
        bean.setCountry(customData.getString("country"));
        bean.setYear(customData.getString("year"));
        // The channel id is the current channel as a decimal string, for example 3 becomes "3" and
        // no channel becomes "0".
        bean.setChannel_id(String.valueOf(MiriMex.getInstance().getCurrChannel()));
        bean.setChannel_data(customData.getString("channel_data"));

        // The bean is serialised to JSON once. The same HttpParamsBuild supplies both the posted
        // params and the auth key given to the callback, so the two must come from this one
        // instance.
        HttpParamsBuild build = new HttpParamsBuild(d.a().toJson(bean));
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(context, build.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                // A null reply ends silently: no login result of any kind is reported to MiriMex.
                if (data != null) {
                    b.a(data.getCp_user_token());
                    // Success is not reported directly but handed, as a LogincallBack, to the
                    // listener returned from HuosdkInnerManager. If no listener is returned,
                    // nothing is reported.
                    OnLoginListener listener = HuosdkInnerManager.getInstance().k();
                    if (listener != null) {
                        LogincallBack callBack = new LogincallBack(data.getMem_id(), data.getCp_user_token(), new LogincallBack.ExtInfo(data));
                        listener.loginSuccess(callBack);
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // The base class handling runs first; then the failure is reported as a network
                // error, whatever errorNo and strMsg say.
                super.onFailure(errorNo, strMsg);
                Log.e(LOG_TAG, "loginCustom network error");
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                        DxResultType.TYPE_LOGIN, DxResultCode.CODE_NETWORK_ERROR, "网络错误"));
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(a.t(), build.getHttpParams(), callback);
    }

    @Override
    public void switchAccount() {
        // The SDK is called on the main thread, and this method reports nothing itself.
        Log.e(LOG_TAG, "switchAccount invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().switchAccount();
            }
        });
    }

    /**
     * 登出
     */
    @Override
    public void logout() {
        Log.e(LOG_TAG, "logout invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The logout result arrives through the logout listener registered in initPlugin.
                HuosdkManager.getInstance().logout();
            }
        });
    }

    /**
     * Converts framework role data to the SDK's RoleInfo. With isPay true the role type is forced
     * to 1, whatever dataType holds. A null input yields an empty RoleInfo. An exception from any
     * getter stops the filling, is only printed, and leaves a RoleInfo holding just the fields set
     * before it.
     */
    private RoleInfo getRoleInfo(UserExtraData userExtraData, boolean isPay) {
        final RoleInfo roleInfo = new RoleInfo();
        if (userExtraData != null) {
            try {
                roleInfo.setRole_type(isPay ? 1 : userExtraData.getDataType());
                // Both times are the current clock in whole seconds, for example 12345678 ms gives
                // "12345". They are read separately, so they can differ by one second at a
                // boundary.
                roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setParty_name(userExtraData.getRolePartyName());
                roleInfo.setRole_balence(userExtraData.getRoleBalance());
                roleInfo.setRole_id(userExtraData.getRoleId());
                roleInfo.setRole_level(userExtraData.getRoleLevel());
                roleInfo.setRole_name(userExtraData.getRoleName());
                roleInfo.setRole_vip(userExtraData.getRoleVip());
                roleInfo.setServer_id(userExtraData.getServerId());
                roleInfo.setServer_name(userExtraData.getServerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return roleInfo;
    }

    /**
     * 提交用户数据
     */
    @Override
    public void submitExtraData(final UserExtraData extraData) {
        Log.e(LOG_TAG, "submitExtraData invoked");
        // The null check runs on the caller's thread, before the main-thread hop, so a parameter
        // error is reported synchronously.
        if (extraData == null) {
            Log.e(LOG_TAG, "extraData is null");
            MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                    DxResultType.TYPE_SUBMIT_USER_DATA, DxResultCode.CODE_PARAM_ERROR, "提交用户数据参数错误"));
            return;
        }
        Log.e(LOG_TAG, "submitExtraData:" + extraData.toString());

        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The RoleInfo is built inside the Runnable, so it reflects extraData as it is
                // when the main thread runs this.
                final RoleInfo roleInfo = getRoleInfo(extraData, false);
                HuosdkManager.getInstance().setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
                    @Override
                    public void submitSuccess() {
                        Log.e(LOG_TAG, "huosdk submitSuccess");
                        MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                                DxResultType.TYPE_SUBMIT_USER_DATA, DxResultCode.CODE_OPERATE_SUCCESS, "提交用户数据成功"));
                    }

                    @Override
                    public void submitFail(String error) {
                        Log.e(LOG_TAG, "huosdk submitFail");
                        MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER,
                                DxResultType.TYPE_SUBMIT_USER_DATA, DxResultCode.CODE_OPERATE_FAIL, "提交用户数据失败"));
                    }
                });
            }
        });
    }

    /**
     * Converts framework pay params to the SDK's CustomPayParam, with role info built in pay mode.
     * Null input yields an empty object. An exception stops the filling partway and is only
     * printed.
     */
    private CustomPayParam getPayParam(PayParams payParams) {
        final CustomPayParam payParam = new CustomPayParam();
        if (payParams != null) {
            try {
                payParam.setCp_order_id(payParams.getOrderId());
                payParam.setProduct_price(payParams.getPrice());
                payParam.setProduct_count(payParams.getCount());
                payParam.setProduct_id(payParams.getProductId());
                payParam.setProduct_name(payParams.getProductName());
                payParam.setProduct_desc(payParams.getProductDesc());
                payParam.setExchange_rate(payParams.getExchangeRate());
                payParam.setCurrency_name(payParams.getCurrencyName());
                payParam.setExt(payParams.getExtension());
                // getRoleInfo accepts null, so a PayParams without role info still produces a
                // RoleInfo, just an empty one.
                payParam.setRoleinfo(getRoleInfo(payParams.getRoleInfo(), true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return payParam;
    }

    /**
     * 执行支付
     */
    @Override
    public void pay(final PayParams data) {
        Log.e(LOG_TAG, "pay invoked");

        // A null order is rejected before anything is posted to the main thread, and the rejection
        // is reported as a pay parameter error.
        if (data == null) {
            Log.e(LOG_TAG, "payParams is null");
            MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                    DxResultType.TYPE_PAY, DxResultCode.CODE_PARAM_ERROR, "支付参数错误"));
            return;
        }

        Log.e(LOG_TAG, "pay:" + data.toString());
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The CustomPayParam is built on the main thread when the Runnable runs, not when
                // pay is called.
                HuosdkManager.getInstance().showPay(getPayParam(data), new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo info) {
                        Log.e(LOG_TAG, "huosdk paymentSuccess");
                        BaseResult baseResult = new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                                DxResultType.TYPE_PAY, DxResultCode.CODE_OPERATE_SUCCESS, "支付成功");
                        CustomData customData = new CustomData();
                        // Only the amount from the SDK's payment info is passed on, under the key
                        // "payMoney".
                        customData.put("payMoney", info.money);
                        Log.e(LOG_TAG, customData.toString());
                        baseResult.setData(customData);
                        MiriMex.getInstance().onBaseResult(baseResult);
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg error) {
                        Log.e(LOG_TAG, "huosdk paymentError");
                        // The SDK's error details are not forwarded; callers see only the fixed
                        // failure.
                        MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                                DxResultType.TYPE_PAY, DxResultCode.CODE_OPERATE_FAIL, "支付失败"));
                    }
                });
            }
        });
    }

    /**
     * 获取订单id
     */
    public void getOrderId(final CustomData customData) {
        Log.e(LOG_TAG, "getOrderId invoked");
        // Needs a "payParams" entry; a null map or an absent key is reported as a pay parameter
        // error.
        if (customData == null || !customData.contains("payParams")) {
            Log.e(LOG_TAG, "getOrderId payParams error");
            MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                    DxResultType.TYPE_PAY, DxResultCode.CODE_PARAM_ERROR, "支付参数错误"));
            return;
        }

        Log.e(LOG_TAG, "getOrderId:" + customData.toString());
        // The entry must hold a PayParams. Any other type makes this cast throw, and the exception
        // is not caught here.
        final PayParams payParams = (PayParams) customData.get("payParams");
        CustomPayParam payParam = getPayParam(payParams);
        ChannelPayRequestBean bean = new ChannelPayRequestBean();
        bean.setChannel_id(String.valueOf(MiriMex.getInstance().getCurrChannel()));
        bean.setChannel_data(customData.getString("channel_data"));
        bean.setHd_orderinfo(payParam);
        // The role info is sent twice: inside the order info and again as its own field.
        bean.setHd_roleinfo(payParam.getRoleinfo());

        HttpParamsBuild build = new HttpParamsBuild(d.a().toJson(bean));
        HttpCallbackDecode<ChannelOrderResultBean> callback = new HttpCallbackDecode<ChannelOrderResultBean>(MiriMex.getInstance().getContext(), build.getAuthkey()) {
            @Override
            public void onDataSuccess(ChannelOrderResultBean result) {
                if (result == null) {
                    Log.e(LOG_TAG, "getOrderId result error");
                    MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                            DxResultType.TYPE_PAY, DxResultCode.CODE_NETWORK_ERROR, "网络错误"));
                    return;
                } else if ("1".equals(result.getStatus())) {
                    pay(payParams);
                } else {
                    // For any other status the order is kept for the next queryOrderInfo. Agent
                    // and server order fields are added to the caller's own customData map (the
                    // order fields only when non-empty), and that same map is passed to DxPay's
                    // payCustom, so the caller also sees the added keys.
                    recordPayParams = payParams;
                    customData.put("agentgame", SdkConstant.HS_AGENT);
                    if (!TextUtils.isEmpty(result.getHd_order_id()))
                        customData.put("hd_order_id", result.getHd_order_id());
                    if (!TextUtils.isEmpty(result.getHd_order_data()))
                        customData.put("hd_order_data", result.getHd_order_data());
                    DxPay.getInstance().invokeMethod("payCustom", customData);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // As in loginCustom, every HTTP failure maps to the same network error result.
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                        DxResultType.TYPE_PAY, DxResultCode.CODE_NETWORK_ERROR, "网络错误"));
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(a.u(), build.getHttpParams(), callback);
    }

    public void queryOrderInfo(final CustomData customData) {
        Log.e(LOG_TAG, "queryOrderInfo invoked");
        // Only null is rejected. An empty map is still posted, serialised as the channel data.
        if (customData == null) {
            Log.e(LOG_TAG, "queryOrderInfo customData is null");
            MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                    DxResultType.TYPE_PAY, DxResultCode.CODE_PARAM_ERROR, "支付参数错误"));
            return;
        }

        Log.e(LOG_TAG, "queryOrderInfo: " + customData.toString());
        ChannelPayRequestBean bean = new ChannelPayRequestBean();
        bean.setChannel_id(String.valueOf(MiriMex.getInstance().getCurrChannel()));
        // The whole customData, not a single entry, is sent as the channel data JSON.
        bean.setChannel_data(customData.toJSONString());
        // The order info is attached only on the first query after getOrderId stored an order.
        // Clearing the field means the repeated queries send channel data alone.
        if (recordPayParams != null) {
            CustomPayParam payParam = getPayParam(recordPayParams);
            bean.setHd_orderinfo(payParam);
            bean.setHd_roleinfo(payParam.getRoleinfo());
            recordPayParams = null;
        }

        HttpParamsBuild build = new HttpParamsBuild(d.a().toJson(bean));
        HttpCallbackDecode<ChannelBaseResultBean> callback = new HttpCallbackDecode<ChannelBaseResultBean>(MiriMex.getInstance().getContext(), build.getAuthkey()) {
            @Override
            public void onDataSuccess(ChannelBaseResultBean result) {
                if (result == null) {
                    Log.e(LOG_TAG, "queryOrderInfo result error");
                    MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                            DxResultType.TYPE_PAY, DxResultCode.CODE_NETWORK_ERROR, "网络错误"));
                    return;
                } else {
                    Log.e(LOG_TAG, "queryOrderInfo success");
                    // Status "1" reports success, "2" queries again and any other status reports
                    // failure. For example, the sequence "2", "2", "1" gives two one-second waits
                    // and then one success result.
                    if ("1".equals(result.getStatus())) {
                        Log.e(LOG_TAG, "pay success");
                        MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                                DxResultType.TYPE_PAY, DxResultCode.CODE_OPERATE_SUCCESS, "支付成功"));
                    } else if ("2".equals(result.getStatus())) {
                        Log.e(LOG_TAG, "pay wait query order");
                        // Handler() binds to the looper of the thread that runs this callback. The
                        // repeat reuses the same customData and keeps going every 1000 ms for as
                        // long as the status stays "2"; no limit is set here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryOrderInfo(customData);
                            }
                        }, 1000);
                    } else {
                        Log.e(LOG_TAG, "pay fail");
                        MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                                DxResultType.TYPE_PAY, DxResultCode.CODE_OPERATE_FAIL, "支付失败"));
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_PAY,
                        DxResultType.TYPE_PAY, DxResultCode.CODE_NETWORK_ERROR, "网络错误"));
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(a.v(), build.getHttpParams(), callback);
    }

    public void setDirectLogin(CustomData customData) {
        Log.e(LOG_TAG, "setDirectLogin invoked");

        // A null map or an absent "directLogin" key returns without reporting any result.
        if (customData == null || !customData.contains("directLogin"))
            return;

        final boolean directLogin = customData.getBoolean("directLogin");
        Log.e(LOG_TAG, "setDirectLogin:" + directLogin);
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().setDirectLogin(directLogin);
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Matches on the method name only, over all public methods of the runtime class, inherited
        // ones included, whatever their parameters.
        Log.e(LOG_TAG, "isSupportMethod " + methodName);
        boolean ret = false;
        Method[] methods = getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    public Object invokeMethod(String methodName, CustomData param) {
        Log.e(LOG_TAG, "invokeMethod " + methodName);
        Object ret = null;
        try {
            // Only a public method taking exactly one CustomData parameter can be invoked. A void
            // method returns null. Any lookup or invocation exception is printed and also yields
            // null, so a null return does not tell success from failure.
            ret = getClass().getMethod(methodName, CustomData.class).invoke(this, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
