/*
 * Tests the panel that the "de Broglieho hypotéza" button shows, in one teacher window that is
 * opened once and shared by every test. The buttons are looked up once by their starting labels,
 * and the panel is shown before any test runs. After each test the panel is reset on the event
 * thread, so a test never starts paused or in packet mode. The tests press buttons, send teacher
 * commands and read the canvas fields. One test calls the motion thread's private steps by
 * reflection to find where the ball and the packet turn at the walls.
 */
package gardeNia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static synetia.Okna.cakaj;
import static synetia.Okna.klikni;
import static synetia.Okna.naEdt;
import static synetia.Okna.tlacidlo;

import java.lang.reflect.Method;
import java.util.IntSummaryStatistics;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import synetia.HlavneOkno;
import synetia.Okna;

class GardeNiaPanelTest {

    private static HlavneOkno okno;
    private static GardeNiaPanel panel;
    private static GardeNiaCanvas canvas;
    private static JButton start;
    private static JButton pauza;
    private static JButton prepni;

    @BeforeAll
    static void spusti() throws Exception {
        okno = Okna.ucitel();
        panel = Okna.najdi(okno, GardeNiaPanel.class);
        canvas = Okna.najdi(panel, GardeNiaCanvas.class);
        start = tlacidlo(panel, "štart");
        pauza = tlacidlo(panel, "pozastaviť");
        prepni = tlacidlo(panel, "prepni na balík");
        klikni(tlacidlo(okno, "de Broglieho hypotéza"));
    }

    @AfterEach
    void vrat() throws Exception {
        // Without this reset, a test that ends paused or showing the packet would change the
        // labels that the next test looks for.
        naEdt(panel::nastavDoPovodnehoStavu);
    }

    @AfterAll
    static void zavri() throws Exception {
        Okna.zavri(okno);
    }

    @Test
    void startPauzaAPrepinanieMedziCasticouABalikom() throws Exception {
        klikni(start);
        assertFalse(start.isEnabled());
        assertTrue(pauza.isEnabled());
        assertTrue(prepni.isEnabled());
        // The test takes 143 as the ball's starting centre, so a change shows that the motion
        // thread is running.
        cakaj(() -> canvas.stredGulickyX != 143);

        klikni(pauza);
        assertEquals("spustiť", pauza.getText());
        // The first sleep lets any step already in progress finish. The position must then stay
        // the same for the next 100 ms.
        Thread.sleep(50);
        int stojaca = canvas.stredGulickyX;
        Thread.sleep(100);
        assertEquals(stojaca, canvas.stredGulickyX);
        klikni(pauza);
        assertEquals("pozastaviť", pauza.getText());
        cakaj(() -> canvas.stredGulickyX != stojaca);

        klikni(prepni);
        assertFalse(canvas.kresliGulicku);
        assertEquals("prepni na časticu", prepni.getText());
        int vlna = canvas.suradniceXVlny[0];
        // A changing first x coordinate shows that the packet, not the ball, is now moving.
        cakaj(() -> canvas.suradniceXVlny[0] != vlna);
        klikni(prepni);
        assertTrue(canvas.kresliGulicku);
        assertEquals("prepni na balík", prepni.getText());
    }

    @Test
    void prikazyUcitelaPlatiaAzPoStarte() throws Exception {
        // None of these commands, sent before start, may change the pause label or leave ball
        // mode.
        naEdt(() -> panel.spracujPrikaz("paus"));
        naEdt(() -> panel.spracujPrikaz("pauza"));
        naEdt(() -> panel.spracujPrikaz("prepni"));
        assertEquals("pozastaviť", pauza.getText());
        assertTrue(canvas.kresliGulicku);

        // From here on the same commands act like the buttons.
        naEdt(() -> panel.spracujPrikaz("spusti"));
        assertFalse(start.isEnabled());
        naEdt(() -> panel.spracujPrikaz("prepni"));
        assertFalse(canvas.kresliGulicku);
        naEdt(() -> panel.spracujPrikaz("pauza"));
        assertEquals("spustiť", pauza.getText());
    }

    @Test
    void gulickaAVlnaSaOtacajuPriStenach() throws Exception {
        // The canvas and the thread are built apart from the window, and the thread is never
        // started, so only the steps called here move anything.
        GardeNiaCanvas c = new GardeNiaCanvas();
        c.stredGulickyX = 30;
        RiadiaciThread pohyb = new RiadiaciThread(c);
        // a ball taken over past the left wall is put just inside and sent right
        pohyb.prehodNaGulicku();
        assertEquals(47, c.stredGulickyX);

        Method posunGulicku = RiadiaciThread.class.getDeclaredMethod("posunGulicku");
        posunGulicku.setAccessible(true);
        IntSummaryStatistics gulicka = new IntSummaryStatistics();
        for (int i = 0; i < 1200; i++) {
            posunGulicku.invoke(pohyb);
            gulicka.accept(c.stredGulickyX);
        }
        // the ball's edge turns at the walls at 39 and 529
        assertEquals(47, gulicka.getMin());
        // The centre stays in 47..521, which is the walls at 39 and 529 moved 8 px inward, so the
        // ball's edge touches each wall.
        assertEquals(521, gulicka.getMax());

        pohyb.prehodNaVlnu();
        Method vymodelujVlnu = RiadiaciThread.class.getDeclaredMethod("vymodelujVlnu");
        vymodelujVlnu.setAccessible(true);
        IntSummaryStatistics vlna = new IntSummaryStatistics();
        for (int i = 0; i < 1200; i++) {
            vymodelujVlnu.invoke(pohyb);
            // The first point lies 42 px left of the packet's centre. A minimum of 39 and a
            // maximum of 529 mean the centre reaches exactly to each wall.
            vlna.accept(c.suradniceXVlny[0] + 42);
        }
        // the packet's centre turns at the walls, its part beyond a wall folded back inside
        assertEquals(39, vlna.getMin());
        assertEquals(529, vlna.getMax());

        // a packet taken over from the ball at the wall folds back all its points past the wall
        c.stredGulickyX = 47;
        pohyb.prehodNaVlnu();
        // A centre of 47 puts the first point at 5, past the wall at 39. Point 7 then carries
        // point 6's deflection with its sign reversed.
        assertEquals(c.zaciatocneSuradniceYVlny[7] - c.okamziteVychylky[6], c.okamziteSuradniceYVlny[7]);
    }

    @Test
    void kviz() throws Exception {
        // These are the indices of the right answers, one per quiz question.
        Okna.prejdiKviz(panel, new int[] {0, 1, 2, 3});
    }
}
