/*
 * Starts the app the way the system would, using only the manifest. It finds the launcher activity
 * through the launch intent and the keyboard service through the input method interface, then
 * builds both by class name. It checks the application class, the home grid's 49 rows with a
 * connection present, and that the service's input view contains the keyboard view.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.inputmethod.InputMethod;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils.ClickMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: the launcher's activity and the keyboard service, found through the manifest as Android finds them
@RunWith(RobolectricTestRunner.class)
public class Click_StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startsTheLauncherActivityAndTheKeyboardService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class is in use.
        assertTrue(app instanceof ClickMyApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by the name the package manager resolved, so the test follows the
        // manifest rather than a fixed class.
        Activity home = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Forty-five themes plus four ad rows, as the home activity test traces.
        assertEquals(49, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The first service that handles the input method interface is taken as the keyboard.
        String ime = app.getPackageManager().queryIntentServices(new Intent(InputMethod.SERVICE_INTERFACE), 0)
                .get(0).serviceInfo.name;
        InputMethodService keyboard = (InputMethodService) Robolectric.buildService((Class<Service>) Class.forName(ime))
                .create().get();
        // onCreateInputView is called directly, without onStartInputView, so this only checks that
        // the layout inflates with its keyboard view.
        assertNotNull(keyboard.onCreateInputView().findViewById(R.id.keyboard));
        System.out.println("Started " + home.getClass().getSimpleName() + " and " + keyboard.getClass().getSimpleName());
    }
}
