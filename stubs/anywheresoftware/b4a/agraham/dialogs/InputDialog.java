// Replacement of the Dialogs library's InputDialog, written for this project from its callers: a
// modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private int inputType = 1;
	private int response;
	private String input = "";

	public void setInputType(int type) {
		inputType = type;
	}

	public int getResponse() {
		return response;
	}

	public String getInput() {
		return input;
	}

	/**
	 * The icon is ignored here, where the Dialogs library shows it.
	 */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
			Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setInputType(inputType);
		edit.setText(input);
		response = Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setView(edit), positive, cancel, negative);
		input = edit.getText().toString();
		return response;
	}
}
