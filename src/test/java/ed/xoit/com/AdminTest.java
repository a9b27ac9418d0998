/*
 * Robolectric tests of the administrator screen against a local server started by serve. The first
 * test fills FeedBack and checks the grouped feedback, the vote averages and the requests shown in
 * the screen's parts. The second adds a game through the toolbar menu's dialog three times and
 * checks the toasts and the stored row. The third serves another password and checks that the data
 * parts stay empty.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import connectsecure.ConnectSecureServer;

public class AdminTest extends Harness {
	/**
	 * UTF-8 bytes without line breaks. Rows are stored encoded while the assertions expect plain
	 * text, so the screen decodes them.
	 */
	private static String b64(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/** The admin screen, started directly: its menu item shows only on an allowed device. */
	private administrator openAdmin() {
		main m = startMain();
		m.startActivity(new Intent(m, administrator.class));
		system.settle();
		return (administrator) system.front();
	}

	private static String part(administrator a, int i) {
		return ((TextView) a._parts[i].getObject()).getText().toString();
	}

	@Test
	public void adminShowsFeedbackVotesAndRequests() throws Exception {
		ConnectSecureServer server = serve("YOUR_PASSWORD_HERE");
		String[][] rows = { { "8", "Vota la grafica" }, { "5", "Vota la grafica" }, { "7", "Vota la sezione Sfondi" },
				{ "Manca la modalità scura", "Segnalazioni" }, { "Gears 5 in 4K", "Richiedi sfondo" } };
		for (String[] r : rows)
			server.update("INSERT INTO FeedBack (Feed, Tipo) VALUES (?, ?)", b64(r[0]), b64(r[1]));
		administrator a = openAdmin();
		assertEquals("Amministrazione", ((Toolbar) a._actionbar.getObject()).getTitle());
		// The jobs finish asynchronously; this waits up to 10000 ms until parts 1, 3 and 5 all
		// have text.
		assertTrue(system.settleUntil(() -> !part(a, 1).isEmpty() && !part(a, 3).isEmpty() && !part(a, 5).isEmpty(), 10000));
		// Grafica received 8 and 5, so (8+5)/2 = 6.5 over 2 votes; Sfondi received a single 7.
		assertEquals("Vota la grafica: 6.5 su 2 voti\nVota la sezione Sfondi: 7 su 1 voti", part(a, 3));
		assertEquals("Gears 5 in 4K", part(a, 5));
		assertTrue(part(a, 1).contains("Segnalazioni:\nManca la modalità scura"));
		assertTrue(part(a, 1).contains("Vota la grafica:\n8"));
	}

	private static void typeGame(String name) {
		// Queued before the menu action that opens the dialog. It checks the prompt, types into
		// the field (the second child of the view's first child) and confirms.
		answer(d -> {
			ViewGroup root = (ViewGroup) shadowOf(d).getView();
			assertEquals("Scrivi il nome del gioco retrocompatibile da aggiungere", texts(root).get(0));
			((EditText) ((ViewGroup) root.getChildAt(0)).getChildAt(1)).setText(name);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
	}

	@Test
	public void gameIsAddedOnceOnly() throws Exception {
		ConnectSecureServer server = serve("YOUR_PASSWORD_HERE");
		administrator a = openAdmin();
		Toolbar bar = (Toolbar) a._actionbar.getObject();
		// An empty name gives the error toast; the first real name succeeds, and repeating it
		// fails, leaving one row.
		typeGame("");
		assertEquals("Devi scrivere qualcosa per aggiungere un gioco",
				toastOf(() -> bar.getMenu().performIdentifierAction(1, 0)));
		typeGame("Tom Clancy's Splinter Cell");
		assertEquals("Gioco aggiunto con successo", toastOf(() -> bar.getMenu().performIdentifierAction(1, 0)));
		typeGame("Tom Clancy's Splinter Cell");
		assertEquals("Impossibile aggiungere il gioco: è già nella lista o il server non risponde",
				toastOf(() -> bar.getMenu().performIdentifierAction(1, 0)));
		assertEquals(1, server.query("SELECT * FROM Giochi").size());
		assertEquals("Xbox One", server.query("SELECT Piattaforma FROM Giochi WHERE Gioco = ?",
				"Tom Clancy's Splinter Cell").get(0).get("Piattaforma"));
	}

	@Test
	public void failedJobsLeaveThePartsEmpty() throws Exception {
		serve("un'altra password");
		administrator a = openAdmin();
		// The condition is never true, so this only settles for 1500 ms to let the jobs end.
		system.settleUntil(() -> false, 1500);
		assertEquals("", part(a, 1) + part(a, 3) + part(a, 5));
		// The heading of part 2 is shown even when the jobs fail.
		assertEquals("MEDIA DEI VOTI", part(a, 2));
	}
}
