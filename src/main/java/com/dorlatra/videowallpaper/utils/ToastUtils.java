/*
 * Shows toasts through the application context that init stores, and shows snackbars on an
 * activity's content view. The single toast reuses one Toast object so repeated messages replace
 * each other.
 */
package com.dorlatra.videowallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * Toast 与 Snackbar。init must run once (from the Application) before any toast.
 */
public class ToastUtils {

    /**
     * Null until init, and any toast needs it.
     */
    private static Context sContext;
    private static Toast sToast;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * 单例 Toast：连续调用只换文字，不排队
     */
    public static void showSingleToast(String text) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        } else {
            // Reusing the shown Toast changes its text right away instead of queuing a new toast.
            sToast.setText(text);
        }
        sToast.show();
    }

    public static void showSingleToast(int resId) {
        showSingleToast(sContext.getString(resId));
    }

    public static void showLongToast(String text) {
        // A new Toast each time, so long toasts queue one after another.
        Toast.makeText(sContext, text, Toast.LENGTH_LONG).show();
    }

    public static void showSnackbar(Activity activity, String text) {
        // android.R.id.content is the activity's content root, which the snackbar uses as its
        // parent.
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The action only closes the snackbar.
     */
    public static void showSnackbar(Activity activity, String text, String action) {
        // An empty listener is still needed, because Snackbar hides the action button when the
        // listener is null.
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
                .setAction(action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * listener runs on the action; cancelListener (may be null) runs when the snackbar goes away
     * without the action.
     */
    public static void showSnackbar(Activity activity, String text, String action,
                                    View.OnClickListener listener, View.OnClickListener cancelListener) {
        // Uses LENGTH_LONG as the duration.
        showSnackbar(activity, text, action, listener, cancelListener, Snackbar.LENGTH_LONG);
    }

    /**
     * duration: milliseconds, or one of the Snackbar.LENGTH_ constants.
     */
    public static void showSnackbar(Activity activity, String text, String action,
                                    final View.OnClickListener listener, final View.OnClickListener cancelListener,
                                    int duration) {
        // The same view is the snackbar's parent and is passed to cancelListener.
        final View view = activity.findViewById(android.R.id.content);
        Snackbar.make(view, text, duration)
                .setAction(action, listener)
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Swipe, timeout, manual dismissal or replacement by another snackbar all
                        // count as cancel, and only a tap on the action does not.
                        if (event != DISMISS_EVENT_ACTION && cancelListener != null) {
                            cancelListener.onClick(view);
                        }
                    }
                })
                .show();
    }
}
