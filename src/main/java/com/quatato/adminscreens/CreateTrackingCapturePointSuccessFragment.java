/*
 * Shows a confirmation screen with a title and message that the caller supplies before the view is
 * created. onViewCreated looks up the views and fills them in, so setTitle and setMessage must run
 * before that point. The close button finishes the hosting activity and then dispatches an open
 * action for the pop-over to the shared state store.
 */
package com.quatato.adminscreens;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.android.infrastructure.features.popover.PopOverAction;

public class CreateTrackingCapturePointSuccessFragment extends Fragment {

  private Spanned message;
  private String title;

  private AppCompatTextView titleTextView;
  private AppCompatTextView messageTextView;
  private AppCompatButton closeButton;

  private void initViews(View view) {
    titleTextView = (AppCompatTextView) view.findViewById(R.id.title_text);
    messageTextView = (AppCompatTextView) view.findViewById(R.id.message_text);
    closeButton = (AppCompatButton) view.findViewById(R.id.close_button);
  }

  private void setInformation() {
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ends the admin screen first, then asks the state store to reopen the pop-over.
        getActivity().finish();
        OneInternalProvider.getStateStore().dispatch(PopOverAction.Open.INSTANCE);
      }
    });

    titleTextView.setText(title);
    messageTextView.setText(message);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this instance, and with it the title and message held in fields, across configuration
    // changes, so the texts survive a rotation without being passed again.
    setRetainInstance(true);
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    // Enters by sliding in from the right and leaves by sliding out to the right.
    return enter ? AnimationUtils.makeInAnimation(getActivity(), false)
        : AnimationUtils.makeOutAnimation(getActivity(), true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflated without a parent, so the layout parameters on the layout's root element are not
    // applied.
    return inflater.inflate(R.layout.th_layout_admin_crud_success, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
    setInformation();
  }

  public void setMessage(Spanned message) {
    this.message = message;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
