// Stand-in for FancyAlertDialog (com.geniusforapp.fancydialog, not served by a registry here): an
// alert dialog with a title, a body and two buttons whose callbacks get the button and the dialog.
package com.geniusforapp.fancydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class FancyAlertDialog extends AlertDialog {

    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    private FancyAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle, mBody, mPositiveText, mNegativeText;
        private OnPositiveClicked mOnPositive;
        private OnNegativeClicked mOnNegative;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTextTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setBody(String body) {
            mBody = body;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            mPositiveText = text;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked listener) {
            mOnPositive = listener;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked listener) {
            mOnNegative = listener;
            return this;
        }

        public FancyAlertDialog build() {
            final FancyAlertDialog dialog = new FancyAlertDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mBody);
            dialog.setButton(BUTTON_POSITIVE, mPositiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    mOnPositive.OnClick(dialog.getButton(which), dialog);
                }
            });
            dialog.setButton(BUTTON_NEGATIVE, mNegativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    mOnNegative.OnClick(dialog.getButton(which), dialog);
                }
            });
            return dialog;
        }
    }
}
