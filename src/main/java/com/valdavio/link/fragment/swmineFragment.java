/*
 * Builds the "mine" tab: a header, a grid of shortcut entries, a looping hint animation, the
 * user's nickname and an optional native ad card. initData wires every entry to open another
 * screen, most of them a web page chosen by an integer "type", or to post an event. The stored
 * "swisViewer" flag, which is true when absent, hides the paid and ad entries and blocks the
 * clicks that could still reach them. Each resume reloads the ad area and the nickname. The
 * animator started in initData is kept in a field so DestroyViewEvent can cancel it.
 */
package com.valdavio.link.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.ILoginCallback;
import com.aidriving.library_core.platform.bean.response.login.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valdavio.link.R;
import com.valdavio.link.activity.my.sw_aboutus;
import com.valdavio.link.activity.my.sw_editinfo;
import com.valdavio.link.activity.my.sw_feedback;
import com.valdavio.link.activity.my.sw_sysmsg;
import com.valdavio.link.activity.my.sw_syssetting;
import com.valdavio.link.activity.my.sw_webcloud;
import com.valdavio.link.base.BaseFragment;
import com.valdavio.link.databinding.SwfragmentMineBinding;
import com.valdavio.link.entity.eventBusEntity;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;
import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.common.util.Check;
import com.yd.saas.common.util.ImageUtils;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.api.YdSDK;

import org.greenrobot.eventbus.EventBus;

