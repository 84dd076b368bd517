/*
 * Shows, hides and removes one native ad at a time over the activity's content. A show picks a
 * source from AdSourceSelector and takes the ad of that name from NativeAdPool. Only if that ad is
 * ready does it put the ad's view inside a full-screen transparent RelativeLayout added to the
 * content root. It then sets AdConfig.nativeShowing and asks the pool to preload. currentAd,
 * adRecord and the static nativeContainer keep the last selected ad between calls, so hideNative,
 * closeNative and the zero-bounds re-show act on whatever the latest show or prepareNativeAd
 * picked. Each show or prepare path returns quietly when block rules match, no source is chosen or
 * no ready ad exists.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ultrafun.lib.AdListener;
import com.ultrafun.lib.SDKAgent;
import com.ultrafun.lib.utils.AdSize;
import com.ultrafun.lib.view.ViewHelper;

/**
 * @description: Native广告操作类
 */
public class NativeAdManager {

    /**
     * Eagerly created singleton. The static container below is shared by every show, whichever
     * activity it targets.
     */
    private static NativeAdManager instance = new NativeAdManager();
    private static RelativeLayout nativeContainer = null;
    AdListener listener;
    private NativeAd currentAd;
    /**
     * Source chosen by the latest show or prepare. On a successful show its name is overwritten
     * with the name the pooled ad reports, so log events carry the ad's own name.
     */
    AdSource adRecord;
    /**
     * One handler bound to this manager, set as the callback on every ad that is shown or
     * prepared.
     */
    private NativeAdCallback adCallback = new NativeAdEventHandler(this);

    public static NativeAdManager getInstance() {
        return instance;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void showNativeAt(int left, int top, int right, int bottom) {
        // Even the zero-bounds re-show must pass canShowNative. When the pool has nothing ready,
        // nothing is made visible and a preload starts instead.
        if (SDKAgent.getCurrentActivity() != null && canShowNative()) {
            // All-zero bounds mean "show again". The view hidden by hideNative is made visible
            // where it is, with no new ad selected and no container rebuilt.
            if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                if (currentAd != null && currentAd.getView() != null) {
                    currentAd.getView().setVisibility(View.VISIBLE);
                }
                return;
            } else {
                adRecord = AdSourceSelector.getInstance().next(Placement.NATIVE, null);
                if (adRecord == null) {
                    return;
                }
                currentAd = NativeAdPool.get(adRecord.name);
                if (currentAd == null) {
                    return;
                }
                if (currentAd.isReady()) {
                    currentAd.setCallback(adCallback);
                    if (adRecord != null) {
                        adRecord.name = currentAd.getName();
                        AdLog.event(adRecord.name, adRecord.type, "native show");
                    } else {
                        AdLog.event("native show");
                    }
                    // The show is reported to the tracker only when the config value is exactly 1.
                    if (AdConfig.getInstance().nativeTracking == 1) {
                        NativeAdTracker.getInstance().onShow(null);
                    }

                    // The old container and the ad view's current parent must be removed first. A
                    // view that still has a parent cannot be added to another one, and addView
                    // would throw.
                    removeNativeViews();
                    View view = currentAd.getView();

                    ViewGroup contentRoot = SDKAgent.getCurrentActivity().findViewById(android.R.id.content);
                    // The container fills the content root with a transparent background and
                    // bottom gravity, and the ad view is placed in it before setBounds is applied.
                    nativeContainer = new RelativeLayout(SDKAgent.getCurrentActivity());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    nativeContainer.setBackgroundColor(Color.TRANSPARENT);
                    contentRoot.addView(nativeContainer, layoutParams);
                    nativeContainer.setGravity(Gravity.BOTTOM);
                    nativeContainer.addView(view);
                    currentAd.setBounds(left, top, right, bottom);
                    currentAd.getView().setVisibility(View.VISIBLE);
                    AdConfig.getInstance().nativeShowing = true;
                    // Preloading right after use lets the pool refill for the next show.
                    NativeAdManager.getInstance().preloadNative();
                }

            }
        }
    }

