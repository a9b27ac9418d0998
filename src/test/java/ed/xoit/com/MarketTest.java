/*
 * Robolectric tests of the market screen, drawer entry 3, and of the choice of how its links open.
 * Each linked word sits in a text that holds exactly one ClickableSpan; tapLink finds that text,
 * checks that the span covers just the word, clicks it and idles the looper, after which the
 * started intent is read. With an app installed by installFacebook, a link tap first asks in a
 * dialog where to open it. "Sempre" saves the choice to Opzioni.dat under Apertura for later taps;
 * "Solo una volta" opens once without saving.
 */
package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.List;

import org.junit.Test;

import anywheresoftware.b4a.keywords.Common;

public class MarketTest extends Harness {
	/**
	 * Linked words in the order of the content texts after the heading; pages in the test lists
	 * the URL each must open.
	 */
	private static final String[] LINKED = { "Aprila adesso", "Marketplace Xbox", "skin per Xbox One",
			"Games With Gold", "Deals With Gold", "lista dei giochi" };

	/** Taps the linked word in the entry that holds it. */
	private static void tapLink(market m, String word) {
		// Where several texts contain the word, the last one found is used.
		TextView entry = null;
		for (String t : texts(m.getWindow().getDecorView()))
			if (t.contains(word))
				entry = findText(m.getWindow().getDecorView(), t);
		Spanned text = (Spanned) entry.getText();
		ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
		// Exactly one span per entry, so spans[0] is the link for the word.
		assertEquals(1, spans.length);
		assertEquals(word, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
		spans[0].onClick(entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void marketScreenLinksOpenTheirPages() {
		market m = (market) openFromDrawer(startMain(), 3);
		assertEquals("Console Hub", ((Toolbar) m._actionbar.getObject()).getTitle());
		List<String> texts = texts(m._pcontent.getObject());
		assertEquals("MARKET E OFFERTE", texts.get(0));
		// The heading plus six linked entries.
		assertEquals(7, texts.size());
		String[] pages = { "https://community-group.example/", "https://store.xbox.com/it-IT/",
				"https://skin-page.example/", "http://www.xbox.com/it-IT/live/games-with-gold",
				"http://www.xbox.com/it-IT/live/deals-with-gold",
				"https://live.mediaworld.it/cms/assets/00/00/50/79/elenco_prevendita.pdf" };
		for (int i = 0; i < LINKED.length; i++) {
			// i + 1 skips the heading at index 0.
			assertTrue(texts.get(i + 1).contains(LINKED[i]));
			tapLink(m, LINKED[i]);
			Intent page = nextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
		}
		// Menu item 3 opens an Informazioni dialog, closed here with the positive button; the
		// navigation button then finishes the screen.
		answer(d -> {
			assertEquals("Informazioni", shadowOf(d).getTitle().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		Toolbar bar = (Toolbar) m._actionbar.getObject();
		assertEquals(1, bar.getMenu().size());
		bar.getMenu().performIdentifierAction(3, 0);
		clickNavigation(bar);
		assertTrue(m.isFinishing());
	}

	@Test
	public void linkChoiceAsksThenKeepsTheChoice() throws Exception {
		installFacebook();
		market m = (market) openFromDrawer(startMain(), 3);
		answer(d -> {
			List<String> boxes = texts(shadowOf(d).getView());
			assertEquals(2, boxes.size());
			// With no saved choice, BROWSER is the checked box.
			assertFalse(((android.widget.CheckBox) findText(shadowOf(d).getView(), "FACEBOOK")).isChecked());
			assertTrue(((android.widget.CheckBox) findText(shadowOf(d).getView(), "BROWSER")).isChecked());
			openWithPressing("FACEBOOK", "Sempre").accept(d);
		});
		tapLink(m, "Aprila adesso");
		assertEquals("fb://facewebmodal/f?href=https://community-group.example/", nextStartedActivity().getDataString());
		// Sempre stores the choice, and the second tap below opens through the same scheme.
		assertEquals("Facebook", Common.File.ReadMap(Common.File.getDirInternal(), "Opzioni.dat").Get("Apertura"));
		tapLink(m, "skin per Xbox One");
		assertEquals("fb://facewebmodal/f?href=https://skin-page.example/", nextStartedActivity().getDataString());
	}

	@Test
	public void onceOpensWithoutSavingAndCancelOpensNothing() {
		installFacebook();
		main m = startMain();
		answer(openWithPressing("FACEBOOK", "Solo una volta"));
		openFromDrawer(m, 4);
		assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/groups/0000000000000000/",
				system.otherIntents.get(0).getDataString());
		// Solo una volta opens the page but writes no options file.
		assertFalse(new java.io.File(m.getFilesDir(), "Opzioni.dat").exists());
		answer(d -> d.cancel());
		openFromDrawer(m, 4);
		// Cancelling the dialog starts nothing, so otherIntents still holds only the first intent.
		assertEquals(1, system.otherIntents.size());
		assertNull(nextStartedActivity());
	}
}
