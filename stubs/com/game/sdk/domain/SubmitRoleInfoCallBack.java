package com.game.sdk.domain;

/** Stand-in for the game SDK's role submission callback. */
public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}
