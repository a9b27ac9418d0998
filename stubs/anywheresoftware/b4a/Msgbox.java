// Replacement of the B4A runtime's Msgbox, written for this project from its callers: a modal
// dialog shows and the main thread's messages are dispatched until it is dismissed.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void dismiss(boolean all) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
	}

	/**
	 * Shows a dialog with the buttons that have a text and returns the one pressed: POSITIVE -1,
	 * NEGATIVE -2, CANCEL -3 (also where the dialog is cancelled).
	 */
	public static int showAndWait(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		final int[] result = { DialogInterface.BUTTON_NEUTRAL };
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		if (positive.length() > 0)
			builder.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, l);
		showAndWait(builder.create());
		return result[0];
	}

	/** Shows the dialog and returns once it is dismissed. */
	public static void showAndWait(Dialog dialog) {
		final boolean[] done = { false };
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				done[0] = true;
			}
		});
		open.add(dialog);
		dialog.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done[0]) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open.remove(dialog);
		}
	}
}
