package com.quavodor.chat.modules.chat.Utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quavodor.chat.application.QuavodorApplication;

/**
 * Daily chat refresh, scheduled at login: the stored batches and roster are dropped and the
 * profile marked not fetched, so the next start loads them again from the server.
 */
public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Does nothing while no one is logged in.
        QuavodorApplication.getInstance().refreshContent();
        return Result.success();
    }
}
