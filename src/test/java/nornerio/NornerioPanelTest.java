/*
 * Tests the photoelectric panel in a teacher window that is opened once. Light of a chosen
 * wavelength falls on a chosen cathode metal, and electrons must leave the cathode only below that
 * metal's threshold wavelength. Teacher commands must set the controls and switch the light on and
 * off, and the quiz must pass. The helper svieti runs one whole experiment through the panel's
 * button. While the run goes on, it polls the canvas's electron list and its pointer index and
 * reports whether an electron got free. It returns only once all controls are enabled again, so
 * the next run starts from a stopped panel.
 */
package nornerio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static synetia.Okna.cakaj;
import static synetia.Okna.klikni;
import static synetia.Okna.naEdt;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import synetia.HlavneOkno;
import synetia.Okna;

class NornerioPanelTest {

    private static HlavneOkno okno;
    private static NornerioPanel panel;

    @BeforeAll
    static void spusti() throws Exception {
        okno = Okna.ucitel();
        panel = Okna.najdi(okno, NornerioPanel.class);
    }

    @AfterAll
    static void zavri() throws Exception {
        Okna.zavri(okno);
    }

    @Test
    void svetloBeziDoKoncaSUvolnenymiElektronmiIBezNich() throws Exception {
        // 400 nm frees electrons from potassium, the first cathode; 700 nm does not
        assertTrue(svieti(0, 400, false));
        // With zastav false, the 700 nm run plays to its natural end even though no electron
        // leaves.
        assertFalse(svieti(0, 700, false));
    }

    @Test
    void elektronyOpustiaKatoduLenAkFotonPrekonaVystupnuPracu() throws Exception {
        // longest wavelengths that free electrons: potassium 541 nm, aluminium 298 nm, sodium
        // 525 nm, uranium 330 nm
        int[][] prahy = {{0, 541}, {1, 298}, {2, 525}, {3, 330}};
        for (int[] prah : prahy) {
            // Each check lies 10 nm to either side of the threshold. For potassium, 531 nm must
            // free an electron and 551 nm must not.
            assertTrue(svieti(prah[0], prah[1] - 10, true), "kov " + prah[0]);
            // With zastav true, the freeing side is stopped early, so only the side that frees
            // nothing runs to its end.
            assertFalse(svieti(prah[0], prah[1] + 10, true), "kov " + prah[0]);
        }
    }

    @Test
    void prikazyUcitelaNastaviaOvladanie() throws Exception {
        naEdt(() -> panel.spracujPrikaz("kov,2"));
        assertEquals(2, panel.vyberKovu.getSelectedIndex());
        // A command is a name and a value split by a comma, and "kov" sets both the combo box and
        // the canvas's current metal.
        assertEquals(2, panel.nornerioCanvas1.aktualnyKov);
        naEdt(() -> panel.spracujPrikaz("intenzita,7"));
        assertEquals(7, panel.intenzitaSlider.getValue());
        naEdt(() -> panel.spracujPrikaz("vlnovaDlzka,550"));
        assertEquals(550, panel.vlnovaDlzkaSlider.getValue());

        naEdt(() -> panel.spracujPrikaz("svetlo"));
        // "svetlo" toggles the run, and the button label shows which state the panel is in.
        cakaj(() -> panel.button.getText().equals("Zastav simuláciu"));
        naEdt(() -> panel.spracujPrikaz("svetlo"));
        // The stop ends only when the metal choice is enabled again, so the reset below starts
        // from a stopped panel.
        cakaj(() -> panel.button.getText().equals("Zasvieť svetlo") && panel.vyberKovu.isEnabled());
        // This class resets nowhere else, so later tests would otherwise keep intensity 7 and
        // wavelength 550.
        naEdt(panel::nastavDoPovodnehoStavu);
    }

    @Test
    void kviz() throws Exception {
        Okna.prejdiKviz(panel, new int[] {1, 2, 0, 1});
    }

    /**
     * Lights the cathode of the metal with the wavelength through the panel's button and waits for
     * the run to end; with zastav the run is stopped as soon as an electron leaves. Tells whether
     * an electron left the cathode.
     */
    private static boolean svieti(int kov, int vlnovaDlzka, boolean zastav) throws Exception {
        // Both controls are set in one event-thread call before the button is pressed, so the run
        // starts with these values.
        naEdt(() -> {
            panel.vyberKovu.setSelectedIndex(kov);
            panel.vlnovaDlzkaSlider.setValue(vlnovaDlzka);
        });
        klikni(panel.button);
        // The stop label means the run has started, and from then on the wavelength slider is
        // locked.
        cakaj(() -> panel.button.getText().equals("Zastav simuláciu"));
        assertFalse(panel.vlnovaDlzkaSlider.isEnabled());
        boolean uvolnil = false;
        boolean zastavil = false;
        // This 20 s limit fails the test if a run never ends.
        long koniec = System.currentTimeMillis() + 20000;
        while (!panel.button.getText().equals("Zasvieť svetlo")) {
            assertTrue(System.currentTimeMillis() < koniec, "beh neskoncil");
            for (Elektron e : panel.nornerioCanvas1.elektrony) {
                // The flag only ever becomes true. An electron whose x passes 189 counts as having
                // left the cathode.
                uvolnil |= e.x > 189;
            }
            // A pointer index above 0 also counts as a freed electron, which covers the moments
            // between polls.
            uvolnil |= panel.nornerioCanvas1.indexKoncaRucicky > 0;
            // The zastavil flag makes sure the stop is pressed only once, because a second press
            // would start a new run.
            if (uvolnil && zastav && !zastavil) {
                klikni(panel.button);
                zastavil = true;
            }
            // A short poll of 2 ms keeps a brief escape from being missed.
            Thread.sleep(2);
        }
        cakaj(() -> panel.vlnovaDlzkaSlider.isEnabled() && panel.intenzitaSlider.isEnabled()
                && panel.vyberKovu.isEnabled());
        // After every run, whether stopped or finished, the pointer index is back at 0.
        assertEquals(0, panel.nornerioCanvas1.indexKoncaRucicky);
        return uvolnil;
    }
}
