package synetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the main window the way main starts it, finds components in it, presses
 * them on the event thread and waits for what the program does.
 */
public final class Okna {

    private Okna() {
    }

    /** Starts HlavneOkno through main and returns the window it opened. */
    public static HlavneOkno spusti(String... args) throws Exception {
        // Windows open before the call, so that only the window main opens counts as new.
        List<Window> pred = Arrays.asList(Window.getWindows());
        HlavneOkno.main(args);
        return noveOkno(pred, HlavneOkno.class);
    }

    /** Waits for a shown window of the type that is not among those before. */
    static <T extends Window> T noveOkno(List<Window> pred, Class<T> typ) throws Exception {
        List<T> nove = new ArrayList<>();
        cakaj(() -> {
            for (Window w : Window.getWindows()) {
                if (typ.isInstance(w) && w.isShowing() && !pred.contains(w)) {
                    nove.add(typ.cast(w));
                    return true;
                }
            }
            return false;
        });
        // cakaj returns only once the condition added a window, so the list is not empty here.
        return nove.get(0);
    }

    /** What the component paints, drawn into an image on the event thread. */
    public static BufferedImage nakresli(Component c) throws Exception {
        // The image takes the component's current size; a component with zero width or height
        // makes BufferedImage throw.
        BufferedImage obraz = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        naEdt(() -> c.paint(obraz.getGraphics()));
        return obraz;
    }

    /** The teacher's computer, once its server socket is open. */
    public static HlavneOkno ucitel() throws Exception {
        HlavneOkno okno = spusti("ucitel");
        // main returns before the server socket is opened, so the field is polled.
        cakaj(() -> okno.serverSocket != null);
        return okno;
    }

    /** Disposes of the window and lets its windowClosed handler run. */
    public static void zavri(Window okno) throws Exception {
        naEdt(okno::dispose);
        // An empty task queued after dispose runs only after the windowClosed events that dispose
        // posted.
        naEdt(() -> {
        });
    }

    public static void naEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    public static void klikni(AbstractButton b) throws Exception {
        naEdt(b::doClick);
    }

    /** A condition that may throw, checked until it holds. */
    public interface Podmienka {
        boolean plati() throws Exception;
    }

    public static void cakaj(Podmienka podmienka) throws Exception {
        // The condition is checked every 10 ms on the calling thread, not on the event thread, and
        // the test fails after 20 s.
        long koniec = System.currentTimeMillis() + 20000;
        while (!podmienka.plati()) {
            if (System.currentTimeMillis() > koniec) {
                fail("podmienka sa nesplnila do 20 s");
            }
            Thread.sleep(10);
        }
    }

    /** The first component of the type in the tree, hidden ones included. */
    public static <T extends Component> T najdi(Container c, Class<T> typ) {
        List<T> vsetky = vsetky(c, typ);
        assertFalse(vsetky.isEmpty(), "nenajdeny " + typ.getSimpleName());
        return vsetky.get(0);
    }

    public static <T extends Component> List<T> vsetky(Container c, Class<T> typ) {
        List<T> najdene = new ArrayList<>();
        // Depth-first, parent before children, so "first" means first in that order.
        for (Component k : c.getComponents()) {
            if (typ.isInstance(k)) {
                najdene.add(typ.cast(k));
            }
            if (k instanceof Container) {
                najdene.addAll(vsetky((Container) k, typ));
            }
        }
        return najdene;
    }

    public static JButton tlacidlo(Container c, String text) {
        for (JButton b : vsetky(c, JButton.class)) {
            if (b.getText().equals(text)) {
                return b;
            }
        }
        // fail always throws; the return only satisfies the compiler.
        return fail("nenajdene tlacidlo " + text);
    }

    /** Presses a button that shows a modal message, closes the message and returns its text. */
    public static String sprava(AbstractButton b) throws Exception {
        List<Window> pred = Arrays.asList(Window.getWindows());
        // invokeLater, because the modal dialog blocks doClick until it closes, and waiting for
        // the click would never finish.
        SwingUtilities.invokeLater(b::doClick);
        JDialog dialog = noveOkno(pred, JDialog.class);
        String text = String.valueOf(najdi(dialog, JOptionPane.class).getMessage());
        zavri(dialog);
        return text;
    }

    /**
     * Runs the quiz of the panel through its "test" button: a press with nothing chosen keeps the
     * question and warns, then every question is answered right but the second one, and the
     * evaluation shows the score and the review.
     */
    public static void prejdiKviz(Container panel, int[] spravne) throws Exception {
        List<Window> pred = Arrays.asList(Window.getWindows());
        klikni(tlacidlo(panel, "test"));
        JFrame kviz = noveOkno(pred, JFrame.class);
        JEditorPane otazka = najdi(kviz, JEditorPane.class);
        List<JRadioButton> moznosti = vsetky(kviz, JRadioButton.class);
        String prvaOtazka = otazka.getText();

        // Pressing on with nothing chosen only warns and keeps the first question.
        assertEquals("Nevybrali ste si žiadnu možnosť.", sprava(tlacidlo(kviz, "ďalšia otázka")));
        assertEquals(prvaOtazka, otazka.getText());

        String zlaOdpoved = null;
        String spravnaOdpoved = null;
        for (int i = 0; i < spravne.length; i++) {
            // The second answer is made wrong by taking the next of four options, e.g. right 3
            // gives (3 + 1) % 4 = 0; this assumes every question has four options.
            int vyber = i == 1 ? (spravne[i] + 1) % 4 : spravne[i];
            if (i == 1) {
                zlaOdpoved = moznosti.get(vyber).getText();
                spravnaOdpoved = moznosti.get(spravne[i]).getText();
            }
            klikni(moznosti.get(vyber));
            // The last question's button reads "Vyhodnotenie" instead of "ďalšia otázka".
            String text = i == spravne.length - 1 ? "Vyhodnotenie" : "ďalšia otázka";
            klikni(tlacidlo(kviz, text));
        }
        String vyhodnotenie = otazka.getText();
        assertTrue(vyhodnotenie.startsWith("Váš výsledok: " + (spravne.length - 1) + "/" + spravne.length),
                vyhodnotenie);
        assertTrue(vyhodnotenie.contains("Otázka č. 1: správne"));
        assertTrue(vyhodnotenie.contains("Otázka č. 2: nesprávne"));
        assertTrue(vyhodnotenie.contains("vaša odpoveď: " + zlaOdpoved));
        assertTrue(vyhodnotenie.contains("správna odpoveď: " + spravnaOdpoved));
        for (JRadioButton m : moznosti) {
            assertFalse(m.isVisible());
        }

        // a new press starts the quiz over at its first question
        klikni(tlacidlo(panel, "test"));
        assertEquals(prvaOtazka, otazka.getText());
        assertTrue(moznosti.get(0).isVisible());
        zavri(kviz);
    }
}
