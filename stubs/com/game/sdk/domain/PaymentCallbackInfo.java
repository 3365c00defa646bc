/* Stand-in for the game SDK's payment success. */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public double money;
    public String msg;

    public PaymentCallbackInfo(double money, String msg) {
        this.money = money;
        this.msg = msg;
    }
}
