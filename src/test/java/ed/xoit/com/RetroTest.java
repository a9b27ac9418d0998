/*
 * Robolectric tests of the backward-compatible games list, drawer entry 1, filled from a local
 * ConnectSecureServer. The games load away from the main looper, so openWithGames waits with
 * settleUntil until the last title appears. Titles are grouped under their first letter. A touch
 * on the index panel beside the list maps its height to one of 26 letters, shows that letter in a
 * popup while pressed and scrolls to that letter's section on release.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.Arrays;

import org.junit.Test;

import connectsecure.ConnectSecureServer;

public class RetroTest extends Harness {
	private retrocompatibili openWithGames() throws Exception {
		ConnectSecureServer server = serve("YOUR_PASSWORD_HERE");
		// Inserted out of alphabetical order, so the expected list shows the screen sorts them.
		for (String g : new String[] { "Fable II", "Alan Wake", "Halo 3", "Bayonetta", "Banjo-Kazooie", "Crackdown",
				"Dead Rising", "Gears of War", "Mass Effect", "Skate 3", "Portal 2", "Rayman Origins", "Viva Pinata" })
			server.update("INSERT INTO Giochi (Gioco, Piattaforma, Cover) VALUES (?, 'Xbox 360', '')", g);
		retrocompatibili r = (retrocompatibili) openFromDrawer(startMain(), 1);
		// Waits up to ten seconds for the last title, failing the test if it never shows.
		assertTrue(system.settleUntil(() -> texts(r._scrollview.getObject()).contains("Viva Pinata"), 10000));
		return r;
	}

	/**
	 * x stays at 5; only y picks the letter.
	 */
	private static void touch(View index, int action, float y) {
		index.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				5, y, 0));
	}

	@Test
	public void gamesListedByLetterAndIndexScrolls() throws Exception {
		retrocompatibili r = openWithGames();
		assertEquals("Giochi retrocompatibili", ((Toolbar) r._actionbar.getObject()).getTitle());
		assertEquals(Arrays.asList("A", "Alan Wake", "B", "Banjo-Kazooie", "Bayonetta", "C", "Crackdown", "D",
				"Dead Rising", "F", "Fable II", "G", "Gears of War", "H", "Halo 3", "M", "Mass Effect", "P", "Portal 2", "R",
				"Rayman Origins", "S", "Skate 3", "V", "Viva Pinata"),
				texts(r._scrollview.getObject()));
		View index = r._indexedtable1._indexpanel.getObject();
		TextView popup = (TextView) r._indexedtable1._popuplabel.getObject();
		// The panel is split into 26 equal bands, and 5.5 bands down is the middle of the sixth,
		// F; with a height of 520, y is 110.
		float letterF = index.getHeight() * 5.5f / 26;
		touch(index, MotionEvent.ACTION_DOWN, letterF);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("F", popup.getText().toString());
		touch(index, MotionEvent.ACTION_UP, letterF);
		assertEquals(View.GONE, popup.getVisibility());
		system.settle();
		// Release scrolls so that the F header sits at the top of the view.
		assertEquals(findText(r._scrollview.getObject(), "F").getTop(), r._scrollview.getObject().getScrollY());
	}

	@Test
	public void releaseBelowTheIndexTakesTheLastLetter() throws Exception {
		retrocompatibili r = openWithGames();
		View index = r._indexedtable1._indexpanel.getObject();
		TextView popup = (TextView) r._indexedtable1._popuplabel.getObject();
		// Twice the panel height lies below it, and this is taken as the last letter, Z.
		touch(index, MotionEvent.ACTION_MOVE, index.getHeight() * 2);
		assertEquals("Z", popup.getText().toString());
		touch(index, MotionEvent.ACTION_UP, index.getHeight() * 2);
		system.settle();
		// The list has no Z section, and the test expects the scroll to stay at 0.
		assertEquals(0, r._scrollview.getObject().getScrollY());
	}
}
