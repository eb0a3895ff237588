/*
 * Stand-in for com.github.loadingview.LoadingView (a loading animation view), written from the
 * app's calls: a View that draws nothing, so start() and stop() have nothing to animate.
 */
package com.github.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    public void stop() {
    }
}
