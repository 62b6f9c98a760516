/*
 * Checks that while OUniApi is not yet authed, MainActivity leaves the back key to Android: the
 * activity is only created, and no dialog may appear after the key press.
 */
package com.dranolix.supersdkdemo;

import android.view.KeyEvent;

import com.dranolix.gamesdk.api.OUniApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {

    @Test
    public void beforeTheChannelIsReadyTheBackKeyIsAndroids() {
        // created, but the channel's ready signal still waits on the main looper
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(OUniApi.isAuth());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No dialog at all means no exit prompt was built.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
