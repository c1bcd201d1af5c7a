/* Stand-in for the Play services image load: decodes the job's URI and hands the image (null when it cannot be read) to its listener. */
package com.google.android.gms.common.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class a_2 implements Runnable {
    public final Y.a_2 manager;
    public final Y.c job;

    public a_2(Y.a_2 manager, Y.c job) {
        this.manager = manager;
        this.job = job;
    }

    @Override
    public void run() {
        Bitmap image = null;
        try (InputStream in = manager.context.getContentResolver().openInputStream(job.uri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            image = null;
        }
        job.listener.a(job.uri, image);
    }
}
