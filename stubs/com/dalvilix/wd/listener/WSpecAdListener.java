package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's special ad listener.
 */
public interface WSpecAdListener extends WAdListener {
}
