/*
 * Tests the Rutherford panel in a teacher window opened once and shared by every test. The window
 * tests press the run buttons, the foil-detail toggle and stop, both directly and through teacher
 * commands. They also count pure red pixels in the painted canvas to tell whether particles are
 * drawn. The unit tests build threads and canvases outside the window. Through reflection they
 * sample the thread's private direction choice for both experiments, then move particles on a bare
 * canvas until they land on the screen or stop.
 */
package rutherford;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static synetia.Okna.cakaj;
import static synetia.Okna.klikni;
import static synetia.Okna.naEdt;
import static synetia.Okna.tlacidlo;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import synetia.HlavneOkno;
import synetia.Okna;

class RutherfordPanelTest {

    private static HlavneOkno okno;
    private static RutherfordPanel panel;
    private static RutherfordCanvas canvas;
    private static JButton ocakavany;
    private static JButton skutocny;
    private static JButton detail;
    private static JButton zastav;

    @BeforeAll
    static void spusti() throws Exception {
        okno = Okna.ucitel();
        panel = Okna.najdi(okno, RutherfordPanel.class);
        canvas = Okna.najdi(panel, RutherfordCanvas.class);
        ocakavany = tlacidlo(panel, "očakávaný výsledok");
        skutocny = tlacidlo(panel, "skutočný výsledok");
        detail = tlacidlo(panel, "ukáž detail fólie");
        zastav = tlacidlo(panel, "zastav simuláciu");
        klikni(tlacidlo(okno, "Rutherfordov experiment"));
    }

    @AfterAll
    static void zavri() throws Exception {
        Okna.zavri(okno);
    }

    @Test
    void behyPokusuSDetailomFolie() throws Exception {
        klikni(ocakavany);
        assertTrue(zastav.isEnabled());
        // The foil detail can only be shown during the actual-result run.
        assertFalse(detail.isVisible());
        cakaj(() -> cervenychBodov() > 0);

        klikni(skutocny);
        assertTrue(detail.isVisible());
        klikni(detail);
        assertEquals("skry detail fólie", detail.getText());
        assertTrue(canvas.kresliDetail);
        klikni(detail);
        assertEquals("ukáž detail fólie", detail.getText());
        assertFalse(canvas.kresliDetail);

        klikni(zastav);
        assertFalse(zastav.isEnabled());
        // Stopping hides the detail button again and clears every particle, so the red pixel count
        // falls to 0.
        assertFalse(detail.isVisible());
        cakaj(() -> cervenychBodov() == 0);
    }

    @Test
    void prikazyUcitelaStlacajuTlacidla() throws Exception {
        // A "sk" command starts no run here, so the detail button stays hidden and "detail"
        // changes nothing.
        naEdt(() -> panel.spracujPrikaz("sk"));
        naEdt(() -> panel.spracujPrikaz("detail"));
        assertFalse(canvas.kresliDetail);

        naEdt(() -> panel.spracujPrikaz("skut"));
        assertTrue(detail.isVisible());
        naEdt(() -> panel.spracujPrikaz("detail"));
        assertEquals("skry detail fólie", detail.getText());
        // Switching to the expected run hides the detail button but keeps stop enabled.
        naEdt(() -> panel.spracujPrikaz("ocak"));
        assertFalse(detail.isVisible());
        assertTrue(zastav.isEnabled());
        naEdt(() -> panel.spracujPrikaz("zastav"));
        assertFalse(zastav.isEnabled());
    }

