/*
 * Drives the double-slit panel inside the window from Okna.ucitel through its buttons, slider and
 * text commands, and checks its canvas. The window and the looked-up widgets are static and set up
 * once, so every test shares one panel. One test instead runs the apparatus and plate threads on a
 * fresh, never-shown canvas and checks where electrons land.
 */
package zenveVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static synetia.Okna.cakaj;
import static synetia.Okna.klikni;
import static synetia.Okna.naEdt;
import static synetia.Okna.tlacidlo;

import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JSlider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import synetia.HlavneOkno;
import synetia.Okna;

class ZenveVikPanelTest {

    private static HlavneOkno okno;
    private static ZenveVikPanel panel;
    private static ZenveVikCanvas platna;
    private static JButton start;
    private static JButton stop;
    private static JSlider rychlost;

    @BeforeAll
    static void spusti() throws Exception {
        okno = Okna.ucitel();
        panel = Okna.najdi(okno, ZenveVikPanel.class);
        platna = Okna.najdi(panel, ZenveVikCanvas.class);
        start = tlacidlo(panel, "štart");
        stop = tlacidlo(panel, "stop");
        rychlost = Okna.najdi(panel, JSlider.class);
        // Clicks the window's button for this experiment once, before any test runs.
        klikni(tlacidlo(okno, "Dvojštrbinový experiment"));
    }

    @AfterAll
    static void zavri() throws Exception {
        Okna.zavri(okno);
    }

    @Test
    void startVykresliElektronyNaPlatnuAStopZastavi() throws Exception {
        klikni(start);
        assertFalse(start.isEnabled());
        assertTrue(stop.isEnabled());
        ZenveVikAparatura aparatura = Okna.najdi(panel, ZenveVikAparatura.class);
        // Waits for the intro animation to finish and the apparatus to start animating its circles
        // before counting electrons.
        cakaj(() -> !platna.uvodnaAnimacia && aparatura.animujKruznice);
        cakaj(() -> bodovNaPlatni() > 20);

        klikni(stop);
        assertTrue(start.isEnabled());
        assertFalse(stop.isEnabled());
        cakaj(() -> !aparatura.animujKruznice);
    }

    @Test
    void posuvnikUrcujePauzuMedziElektronmi() throws Exception {
        naEdt(() -> rychlost.setValue(250));
        // Each pair here and in the command test fits pause = 1000 / slider value: 1000 / 250 =
        // 4.0, 1000 / 100 = 10.0, 1000 / 500 = 2.0.
        assertEquals(4.0, platna.pauza);
        naEdt(() -> rychlost.setValue(100));
        assertEquals(10.0, platna.pauza);
    }

    @Test
    void prikazyUcitelaStlacajuTlacidla() throws Exception {
        naEdt(() -> panel.spracujPrikaz("sto"));
        naEdt(() -> panel.spracujPrikaz("rychlost,500"));
        assertEquals(500, rychlost.getValue());
        assertEquals(2.0, platna.pauza);
        naEdt(() -> panel.spracujPrikaz("start"));
        assertFalse(start.isEnabled());
        naEdt(() -> panel.spracujPrikaz("stop"));
        assertTrue(start.isEnabled());
        // Puts the panel back in its initial state, since the other tests share it.
        naEdt(panel::nastavDoPovodnehoStavu);
    }

    @Test
    void elektronyDopadajuDoInterferencnychPasov() throws Exception {
        int[] pasy = new int[23];
        int[] pocet = new int[2];
        // The subclass counts landings instead of drawing them, and its method is synchronized so
        // the wait below reads the counters under the same lock.
        ZenveVikCanvas zapisovaciaPlatna = new ZenveVikCanvas() {
            @Override
            synchronized void pridajPoziciuElektronu(int x, int y) {
                pocet[0]++;
                // The accepted box is split into 23 bands 10 pixels tall: y = 10..19 gives band 0
                // and y = 230..239 gives band 22.
                if (x >= 1 && x <= 276 && y >= 10 && y <= 239) {
                    pasy[(y - 10) / 10]++;
                } else {
                    pocet[1]++;
                }
            }
        };
        // The canvas is never shown, so its size is set by hand to match the band bounds.
        zapisovaciaPlatna.setSize(278, 277);
        // A zero pause makes electrons arrive without delay, so 20000 land quickly.
        zapisovaciaPlatna.pauza = 0;
        RiadiaciThreadAparatury vlny = new RiadiaciThreadAparatury(new ZenveVikAparatura());
        RiadiaciThreadPlatne dopady = new RiadiaciThreadPlatne(zapisovaciaPlatna, vlny);
        dopady.start();
        cakaj(() -> {
            synchronized (zapisovaciaPlatna) {
                return pocet[0] >= 20000;
            }
        });
        // Both threads are told to stop and then joined, so the counts no longer change while they
        // are checked.
        dopady.koniec = true;
        vlny.koniec = true;
        dopady.join();
        vlny.join();

        // every electron lands on the plate, in dark and bright bands symmetric about the middle
        assertEquals(0, pocet[1]);
        double n = pocet[0];
        // Dark bands must hold under 1 % of the hits and bright ones over 7 %.
        for (int tmavy : new int[] {0, 6, 8, 14, 16, 22}) {
            assertTrue(pasy[tmavy] / n < 0.01, "pas " + tmavy);
        }
        for (int svetly : new int[] {3, 11, 19}) {
            assertTrue(pasy[svetly] / n > 0.07, "pas " + svetly);
        }
        for (int i = 0; i < 11; i++) {
            // Band i is compared with its mirror 22 - i, allowing a difference of 0.015 in share.
            assertEquals(pasy[i] / n, pasy[22 - i] / n, 0.015, "pas " + i);
        }
    }

    @Test
    void kviz() throws Exception {
        Okna.prejdiKviz(panel, new int[] {2, 0, 1, 2});
    }

    /** Electrons drawn inside the frame of the plate. */
    private static int bodovNaPlatni() throws Exception {
        // Background is sampled near the bottom-left corner, and pixels are counted inside a
        // 2-pixel margin and above the bottom 29 rows.
        BufferedImage obraz = Okna.nakresli(platna);
        int pozadie = obraz.getRGB(5, obraz.getHeight() - 3);
        int pocet = 0;
        for (int x = 2; x < obraz.getWidth() - 2; x++) {
            for (int y = 2; y < obraz.getHeight() - 29; y++) {
                pocet += obraz.getRGB(x, y) != pozadie ? 1 : 0;
            }
        }
        return pocet;
    }
}
