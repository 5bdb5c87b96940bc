/*
 * Keeps process-wide static access to the application context, a PrefManager and the currency
 * names, all set up in onCreate together with AdManager.
 */
package com.norvaren.main;

import android.app.Application;
import android.content.Context;

import com.kv.ledgeraccountbook.R;
import com.norvaren.util.AdManager;
import com.norvaren.util.PrefManager;

public class MyApplication extends Application {
    static Context context;
    static PrefManager prefManager;
    static String[] currency_array;
    String currency;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        prefManager=new PrefManager(this);
        AdManager.init(this);
    }

    public static PrefManager getPrefManager(){
        if (prefManager==null) {
            prefManager=new PrefManager(context);
        }
        return MyApplication.prefManager;
    }

    public static String getDefaultCurrency() {
        // The currency array is loaded once and cached, and the stored "currency" preference
        // indexes it, so that value must lie within the array's bounds.
        if (currency_array==null) currency_array=context.getResources().getStringArray(R.array.currency);
        int i=getPrefManager().getInt("currency");
        return currency_array[i];
    }
}
