/*
 * Draws a keyboard whose key labels use a font and size set from outside instead of KeyboardView's
 * own label style. Each frame takes the labels off the keys and lets the base class draw the keys
 * and icons. It then puts each label back and draws it centred with mLabelPaint.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.List;

public class Click_LatinKeyboardView extends KeyboardView {

    static final int KEYCODE_LANGUAGE_SWITCH = -101;

    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Click_LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setColor(Color.WHITE);
    }

    // The font and the size (in sp) that the key labels are drawn in
    void setLabelStyle(Typeface typeface, int size) {
        mLabelPaint.setTypeface(typeface);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        // Redraws every key so the new style shows at once.
        invalidateAllKeys();
    }

    // KeyboardView draws the keys and icons with the labels taken away; the labels are drawn here.
    @Override
    public void onDraw(Canvas canvas) {
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        CharSequence[] labels = new CharSequence[keys.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = keys.get(i).label;
            keys.get(i).label = null;
        }
        super.onDraw(canvas);
        for (int i = 0; i < labels.length; i++) {
            Keyboard.Key key = keys.get(i);
            key.label = labels[i];
            // The label is restored before this check, so skipping keys with no label or zero
            // width loses nothing.
            if (key.label == null || key.width == 0) continue;
            String label = key.label.toString();
            // While shifted, labels of one or two characters are uppercased, and longer labels
            // stay as written.
            if (getKeyboard().isShifted() && label.length() < 3) {
                label = label.toUpperCase();
            }
            // The text is centred on the key's middle. For a key at y 0 with height 100, text size
            // 40 and descent 10, the baseline is (100 + 40 - 10) / 2 = 65.
            canvas.drawText(label, getPaddingLeft() + key.x + key.width / 2f,
                    getPaddingTop() + key.y + (key.height + mLabelPaint.getTextSize() - mLabelPaint.descent()) / 2f,
                    mLabelPaint);
        }
    }
}
