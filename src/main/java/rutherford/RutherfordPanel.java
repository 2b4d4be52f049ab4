/*
 * Shows the Rutherford experiment as a Swing panel that starts an animation on the canvas, in
 * either the expected or the real variant, and can stop it. Each start replaces the previous
 * RiadiaciThread after setting that thread's koniec flag. When vyucujeSaUcitel is set, each button
 * handler passes a short command string to the Zapisovac. spracujPrikaz turns the same strings
 * back into handler calls. When vyucujeSaStudent is set, starting a run leaves the stop button
 * disabled. The test button opens a Test window that is built once from the question arrays below
 * and then reused.
 */
package rutherford;

import synetia.Experiment;
import synetia.Zapisovac;

import java.net.URL;

/**
 * Swing panel for the Rutherford experiment. It runs the animation on a RiadiaciThread and, in
 * teaching mode, forwards button presses as short signals through the Zapisovac.
 */
public class RutherfordPanel extends javax.swing.JPanel implements Experiment {

    /**
     * Creates new form RutherfordPanel
     */
    public RutherfordPanel() {
        initComponents();
        // The detail button starts hidden and is shown only once the real-result run starts.
        detailButton.setVisible(false);
    }

    private void initComponents() {

        ocakavanyButton = new javax.swing.JButton();
        skutocnyButton = new javax.swing.JButton();
        detailButton = new javax.swing.JButton();

        rutherfordCanvas1 = new rutherford.RutherfordCanvas();
        testButton = new javax.swing.JButton();
        zastavButton = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        ocakavanyButton.setText("očakávaný výsledok");
        ocakavanyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ocakavanyButtonActionPerformed(evt);
            }
        });

        skutocnyButton.setText("skutočný výsledok");
        skutocnyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skutocnyButtonActionPerformed(evt);
            }
        });

        detailButton.setText("ukáž detail fólie");
        detailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                detailButtonActionPerformed(evt);
            }
        });


        testButton.setText("test");
        testButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                testButtonActionPerformed(evt);
            }
        });

        zastavButton.setText("zastav simuláciu");
        // Stop stays disabled until a run is started, so it cannot be pressed with no thread.
        zastavButton.setEnabled(false);
        zastavButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zastavButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(zastavButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 616, Short.MAX_VALUE)
                        .addComponent(testButton)
                        .addContainerGap())
                    .addComponent(rutherfordCanvas1, javax.swing.GroupLayout.DEFAULT_SIZE, 786, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ocakavanyButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(skutocnyButton)
                        .addGap(27, 27, 27)
                        .addComponent(detailButton)
                        .addContainerGap(392, Short.MAX_VALUE)))));
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(testButton)
                    .addComponent(zastavButton))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(detailButton)
                    .addComponent(skutocnyButton)
                    .addComponent(ocakavanyButton))
                .addGap(29, 29, 29)
                .addComponent(rutherfordCanvas1, javax.swing.GroupLayout.PREFERRED_SIZE, 269, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(113, Short.MAX_VALUE)));
    }


    private void ocakavanyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ocakavanyButtonActionPerformed
        // Before replacing the thread, the old one gets its koniec flag set; its reference is then
        // overwritten, so this is the only point where it can be flagged.
        if (thread != null) {
            thread.koniec = true;
        }

        detailButton.setVisible(false);
        // Foil detail belongs only to the real run, so the canvas flag and the button label are
        // reset here as well as hiding the button.
        rutherfordCanvas1.kresliDetail = false;
        detailButton.setText("ukáž detail fólie");
        thread = new RiadiaciThread(rutherfordCanvas1, false);
        thread.start();

        // For a student being taught, the stop button is not enabled here, so the run cannot be
        // stopped locally.
        if (!vyucujeSaStudent) {
            zastavButton.setEnabled(true);
        }

        if (vyucujeSaUcitel) {
            // Assumes nastavZapisovac has been called whenever teacher mode is on; zapisovac
            // starts null.
            zapisovac.pushSignal("ocak");
        }
    }//GEN-LAST:event_ocakavanyButtonActionPerformed

    private void skutocnyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_skutocnyButtonActionPerformed
        if (thread != null) {
            thread.koniec = true;
        }

        // The detail flag on the canvas is left unchanged, so a detail view toggled in an earlier
        // real run stays in effect.
        detailButton.setVisible(true);
        thread = new RiadiaciThread(rutherfordCanvas1, true);
        thread.start();

        if (!vyucujeSaStudent) {
            zastavButton.setEnabled(true);
        }

        if (vyucujeSaUcitel) {
            zapisovac.pushSignal("skut");
        }

    }//GEN-LAST:event_skutocnyButtonActionPerformed

    private void detailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_detailButtonActionPerformed
        // The check matters because spracujPrikaz can call this handler directly even while the
        // button is hidden, for example a "detail" command before any "skut" run; then nothing
        // toggles and no signal is sent.
        if (!detailButton.isVisible()) {
            return;
        }

        // The label always names the action the next press will do: with detail on, it offers to
        // hide it.
        rutherfordCanvas1.kresliDetail = !rutherfordCanvas1.kresliDetail;
        if (rutherfordCanvas1.kresliDetail) {
            detailButton.setText("skry detail fólie");
        }
        else {
            detailButton.setText("ukáž detail fólie");
        }

        if (vyucujeSaUcitel) {
            zapisovac.pushSignal("detail");
        }

    }//GEN-LAST:event_detailButtonActionPerformed

    private void testButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_testButtonActionPerformed
        // The Test window is created lazily and kept; later presses reset and reshow the same
        // window instead of building a new one.
        if (test == null) {
            test = new Test(otazky, moznosti, odpovede);
        }
        // Resetting before showing brings a reused window back to the first question with all
        // options and the next button visible.
        test.PrvkyDoVychodzejPozicie();
        test.zobrazOtazku();
        test.setVisible(true);
    }//GEN-LAST:event_testButtonActionPerformed

    private void zastavButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zastavButtonActionPerformed
        if (thread == null) {
            return;
        }

        // Setting thread to null means a second stop press returns early above.
        thread.koniec = true;
        thread = null;
        zastavButton.setEnabled(false);
        detailButton.setVisible(false);
        detailButton.setText("ukáž detail fólie");

        if (vyucujeSaUcitel) {
            zapisovac.pushSignal("zastav");
        }
    }//GEN-LAST:event_zastavButtonActionPerformed

    // metóda z interface Experiment
    public void nastavDoPovodnehoStavu() {
        // Unlike the stop handler, this does not null the thread field, and it does not touch the
        // canvas detail flag.
        if (thread != null) {
           thread.koniec = true;
        }

        detailButton.setVisible(false);
        detailButton.setText("ukáž detail fólie");
        zastavButton.setEnabled(false);
        // Disposing and dropping the test means the next test press builds a fresh window with no
        // earlier answers.
        if (test != null) {
            test.dispose();
            test = null;
        }
    }

    public URL dajUrlPopisu() {
        // The resource is looked up relative to this class's package; Class.getResource returns
        // null if the file is absent.
        return RutherfordPanel.class.getResource("rutherfordPopis.html");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton detailButton;
    private rutherford.RutherfordCanvas rutherfordCanvas1;
    private javax.swing.JButton skutocnyButton;
    private javax.swing.JButton ocakavanyButton;
    private javax.swing.JButton zastavButton;
    private javax.swing.JButton testButton;
    // End of variables declaration//GEN-END:variables

    private RiadiaciThread thread = null;

    /**
     * Created on the first test press and cleared by nastavDoPovodnehoStavu.
     */
    private Test test = null;

    /**
     * The questions, options and answers arrays are indexed together: entry i of each belongs to
     * question i.
     */
    private String [] otazky = { "Aký odklon alfa častíc Rutherford predpokladal?",
                                "Čo ho na výsledku experimentu prekvapilo?",
                                "Čo Rutherford pri svojom experimente objavil?",
                                "Akú časť atómu tvorí jadro?" };
    
    /**
     * Each question needs exactly four options, because Test fills four radio buttons from indices
     * 0 to 3.
     */
    private String [][] moznosti = { { "žiadny alebo malý", "veľmi veľký", "odklon ho nezaujímal", "očakával, že alfa častice sa pohltia zlatou fóliou" },
 	                             { "nič", "oveľa väčší odklon niektorých častíc", "to,že sa zlatá fólia roztrhla", "to, že sa častice po prechode fóliou urýchlia" },
	                             { "jadro atómu", "elektróny", "nič", "nový chemický prvok" },
                                  { "vypĺňa takmer celý atóm", "asi polovicu", "veľmi veľmi malú", "závisí to od konkrétneho chemického prvku" } };

    /**
     * Indices into each question's options, for example 2 for the last question selects "veľmi
     * veľmi malú".
     */
    private int [] odpovede = { 0, 1, 0, 2 } ;
    
    
    /**
     * Teacher mode: when true, the handlers send their command strings through zapisovac.
     */
    private boolean vyucujeSaUcitel = false;
    private Zapisovac zapisovac = null;

    // metóda z interface Experiment
    public void nastavZapisovac(Zapisovac zap) {
        zapisovac = zap;
    }

    public void nastavVyucovanie(boolean vyucuje) {
        vyucujeSaUcitel = vyucuje;
    }

    public String dajMeno() {
        return "ruth";
    }

    /**
     * Student mode: when true, starting a run does not enable the stop button.
     */
    boolean vyucujeSaStudent = false;

    public void nastavVyucujeSa(boolean vyucuje) {
        vyucujeSaStudent = vyucuje;
    }

    public void enablePrvky() {
        // The order matters: nastavDoPovodnehoStavu runs last, so the stop button ends up disabled
        // again and the detail button hidden, even though both were just enabled.
        ocakavanyButton.setEnabled(true);
        skutocnyButton.setEnabled(true);
        zastavButton.setEnabled(true);
        detailButton.setEnabled(true);
        testButton.setEnabled(true);
        nastavDoPovodnehoStavu();
    }

    public void disablePrvky() {
        ocakavanyButton.setEnabled(false);
        skutocnyButton.setEnabled(false);
        zastavButton.setEnabled(false);
        detailButton.setEnabled(false);
        testButton.setEnabled(false);
    }

    public void spracujPrikaz(String prikaz) {

        // Commands shorter than four characters are ignored, which also keeps substring(0, 4)
        // below from throwing.
        if(prikaz.length() < 4) {
            return;
        }

        // podľa začiatku príkazu sa vyvolá kliknutie na príslušné tlačidlo
        if (prikaz.substring(0, 4).equals("ocak")) {
            // The handlers never read their event argument, so null is passed. Example: "skut"
            // starts the real run. In teacher mode the handler would also push the signal again.
            ocakavanyButtonActionPerformed(null);
        }
        else if (prikaz.substring(0, 4).equals("skut")) {
            skutocnyButtonActionPerformed(null);
        }
        else if (prikaz.startsWith("detail")) {
            detailButtonActionPerformed(null);
        }
        else if (prikaz.startsWith("zastav")) {
            zastavButtonActionPerformed(null);
        }
    }


}
