/*
 * Robolectric tests of the options screen, drawer entry 7, whose _apertura label sets how links
 * open. Clicking the label raises a list dialog. Picking an item updates the label and saves the
 * choice, which main's drawer link then follows. Cancelling leaves the label at Browser and writes
 * no Opzioni.dat.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;

public class OptionsTest extends Harness {
	@Test
	public void chosenOpeningIsSavedAndUsedByMain() throws Exception {
		installFacebook();
		main m = startMain();
		opzioni o = (opzioni) openFromDrawer(m, 7);
		assertEquals("Opzioni e info", ((Toolbar) o._actionbar.getObject()).getTitle());
		assertTrue(texts(o._pcontent.getObject()).contains("Versione 1.0"));
		TextView choice = (TextView) o._apertura.getObject();
		assertEquals("Scegli", choice.getText().toString());
		// In this list item 1 is Facebook and item 2 is Browser.
		answer(d -> shadowOf(d).clickOnItem(1));
		choice.performClick();
		assertEquals("Facebook", choice.getText().toString());
		clickNavigation((Toolbar) o._actionbar.getObject());
		// Settling lets the finished options screen close so main is in front again.
		system.settle();
		openFromDrawer(m, 4);
		assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/groups/0000000000000000/",
				system.otherIntents.get(0).getDataString());
		answer(d -> shadowOf(d).clickOnItem(2));
		opzioni again = (opzioni) openFromDrawer(m, 7);
		again._apertura.getObject().performClick();
		assertEquals("Browser", again._apertura.getText());
		// utility.getOpeningScreen reads the same saved choice that the label shows.
		assertEquals("Browser", utility.getOpeningScreen(null));
	}

	@Test
	public void cancellingKeepsTheChoice() {
		opzioni o = (opzioni) openFromDrawer(startMain(), 7);
		TextView choice = (TextView) o._apertura.getObject();
		answer(d -> d.cancel());
		choice.performClick();
		assertEquals("Browser", choice.getText().toString());
		assertTrue(!new java.io.File(o.getFilesDir(), "Opzioni.dat").exists());
	}
}
