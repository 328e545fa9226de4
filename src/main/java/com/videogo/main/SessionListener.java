package com.videogo.main;

/**
 * 会话事件
 */
public interface SessionListener {
    /** 设置新的 accessToken 后初始化完成 */
    void onInitialized();

    void onLogout(String accessToken, String userName);

    /** 服务器上的用户名与本地的不同 */
    void onUserNameChanged();
}
