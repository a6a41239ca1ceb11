/*
 * Answers any broadcast it receives, whatever its contents, by sending a new broadcast whose
 * action is the literal string ACTION_INPUT_METHOD_CHANGED.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Click_BroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    context.sendBroadcast(new Intent("ACTION_INPUT_METHOD_CHANGED"));
    }
}
