/*
 * Shows the notification held as ongoing by the notification manager as a full-screen activity,
 * with a background bitmap, a tappable main image and up to two text labels, one for a neutral
 * response and one for a negative response. onCreate finishes at once if any part is missing,
 * otherwise hides the content and dispatches Open to the state store. The first window focus fades
 * in the background and then slides the content in. A tap or back press slides the content out,
 * fades the window, runs the matching notification callback, dispatches Close and finishes.
 * onPause consumes the notification once the activity is finishing.
 */
package com.quatato;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen.FullScreenNotificationAction;
import com.quatato.sdk.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the notification's view interface so that the notification, which receives this
 * instance in onCreate, can close the screen through dismiss.
 */
public class FullScreenNotificationScreen extends Activity implements View.OnClickListener, FullscreenNotification.FullscreenNotificationViewInterface {

    private static final Logger LOGGER = OneInternalProvider.getLogger();

    /**
     * Both durations are in milliseconds, and the fade and slide phases run one after the other,
     * so showing or hiding takes 830 ms in all.
     */
    private static final long FADE_IN_OUT_ANIM_DURATION = 330;
    private static final long SLIDE_IN_OUT_ANIM_DURATION = 500;

    private View decorView;

    private FullscreenNotification notificationObject;
    private TextView neutralLabelView;
    private TextView negativeLabelView;

    private ImageView optimizationAssetImage;

    /**
     * Set by the first tap or back press so that later ones cannot start a second hide animation.
     */
    private boolean finishing = false;
    /**
     * Set by the first dismiss call so Close is dispatched and finish called only once from that
     * path.
     */
    private boolean dismissRequested = false;

    /**
     * Keeps the show animation to the first time the window gains focus, not each time focus comes
     * back.
     */
    private boolean windowFirstTimeFocus = false;

    static {
        ActivityTransparencyRules.registerTransparent(FullScreenNotificationScreen.class);
    }

