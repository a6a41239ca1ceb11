// Stand-in for StyleableToast (com.muddzdev:styleabletoast, not served by a registry here): a toast
// showing the text in the given text colour on a rounded panel of the given colour.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    public static class Builder {
        private final Context mContext;
        private String mText;
        private int mTextColor;
        private int mBackgroundColor;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Builder textColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public void show() {
            Toast toast = Toast.makeText(mContext, mText, Toast.LENGTH_SHORT);
            TextView view = new TextView(mContext);
            view.setText(mText);
            view.setTextColor(mTextColor);
            view.setPadding(32, 16, 32, 16);
            GradientDrawable panel = new GradientDrawable();
            panel.setColor(mBackgroundColor);
            panel.setCornerRadius(48);
            view.setBackground(panel);
            toast.setView(view);
            toast.show();
        }
    }
}
