/*
 * Checks under Robolectric that the system's input-method-changed broadcast makes the app send
 * exactly one broadcast with the bare action string "ACTION_INPUT_METHOD_CHANGED". Idling the main
 * looper delivers the broadcast to receivers first. The filter cannot count the system intent
 * itself, whose action is "android.intent.action.INPUT_METHOD_CHANGED".
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Click_BroadcastReceiverTest {

    @Test
    public void systemInputMethodChangeIsPassedOnToTheKeyboard() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        long passedOn = shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "ACTION_INPUT_METHOD_CHANGED".equals(sent.getAction())).count();
        assertEquals(1, passedOn);
    }
}