    @Override
    public void dismiss() {
        // The isFinishing check also skips dismiss when the activity is already closing by another
        // path.
        if(!this.isFinishing() && !dismissRequested) {
            dismissRequested = true;
            OneInternalProvider.getStateStore().dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance, for example after the process restarts, is closed instead of
        // showing the notification again.
        if(savedInstanceState != null) {
            finish();
            return;
        }

        try {
            NotificationManager notificationManager = (NotificationManager) OneInternalProvider.getNotificationManager();
            if(notificationManager == null) {
                finish();
                return;
            }

            // If the ongoing notification is not a FullscreenNotification, the cast throws and the
            // catch below finishes the activity.
            AndroidNotificationBase tmpNotification = notificationManager.ongoingNotification;
            if(tmpNotification == null) {
                finish();
                return;
            }

            notificationObject = (FullscreenNotification) tmpNotification;
            // Registered before the bitmap check, so the notification holds this view even if the
            // activity finishes just below.
            notificationObject.setFullscreenNotificationView(this);

            if(notificationObject.bitmap ==  null) {
                finish();
                return;
            }
        } catch (Exception e) {
            LOGGER.error(e, null);
            finish();
            return;
        }

        setContentView(R.layout.th_full_screen_notification_layout);
        decorView = getWindow().getDecorView();
        // The background is checked only after setContentView, so a missing background still
        // finishes the activity before anything is shown.
        Bitmap bgBitmap = notificationObject.getBackgroundBitmap();
        if(bgBitmap == null) {
            LOGGER.error(null, () -> "Error occurred during preparation of a fullscreen optimization: background is null");
            finish();
            return;
        }
        decorView.setBackground(new BitmapDrawable(getResources(), bgBitmap));

        optimizationAssetImage = findViewById(R.id.notificationContent);
        optimizationAssetImage.setImageBitmap(notificationObject.bitmap);
        optimizationAssetImage.setOnClickListener(this);

        OptimizationResponse negativeResponse = null;
        OptimizationResponse neutralResponse = null;

        // Responses without a label are skipped, and when several share a sentiment the last one
        // wins; for example, neutral responses A then B leave B on the label. The positive action
        // is not taken from this list, because it is bound to a tap on the image.
        if (notificationObject.responses != null) {
            for (OptimizationResponse response : notificationObject.responses) {
                if (OptimizationResponse.SENTIMENT.NEUTRAL.equals(response.getSentiment()) && response.getLabel() != null) {
                    neutralResponse = response;
                } else if (OptimizationResponse.SENTIMENT.NEGATIVE.equals(response.getSentiment()) && response.getLabel() != null) {
                    negativeResponse = response;
                }
            }
        }

        negativeLabelView = findViewById(R.id.labelNegative);
        neutralLabelView = findViewById(R.id.labelNeutral);

        if (negativeResponse != null) {
            negativeLabelView.setText(negativeResponse.getLabel());
            negativeLabelView.setOnClickListener(this);
        } else {
            // GONE marks a label as unused, and both animation methods check for it to leave that
            // label out.
            negativeLabelView.setVisibility(View.GONE);
        }

        if (neutralResponse != null) {
            neutralLabelView.setText(neutralResponse.getLabel());
            neutralLabelView.setOnClickListener(this);
        } else {
            neutralLabelView.setVisibility(View.GONE);
        }

        // Content is made INVISIBLE rather than GONE so it still takes part in layout, since the
        // animations read its height, width and position. Only labels in use are changed here, so
        // unused labels stay GONE.
        decorView.setAlpha(0);

        optimizationAssetImage.setVisibility(View.INVISIBLE);
        if(negativeLabelView.getVisibility() == View.VISIBLE) {
            negativeLabelView.setVisibility(View.INVISIBLE);
        }
        if(neutralLabelView.getVisibility() == View.VISIBLE) {
            neutralLabelView.setVisibility(View.INVISIBLE);
        }

        // Open is dispatched only when every check above has passed and the screen will really be
        // shown.
        OneInternalProvider.getStateStore().dispatch(FullScreenNotificationAction.FullScreenNotificationOpen.INSTANCE);
    }

    /**
     * Called from the first window focus, when layout is done and the sizes and positions read
     * below are not zero.
     */
    private void showWithAnimation() {

        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> valuesAnimatorSet = new ArrayList<>();

        AnimatorSet animatorSetSlide = new AnimatorSet();
        animatorSetSlide.setDuration(SLIDE_IN_OUT_ANIM_DURATION);

        Animator videoFade = ObjectAnimator
                .ofFloat(decorView, View.ALPHA, 0, 1)
                .setDuration(FADE_IN_OUT_ANIM_DURATION);
        videoFade.setInterpolator(new LinearInterpolator());

        // Starting at -(height + y) places the image's bottom edge at the top of its parent; for
        // height 400 and y 200 it starts at -600, so its top sits at -400 and its bottom at 0.
        Animator slideInVideo = ObjectAnimator.ofFloat(optimizationAssetImage, View.TRANSLATION_Y, -(optimizationAssetImage.getHeight() + optimizationAssetImage.getY()), 0);
        slideInVideo.setInterpolator(new OvershootInterpolator());
        // The content turns visible only when the slide starts, after the fade, so it never shows
        // in its resting place while the background fades in.
        slideInVideo.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                optimizationAssetImage.setVisibility(View.VISIBLE);
                if(negativeLabelView.getVisibility() != View.GONE) {
                    negativeLabelView.setVisibility(View.VISIBLE);
                }
                if(neutralLabelView.getVisibility() != View.GONE) {
                    neutralLabelView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {}

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        valuesAnimatorSet.add(slideInVideo);

        if(neutralLabelView.getVisibility() != View.GONE) {
            // The neutral label starts shifted right by its own width plus its left position,
            // while the negative label below starts at -(x + width), so its right edge sits at the
            // parent's left edge; for x 50 and width 200 that is -250.
            Animator slideInNeutral = ObjectAnimator.ofFloat(neutralLabelView, View.TRANSLATION_X, neutralLabelView.getWidth() + neutralLabelView.getX(), 0);
            slideInNeutral.setInterpolator(new OvershootInterpolator());
            valuesAnimatorSet.add(slideInNeutral);
        }

        if(negativeLabelView.getVisibility() != View.GONE) {
            Animator slideInNegative = ObjectAnimator.ofFloat(negativeLabelView, View.TRANSLATION_X, -(negativeLabelView.getX() + negativeLabelView.getWidth()), 0);
            slideInNegative.setInterpolator(new OvershootInterpolator());
            valuesAnimatorSet.add(slideInNegative);
        }

        // The slide set's 500 ms duration applies to each child, and playSequentially starts the
        // slides only after the fade has ended.
        animatorSetSlide.playTogether(valuesAnimatorSet);
        animatorSet.playSequentially(videoFade, animatorSetSlide);
        animatorSet.start();
    }

    /**
     * Reverses showWithAnimation: the content slides out first with linear motion and no
     * overshoot, then the window fades to zero alpha.
     */
    private void hideWithAnimation(Animator.AnimatorListener animatorListener) {

        AnimatorSet set = new AnimatorSet();
        List<Animator> valuesAnimatorSet = new ArrayList<>();

        AnimatorSet animatorSetSlide = new AnimatorSet();
        animatorSetSlide.setDuration(SLIDE_IN_OUT_ANIM_DURATION);

        Animator videoFade = ObjectAnimator
                .ofFloat(decorView, View.ALPHA, 1, 0)
                .setDuration(FADE_IN_OUT_ANIM_DURATION);
        videoFade.setInterpolator(new LinearInterpolator());

        Animator slideInVideo = ObjectAnimator.ofFloat(optimizationAssetImage, View.TRANSLATION_Y, 0, -(optimizationAssetImage.getHeight() + optimizationAssetImage.getY()));
        slideInVideo.setInterpolator(new LinearInterpolator());
        slideInVideo.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hidden at the end of the slide-out so the content stays out of sight during the
                // fade that follows.
                optimizationAssetImage.setVisibility(View.INVISIBLE);
                if(negativeLabelView.getVisibility() != View.GONE) {
                    negativeLabelView.setVisibility(View.INVISIBLE);
                }
                if(neutralLabelView.getVisibility() != View.GONE) {
                    neutralLabelView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        valuesAnimatorSet.add(slideInVideo);

        if(neutralLabelView.getVisibility() != View.GONE) {
            Animator slideInNeutral = ObjectAnimator.ofFloat(neutralLabelView, View.TRANSLATION_X, 0, neutralLabelView.getWidth() + neutralLabelView.getX());
            slideInNeutral.setInterpolator(new LinearInterpolator());
            valuesAnimatorSet.add(slideInNeutral);
        }

        if(negativeLabelView.getVisibility() != View.GONE) {
            Animator slideInNegative = ObjectAnimator.ofFloat(negativeLabelView, View.TRANSLATION_X, 0, -(negativeLabelView.getX() + negativeLabelView.getWidth()));
            slideInNegative.setInterpolator(new LinearInterpolator());
            valuesAnimatorSet.add(slideInNegative);
        }

        animatorSetSlide.playTogether(valuesAnimatorSet);
        set.playSequentially(animatorSetSlide, videoFade);

        // attach listener
        if (animatorListener != null) {
            // The listener is on the outer set, so its end callback fires once, after both the
            // slide-out and the fade are done.
            set.addListener(animatorListener);
        }

        set.start();
    }

    /**
     * The action runs only after the hide animation ends. Close is dispatched and the activity
     * finished in the finally block, even if the action throws. The flag lets only the first
     * call, by back press or tap, start a hide animation.
     */
    private void doActionAndFinishWithAnimation(Runnable action) {
        if(finishing) {
            return;
        }
        finishing = true;
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    // The callback runs while the window is already faded out and before finish,
                    // and any exception it throws is only logged.
                    action.run();
                } catch (Exception e) {
                    LOGGER.error(e, null);
                } finally {
                    OneInternalProvider.getStateStore().dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
                    FullScreenNotificationScreen.this.finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        };
        hideWithAnimation(listener);
    }

    @Override
    public void onBackPressed() {
        // Default back handling is not called, so the activity finishes only when the animation
        // ends.
        doActionAndFinishWithAnimation(new Runnable() {
            @Override
            public void run() {
                // Back press has no notification callback of its own; this closes the screen only
                // when nothing else has started finishing it.
                if(!FullScreenNotificationScreen.this.isFinishing()) {
                    OneInternalProvider.getStateStore().dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A configuration change ends the screen instead of recreating it, which matches the
        // finish in onCreate for restored instances.
        if (isChangingConfigurations()) {
            OneInternalProvider.getStateStore().dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
            finish();
        }

        // Finishing after the screen has resumed passes through here, so the notification is
        // consumed on every close from a tap, back press, dismiss or configuration change. A
        // finish inside onCreate skips onPause, because Android goes straight to onDestroy.
        if (isFinishing()) {
            OneInternalProvider.getStateStore().dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
            if(notificationObject != null) {
                notificationObject.consume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Layout is done by the time the window first gains focus, so the view sizes and positions
        // the show animation uses are known.
        if(!windowFirstTimeFocus && hasFocus) {
            windowFirstTimeFocus = true;
            showWithAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        // The image runs the positive action and each label runs its own sentiment's action;
        // clicks from any other view are ignored.
        if(v.getId() == R.id.notificationContent) {
            doActionAndFinishWithAnimation(new Runnable() {
                @Override
                public void run() {
                    notificationObject.onPositiveAction();
                }
            });
        } else if(v.getId() == R.id.labelNeutral) {
            doActionAndFinishWithAnimation(new Runnable() {
                @Override
                public void run() {
                    notificationObject.onNeutralAction();
                }
            });
        } else if(v.getId() == R.id.labelNegative) {
            doActionAndFinishWithAnimation(new Runnable() {
                @Override
                public void run() {
                    notificationObject.onNegativeAction();
                }
            });
        }
    }
}
