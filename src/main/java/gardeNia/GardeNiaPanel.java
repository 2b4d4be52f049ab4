/*
 * Swing panel for one experiment: a row of buttons above a GardeNiaCanvas that a RiadiaciThread
 * animates, plus a quiz window opened on demand. The start button creates and starts a new thread
 * bound to the canvas, and the pause and switch buttons then act on that thread, ignoring presses
 * until bezi is set. In teacher mode every action also pushes a short signal through the
 * Zapisovac, and spracujPrikaz replays such signals by calling the same handlers, so a second
 * panel can follow the same steps. nastavDoPovodnehoStavu stops the thread, puts the ball back and
 * closes the quiz.
 */
package gardeNia;

import synetia.Experiment;
import synetia.Zapisovac;

import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/* JPanel pre demonštrácie de Broigleho teórie*/
public class GardeNiaPanel extends javax.swing.JPanel implements Experiment {
    
    /* Creates new form gardeNiaPanel */
    public GardeNiaPanel() {
        initComponents();
    }
    
    /**
     * Builds the four buttons and the canvas and wires each button to its handler. GroupLayout
     * puts the buttons in one row, pushes the test button to the right edge with a stretchable
     * gap, and places the canvas below at a fixed 569 by 380.
     */
    private void initComponents() {                          
        spustiButton = new javax.swing.JButton();
        prepniButton = new javax.swing.JButton();
        pauzaButton = new javax.swing.JButton();
        testButton = new javax.swing.JButton();
        gardeNiaCanvas1 = new GardeNiaCanvas();

        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setPreferredSize(new java.awt.Dimension(800, 490));

        spustiButton.setText("štart");
        spustiButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                spustiButtonActionPerformed(evt);
            }
        });

        prepniButton.setText("prepni na balík");
        // Switch and pause start disabled; their handlers also ignore calls while bezi is false.
        prepniButton.setEnabled(false);
        prepniButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prepniButtonActionPerformed(evt);
            }
        });

        pauzaButton.setText("pozastaviť");
        pauzaButton.setEnabled(false);
        pauzaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pauzaButtonActionPerformed(evt);
            }
        });

        testButton.setText("test");
        testButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                testButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(35, 35, 35)
                    .addComponent(spustiButton)
                    .addGap(18, 18, 18)
                    .addComponent(pauzaButton)
                    .addGap(18, 18, 18)
                    .addComponent(prepniButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 425, Short.MAX_VALUE)
                    .addComponent(testButton))
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(gardeNiaCanvas1, GroupLayout.PREFERRED_SIZE, 569, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(25, 25, 25)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(spustiButton)
                        .addComponent(pauzaButton)
                        .addComponent(prepniButton))
                    .addGap(24, 24, 24)
                    .addComponent(gardeNiaCanvas1, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(testButton)))
            .addContainerGap(34, Short.MAX_VALUE))
        );
    }
    
    /**
     * Switches the canvas between ball and wave through the thread's synchronized methods, so the
     * change cannot land in the middle of an animation step. The label names the mode a further
     * press will switch to. thread is null before the first start, so the bezi check has to come
     * first.
     */
    private void prepniButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if (!bezi) {
            return;
        }
        if (gardeNiaCanvas1.kresliGulicku) {
            thread.prehodNaVlnu();
            prepniButton.setText("prepni na časticu");
        } else {
            thread.prehodNaGulicku();
            prepniButton.setText("prepni na balík");
        }
        if (vyucujeSaUcitel) { //pushne signál učiteľa
            zapisovac.pushSignal("prepni");
        }
        
    }                                            
    
    /**
     * Toggles the volatile flag read by the thread's loop; while it is set no steps run and the
     * canvas keeps its last frame.
     */
    private void pauzaButtonActionPerformed(java.awt.event.ActionEvent evt) {                                            
        if (!bezi) {
            return;
        }
        thread.pauza = !(thread.pauza);
        if (thread.pauza) {
            pauzaButton.setText("spustiť");
        } else {
            pauzaButton.setText("pozastaviť");
        }
        if (vyucujeSaUcitel) { //pushne signál učiteľa
            zapisovac.pushSignal("pauza");
        }
    }                                           
    
    /**
     * Each press makes a new thread, whose constructor copies the ball's current X as the wave
     * centre, so the animation resumes from the canvas's last state. In student mode the button
     * states are not touched here.
     */
    private void spustiButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        bezi = true;
        thread = new RiadiaciThread(gardeNiaCanvas1);
        if (!vyucujeSaStudent) {
            pauzaButton.setEnabled(true);
            prepniButton.setEnabled(true);
            spustiButton.setEnabled(false);
        }
        thread.start();
        if (vyucujeSaUcitel) { //pushne signál učiteľa
            zapisovac.pushSignal("spusti");
        }
    }                                            
    
    /**
     * The quiz window is built once and kept until reset. Each press rewinds it to the first
     * question with every option visible; PrvkyDoVychodzejPozicie sets index to 0, so it must run
     * before zobrazOtazku.
     */
    private void testButtonActionPerformed(java.awt.event.ActionEvent evt) {                                           
        if (test == null) {
            test = new Test(otazky, moznosti, odpovede);
        }
        test.PrvkyDoVychodzejPozicie();
        test.zobrazOtazku();
        test.setVisible(true);
    }                                          
    
    /**
     * Returns the panel to its pre-start state: handlers stop reacting, labels get their initial
     * text, the thread leaves its loop at its next check of koniec, the ball goes back to x 143,
     * and any quiz is disposed and dropped so the next test press builds a fresh one.
     */
    public void nastavDoPovodnehoStavu() {
        bezi = false;
        // In student mode the enabled states are left to enablePrvky and disablePrvky.
        if (!vyucujeSaStudent) {
            pauzaButton.setEnabled(false);
            prepniButton.setEnabled(false);
            spustiButton.setEnabled(true);
        }
        pauzaButton.setText("pozastaviť");
        prepniButton.setText("prepni na balík");
        
        if (thread != null) {
            thread.koniec = true;
        }
        gardeNiaCanvas1.kresliGulicku = true;
        gardeNiaCanvas1.stredGulickyX = 143;
        
        if (test != null) {
            test.dispose();
            test = null;
        }
    }
    
    /**
     * Looks the page up next to this class; Class.getResource returns null if it is absent.
     */
    public URL dajUrlPopisu() {
        return GardeNiaPanel.class.getResource("gardeNiaPopis.html");
    }
    
    private javax.swing.JButton pauzaButton;
    private javax.swing.JButton prepniButton;
    private javax.swing.JButton spustiButton;
    private javax.swing.JButton testButton;
    private GardeNiaCanvas gardeNiaCanvas1;
    private RiadiaciThread thread = null;
    private Test test = null;
    /**
     * True from start until reset; pause and switch act only while it is set.
     */
    private boolean bezi = false;
    /*otázky do testu*/
    private String[] otazky = new String[]{"Ako sa volal fyzik, ktorý sformuloval hypotézu?",
        "Aký je vzťah medzi časticou a vlnou, ktorá je jej priradená?",
        "Ak by sme častici priradili monochromatickú vlnu, k akému záveru o"
        + "\nich rýchlostiach by sme prišli?",
        "Čo je analógiou klasickej častice vychádzajúc z de Broglieho"
        + "\nhypotézy?"};
    /*možnosti odpovedí*/
    private String[][] moznosti = new String[][]{
        new String[]{"Louis de Broigle", "Albert Einstein", "Ernest Rutherford", "Max Planck"},
        new String[]{"žiadny", "uhlová frekvencia a vlnová dĺžka vlny závisia od energie a hybnosti častice",
            "uhlová frekvencia vlny závisí od hmotnosti častice",
            "vlnová dĺžka vlny závisí od rýchlosti častice"},
        new String[]{"rovnajú sa", "vlna je dvakrát rýchlejšia", "rýchlosť vlny je polovicou"
                    + " rýchlosti častice", "ich rýchlosti by sa nedali porovnať"},
        new String[]{"monochromatická vlna", "stojatá vlna", "sínusoida", "vlnový balík"}
    };
    /*indexy správnych odpovedí*/
    private int[] odpovede = new int[]{0, 1, 2, 3};
    /**
     * Set by nastavVyucovanie; when true, start, pause and switch each push a signal, so zapisovac
     * must be set first.
     */
    private boolean vyucujeSaUcitel = false;
    private Zapisovac zapisovac = null;
    /**
     * Set by nastavVyucujeSa; when true, start and reset leave the enabled states alone.
     */
    private boolean vyucujeSaStudent = false;

    public void nastavZapisovac(Zapisovac zap) {
        zapisovac = zap;
    }

    public void nastavVyucovanie(boolean b) {
        vyucujeSaUcitel = b;
    }

    public String dajMeno() {
        return "debro";
    }

    public void nastavVyucujeSa(boolean b) {
        vyucujeSaStudent = b;
    }

    /**
     * Enables every button, then the reset disables pause and switch again unless in student mode,
     * so outside student mode only start and test end up enabled.
     */
    public void enablePrvky() {
        spustiButton.setEnabled(true);
        prepniButton.setEnabled(true);
        pauzaButton.setEnabled(true);
        testButton.setEnabled(true);
        nastavDoPovodnehoStavu();
    }

    public void disablePrvky() {
        spustiButton.setEnabled(false);
        prepniButton.setEnabled(false);
        pauzaButton.setEnabled(false);
        testButton.setEnabled(false);
    }

    /* prijme krátke správy od učiteľa a podľa nich sa zariadenie vhodne nastaví. */
    public void spracujPrikaz(String prikaz) {
        // Commands are matched by prefix, so text after the name is ignored, and strings shorter
        // than five characters are dropped. A match calls the same handler a button press would,
        // passing a null event that the handlers never read.
        if (prikaz.length() < 5) {
            return;
        } else if (prikaz.substring(0, 5).equals("pauza")) {
            pauzaButtonActionPerformed(null);
        } else if (prikaz.substring(0, 6).equals("prepni")) {
            prepniButtonActionPerformed(null);
        } else if (prikaz.substring(0, 6).equals("spusti")) {
            spustiButtonActionPerformed(null);
        }
    }
}
