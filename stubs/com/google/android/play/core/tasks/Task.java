// Stand-in for Google Play Core's in-app update API (not served by any registry here; the Play
// Store is a host service that is not rebuilt). Only the members HomeFragment calls. It never
// claims an update: the store always answers that none is available.
package com.google.android.play.core.tasks;

/** A task that has already completed with its result. */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        listener.onSuccess(result);
        return this;
    }
}
