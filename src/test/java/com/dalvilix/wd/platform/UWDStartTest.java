/*
 * Covers what happens when UWD starts as the launcher activity. It checks the single SDK init and
 * its onInit message, the lifecycle calls passed on to the SDK in order, registration and removal
 * of the app-update receiver, the update check that depends on permissions, and the channel read
 * from application meta-data. All starts in one test share the same Application, so permissions
 * granted to it stay in place across starts.
 */
package com.dalvilix.wd.platform;

import static com.dalvilix.wd.platform.UwdHost.assertUnity;
import static com.dalvilix.wd.platform.UwdHost.sdkLog;
import static com.dalvilix.wd.platform.UwdHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dalvilix.wd.WdSDKProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UWDStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Scans the receivers registered on the application for one whose filter includes
     * ACTION_APP_UPDATE.
     */
    private boolean updateReceiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(WdSDKProxy.ACTION_APP_UPDATE)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startInitialisesTheSdkOnceAndSendsOnInit() throws Exception {
        UwdHost.start();
        String onInit = unity("onInit", "{\"code\":0,\"msg\":\"init ok\"}");
        assertUnity(onInit);

        // A later activity finds the SDK initialised by the first and does not init it again.
        Robolectric.buildActivity(UWD.class).setup();
        // The Unity log still holds exactly one onInit, so the second activity did not init the
        // SDK again.
        assertUnity(onInit);
    }

    @Test
    public void lifecycleIsHandedToTheSdkAndDestroyUnregistersTheUpdateReceiver() throws Exception {
        ActivityController<UWD> game = UwdHost.start();
        assertTrue(updateReceiverRegistered());
        Intent intent = new Intent("com.dalvilix.wd.TEST");
        game.newIntent(intent);
        // These callbacks are invoked directly with a null result intent and empty permission
        // arrays; only the request and result codes reach the SDK log.
        game.get().onActivityResult(1, 2, null);
        game.get().onRequestPermissionsResult(3, new String[0], new int[0]);
        // restart() delivers onRestart followed by a second onStart, as the expected list below
        // shows.
        game.pause().stop().restart().stop().destroy();

        assertFalse(updateReceiverRegistered());
        // checkNetwork follows onResume. checkAppUpdate is absent because this test grants no
        // storage permission.
        assertEquals(Arrays.asList("initActivity flag:true", "onCreate", "onStart", "onResume",
                "checkNetwork", "onNewIntent " + intent, "onActivityResult requestCode:1, resultCode:2",
                "onRequestPermissionsResult requestCode:3", "onPause", "onStop", "onRestart", "onStart",
                "onStop", "onDestroy"), sdkLog());
    }

    @Test
    public void updateCheckRunsOnlyWithBothStoragePermissions() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UwdHost.start();
        // With only the write permission granted, the first start logs no update check.
        assertFalse(sdkLog().contains("checkAppUpdate"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UwdHost.start();
        // The log is not cleared between the two starts, so this check covers both of them; only
        // the second start can have added checkAppUpdate.
        assertTrue(sdkLog().contains("checkAppUpdate"));
    }

    @Test
    public void getChannelAnswersTheApplicationsChannel() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putString("WD_CHANNEL", "store7");
        // Puts WD_CHANNEL into the package info Robolectric serves. WdSDKProxy.getChannel reads it
        // through getApplicationInfo with GET_META_DATA, and the test expects UWD.getChannel to
        // return it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store7", UwdHost.start().get().getChannel());
    }
}
