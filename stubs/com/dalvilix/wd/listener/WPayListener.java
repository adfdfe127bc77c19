package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's pay listener.
 */
public interface WPayListener {

    void payCancel(int param, String msg);

    void payFailed(int param, String msg);

    void paySuccess(int param, String msg);
}
