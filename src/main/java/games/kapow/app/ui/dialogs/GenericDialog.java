/*
 * Shows an alert dialog whose title, body text, cover image, button drawable, button label and
 * cancel-button visibility come from an arguments bundle filled by newInstance. onCreateDialog
 * reads the bundle back into a data binding and wraps the binding's root view in an AlertDialog.
 * Callers attach Runnables for the call-to-action button and for dismissal through the setters.
 * The call-to-action does not close the dialog by itself, while onDismiss runs the dismiss action
 * after the framework's own handling.
 */
package games.kapow.app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;

import games.kapow.app.R;
import games.kapow.app.databinding.FragmentDialogGenericBinding;

public class GenericDialog extends DialogFragment {
  /**
   * Runs when the call-to-action button is tapped; it may be null, in which case the tap does
   * nothing.
   */
  private Runnable ctaAction;
  /**
   * Runs after every dismissal, including the one triggered by the dismiss button.
   */
  private Runnable dismissAction;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    FragmentDialogGenericBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
            R.layout.fragment_dialog_generic, null, false);

    Bundle arguments = getArguments();
    // Without arguments the binding stays empty and neither button gets a listener.
    if (arguments != null) {
      binding.setTitle(arguments.getString("title"));
      binding.setContent(arguments.getString("content"));
      binding.setCoverImageRes(arguments.getInt("cover_image"));
      binding.setIsCancelButtonVisible(arguments.getBoolean("show_cancel_button"));
      int btnDrawable = arguments.getInt("btn_drawable");
      // A value of 0, which getInt also returns for a missing key, means no drawable is applied.
      if (btnDrawable != 0) {
        binding.setBtnDrawable(ContextCompat.getDrawable(getContext(), btnDrawable));
      }
      binding.setCtaText(arguments.getString("cta_text"));
      binding.btnCta.setOnClickListener(view -> {
        if (ctaAction != null) {
          ctaAction.run();
        }
      });
      // The dismiss button closes the dialog, which in turn triggers onDismiss and its action.
      binding.btnDismiss.setOnClickListener(view -> dismiss());
    }
    return new AlertDialog.Builder(getActivity())
        .setView(binding.getRoot())
        .create();
  }

  public static GenericDialog newInstance(boolean cancelable, String title, String content,
      int btnDrawable, String ctaText, int coverImageRes, boolean isCancelButtonVisible) {
    // Returns null instead of a dialog when the title, content or button text is null or empty, so
    // callers must check the result before showing it.
    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(ctaText)) {
      return null;
    }
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("content", content);
    args.putInt("cover_image", coverImageRes);
    args.putInt("btn_drawable", btnDrawable);
    args.putString("cta_text", ctaText);
    args.putBoolean("show_cancel_button", isCancelButtonVisible);
    GenericDialog fragment = new GenericDialog();
    fragment.setArguments(args);
    // Cancelability is set on the fragment itself rather than stored in the bundle.
    fragment.setCancelable(cancelable);
    return fragment;
  }

  public void setDialogCtaAction(Runnable ctaAction) {
    this.ctaAction = ctaAction;
  }

  public void setDialogDismissAction(Runnable dismissAction) {
    this.dismissAction = dismissAction;
  }

  /**
   * Executing pending transactions right after show leaves the fragment attached by the time this
   * method returns, rather than at some later point.
   */
  public void showDialog(FragmentManager fragmentManager, String tag) {
    show(fragmentManager, tag);
    fragmentManager.executePendingTransactions();
  }

  /**
   * The super call runs first, so the fragment's own dismissal handling finishes before the
   * callback runs.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissAction != null) {
      dismissAction.run();
    }
  }
}