    @Test
    void odklonyCasticPodlaPokusu() throws Exception {
        // Each call draws one future direction as a vector, where (1, 0) means straight on.
        Method buducaDelta = RiadiaciThread.class.getDeclaredMethod("vratBuducuDeltu");
        buducaDelta.setAccessible(true);

        // expected result: 90 % straight, the rest slightly up or down, never backwards
        RiadiaciThread ocakavanyBeh = new RiadiaciThread(new RutherfordCanvas(), false);
        int rovno = 0;
        Set<Point2D.Double> smery = new HashSet<>();
        for (int i = 0; i < 10000; i++) {
            Point2D.Double d = (Point2D.Double) buducaDelta.invoke(ocakavanyBeh);
            smery.add(d);
            assertTrue(d.x > 0.9, d.toString());
            rovno += d.x == 1 ? 1 : 0;
        }
        // Exactly three distinct vectors appear: straight, a little up and a little down.
        assertEquals(3, smery.size());
        // The straight share must be within 0.03 of 0.90 over 10000 draws.
        assertEquals(0.90, rovno / 10000.0, 0.03);

        // actual result: 84 % straight and 4 % thrown backwards, among ten directions
        RiadiaciThread skutocnyBeh = new RiadiaciThread(new RutherfordCanvas(), true);
        rovno = 0;
        int spat = 0;
        smery.clear();
        // More draws are taken here because the backward share is small.
        for (int i = 0; i < 20000; i++) {
            Point2D.Double d = (Point2D.Double) buducaDelta.invoke(skutocnyBeh);
            smery.add(d);
            rovno += d.x == 1 ? 1 : 0;
            spat += d.x < 0 ? 1 : 0;
        }
        assertEquals(10, smery.size());
        assertEquals(0.84, rovno / 20000.0, 0.02);
        // Here x is below 0 only for a particle thrown back; its share must be within 0.015 of
        // 0.04.
        assertEquals(0.04, spat / 20000.0, 0.015);

        // the particle in the foil detail leaves up or down as its alpha particle does, and one
        // thrown backwards grows again as it comes back
        for (Point2D.Double d : smery) {
            // Each of the ten actual-run directions is given to a particle at the same start, and
            // its foil-detail copy is checked.
            DetailCastica castica = new DetailCastica(new AlfaCastica(68, 136, 1, 0, d.x, d.y));
            assertEquals(Math.signum(d.y), Math.signum(castica.buduceDy), d.toString());
            assertEquals(d.x < 0, castica.buducaZmenaPolomeru > 0, d.toString());
        }
    }

    @Test
    void casticeDopadnuNaTienidloAleboZmiznu() {
        RutherfordCanvas c = new RutherfordCanvas();
        AlfaCastica rovna = new AlfaCastica(68, 136, 1, 0, 1, 0);
        // The deflection is about a unit vector, since 0.9665² + 0.2567² ≈ 1, and its negative y
        // points up on the screen.
        AlfaCastica odklonena = new AlfaCastica(68, 136, 1, 0, 0.9665, -0.2567);
        // This particle moves diagonally with a zero future delta.
        AlfaCastica bocna = new AlfaCastica(63, 148, 1, 1, 0, 0);
        c.pridajCasticu(rovna);
        c.pridajCasticu(odklonena);
        c.pridajCasticu(bocna);
        // 600 steps are enough for every particle to settle.
        for (int i = 0; i < 600; i++) {
            c.posunCastice();
        }
        // the screen lies 131 px around the foil at (431, 136)
        assertTrue(rovna.dosiahlaTienidlo);
        // The straight particle stops at 431 + 131 = 562, where the screen meets the axis.
        assertEquals(562, rovna.x);
        assertTrue(odklonena.dosiahlaTienidlo);
        // The deflected particle stops on the same 131 px circle around the foil.
        assertEquals(131, (int) Math.hypot(odklonena.x - 431, odklonena.y - 136));
        assertTrue(odklonena.y < 136);
        // a particle sent aside stops at the edge of the beam
        assertFalse(bocna.dosiahlaTienidlo);
        assertEquals(178, bocna.y);

        // a hit stays on the screen for six paints, then it is dropped
        Graphics g = new BufferedImage(800, 300, BufferedImage.TYPE_INT_RGB).getGraphics();
        for (int i = 0; i < 6; i++) {
            c.vykresliCastice(g);
        }
        // After the sixth paint, the next move drops the hit, so its counter stays at 6.
        c.posunCastice();
        c.vykresliCastice(g);
        assertEquals(6, rovna.zobrazilaSaNaTienidle);
    }

    @Test
    void kviz() throws Exception {
        Okna.prejdiKviz(panel, new int[] {0, 1, 0, 2});
    }

    /**
     * Paints the canvas on the event thread and counts pixels that are exactly opaque pure red.
     */
    private static int cervenychBodov() throws Exception {
        BufferedImage obraz = Okna.nakresli(canvas);
        int pocet = 0;
        for (int x = 0; x < obraz.getWidth(); x++) {
            for (int y = 0; y < obraz.getHeight(); y++) {
                pocet += obraz.getRGB(x, y) == 0xFFFF0000 ? 1 : 0;
            }
        }
        return pocet;
    }
}
