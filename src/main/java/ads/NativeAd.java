/*
 * Builds one native ad as a light grey frame holding a centred black title that the ad network
 * returns for the ad-unit id. The pool keeps only ads whose view was built. A click on the frame
 * goes to the callback from setCallback. setBounds places the frame, and it works only after the
 * frame is added to a RelativeLayout.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ultrafun.lib.AdNetwork;
import com.ultrafun.lib.SDKAgent;

/**
 * @description: A self-rendered native ad: its view shows the ad's title
 */
public class NativeAd {

    private String name;
    private ViewGroup view;
    private NativeAdCallback callback;

    /**
     * Loads the ad for the ad-unit id through the ad network. Its view needs a Context, so the ad
     * is ready only when SDKAgent holds an activity.
     */
    NativeAd(String name) {
        this.name = name;
        Activity activity = SDKAgent.getCurrentActivity();
        if (activity == null) {
            return;
        }
        TextView title = new TextView(activity);
        title.setText(AdNetwork.requestNative(name));
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        view = new FrameLayout(activity);
        // setIgnoreGravity in setBounds names the view by id, so the view needs a fresh id.
        view.setId(View.generateViewId());
        // Callers find the ad in a view tree by this tag.
        view.setTag("selfNative");
        view.setBackgroundColor(Color.LTGRAY);
        view.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so setCallback must come before the first
                // click.
                callback.onAdClicked();
            }
        });
    }

    public String getName() {
        return name;
    }

    public boolean isReady() {
        return view != null;
    }

    public ViewGroup getView() {
        return view;
    }

    public void setCallback(NativeAdCallback callback) {
        this.callback = callback;
    }

    /**
     * Makes the view cover that rectangle of its container, in pixels. The container must be a
     * RelativeLayout; its gravity is ignored for this view.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        // Example: (10, 20, 310, 270) gives a view 300 wide and 250 high, set 10 from the left and
        // 20 from the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(right - left, bottom - top);
        params.leftMargin = left;
        params.topMargin = top;
        // Needs a ready ad whose view already sits in a RelativeLayout, because both the view and
        // its parent are used.
        view.setLayoutParams(params);
        ((RelativeLayout) view.getParent()).setIgnoreGravity(view.getId());
    }
}
