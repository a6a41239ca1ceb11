/*
 * Callback interface that reports which theme item position was clicked.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils;

public interface ClickThemeItemClickedCallback {

    public void onThemeClicked(int position);
}
