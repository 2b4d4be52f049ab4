/*
 * Builds the photoelectric-effect experiment screen: sliders for wavelength (100 to 750 nm) and
 * light intensity (10 to 100 %), a cathode-metal choice, a light button and a quiz button, placed
 * above the drawing canvas. Control handlers update labels and the canvas. While vyucujeSaUcitel
 * is set, they also record each final change through the Zapisovac as a named signal.
 * spracujPrikaz parses those same signals and sets the controls, whose listeners then apply them,
 * so recorded lessons replay through the ordinary handlers. The light button starts or stops a
 * RiadiaciThread that receives this panel.
 */
package nornerio;

import synetia.Experiment;
import synetia.Zapisovac;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class NornerioPanel extends JPanel implements Experiment {

    /**
     * Creates new form NornerioPanel
     */
    public NornerioPanel() {
        initComponents();
        nastavLabelIntenzita();
    }

    /**
     * Replaces the intensity slider's numeric labels so that slider value i (1 to 10) is shown as
     * i * 10; for example, 5 shows 50.
     */
    private void nastavLabelIntenzita() {
        Hashtable<Integer, JLabel> labels = new Hashtable<>();
        for (int i = 1; i <= 10; i++) {
            JLabel currLabel = new JLabel();
            currLabel.setText(String.valueOf(i * 10));
            labels.put(i, currLabel);
        }
        intenzitaSlider.setLabelTable(labels);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        vlnovaDlzkaSlider = new JSlider();
        intenzitaSlider = new JSlider();
        vlnovaDlzkaLabel = new JLabel();
        intenzitaLabel = new JLabel();
        jLabel3 = new JLabel();
        vyberKovu = new JComboBox<>();
        testButton = new JButton();
        button = new JButton();
        nornerioCanvas1 = new NornerioCanvas();

        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        setPreferredSize(new Dimension(800, 490));
        // AbsoluteLayout places each component at the fixed x, y given in its constraints, and -1
        // keeps the component's preferred width or height.
        setLayout(new AbsoluteLayout());

        jLabel1.setFont(new Font("Tahoma", 0, 18));
        jLabel1.setText("Vlnová dĺžka");
        add(jLabel1, new AbsoluteConstraints(12, 13, -1, 33));

        jLabel2.setFont(new Font("Tahoma", 0, 18));
        jLabel2.setText("Intenzita");
        add(jLabel2, new AbsoluteConstraints(218, 76, -1, -1));

        vlnovaDlzkaSlider.setMajorTickSpacing(50);
        vlnovaDlzkaSlider.setMaximum(750);
        vlnovaDlzkaSlider.setMinimum(100);
        vlnovaDlzkaSlider.setMinorTickSpacing(10);
        vlnovaDlzkaSlider.setPaintLabels(true);
        vlnovaDlzkaSlider.setPaintTicks(true);
        // This starting value must match the initial text of vlnovaDlzkaLabel and the reset value
        // in nastavDoPovodnehoStavu.
        vlnovaDlzkaSlider.setValue(400);
        vlnovaDlzkaSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                vlnovaDlzkaSliderStateChanged(evt);
            }
        });
        add(vlnovaDlzkaSlider, new AbsoluteConstraints(129, 13, 485, -1));

        intenzitaSlider.setMajorTickSpacing(1);
        intenzitaSlider.setMaximum(10);
        intenzitaSlider.setMinimum(1);
        intenzitaSlider.setMinorTickSpacing(1);
        intenzitaSlider.setPaintLabels(true);
        intenzitaSlider.setPaintTicks(true);
        // Step 5 matches the initial 50 % label and the reset value in nastavDoPovodnehoStavu.
        intenzitaSlider.setValue(5);
        intenzitaSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                intenzitaSliderStateChanged(evt);
            }
        });
        add(intenzitaSlider, new AbsoluteConstraints(305, 76, 223, -1));

        vlnovaDlzkaLabel.setFont(new Font("Tahoma", 0, 18));
        vlnovaDlzkaLabel.setText("400 nm");
        add(vlnovaDlzkaLabel, new AbsoluteConstraints(624, 34, -1, -1));

        intenzitaLabel.setFont(new Font("Tahoma", 0, 18));
        intenzitaLabel.setText("50 %");
        add(intenzitaLabel, new AbsoluteConstraints(546, 97, -1, -1));

        jLabel3.setFont(new Font("Tahoma", 0, 18));
        jLabel3.setText("Katóda z");
        add(jLabel3, new AbsoluteConstraints(12, 64, -1, -1));

        // Item order defines the metal index that is sent to the canvas and recorded as the kov
        // signal, from 0 for draslíka to 3 for uránu.
        vyberKovu.setModel(new DefaultComboBoxModel<>(new String[] { "draslíka", "hliníka", "sodíka", "uránu" }));
        vyberKovu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                vyberKovuActionPerformed(evt);
            }
        });
        add(vyberKovu, new AbsoluteConstraints(99, 68, -1, -1));

        testButton.setText("test");
        testButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                testButtonActionPerformed(evt);
            }
        });
        add(testButton, new AbsoluteConstraints(703, 33, -1, -1));

        button.setText("Zasvieť svetlo");
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonActionPerformed(evt);
            }
        });
        add(button, new AbsoluteConstraints(611, 100, -1, -1));
        // The canvas fills the lower part of the panel from y 165, below all the controls.
        add(nornerioCanvas1, new AbsoluteConstraints(2, 165, 737, 315));
    }// </editor-fold>//GEN-END:initComponents

    private void vlnovaDlzkaSliderStateChanged(ChangeEvent evt) {
        int hodnota = this.vlnovaDlzkaSlider.getValue();
        // The label is refreshed on every change, including during dragging, while recording waits
        // until dragging ends.
        vlnovaDlzkaLabel.setText(String.valueOf(hodnota) + " nm");

        //premenna 'vyucujeSaUcitel' rozhoduje, kedy sa ma zapisovat do zapisovaca,
        //cize ci je ucitel v stave nahravania vyucovacich podkladov
        if (vyucujeSaUcitel && this.vlnovaDlzkaSlider.getValueIsAdjusting() == false) {
            //zapisuje sa az hodnota po skonceni posuvania
            this.zapisovac.setSignal("vlnovaDlzka", String.valueOf(hodnota));
        }
    }

    private void intenzitaSliderStateChanged(ChangeEvent evt) {
        // Slider steps 1 to 10 are shown as percent, so 7 becomes 70 %. The recorded signal
        // divides back to the raw step 7, so replaying it through setValue restores the same
        // slider position.
        int hodnota = this.intenzitaSlider.getValue() * 10;
        intenzitaLabel.setText(String.valueOf(hodnota) + " %");
        if (vyucujeSaUcitel && this.intenzitaSlider.getValueIsAdjusting() == false) {
            this.zapisovac.setSignal("intenzita", String.valueOf(hodnota / 10));
        }
    }

    private void vyberKovuActionPerformed(ActionEvent evt) {
        int hodnota = this.vyberKovu.getSelectedIndex();  //je to priamo index tej hodnoty...zhodne s kodmi kovu na nornerio canvase
        // Stores the index directly on the canvas, which uses it to pick the cathode color; the
        // repaint then redraws with that color.
        nornerioCanvas1.aktualnyKov = hodnota;
        nornerioCanvas1.repaint();
        if (vyucujeSaUcitel) {
            this.zapisovac.setSignal("kov", String.valueOf(hodnota));
        }
    }

    private void testButtonActionPerformed(ActionEvent evt) {
        // The quiz window is built once and reused. Each click returns it to its starting layout,
        // shows the question at its current index and makes it visible.
        if (test == null) {
            test = new Test(otazky, moznosti, odpovede);
        }
        test.PrvkyDoVychodzejPozicie();
        test.zobrazOtazku();
        test.setVisible(true);
    }

    private void buttonActionPerformed(ActionEvent evt) {
        // The button's text alone decides whether this press turns the light on or off. Each start
        // creates a new thread and passes it this panel.
        if (button.getText().equals("Zasvieť svetlo")) {
            thread = new RiadiaciThread(this);
            thread.start();
        } else {
            if (thread == null) {
                return;
            }
            // Stopping sets the thread's koniec flag and drops the reference without waiting for
            // the thread to end. A stop press while no thread is held does nothing and is not
            // recorded.
            thread.koniec = true;
            thread = null;
        }
        if (vyucujeSaUcitel) {
            // Recorded as a signal without a value, which spracujPrikaz replays as one more press
            // of this button.
            zapisovac.pushSignal("svetlo");
        }
    }

    /**
     * Asks any running thread to end and discards the quiz so the next one starts fresh. It then
     * restores the default control values, whose listeners update the labels and canvas, and
     * resets the button text so the next press starts the light.
     */
    @Override
    public void nastavDoPovodnehoStavu() {
        if (thread != null) {
            thread.koniec = true;
        }
        if (test != null) {
            test.dispose();
            test = null;
        }
        vlnovaDlzkaSlider.setValue(400);
        intenzitaSlider.setValue(5);
        vyberKovu.setSelectedIndex(0);
        // Also set directly, so the canvas uses the first metal regardless of what the combo box
        // listener does.
        nornerioCanvas1.aktualnyKov = 0;
        button.setText("Zasvieť svetlo");
    }

    @Override
    public URL dajUrlPopisu() {
        // Resolved relative to this class's package; returns null if the resource is absent.
        return NornerioPanel.class.getResource("nornerio_popis.html");
    }
    private RiadiaciThread thread = null;
    private Test test = null;
    
    
    /**
     * Quiz data: otazky[i] is the question, moznosti[i] holds its four answer texts and
     * odpovede[i] is the index of the correct text in moznosti[i]. For example, odpovede[0] = 1
     * picks elektróny. All three arrays hold four questions and must stay the same length.
     */
    private String[] otazky = {
        "Čo predstavujú modré guličky, ktoré sa uvoľňali z katódy?",
        "Od čoho závisí počet elektrónov uvoľnených z katódy?",
        "Od čoho závisí rýchlosť elektrónov uvoľnených z katódy?",
        "Aká približne je najväčšia vlnová dĺžka svetla, pri ktorej sa ešte\n"
        + "uvoľnia elektróny z katódy, ktorá je z DRASLÍKA?"
    };
    private String[][] moznosti = {
        {"fotóny", "elektróny", "neutróny", "protóny"},
        {"od vlnovej dĺžky svetla", "od kovu, z ktorého je zhotovená", "od intenzity svetla",
         "od ničoho, uvoľní sa náhodný počet elektrónov"},
        {"od vlnovej dĺžky svetla", "od intenzity svetla", "rýchlosť elektrónov je náhodná",
         "rýchlosť elektrónov je vždy taká istá"},
        {"200 nm",
         "530 nm",
         "650 nm",
         "300 nm"
    }};
    private int[] odpovede = {
        1,
        2,
        0,
        1
    };

    
    
    /**
     * When true, control changes are sent to zapisovac, so nastavZapisovac must be called before
     * any control is used, because the handlers call it without a check.
     */
    private boolean vyucujeSaUcitel = false;
    private Zapisovac zapisovac = null;
    
    @Override
    public void nastavVyucovanie(boolean param) {
        vyucujeSaUcitel = param;       
    }
    @Override
    public void nastavZapisovac(Zapisovac zapis) {
        zapisovac = zapis;
    }
    
    
    boolean vyucujeSaStudent = false;
    @Override
    public String dajMeno() {
        return "foto";
    }
    @Override
    public void nastavVyucujeSa(boolean param) {
        vyucujeSaStudent = param;
    }
    /**
     * Re-enabling also resets the experiment through nastavDoPovodnehoStavu, while disablePrvky
     * leaves the current state in place.
     */
    @Override
    public void enablePrvky() {
        button.setEnabled(true);
        intenzitaSlider.setEnabled(true);
        vlnovaDlzkaSlider.setEnabled(true);
        vyberKovu.setEnabled(true);
        testButton.setEnabled(true);
        
        nastavDoPovodnehoStavu();
    }
    @Override
    public void disablePrvky() {
        button.setEnabled(false);
        intenzitaSlider.setEnabled(false);
        vlnovaDlzkaSlider.setEnabled(false);
        vyberKovu.setEnabled(false);
        testButton.setEnabled(false);
    }
    /**
     * Parses a command of the form name, one space, value. For example, kov 2 selects metal index
     * 2, intenzita 7 sets slider step 7, vlnovaDlzka 550 sets 550 nm, and svetlo presses the light
     * button. The value starts right after the name and its space, hence substring offsets 4, 10
     * and 12. Setting a control fires its listener, which performs the actual change.
     */
    @Override
    public void spracujPrikaz(String prikaz) {

        if (prikaz.substring(0, 3).equals("kov")) {
            String hodnota = prikaz.substring(4);
            vyberKovu.setSelectedIndex(Integer.parseInt(hodnota));
        }  
        else if (prikaz.substring(0, 6).equals("svetlo")) {

            // Passing null works here because the handler never reads its event argument.
            buttonActionPerformed(null);
        }
        else if (prikaz.substring(0, 9).equals("intenzita")) {
            String hodnota = prikaz.substring(10);
            intenzitaSlider.setValue(Integer.parseInt(hodnota));
        }
        else if (prikaz.substring(0, 11).equals("vlnovaDlzka")) {
            String hodnota = prikaz.substring(12);
            vlnovaDlzkaSlider.setValue(Integer.parseInt(hodnota));
        }
    }
    
    
    // <editor-fold defaultstate="collapsed" desc="Variables declaration">//GEN-BEGIN:variables
    javax.swing.JButton button;
    private javax.swing.JLabel intenzitaLabel;
    javax.swing.JSlider intenzitaSlider;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel vlnovaDlzkaLabel;
    javax.swing.JSlider vlnovaDlzkaSlider;
    javax.swing.JComboBox vyberKovu;
    // End of variables declaration//GEN-END:variables
    NornerioCanvas nornerioCanvas1;
    private JButton testButton;
}
