/*
 * Shows a two-button alert. The OK handler casts the context to Activity and finishes it, so
 * callers must pass an activity rather than an application context.
 */
package com.raltezo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alvator.sywzlz.R;

public class DiaLogUtil {
	/**
	 * Asks before leaving: OK finishes the activity, Cancel only closes the dialog.
	 */
	public static void showDialog(final Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					// The listener uses the final context parameter to reach the activity it
					// finishes.
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
