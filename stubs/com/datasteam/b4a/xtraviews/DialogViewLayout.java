// Replacement of the XtraViews library's DialogViewLayout, written for this project from its
// callers: the loaded layout shown as a modal dialog.
package com.datasteam.b4a.xtraviews;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class DialogViewLayout {
	private final BA ba;
	private final View root;

	public DialogViewLayout() {
		this(null, null);
	}

	DialogViewLayout(BA ba, View root) {
		this.ba = ba;
		this.root = root;
	}

	/** The button pressed: POSITIVE -1, NEGATIVE -2, the cancel one (or none) CANCEL -3. */
	public int Show(String title, String positive, String cancel, String negative, Bitmap icon) {
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setView(root), positive, cancel,
				negative);
	}
}
