package com.norvaren.util.datetimerangepickerandroid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The date range picker of the statement screen: Square's times-square calendar (library
 * com.squareup:android-times-square), under this package's name so layouts can use it here.
 * SelectionMode, OnDateSelectedListener and FluentInitializer are the library's nested types.
 */
public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
