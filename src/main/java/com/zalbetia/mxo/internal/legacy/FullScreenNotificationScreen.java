/*
 * Shows the ongoing full-screen notification as its own activity: the notification's bitmap sits
 * over its background bitmap, with optional neutral and negative labels taken from its responses.
 * onCreate checks every input and finishes early if one is missing, then leaves all content
 * hidden. The first window focus fades the window in and then slides the image and labels into
 * place. A tap or back press slides them out and fades the window, runs the chosen action,
 * dispatches Close to the store and finishes. The store receives Open once setup succeeds, and
 * Close from dismiss, after the exit animation, and from onPause.
 */
package com.zalbetia.mxo.internal.legacy;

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

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.runtime.optimizations.notifications.fullscreen.state.FullScreenNotificationAction;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;

import java.util.ArrayList;
import java.util.List;

public class FullScreenNotificationScreen extends Activity
    implements View.OnClickListener, FullscreenNotification.FullscreenNotificationViewInterface {
  static {
    // Runs once when the class loads, so the class is registered with ActivityTransparencyRules
    // before any instance starts.
    ActivityTransparencyRules.registerTransparent(FullScreenNotificationScreen.class);
  }

  private static final Logger LOGGER = ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());

  /**
   * The slide set and the fade play one after the other, so a full show or hide takes about 500 +
   * 330 = 830 ms.
   */
  private static final long FADE_IN_OUT_ANIM_DURATION = 330; // 0.33 seconds
  private static final long SLIDE_IN_OUT_ANIM_DURATION = 500; // 0.5 seconds

  /**
   * finishing guards the animated exit, dismissRequested guards dismiss, and windowFirstTimeFocus
   * keeps the show animation to a single run.
   */
  private boolean finishing = false;
  private boolean dismissRequested = false;
  private boolean windowFirstTimeFocus = false;

  private FullscreenNotification notificationObject;
  private TextView negativeLabelView;
  private TextView neutralLabelView;
  private ImageView optimizationAssetImage;

  private View decorView;

  @Override
  public void dismiss() {
    // Closes at once, without the hide animation; the two checks stop a repeat call, or a call
    // during an animated exit that has already finished, from dispatching Close again.
    if (!isFinishing() && !dismissRequested) {
      dismissRequested = true;
      ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance())
          .dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
      finish();
    }
  }

  private void doActionAndFinishWithAnimation(final Runnable action) {
    // finishing lets only the first call, by back press or tap, start a hide animation.
    if (finishing) {
      return;
    }
    finishing = true;
    hideWithAnimation(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {}

          @Override
          public void onAnimationEnd(Animator animator) {
            // The action runs only after the whole hide animation ends. An exception from it is
            // logged, and the finally block still dispatches Close and finishes, so a failing
            // action cannot leave the screen open.
            try {
              action.run();
            } catch (Exception e) {
              LOGGER.error(e, null);
            } finally {
              ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance())
                  .dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
              finish();
            }
          }

          @Override
          public void onAnimationCancel(Animator animator) {}

          @Override
          public void onAnimationRepeat(Animator animator) {}
        });
  }

  private void hideWithAnimation(final Animator.AnimatorListener listener) {

    final AnimatorSet all = new AnimatorSet();
    final List<Animator> transformations = new ArrayList<>();
    final AnimatorSet transformationSet = new AnimatorSet();
    // The duration set on the AnimatorSet applies to each child animator, so every slide runs 500
    // ms whatever the child's own duration.
    transformationSet.setDuration(SLIDE_IN_OUT_ANIM_DURATION);

    final ObjectAnimator fadeAll =
        ObjectAnimator.ofFloat(decorView, View.ALPHA, 1.f, 0.0f).setDuration(FADE_IN_OUT_ANIM_DURATION);
    fadeAll.setInterpolator(new LinearInterpolator());
    // Moves the image up by its height plus its top offset, so it ends fully above the window:
    // with height 400 and y 200 it travels to -600.
    final ObjectAnimator animationAssetImage =
        ObjectAnimator.ofFloat(
            optimizationAssetImage,
            View.TRANSLATION_Y,
            0f,
            -(optimizationAssetImage.getHeight() + optimizationAssetImage.getY()));
    animationAssetImage.setInterpolator(new LinearInterpolator());
    animationAssetImage.addListener(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {}

          @Override
          public void onAnimationEnd(Animator animation) {
            // Labels that are GONE because no matching response exists stay GONE. Only shown
            // labels become INVISIBLE, which keeps the layout unchanged.
            optimizationAssetImage.setVisibility(View.INVISIBLE);
            if (negativeLabelView.getVisibility() != View.GONE) {
              negativeLabelView.setVisibility(View.INVISIBLE);
            }
            if (neutralLabelView.getVisibility() != View.GONE) {
              neutralLabelView.setVisibility(View.INVISIBLE);
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {}

          @Override
          public void onAnimationRepeat(Animator animation) {}
        });
    transformations.add(animationAssetImage);

    if (neutralLabelView.getVisibility() != View.GONE) {
      // The neutral label slides right by its x plus its width and the negative label slides left
      // by the same amount, so each one leaves past its nearer edge.
      final ObjectAnimator neutralLabelAnimation =
          ObjectAnimator.ofFloat(
              neutralLabelView, View.TRANSLATION_X, 0f, neutralLabelView.getWidth() + neutralLabelView.getX());
      neutralLabelAnimation.setInterpolator(new LinearInterpolator());
      transformations.add(neutralLabelAnimation);
    }

    if (negativeLabelView.getVisibility() != View.GONE) {
      final ObjectAnimator negativeLabelAnimation =
          ObjectAnimator.ofFloat(
              negativeLabelView, View.TRANSLATION_X, 0f, -(negativeLabelView.getX() + negativeLabelView.getWidth()));
      negativeLabelAnimation.setInterpolator(new LinearInterpolator());
      transformations.add(negativeLabelAnimation);
    }

    transformationSet.playTogether(transformations);
    // Slides out first and fades the window last, the reverse of showWithAnimation.
    all.playSequentially(transformationSet, fadeAll);

    if (listener != null) {
      // Attached to the outer set, so onAnimationEnd fires only after the fade has finished, not
      // after the slides.
      all.addListener(listener);
    }

    all.start();
  }

  private void showWithAnimation() {

    final AnimatorSet all = new AnimatorSet();
    final List<Animator> transformations = new ArrayList<>();
    final AnimatorSet transformationSet = new AnimatorSet();
    transformationSet.setDuration(SLIDE_IN_OUT_ANIM_DURATION);

    final ObjectAnimator fadeAll =
        ObjectAnimator.ofFloat(decorView, View.ALPHA, 0.0f, 1.f).setDuration(FADE_IN_OUT_ANIM_DURATION);
    fadeAll.setInterpolator(new LinearInterpolator());

    // Starts from the same off-screen offsets that hideWithAnimation ends at.
    // OvershootInterpolator lets the views pass their rest position briefly before settling.
    final ObjectAnimator animationAssetImage =
        ObjectAnimator.ofFloat(
            optimizationAssetImage,
            View.TRANSLATION_Y,
            -(optimizationAssetImage.getHeight() + optimizationAssetImage.getY()),
            0f);

    animationAssetImage.setInterpolator(new OvershootInterpolator());
    animationAssetImage.addListener(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {
            // The views were made INVISIBLE in onCreate. They become visible here, when the slide
            // starts, which is after the fade-in because the fade plays first.
            optimizationAssetImage.setVisibility(View.VISIBLE);
            if (negativeLabelView.getVisibility() != View.GONE) {
              negativeLabelView.setVisibility(View.VISIBLE);
            }
            if (neutralLabelView.getVisibility() != View.GONE) {
              neutralLabelView.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onAnimationEnd(Animator animation) {}

          @Override
          public void onAnimationCancel(Animator animation) {}

          @Override
          public void onAnimationRepeat(Animator animation) {}
        });
    transformations.add(animationAssetImage);

    if (neutralLabelView.getVisibility() != View.GONE) {
      final ObjectAnimator neutralLabelAnimation =
          ObjectAnimator.ofFloat(
              neutralLabelView, View.TRANSLATION_X, neutralLabelView.getWidth() + neutralLabelView.getX(), 0f);
      neutralLabelAnimation.setInterpolator(new OvershootInterpolator());
      transformations.add(neutralLabelAnimation);
    }

    if (negativeLabelView.getVisibility() != View.GONE) {
      final ObjectAnimator negativeLabelAnimation =
          ObjectAnimator.ofFloat(
              negativeLabelView, View.TRANSLATION_X, -(negativeLabelView.getX() + negativeLabelView.getWidth()), 0f);
      negativeLabelAnimation.setInterpolator(new OvershootInterpolator());
      transformations.add(negativeLabelAnimation);
    }

    transformationSet.playTogether(transformations);
    // Fades in the background first so the window is opaque before the content slides in.
    all.playSequentially(fadeAll, transformationSet);

    all.start();
  }

  @Override
  public void onBackPressed() {
    // super is not called, so a back press never skips the animated exit; the runnable's
    // isFinishing check stops a second Close and finish if the activity is already finishing.
    doActionAndFinishWithAnimation(
        new Runnable() {
          @Override
          public void run() {
            if (!isFinishing()) {
              ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance())
                  .dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
              FullScreenNotificationScreen.this.finish();
            }
          }
        });
  }

  @Override
  public void onClick(View v) {
    // The image maps to the positive action and the labels to neutral and negative. Each goes
    // through doActionAndFinishWithAnimation, so the action runs after the hide animation and
    // later taps are dropped by the finishing flag.
    int id = v.getId();
    if (id == R.id.notificationContent) {
      doActionAndFinishWithAnimation(
          new Runnable() {
            @Override
            public void run() {
              notificationObject.onPositiveAction();
            }
          });
    } else if (id == R.id.labelNeutral) {
      doActionAndFinishWithAnimation(
          new Runnable() {
            @Override
            public void run() {
              notificationObject.onNeutralAction();
            }
          });
    } else if (id == R.id.labelNegative) {
      doActionAndFinishWithAnimation(
          new Runnable() {
            @Override
            public void run() {
              notificationObject.onNegativeAction();
            }
          });
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A non-null saved state means the activity is being recreated, and it finishes instead of
    // showing the notification again.
    if (savedInstanceState != null) {
      finish();
      return;
    }

    try {

      // A missing manager, ongoing notification or bitmap each finishes the activity before any
      // layout is set. A failing cast to FullscreenNotification is caught below, logged, and also
      // ends in finish.
      final NotificationManager notificationManager =
          ServiceFactoryLegacyDeclarationsKt.getOptimizationLegacyNotificationManager(ServiceLocator.getInstance());

      if (notificationManager == null) {
        finish();
        return;
      }

      final AndroidNotificationBase currentNotification = notificationManager.ongoingNotification;

      if (currentNotification == null) {
        finish();
        return;
      }

      notificationObject = (FullscreenNotification) currentNotification;

      // Registers this activity as the notification's view, which gives the notification a way to
      // call dismiss.
      notificationObject.setFullscreenNotificationView(this);

      if (notificationObject.bitmap == null) {
        finish();
        return;
      }

    } catch (Exception e) {
      LOGGER.error(e, null);
      finish();
      return;
    }

    // The layout is inflated only after validation, so the early exits above never build the view
    // hierarchy.
    setContentView(R.layout.th_full_screen_notification_layout);
    decorView = getWindow().getDecorView();

    final Bitmap background = notificationObject.getBackgroundBitmap();
    if (background == null) {
      LOGGER.error(null, () ->
          "Error occurred during preparation of a fullscreen optimization: background is null");
      finish();
      return;
    }

    decorView.setBackground(new BitmapDrawable(getResources(), background));

    optimizationAssetImage = (ImageView) findViewById(R.id.notificationContent);
    optimizationAssetImage.setImageBitmap(notificationObject.bitmap);
    optimizationAssetImage.setOnClickListener(this);

    OptimizationResponse negativeResponse = null;
    OptimizationResponse neutralResponse = null;

    // Responses with a null label are skipped. If several share a sentiment, the last one wins,
    // and positive responses are not looked at.
    if (notificationObject.responses != null) {
      for (final OptimizationResponse response : notificationObject.responses) {
        if (OptimizationResponse.SENTIMENT.NEUTRAL.equals(response.getSentiment())
            && response.getLabel() != null) {
          neutralResponse = response;
        } else if (OptimizationResponse.SENTIMENT.NEGATIVE.equals(response.getSentiment())
            && response.getLabel() != null) {
          negativeResponse = response;
        }
      }
    }

    negativeLabelView = (TextView) findViewById(R.id.labelNegative);
    neutralLabelView = (TextView) findViewById(R.id.labelNeutral);

    // A label with no response becomes GONE and gets no click listener, so both animations leave
    // it out.
    if (negativeResponse != null) {
      negativeLabelView.setText(negativeResponse.getLabel());
      negativeLabelView.setOnClickListener(this);
    } else {
      negativeLabelView.setVisibility(View.GONE);
    }

    if (neutralResponse != null) {
      neutralLabelView.setText(neutralResponse.getLabel());
      neutralLabelView.setOnClickListener(this);
    } else {
      neutralLabelView.setVisibility(View.GONE);
    }

    // Starts fully hidden, with alpha 0 and the views INVISIBLE, so nothing shows until the first
    // focus triggers showWithAnimation; GONE labels keep their state.
    decorView.setAlpha(0.0f);
    optimizationAssetImage.setVisibility(View.INVISIBLE);
    if (negativeLabelView.getVisibility() == View.VISIBLE) {
      negativeLabelView.setVisibility(View.INVISIBLE);
    }
    if (neutralLabelView.getVisibility() == View.VISIBLE) {
      neutralLabelView.setVisibility(View.INVISIBLE);
    }

    // Open is dispatched only when setup succeeds. Each early finish above returns before this
    // line, so no Open is sent on those paths.
    ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance())
        .dispatch(FullScreenNotificationAction.FullScreenNotificationOpen.INSTANCE);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    if (!windowFirstTimeFocus && hasFocus) {
      windowFirstTimeFocus = true;
      // Waiting for focus instead of starting in onCreate means the size and position reads in
      // showWithAnimation see laid-out values rather than zeros.
      showWithAnimation();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    // A configuration change closes the notification instead of keeping it. After finish() here,
    // isFinishing() is true, so the next block also runs and dispatches Close a second time and
    // consumes the notification.
    if (isChangingConfigurations()) {
      ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance())
          .dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
      finish();
    }

    if (isFinishing()) {
      ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance())
          .dispatch(FullScreenNotificationAction.FullScreenNotificationClose.INSTANCE);
      // notificationObject is still null if onCreate returned before assigning it, so the null
      // check stops consume from running on an activity that never loaded a notification.
      AndroidNotificationBase notificationBase = notificationObject;
      if (notificationBase != null) {
        notificationBase.consume();
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
