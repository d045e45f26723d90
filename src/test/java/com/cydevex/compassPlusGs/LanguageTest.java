/*
 * Checks that choosing a language from the drawer relabels the compass screen, the drawer menu and
 * the shared text, and that direction names sharing a first letter get a second letter. Each test
 * adds a compass sensor, starts the screen, and picks a row by index in the language list. It then
 * resumes the main screen before driving the sensors, so the labels are read in the chosen
 * language.
 */
package com.cydevex.compassPlusGs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.cydevex.compassPlusGS.R;

import org.junit.Test;

import host.Device;

public class LanguageTest extends AppTestCase {

    /**
     * Opens the language list from the drawer and picks the row at that index. The list must
     * finish itself before the main screen is resumed to apply the choice.
     */
    private void chooseLanguage(int index) throws Exception {
        tapDrawerItem(R.id.language);
        Activity languages = open(nextStarted());
        choose(languages, index);
        assertTrue(languages.isFinishing());
        resume();
    }

    @Test
    public void theChosenLanguageLabelsTheScreen() throws Exception {
        Device.addCompass();
        start();
        assertEquals("Remove ads and support us", text(R.id.navSubtitleTextView));
        // The row at index 4 yields the Spanish texts asserted below.
        chooseLanguage(4);
        // Heading 270 faces west, labelled "O" here. The field (30, 40, 0) has a strength of
        // sqrt(30² + 40²) = 50 μT, which is the shown intensity.
        Device.orient(270, 0, 0);
        Device.magnetic(30, 40, 0);
        assertEquals("O", text(R.id.where));
        assertEquals("O", text(R.id.west));
        assertEquals("INTENSIDAD \n50 μT", text(R.id.magnatic));
        assertEquals("Elimina los anuncios y apóyanos", text(R.id.tooltip));
        assertEquals("Elimina los anuncios y apóyanos", text(R.id.navSubtitleTextView));
        NavigationView nav = view(R.id.nav_view);
        assertEquals("Escríbenos", nav.getMenu().findItem(R.id.tell_us).getTitle());
        assertEquals("Invítame a un café", nav.getMenu().findItem(R.id.buy_coffie).getTitle());
        main.onShare(null);
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).contains("Uso esta aplicación y es genial."));
    }

    @Test
    public void clashingFirstLettersTakeTwo() throws Exception {
        Device.addCompass();
        start();
        // In the language at index 9 the direction names clash on their first letter, so each
        // label takes two letters. At heading 135, between south and east, the two labels join as
        // "POWS".
        chooseLanguage(9);
        Device.orient(0, 0, 0);
        assertEquals("PÓ", text(R.id.where));
        assertEquals("PO", text(R.id.south));
        assertEquals("WS", text(R.id.east));
        assertEquals("ZA", text(R.id.west));
        Device.orient(135, 0, 0);
        assertEquals("POWS", text(R.id.where));
    }
}
