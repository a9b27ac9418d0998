/*
 * Robolectric tests of the feedback dialog on main and the wallpaper request on drawer entry 5.
 * Both must write one row to the server's FeedBack table, and empty text must be refused with a
 * toast. For feedback, answer gets a pick from the type list and then the text; the wallpaper
 * request asks only for text. With a server set to a different password, the test expects a
 * failure toast and no row.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import connectsecure.ConnectSecureServer;

public class ServerJobsTest extends Harness {
	/**
	 * Feed and Tipo are stored Base64-encoded from UTF-8, so they are decoded before comparison.
	 */
	private static String decoded(Object base64) {
		return new String(Base64.decode(String.valueOf(base64), Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	@Test
	public void feedbackIsStoredOnTheServer() throws Exception {
		ConnectSecureServer server = serve("YOUR_PASSWORD_HERE");
		main m = startMain();
		TextView feedback = findText(m.getWindow().getDecorView(), "RILASCIA FEEDBACK");
		// Empty text gets the warning toast and stores nothing; the next answer sends real text.
		answer(d -> shadowOf(d).clickOnItem(1), type(""));
		assertEquals("Devi scrivere qualcosa per inviare un feedback", toastOf(feedback::performClick));
		answer(d -> shadowOf(d).clickOnItem(1), type("Aggiungete una sezione tornei"));
		assertEquals("Feedback inviato con successo, grazie mille!", toastOf(feedback::performClick));
		List<Map<String, Object>> rows = server.query("SELECT Feed, Tipo FROM FeedBack");
		assertEquals(1, rows.size());
		assertEquals("Aggiungete una sezione tornei", decoded(rows.get(0).get("Feed")));
		// List item 1 is stored with the type Segnalazioni.
		assertEquals("Segnalazioni", decoded(rows.get(0).get("Tipo")));
	}

	@Test
	public void refusedFeedbackSaysSo() throws Exception {
		ConnectSecureServer server = serve("un'altra password");
		main m = startMain();
		answer(d -> shadowOf(d).clickOnItem(0), type("9"));
		assertEquals("Impossibile inviare il feedback attualmente",
				toastOf(findText(m.getWindow().getDecorView(), "RILASCIA FEEDBACK")::performClick));
		// Nothing is stored when the passwords differ.
		assertEquals(0, server.query("SELECT * FROM FeedBack").size());
	}

	@Test
	public void wallpaperRequestIsStoredOnTheServer() throws Exception {
		ConnectSecureServer server = serve("YOUR_PASSWORD_HERE");
		wallpaper w = (wallpaper) openFromDrawer(startMain(), 5);
		TextView request = findText(w.getWindow().getDecorView(), "RICHIEDI SFONDO");
		// The request has no type choice; its type is stored as Richiedi sfondo.
		answer(type(""));
		assertEquals("Devi scrivere qualcosa per inviare un feedback", toastOf(request::performClick));
		answer(type("Forza Horizon 5 in 4K"));
		assertEquals("Richiesta inviata con successo, ti accontenteremo il prima possibile!",
				toastOf(request::performClick));
		List<Map<String, Object>> rows = server.query("SELECT Feed, Tipo FROM FeedBack");
		assertEquals(1, rows.size());
		assertEquals("Forza Horizon 5 in 4K", decoded(rows.get(0).get("Feed")));
		assertEquals("Richiedi sfondo", decoded(rows.get(0).get("Tipo")));
	}
}