    /**
     * Same flow as showNativeAt, but it uses the given activity instead of the current one. It has
     * no zero-bounds re-show, so an all-zero rectangle here still selects and shows a new ad.
     */
    public void showNativeIn(Activity activity, int left, int top, int right, int bottom) {
        if (activity == null) {
            return;
        }
        if (canShowNative()) {
            adRecord = AdSourceSelector.getInstance().next(Placement.NATIVE, null);
            if (adRecord == null) {
                return;
            }
            currentAd = NativeAdPool.get(adRecord.name);
            if (currentAd == null) {
                return;
            }
            if (currentAd.isReady()) {
                currentAd.setCallback(adCallback);
                if (adRecord != null) {
                    adRecord.name = currentAd.getName();
                    AdLog.event(adRecord.name, adRecord.type, "native show");
                } else {
                    AdLog.event("native show");
                }

                if (AdConfig.getInstance().nativeTracking == 1) {
                    NativeAdTracker.getInstance().onShow(null);
                }
                ViewGroup contentRoot = activity.findViewById(android.R.id.content);
                if (contentRoot == null) {
                    return;
                }
                removeNativeViews();
                View view = currentAd.getView();

                nativeContainer = new RelativeLayout(activity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                nativeContainer.setBackgroundColor(Color.TRANSPARENT);
                contentRoot.addView(nativeContainer, layoutParams);
                nativeContainer.setGravity(Gravity.BOTTOM);
                nativeContainer.addView(view);

                currentAd.setBounds(left, top, right, bottom);
                currentAd.getView().setVisibility(View.VISIBLE);
                AdConfig.getInstance().nativeShowing = true;
                NativeAdManager.getInstance().preloadNative();
            }
        }
    }

    /**
     * Returns a ready ad with its callback set and its view detached, for the caller to place
     * itself. Unlike the show methods, it logs nothing, sends no tracking and leaves nativeShowing
     * unchanged. It returns null when the native placement is blocked, no source is chosen, the
     * pool has no ad of that name or the ad is not ready.
     */
    public NativeAd prepareNativeAd() {
        if (AdConfig.getInstance().getBlockRules() != null && AdBlockRules.isBlocked(AdConfig.getInstance().getBlockRules(), Placement.NATIVE, null, null)) {
            return null;
        }
        adRecord = AdSourceSelector.getInstance().next(Placement.NATIVE, null);
        if (adRecord == null) {
            return null;
        }
        currentAd = NativeAdPool.get(adRecord.name);
        if (currentAd == null) {
            return null;
        }
        if (currentAd.isReady()) {
            currentAd.setCallback(adCallback);
            removeNativeViews();
            return currentAd;
        } else {
            return null;
        }
    }

    /**
     * Sets the view to a 320x250 dp box and scales it uniformly so it fits inside needW x needH.
     * When the target is relatively wider, the height sets the scale; otherwise the width does. At
     * density 2 the box is 640x500. For a 300x500 target, 1.28 is not below 0.6, so the scale is
     * 300/640 = 0.46875 and the view moves left by (640-300)/2 = 170.
     */
    public void scaleNativeView(View view, int needW, int needH) {
        //改广告容器大小
        int currentW = (int) (320 * AdSize.getDensity());
        int currentH = (int) (250 * AdSize.getDensity());

        // The existing layout params object is changed in place; a view with no params keeps its
        // size.
        if (view.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = currentW;
            layoutParams.height = currentH;
        }

        float scaleRate;
        // Float division never throws here. A zero needH gives an infinite target ratio and a
        // scale of 0. A zero needW takes the else branch, also with scale 0. So any zero dimension
        // shrinks the view to nothing.
        if ((currentW * 1.0f) / (currentH * 1.0f) < (needW * 1.0f) / (needH * 1.0f)) {
            scaleRate = (needH * 1.0f) / (currentH);
        } else {
            scaleRate = (needW * 1.0f) / (currentW);
        }
        // Float division: (500-250)/2 = 125, and an odd difference keeps the half pixel.
        float transY = (currentH - needH) / 2f;
        float transX = (currentW - needW) / 2f;

        ViewHelper.setScaleX(view, scaleRate);
        ViewHelper.setScaleY(view, scaleRate);
        ViewHelper.setTranslationX(view, -transX);
        ViewHelper.setTranslationY(view, -transY);
        ViewHelper.setRotation(view, 0);
        NativeAdManager.getInstance().preloadNative();
    }

    public void preloadNative() {
        NativeAdPool.preload();
    }

    public void hideNative() {
        // The view is hidden but stays in the container, so an all-zero showNativeAt can make it
        // visible again. nativeShowing is left as it was.
        try {
            if (currentAd != null) {
                ViewGroup adView = currentAd.getView();
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AdLog.error(e);
        }
    }

    public void closeNative() {
        try {
            if (currentAd != null) {
                // Close is reported to the tracker only when the config value is exactly 1.
                if (AdConfig.getInstance().nativeTracking == 1) {
                    NativeAdTracker.getInstance().onClose(null, 0);
                }
                ViewGroup adView = currentAd.getView();
                if (adView != null) {
                    // A tag that is not a String makes this cast throw. The catch below logs the
                    // error, and the teardown after it still runs.
                    String mopubTag = (String) adView.getTag();
                    // Only a view tagged "selfNative" has its children cleared before it is
                    // detached.
                    if (!TextUtils.isEmpty(mopubTag) && "selfNative".equals(mopubTag)) {
                        adView.removeAllViews();
                    }
                }
            }
        } catch (Exception e) {
            AdLog.error(e);
        }
        // This sits outside the try, so the views are detached and nativeShowing is cleared even
        // when the steps above throw.
        removeNativeViews();
        AdConfig.getInstance().nativeShowing = false;
    }

    /**
     * Clears the static container's children and takes it out of its parent, the content root.
     * It then detaches the ad view's parent from its own parent and the ad view from its parent.
     */
    private void removeNativeViews() {
        if (nativeContainer != null) {
            nativeContainer.removeAllViews();
            if (nativeContainer.getParent() != null) {
                ((ViewGroup) nativeContainer.getParent()).removeView(nativeContainer);
            }
        }
        // This runs whether or not the container exists, which covers a view from prepareNativeAd
        // that the caller placed itself. It also removes the ad view's parent from that parent's
        // own parent, so a wrapper the caller added is detached too.
        if (currentAd != null) {
            ViewGroup adView = currentAd.getView();
            if (adView != null && adView.getParent() != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null && parent.getParent() != null) {
                    ((ViewGroup) parent.getParent()).removeView(parent);
                }
                if (parent != null) {
                    parent.removeView(adView);
                }
            }
        }
    }

    /**
     * Returns true only when native ads are enabled, the native placement is not blocked and the
     * pool has a ready ad. When nothing is ready, it starts a preload and returns false. Any
     * exception is logged and also yields false.
     */
    public boolean canShowNative() {
        try {
            if (!SdkFlags.nativeEnabled) {
                return false;
            }

            if (AdConfig.getInstance().getBlockRules() != null && AdBlockRules.isBlocked(AdConfig.getInstance().getBlockRules(), Placement.NATIVE, null, null)) {
                return false;
            }

            if (NativeAdPool.hasReady()) {
                return true;
            } else {
                preloadNative();
            }
        } catch (Exception e) {
            AdLog.error("hasNative error", e);
        }
        return false;
    }

    /**
     * Same checks as canShowNative, except that the SdkFlags.nativeEnabled switch is not read. So
     * this can return true while native ads are switched off.
     */
    public boolean isNativeReady() {
        try {
            if (AdConfig.getInstance().getBlockRules() != null && AdBlockRules.isBlocked(AdConfig.getInstance().getBlockRules(), Placement.NATIVE, null, null)) {
                return false;
            }

            if (NativeAdPool.hasReady()) {
                return true;
            } else {
                preloadNative();
            }
        } catch (Exception e) {
            AdLog.error("hasNative error", e);
        }
        return false;
    }
}
