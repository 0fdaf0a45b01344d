package com.torroro.nernjet.Interface;

/**
 * Outcome of a WeChat payment, handed on by the WeChat result screen.
 */
public interface WeChatPayCallback {
    void onWeChatPaySuccess();

    void onWeChatPayFailure();

    void onWeChatPayCancel();
}
