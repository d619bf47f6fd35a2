/*
 * Stand-in for the KSY streamer SDK (com.ksy.recordlib): the camera preview view. There is no
 * camera and no renderer here, so it is a plain SurfaceView that layouts can hold.
 */
package com.ksy.recordlib.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraGLSurfaceView extends SurfaceView {

    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
