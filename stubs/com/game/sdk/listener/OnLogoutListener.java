/* Stand-in for the game SDK's logout listener; type 1 is a logout, 2 a switch of account. */
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