public class swmineFragment extends BaseFragment<SwfragmentMineBinding>{
    @Override
    public void initData() {
        // A missing "swisViewer" value counts as true, so these five rows stay hidden until the
        // stored flag is explicitly false.
        viewBinding.llNewad.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : View.VISIBLE);
        viewBinding.llFunc1.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : View.VISIBLE);
        viewBinding.llFunc2.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : View.VISIBLE);
        viewBinding.tvFunc3T1.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : View.VISIBLE);
        viewBinding.tvFunc3T2.setVisibility(SpUtils.get(getActivity(), "swisViewer", true) ? View.GONE : View.VISIBLE);

        // The top area is sized to the status bar height, so the header content starts below the
        // system bar.
        viewBinding.mineTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(getActivity());
        viewBinding.mineTop.imgBack.setVisibility(View.GONE);
        viewBinding.mineTop.tvTitle.setVisibility(View.GONE);
        viewBinding.mineTop.imgRight.setVisibility(View.VISIBLE);
        viewBinding.mineTop.imgRight2.setVisibility(View.VISIBLE);
        viewBinding.mineTop.imgRight.setImageResource(R.mipmap.sw_more_set);
        viewBinding.mineTop.imgRight.setColorFilter(getActivity().getColor(R.color.white));
        viewBinding.mineTop.imgRight2.setImageResource(R.mipmap.swmy_msg);
        viewBinding.mineTop.imgRight.setOnClickListener(view -> {
            SysUtils.toActivity(getActivity(),sw_syssetting.class,null);
        });
        viewBinding.mineTop.imgRight2.setOnClickListener(view -> {
            SysUtils.toActivity(getActivity(),sw_sysmsg.class,null);
        });
        Glide.with(getActivity()).load("").placeholder(R.mipmap.swmy_default_head).into(viewBinding.ivHeader);
        viewBinding.ivHeader.setOnClickListener(view -> {
            SysUtils.toActivity(getActivity(),sw_editinfo.class,null);
        });
        viewBinding.tvName.setOnClickListener(view -> {
            SysUtils.toActivity(getActivity(),sw_editinfo.class,null);
        });
        viewBinding.llNewad.setOnClickListener(view -> {
            // The entry is hidden in viewer mode, but this check still blocks the click if the
            // flag changes after initData has set visibility.
            if(SpUtils.get(getActivity(),"swisViewer",true))return;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            SysUtils.toActivity(getActivity(),sw_webcloud.class,bundle);
        });
        viewBinding.tvFunc1T1.setOnClickListener(view -> {
            if(SpUtils.get(getActivity(),"swisViewer",true))return;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            SysUtils.toActivity(getActivity(),sw_webcloud.class,bundle);
        });
        viewBinding.tvFunc1T2.setOnClickListener(view -> {
        });
        viewBinding.tvFunc1T3.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 5);
            SysUtils.toActivity(getActivity(),sw_webcloud.class,bundle);
        });
        viewBinding.tvFunc1T4.setOnClickListener(view -> {
            // No screen is opened here. Whoever subscribes to this event on the default bus
            // decides what happens, apparently scrolling a view pager.
            EventBus.getDefault().post(new eventBusEntity(18,"18event_viewpagerscroll",null,null));
        });
        viewBinding.tvFunc2T1.setOnClickListener(view -> {
            // The four order entries differ only in the label id they pass, from "0" to "3".
            toorder("0");
        });
        viewBinding.tvFunc2T2.setOnClickListener(view -> {
            toorder("1");
        });
        viewBinding.tvFunc2T3.setOnClickListener(view -> {
            toorder("2");
        });
        viewBinding.tvFunc2T4.setOnClickListener(view -> {
            toorder("3");
        });
        viewBinding.tvFunc3T1.setOnClickListener(view -> {
            if(SpUtils.get(getActivity(),"swisViewer",true))return;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            SysUtils.toActivity(getActivity(),sw_webcloud.class,bundle);
        });
        // There is no viewer check here because tvFunc3T2 is hidden in viewer mode. An empty
        // device uid is passed along with type 8.
        viewBinding.tvFunc3T2.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 8);
            bundle.putString("curdeviceuid", "");
            SysUtils.toActivity(getActivity(),sw_webcloud.class,bundle);
        });
        viewBinding.tvFunc3T3.setOnClickListener(view -> {
            SysUtils.toActivity(getActivity(),sw_feedback.class,null);
        });
        viewBinding.tvFunc3T4.setOnClickListener(view -> {
            SysUtils.toActivity(getActivity(),sw_aboutus.class,null);
        });
        // Started on every initData, so each new view gets its own endlessly repeating animator,
        // which DestroyViewEvent cancels.
        setIvMoveAni();
    }
    /**
     * In viewer mode this shows a "not supported" toast instead of navigating. Otherwise it opens
     * the web page with type 2 and the given id as "curlabelid". For example, toorder("2") opens
     * type 2 with curlabelid "2".
     */
    private void toorder(String id){
        if(SpUtils.get(getActivity(),"swisViewer",true)){
            SysUtils.showToast(getActivity(), getString(R.string.device_not_support),Toast.LENGTH_LONG);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("curlabelid", id);
            SysUtils.toActivity(getActivity(),sw_webcloud.class,bundle);
        }
    }
    /**
     * This holds only the most recently started animator, and DestroyViewEvent cancels that one.
     */
    private ObjectAnimator animator;
    private void setIvMoveAni(){
        // The offset is negated so the view moves up and to the left. With dp20 at 60 px, it
        // slides from (0,0) to (-60,-60).
        float dp20 = -getActivity().getResources().getDimensionPixelOffset(R.dimen.dp20);
        PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX",0f,dp20);
        PropertyValuesHolder transY = PropertyValuesHolder.ofFloat("translationY",0f,dp20);
        animator = ObjectAnimator.ofPropertyValuesHolder(viewBinding.ivMovetap,transX,transY);
        animator.setDuration(1000);
        // INFINITE together with REVERSE makes the view go out in 1000 ms and back in 1000 ms, for
        // a 2000 ms loop that stops only when cancelled.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
    /**
     * The device count is written to the label on every call. An ad is requested only when there
     * is at least one device, viewer mode is off, the ad switch is on and the country check
     * passes. With no devices the card is hidden. When there are devices but one of the other
     * conditions fails, the card's visibility is left unchanged.
     */
    private void loadAdAdinsertView(){
        int devicecount = SpUtils.get(getActivity(), "swDevCount",0);
        viewBinding.tvDevnum.setText(getString(R.string.mine_devnum,devicecount));
        if(devicecount > 0){
            boolean isViewer = SpUtils.get(getActivity(), "swisViewer",true) ;
            // The third comma-separated field of "swisShowADS" switches this ad on; a shorter
            // string has no ad. The default "0,0,0,0,0" yields "0", so there is no ad.
            String[] ads = SpUtils.get(getActivity(), "swisShowADS","0,0,0,0,0").split(",");
            boolean isopenad = ads.length > 2 && ads[2].equals("1");
            boolean isCountryCN = SpUtils.isCountryCN(getActivity());
            if(!isViewer && isopenad && isCountryCN) {
                // The express size is given to the ad SDK in dp, so both pixel dimensions are
                // converted. For width, a 1080 px screen with dp10 at 30 px gives 1080 - 60 = 1020
                // px before conversion.
                float adHeight = SysUtils.getPxToDp(getActivity(), getActivity().getResources().getDimensionPixelOffset(R.dimen.dp150));
                float adWidth = SysUtils.getPxToDp(getActivity(), SysUtils.getScreen(getActivity(), true) - getActivity().getResources().getDimensionPixelOffset(R.dimen.dp10)*2);
                AdParams adParams = (new AdParams.Builder("91024dd11d604172"))
                        .setExpressHeight(adHeight)
                        .setExpressWidth(adWidth)
                        .setExpressAutoHeight()
                        .setImageAcceptedHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.dp180))
                        .build();
                // The callback runs after the request completes. The card becomes visible only
                // when a non-null ad arrives. A failure just prints the message and leaves the
                // card's visibility unchanged.
                YdSDK.loadMixNative(getActivity(), adParams, new NativeLoadListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        if (ad != null) {
                            viewBinding.llAd.viewroot.setVisibility(View.VISIBLE);
                            bindAdData(ad);
                        }
                    }
                    @Override
                    public void onAdFailed(YdError error) {
                        System.out.println("----->>requestFlowAD onAdFailed:" + error.getMsg());
                    }
                });
            }
        }else{
            viewBinding.llAd.viewroot.setVisibility(View.GONE);
        }
    }
    /**
     * Two rendering paths are used. An express ad supplies its own media view, which is placed
     * straight into a NativeAdView. Any other ad is built from the inflated item layout and filled
     * from its material. Either path ends with prepare so the SDK can track the ad. Any earlier ad
     * view is removed from flRoot first, so repeated loads replace the card instead of stacking.
     */
    private void bindAdData(NativeAd ad) {
        viewBinding.llAd.ivAdclose.setOnClickListener(view -> {
            viewBinding.llAd.viewroot.setVisibility(View.GONE);
        });
        // The "remove ads" link opens the same type-5 web page as tvFunc1T3.
        viewBinding.llAd.llAdremove.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type",5);
            SysUtils.toActivity(getActivity(),sw_webcloud.class,bundle);
        });
        if(ad != null){
            View adView = View.inflate(getActivity(), R.layout.switem_ad_list_native, null);
            // The event listener is attached before rendering, so impressions and clicks from the
            // new container are reported.
            setNativeEvent(ad);
            viewBinding.llAd.flRoot.removeAllViews();
            NativeAdView nativeAdView = new NativeAdView(getActivity());
            viewBinding.llAd.flRoot.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (ad.isNativeExpress()) {
                View template = ad.getAdMaterial().getAdMediaView();
                if (template != null) {
                    // An Android view can have only one parent, so the template is detached first.
                    // addView would throw IllegalStateException if it were still attached
                    // somewhere.
                    if (template.getParent() != null) {
                        ((ViewGroup) template.getParent()).removeView(template);
                    }
                    nativeAdView.addView(template, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ad.renderAdContainer(nativeAdView, null);
                    NativePrepareInfo info = new NativePrepareInfo();
                    info.setActivity(getActivity());
                    ad.prepare(info);
                }
                // The express path returns here and never uses the inflated adView.
                return;
            }
            nativeAdView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ad.renderAdContainer(nativeAdView, adView);
            TextView title = adView.findViewById(R.id.title);
            TextView des = adView.findViewById(R.id.des);
            ImageView image = adView.findViewById(R.id.image);
            FrameLayout mediaContainer = adView.findViewById(R.id.media_container);
            ImageView ivLogo = adView.findViewById(R.id.iv_ad_logo);
            View ivClose = adView.findViewById(R.id.iv_close);
            TextView btn_action = adView.findViewById(R.id.btn_action);
            ivClose.setOnClickListener(v -> {
            });
            NativeMaterial nativeMaterial = ad.getAdMaterial();
            title.setText(nativeMaterial.getTitle());
            des.setText(nativeMaterial.getDescription());
            // When the material has no call-to-action text, a fixed fallback label is used
            // instead.
            if (TextUtils.isEmpty(nativeMaterial.getCallToAction())) {
                btn_action.setText("查看详情");
            } else {
                btn_action.setText(nativeMaterial.getCallToAction());
            }
            // Ad type 3 with a media view shows that view in mediaContainer and hides the static
            // image. All other cases use an image URL.
            if (nativeMaterial.getAdType() == 3 && nativeMaterial.getAdMediaView() != null) {
                image.setVisibility(View.GONE);
                mediaContainer.addView(nativeMaterial.getAdMediaView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                String imageURL = nativeMaterial.getMainImageUrl();
                if (TextUtils.isEmpty(imageURL)) {
                    // If there is no main image, the first non-null entry of the image list is
                    // used. If that is empty too, no image is loaded.
                    imageURL = Check.findFirstNonNull(nativeMaterial.getImageUrlList());
                }
                if (!TextUtils.isEmpty(imageURL)) {
                    Glide.with(getActivity()).load(imageURL).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            // Portrait image: shrink it and fill the container with a blurred copy behind it
                            if (intrinsicHeight > intrinsicWidth && adView instanceof ConstraintLayout) {
                                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                                // A portrait image is narrowed to 40% of the screen width, for
                                // example 432 px on a 1080 px screen. The blurred copy is inserted
                                // at child index 0 so it fills the container behind the other
                                // children.
                                layoutParams.width = Math.round(SysUtils.getScreen(getActivity(),true) * 0.4F);
                                image.setLayoutParams(layoutParams);
                                ImageView backImage = new ImageView(getActivity());
                                backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                mediaContainer.addView(backImage, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                ImageUtils.setBlurImage(backImage, resource);
                            }
                            image.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
            }

            // A logo bitmap supplied directly is preferred. The URL is loaded only when there is
            // no bitmap.
            if (nativeMaterial.getAdLogo() != null) {
                ivLogo.setImageBitmap(nativeMaterial.getAdLogo());
            } else if (!TextUtils.isEmpty(nativeMaterial.getAdLogoUrl())) {
                Glide.with(getActivity()).load(nativeMaterial.getAdLogoUrl()).into(ivLogo);
            }
            // Registering the close, click, CTA and image views lets the SDK handle interaction on
            // them. The whole adView is the click area.
            NativePrepareInfo info = new NativePrepareInfo();
            info.setActivity(getActivity());
            info.setCloseView(ivClose);
            info.setClickView(adView);
            info.setCtaView(btn_action);
            info.setImageView(image);
            ad.prepare(info);
        }
    }
    private void setNativeEvent(NativeAd nativeAd) {
        nativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdImpressed(NativeAdView container) {
                // Impressions and clicks go to the same report with the same first two arguments.
                // Only the last one differs: 1 for an impression, 2 for a click.
                setAdReport(1,3,1);
            }
            @Override
            public void onAdClicked(NativeAdView container) {
                setAdReport(1,3,2);
            }

            @Override
            public void onAdVideoStart(NativeAdView container) {
            }

            @Override
            public void onAdVideoProgress(NativeAdView container, long progress) {
            }

            @Override
            public void onAdVideoEnd(NativeAdView container) {
            }

            @Override
            public void onAdClose(NativeAdView container) {
                // When the SDK reports the ad closed, the whole card is hidden, the same as
                // tapping ivAdclose.
                viewBinding.llAd.viewroot.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(NativeAdView container, YdError error) {
            }
        });
    }
    @Override
    protected void ResumeEvent() {
        // Running this on every resume refreshes both the device count and the ad whenever the tab
        // comes back into view.
        loadAdAdinsertView();
        ZtAppSdk.getInstance().getUserManager().getUserInfo(new ILoginCallback() {
            @Override
            public void onSuccess(User userBean) {
                viewBinding.tvName.setText(userBean.getNickName());
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Errors are handled on the UI thread because they show toasts and touch views.
                // After the fragment has left its activity there is nothing to show them on.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    if(ErrorCodeUtils.isTokenError(code)) {
                        SysUtils.showToast(getActivity(), ErrorCodeUtils.getTokenErrorCodeStr(getActivity(), code, errorMsg), Toast.LENGTH_LONG);
                        // The delay is posted on a view so the token-error toast can be seen for
                        // about 1.5 s before logout runs.
                        viewBinding.mineTop.topArea.postDelayed(() -> receviceLogout(), 1500);
                    }else{
                        SysUtils.showToast(getActivity(), ErrorCodeUtils.getErrorCodeStr(getActivity(),code,errorMsg),Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }
    @Override
    protected void DestroyViewEvent() {
        animator.cancel();
    }
}
