// Replacement for the AdvancedWebView library, which no registry here serves: a WebView that keeps its host activity
// and listener and hands its touch events to a gesture detector.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    private Activity activity;
    private Listener listener;
    private GestureDetector gestureDetector;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public interface Listener {
    }
}
