/*
 * Opens the groups list from main's first drawer entry and checks its title and headings. It then
 * taps Sport and checks the page address of the intent sent after choosing the app once in the
 * link-choice dialog.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;

import android.widget.Toolbar;

import java.util.Arrays;

import org.junit.Test;

public class GroupsTest extends Harness {
	@Test
	public void groupOpensItsPageThroughTheLinkChoice() {
		installFacebook();
		gruppilist g = (gruppilist) openFromDrawer(startMain(), 0);
		assertEquals("Gruppi di gioco", ((Toolbar) g._actionbar.getObject()).getTitle());
		assertEquals(Arrays.asList("GRUPPI DI GIOCO", "Sparatutto", "Corse e guida", "Sport", "Giochi di ruolo",
				"Picchiaduro"), texts(g._pcontent.getObject()));
		// Queued before the click, so it answers the dialog that the click opens.
		answer(openWithPressing("FACEBOOK", "Solo una volta"));
		findText(g._pcontent.getObject(), "Sport").performClick();
		system.settle();
		assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/groups/0000000000000003/",
				system.otherIntents.get(0).getDataString());
	}
}
