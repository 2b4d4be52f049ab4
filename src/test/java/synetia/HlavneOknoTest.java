/*
 * Tests the main window as a teacher and as a student. Teacher windows listen for students on
 * loopback port 50000, and student windows connect to it. Each network test closes its windows in
 * finally, so the port is free again for the next test. Some tests pair a real teacher with a real
 * student. Others replace one side with a raw socket or server socket to see the messages: START,
 * EXP…, STOP and UNSYNC. The last two tests build a student window without main and feed
 * spracujPrikaz directly. Student counts are read from the teacher's socket list under its lock.
 */
package synetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static synetia.Okna.cakaj;
import static synetia.Okna.klikni;
import static synetia.Okna.najdi;
import static synetia.Okna.tlacidlo;
import static synetia.Okna.zavri;

import gardeNia.GardeNiaPanel;
import nornerio.NornerioPanel;
import rutherford.RutherfordPanel;
import zenveVik.ZenveVikPanel;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HlavneOknoTest {

    /**
     * The order must match the panel list in the test below, because index i of one must pair with
     * index i of the other.
     */
    private static final String[] EXPERIMENTY = {"Fotoelektrický jav", "Rutherfordov experiment",
        "Dvojštrbinový experiment", "de Broglieho hypotéza"};

    @Test
    void ucitelOtvoriOknoAPrijmeZiaka() throws Exception {
        HlavneOkno ucitel = Okna.ucitel();
        try {
            for (String text : EXPERIMENTY) {
                assertTrue(tlacidlo(ucitel, text).isShowing(), text);
            }
            assertTrue(tlacidlo(ucitel, "vyucuj").isShowing());
            // A bare socket to port 50000 already counts as a student. The count must reach 1
            // before the socket is closed.
            try (Socket ziak = new Socket(InetAddress.getLoopbackAddress(), 50000)) {
                cakaj(() -> pocetZiakov(ucitel) == 1);
            }
        } finally {
            zavri(ucitel);
        }
    }

    @Test
    void tlacidloUkazeSvojExperimentASvojPopis() throws Exception {
        HlavneOkno okno = Okna.ucitel();
        try {
            List<Class<? extends JPanel>> panely = List.of(NornerioPanel.class, RutherfordPanel.class,
                    ZenveVikPanel.class, GardeNiaPanel.class);
            JEditorPane popis = najdi(okno, JEditorPane.class);
            // Each press must show only its own panel and none of the other three.
            for (int i : new int[] {1, 2, 3, 0}) {
                klikni(tlacidlo(okno, EXPERIMENTY[i]));
                for (int j = 0; j < panely.size(); j++) {
                    assertEquals(i == j, najdi(okno, panely.get(j)).isVisible(), EXPERIMENTY[j]);
                }
                String nadpis = EXPERIMENTY[i];
                // The description pane must come to hold the title of the experiment that was
                // chosen.
                cakaj(() -> text(popis).contains(nadpis));
            }
        } finally {
            zavri(okno);
        }
    }

    @Test
    void odchodZExperimentuHoVratiDoPovodnehoStavu() throws Exception {
        HlavneOkno okno = Okna.ucitel();
        try {
            GardeNiaPanel debroglie = najdi(okno, GardeNiaPanel.class);
            klikni(tlacidlo(okno, "de Broglieho hypotéza"));
            JButton start = tlacidlo(debroglie, "štart");
            klikni(start);
            assertFalse(start.isEnabled());

            // Moving to another experiment must reset the one being left, so start is enabled
            // again and pause is disabled.
            klikni(tlacidlo(okno, "Rutherfordov experiment"));
            assertTrue(start.isEnabled());
            assertFalse(tlacidlo(debroglie, "pozastaviť").isEnabled());
        } finally {
            zavri(okno);
        }
    }

    @Test
    void vysunRozbaliPopisASkryHoZbali() throws Exception {
        HlavneOkno okno = Okna.ucitel();
        try {
            JButton vysun = tlacidlo(okno, "vysuň");
            JScrollPane popis = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class,
                    najdi(okno, JEditorPane.class));
            klikni(vysun);
            assertEquals("skry", vysun.getText());
            // Expanding makes the description 613 px high, and collapsing brings it back to 140
            // px.
            assertEquals(613, popis.getHeight());
            klikni(vysun);
            assertEquals("vysuň", vysun.getText());
            assertEquals(140, popis.getHeight());
        } finally {
            zavri(okno);
        }
    }

    @Test
    void ziakNasledujeUcitelaPocasVyucovania() throws Exception {
        HlavneOkno ucitel = Okna.ucitel();
        // With no arguments, main starts a student, which connects to the teacher, and the count
        // then reaches 1.
        HlavneOkno ziak = Okna.spusti();
        try {
            cakaj(() -> pocetZiakov(ucitel) == 1);
            JButton ziakovRutherford = tlacidlo(ziak, "Rutherfordov experiment");
            JButton ziakovVysun = tlacidlo(ziak, "vysuň");
            assertFalse(tlacidlo(ziak, "vyucuj").isVisible());

            klikni(tlacidlo(ucitel, "vyucuj"));
            // Teaching locks the student's own experiment button and expand button.
            cakaj(() -> !ziakovRutherford.isEnabled() && !ziakovVysun.isEnabled());

            klikni(tlacidlo(ucitel, "Rutherfordov experiment"));
            RutherfordPanel ziakovPanel = najdi(ziak, RutherfordPanel.class);
            // The student's panel follows the teacher's choice of experiment, and then the choice
            // of run.
            cakaj(ziakovPanel::isVisible);
            JButton ziakovDetail = tlacidlo(ziakovPanel, "ukáž detail fólie");
            klikni(tlacidlo(najdi(ucitel, RutherfordPanel.class), "skutočný výsledok"));
            cakaj(ziakovDetail::isVisible);

            klikni(tlacidlo(ucitel, "vysuň"));
            cakaj(() -> ziakovVysun.getText().equals("skry"));
            klikni(tlacidlo(ucitel, "skry"));
            cakaj(() -> ziakovVysun.getText().equals("vysuň"));

            klikni(tlacidlo(ucitel, "Fotoelektrický jav"));
            JSlider ucitelovSlider = najdi(najdi(ucitel, NornerioPanel.class), JSlider.class);
            JSlider ziakovSlider = najdi(najdi(ziak, NornerioPanel.class), JSlider.class);
            // The slider is set on the event thread, and the student's copy must reach the same
            // value.
            Okna.naEdt(() -> ucitelovSlider.setValue(550));
            cakaj(() -> ziakovSlider.getValue() == 550);

            // While teaching is on, the teacher's button reads "nevyucuj". Pressing it ends the
            // lesson and unlocks the student.
            klikni(tlacidlo(ucitel, "nevyucuj"));
            cakaj(() -> ziakovRutherford.isEnabled() && ziakovVysun.isEnabled());
        } finally {
            zavri(ziak);
            zavri(ucitel);
        }
    }

    @Test
    void zatvorenyUcitelPosleZiakomStopANeskorsiZiakDostaneUnsync() throws Exception {
        HlavneOkno ucitel = Okna.ucitel();
        Zachytavac ziak = new Zachytavac();
        Zachytavac neskorsi = new Zachytavac();
        try {
            ziak.socket = new Socket(InetAddress.getLoopbackAddress(), 50000);
            ziak.socket.setSoTimeout(10000);
            cakaj(() -> pocetZiakov(ucitel) == 1);
            klikni(tlacidlo(ucitel, "vyucuj"));

            neskorsi.socket = new Socket(InetAddress.getLoopbackAddress(), 50000);
            neskorsi.socket.setSoTimeout(10000);
            // A student that connects while teaching is already on must first receive UNSYNC.
            assertTrue(new PrijimaciThread(neskorsi).prijmiSpravu());
            // An empty runnable waits for work already queued on the event thread, so the received
            // message is recorded before prijate is read.
            Okna.naEdt(() -> {
            });
            assertEquals(List.of("UNSYNC"), neskorsi.prijate);
        } finally {
            zavri(ucitel);
        }
        PrijimaciThread prijimac = new PrijimaciThread(ziak);
        // This loop reads until prijmiSpravu returns false after the teacher closes, collecting
        // every message sent.
        while (prijimac.prijmiSpravu()) {
            // reads until the teacher has closed the socket
        }
        Okna.naEdt(() -> {
        });
        // The first student got START and then EXPfoto, and the last thing it received was STOP.
        assertEquals(List.of("START", "EXPfoto"), ziak.prijate.subList(0, 2));
        assertEquals("STOP", ziak.prijate.get(ziak.prijate.size() - 1));
        ziak.socket.close();
        neskorsi.socket.close();
    }

    @Test
    void zatvorenyZiakUkonciSpojenieAPrihlasovanie() throws Exception {
        // The test plays the teacher itself, and accept waits at most 20 s for the student.
        try (ServerSocket ucitel = new ServerSocket(50000)) {
            ucitel.setSoTimeout(20000);
            HlavneOkno ziak = Okna.spusti();
            try (Socket spojenie = ucitel.accept()) {
                spojenie.setSoTimeout(10000);
                zavri(ziak);
                // A read returning -1 shows that the student's close ended the connection.
                assertEquals(-1, spojenie.getInputStream().read());
            }
            ziak.prihlasovaciThread.join(10000);
            // The student's login thread must also end after the close.
            assertFalse(ziak.prihlasovaciThread.isAlive());
        }
    }

    @Test
    void ziakVykonavaPrikazyUcitela() throws Exception {
        // This window is built directly, without main, so no connection is made and commands are
        // given to it by hand.
        HlavneOkno ziak = new HlavneOkno();
        JButton rutherford = tlacidlo(ziak, "Rutherfordov experiment");
        JButton vysun = tlacidlo(ziak, "vysuň");
        NornerioPanel foto = najdi(ziak, NornerioPanel.class);
        JSlider vlnovaDlzka = najdi(foto, JSlider.class);

        ziak.spracujPrikaz("PUSHvysun");
        assertEquals("skry", vysun.getText());
        // START collapses the pane first, then locks every control
        ziak.spracujPrikaz("START");
        assertEquals("vysuň", vysun.getText());
        assertFalse(vysun.isEnabled());
        assertFalse(rutherford.isEnabled());
        assertFalse(tlacidlo(foto, "Zasvieť svetlo").isEnabled());

        ziak.spracujPrikaz("EXPruth");
        assertTrue(najdi(ziak, RutherfordPanel.class).isVisible());
        // An unknown experiment name keeps the current panel.
        ziak.spracujPrikaz("EXPnic");
        assertTrue(najdi(ziak, RutherfordPanel.class).isVisible());
        ziak.spracujPrikaz("EXPfoto");
        assertTrue(foto.isVisible());
        ziak.spracujPrikaz("SETvlnovaDlzka,550");
        assertEquals(550, vlnovaDlzka.getValue());
        // Unknown text must be ignored without an exception.
        ziak.spracujPrikaz("neznamy text");

        // STOP unlocks and resets the experiments
        ziak.spracujPrikaz("STOP");
        assertTrue(vysun.isEnabled());
        assertTrue(rutherford.isEnabled());
        assertTrue(tlacidlo(foto, "Zasvieť svetlo").isEnabled());
        // STOP also resets the wavelength slider to 400.
        assertEquals(400, vlnovaDlzka.getValue());
    }

    @Test
    void nesynchronizovanyZiakCakaNaExp() throws Exception {
        HlavneOkno ziak = new HlavneOkno();
        JButton rutherford = tlacidlo(ziak, "Rutherfordov experiment");
        JButton vysun = tlacidlo(ziak, "vysuň");
        JSlider vlnovaDlzka = najdi(najdi(ziak, NornerioPanel.class), JSlider.class);

        // After UNSYNC, the SET, PUSH and START commands change nothing until an EXP command
        // arrives.
        ziak.spracujPrikaz("UNSYNC");
        ziak.spracujPrikaz("SETvlnovaDlzka,550");
        ziak.spracujPrikaz("PUSHvysun");
        ziak.spracujPrikaz("START");
        assertEquals(400, vlnovaDlzka.getValue());
        assertEquals("vysuň", vysun.getText());
        assertTrue(rutherford.isEnabled());

        // a pane the student expanded is collapsed when the lesson takes over, as on START
        vysun.doClick();
        ziak.spracujPrikaz("EXPdouble");
        assertEquals("vysuň", vysun.getText());
        assertFalse(rutherford.isEnabled());
        assertFalse(vysun.isEnabled());
        assertTrue(najdi(ziak, ZenveVikPanel.class).isVisible());
        // Once the EXP command has arrived, PUSH works again.
        ziak.spracujPrikaz("PUSHvysun");
        assertEquals("skry", vysun.getText());
    }

    private static int pocetZiakov(HlavneOkno ucitel) {
        // The count is read while holding the list's own lock.
        synchronized (ucitel.sockety) {
            return ucitel.sockety.size();
        }
    }

    private static String text(JEditorPane pane) {
        try {
            // Returns the whole document text, trimmed. The checked exception is wrapped as
            // unchecked so the method can be called inside a cakaj condition.
            return pane.getDocument().getText(0, pane.getDocument().getLength()).trim();
        } catch (javax.swing.text.BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
