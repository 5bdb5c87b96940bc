// Stand-in for the ToggleSwitch widget of the androidtoggleswitch library (not served by any
// registry here): a row of labels of which one is checked, with only the members the app calls.
// The labels come from the layout's android:entries; a tap checks a label and tells the listener.
package com.llollox.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToggleSwitch extends LinearLayout {

    public interface OnChangeListener {
        void onToggleSwitchChanged(int position);
    }

    private int checkedPosition = -1;
    private OnChangeListener onChangeListener;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        for (int i = 0; labels != null && i < labels.length; i++) {
            final int position = i;
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(24, 12, 24, 12);
            label.setOnClickListener(v -> {
                if (position != checkedPosition) {
                    setCheckedPosition(position);
                    if (onChangeListener != null) onChangeListener.onToggleSwitchChanged(position);
                }
            });
            addView(label);
        }
        setCheckedPosition(0);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setBackgroundColor(i == position ? Color.rgb(0x1E, 0x6F, 0xD9) : Color.rgb(0xE0, 0xE0, 0xE0));
            label.setTextColor(i == position ? Color.WHITE : Color.BLACK);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
