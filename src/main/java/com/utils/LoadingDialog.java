/*
 * Holds a Dialog with a message view and spinner image that callers assign after construction, and
 * can hide the dialog or copy label into the message view.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public final class LoadingDialog {
	public Context context;
	public Activity activity;

	public TextView messageView;
	public ImageView spinnerImage;

	public Dialog dialog;
	public String label;
	public GameConfig constants;

	public LoadingDialog(Context context, Activity activity) {
		this.context = context;
		constants = GameConfig.getInstance();
		this.activity = activity;
	}

	public final void dismissDialog() {
		try {
			// A null spinnerImage throws before dismiss is reached and, like any other exception
			// here, is swallowed by the empty catch.
			if ((dialog != null) && dialog.isShowing()) {
				if (spinnerImage.getAnimation() != null)
					spinnerImage.clearAnimation();

				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the current label in the dialog's text view, if the dialog has been built.
	 */
	public final void update() {
		if (messageView != null)
			messageView.setText(label);
	}
}
