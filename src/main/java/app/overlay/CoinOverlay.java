/*
 * Adds a full-width strip at the bottom of the screen as a system overlay window and shows a coin
 * message about following a channel or liking a video. The constructor adds the window, finds the
 * views, then hides the content; this order is needed because setupViews needs the inflated
 * overlayView and hide needs the container it finds. show(type) picks the text and reveals the
 * container, and the back button reopens Main2Activity, notifies the listener and hides it again.
 * Each method catches and prints its own exceptions.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranorex.tikchannel.R;
import com.dranorex.tikchannel.ui.main.Main2Activity;

public class CoinOverlay {
    public static final String TAG = "CoinOverlay";
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public View overlayView;
    public int boundWidth;
    public int boundHeight;
    public TextView titleView;
    // 1 = follow channel, anything else = like video
    public int type;

    public interface OverlayListener {
        void onOverlayClick();
    }

    public OverlayListener listener;
    public View container;
    public CoinOverlay(Context context) {
        this.context = context;
        addToWindow();
        setupViews();
        hide();
    }

    /**
     * The view is inflated before addView, so overlayView is already set even if adding the window
     * throws.
     */
    public final void addToWindow() {
        try {


            LayoutInflater inflater = LayoutInflater.from(context);
            overlayView = inflater.inflate(R.layout.layout_overlay, null);

            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            WindowManager.LayoutParams params;
             // Before Android O the older TYPE_PHONE window type is used; from O on, windows over
             // other apps must use TYPE_APPLICATION_OVERLAY.
             if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                 params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_SPLIT_TOUCH,
                    PixelFormat.TRANSPARENT);
            } else {
                 params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_SPLIT_TOUCH,
                        PixelFormat.TRANSPARENT);

             }
            params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
            // This replaces the flags given to the constructor: NOT_FOCUSABLE keeps key input with
            // the app underneath, and NOT_TOUCH_MODAL lets touches outside the strip pass through
            // to it.
            params.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;


            overlayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Log.d("onTouch", event.getX() + "_y" + event.getY());

                    }
                    // Returning false leaves the event unconsumed, so the view's normal touch
                    // handling still runs; the listener only logs where the touch was released.
                    return false;
                }
            });
            windowManager.addView(overlayView, params);

            overlayView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    if (overlayView != null) {
                        boundWidth = overlayView.getWidth();
                        boundHeight = overlayView.getHeight();

                        Log.e(TAG, "boundWidth:" + boundWidth + "||boundHeight" + boundHeight + "||");

                        int[] locArr = new int[2];
                        overlayView.getLocationOnScreen(locArr);
                        // Removing the listener after the first layout means the size is recorded
                        // once, and later relayouts do not update it.
                        overlayView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Hides only the container view; the overlay window stays attached to the window manager.
     */
    public void hide() {
        try {
            container.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the constructor while type is still 0, so the like-video text is set first; show
     * replaces it with the text for the requested type.
     */
    public final void setupViews() {
        try {
            container = overlayView.findViewById(R.id.layourOverlay);
            TextView btnBack=overlayView.findViewById(R.id.btnBack);
            titleView=overlayView.findViewById(R.id.tvTitle);
            if(type==1){
                titleView.setText("Follow channel to  give coin after return app");
            } else {
                titleView.setText("Like video to  give coin after return app");
            }


            // A tap reopens Main2Activity, calls the listener if one is set, then hides the
            // content, while the window itself stays added.
            btnBack.setOnClickListener(v -> {
                Intent launchIntent = new Intent(context, Main2Activity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

                context.startActivity(launchIntent);

                if (listener != null) {
                    listener.onOverlayClick();
                }
                hide();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 chooses the follow-channel text and any other value the like-video text; the inner
     * catch lets the container still become visible if setting the text fails.
     */
    public void show(int type) {
        try {
            this.type=type;
            try {
                if(type==1){
                    titleView.setText("Follow channel to  give coin after return app");
                } else {
                    titleView.setText("Like video to  give coin after return app");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
