// Stand-in for Google Play Core's in-app update API (not served by any registry here; the Play
// Store is a host service that is not rebuilt). Only the members HomeFragment calls. It never
// claims an update: the store always answers that none is available.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
