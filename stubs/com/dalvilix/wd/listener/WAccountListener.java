package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's account listeners.
 */
public interface WAccountListener {

    interface LoginListener {
        void onLogin(int param, String msg);
    }

    interface LogoutListener {
        void onLogout(int param, String msg);
    }

    interface SendInfoListener {
        void onSendInfo(int param, String msg);
    }

    interface VerifiedListener {
        void onVerified(int param, String msg);
    }
}
