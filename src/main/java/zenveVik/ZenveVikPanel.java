/*
 * Swing panel running the two-slit experiment behind the Experiment interface: it lays out the
 * apparatus and plate canvases, start and stop buttons, a dot-rate slider and a quiz button, and
 * turns their events into thread starts, stop flags and pause changes. Each start builds a new
 * thread pair and starts only the plate thread, while stop just raises both koniec flags and lets
 * the threads end on their own. In teacher mode start, stop and settled slider values also go out
 * through the Zapisovac, and spracujPrikaz feeds the same commands, received as text, into the
 * same handlers.
 */
package zenveVik;

import synetia.Experiment;
import synetia.Zapisovac;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ZenveVikPanel extends JPanel implements Experiment{

    public ZenveVikPanel()
    {
        initComponents();
    }
    
    /**
     * Builds the components, forwards each listener to its handler below, then lays out a top area
     * with the quiz button, caption, start, stop, slider and value label, over the 410-pixel-wide
     * apparatus canvas beside the 278 by 277 plate canvas.
     */
    private void initComponents()
    {
        zenveVikCanvas1 = new ZenveVikCanvas();
        startButton = new JButton();
        stopButton = new JButton();
        RychlostSlider = new JSlider();
        jLabel4 = new JLabel();
        rychlostLabel = new JLabel();
        testButton = new JButton();
        zenveVikAparatura1 = new ZenveVikAparatura();
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        setPreferredSize(new Dimension(800, 490));
        
        // Style 0 is Font.PLAIN.
        zenveVikCanvas1.setFont(new Font("Dialog", 0, 24));
        
        startButton.setText("štart");
        startButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                startButtonActionPerformed(evt);
            }
        });
        
        stopButton.setText("stop");
        // Stop stays disabled until a run is started.
        stopButton.setEnabled(false);
        stopButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                stopButtonActionPerformed(evt);
            }
        });
        
        RychlostSlider.setMajorTickSpacing(100);
        RychlostSlider.setMaximum(1000);
        // Raising the minimum to 100 lifts the slider's default value of 50 to 100, matching the
        // "100" label and the plate's initial pauza of 10 ms; the listener is added afterwards, so
        // this does not fire it.
        RychlostSlider.setMinimum(100);
        RychlostSlider.setPaintLabels(true);
        RychlostSlider.setPaintTicks(true);
        RychlostSlider.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                RychlostSliderStateChanged(evt);
            }
        });
        
        jLabel4.setText("Počet dopadajúcich elektrónov za sekundu");
        
        rychlostLabel.setText("100");
        
        testButton.setText("test");
        testButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt)
            {
                testButtonActionPerformed(evt);
            }
        });        
        // Every component must appear in both the horizontal and the vertical group, or
        // GroupLayout throws when laying out.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(735, Short.MAX_VALUE)
                .addComponent(testButton)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(250, 250, 250)
                .addComponent(jLabel4)
                .addContainerGap(342, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(startButton)
                        .addGap(18, 18, 18)
                        .addComponent(stopButton)
                        .addGap(52, 52, 52)
                        .addComponent(RychlostSlider, GroupLayout.PREFERRED_SIZE, 337, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(rychlostLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(zenveVikAparatura1, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(zenveVikCanvas1, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(88, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(testButton)
                        .addGap(40, 40, 40)
                        .addComponent(rychlostLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(39, 39, 39)
                        .addComponent(jLabel4)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(startButton)
                                    .addComponent(stopButton)))
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(RychlostSlider, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))))
                .addGap(75, 75, 75)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(zenveVikAparatura1, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                    .addComponent(zenveVikCanvas1, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }
    
    private void startButtonActionPerformed(ActionEvent evt)
    {
        // bezi blocks a second thread pair while one run is active.
        if(bezi)return;
        bezi = true;
        // Fresh thread objects are needed each run because a Java Thread can be started only once.
        threadAparatury = new RiadiaciThreadAparatury(zenveVikAparatura1);
        // Only threadPlatne is started here; it starts threadAparatury after its intro animation.
        threadPlatne = new RiadiaciThreadPlatne(zenveVikCanvas1, threadAparatury);
        threadPlatne.start();
        // In student mode the buttons are left as enablePrvky or disablePrvky set them.
        if(!vyucujeSaStudent)
        {
            startButton.setEnabled(false);
            stopButton.setEnabled(true);
        }
        // zapisovac must have been set through nastavZapisovac before teacher mode is on, as it is
        // used without a null check.
        if(vyucujeSaUcitel)
        {
            // The texts sent here match the prefixes that spracujPrikaz accepts.
            zapisovac.pushSignal("start");
        }
    }
    
    private void stopButtonActionPerformed(ActionEvent evt)
    {
        // Stopping only raises the flags and does not wait for the threads; the apparatus thread
        // restores its canvas itself once its loop exits.
        if(!bezi)return;
        bezi = false;
        threadAparatury.koniec = true;
        threadPlatne.koniec = true;
        if(!vyucujeSaStudent)
        {
            startButton.setEnabled(true);
            stopButton.setEnabled(false);
        }
        if(vyucujeSaUcitel)
        {
            zapisovac.pushSignal("stop");
        }
    }
    
    private void RychlostSliderStateChanged(ChangeEvent evt)
    {
        int hodnota = RychlostSlider.getValue();
        rychlostLabel.setText(String.valueOf(hodnota));
        // The slider value is dots per second, so the pause is 1000/value ms: 250 gives 4 ms, 1000
        // gives 1 ms.
        zenveVikCanvas1.pauza = 1000.0/hodnota;
        if(vyucujeSaUcitel)
        {
            if(!RychlostSlider.getValueIsAdjusting())//aby sa viacnasobne dolapovat efekty hybania slidemom
            {
                zapisovac.setSignal("rychlost", String.valueOf(hodnota));
            }
        }
    }
    
    private void testButtonActionPerformed(ActionEvent evt)
    {
        // The Test is built once from the quiz arrays and reused; each click runs
        // PrvkyDoVychodzejPozicie and zobrazOtazku on it before showing it.
        if(test==null)
        {
            test = new Test(otazky, moznosti, odpovede);
        }
        test.PrvkyDoVychodzejPozicie();
        test.zobrazOtazku();
        test.setVisible(true);
    }
    
    public void nastavDoPovodnehoStavu()
    {
        // Clearing bezi first lets the next start go through even if threads from this run are
        // still finishing.
        bezi = false;
        // threadPlatne is created together with threadAparatury, so one null check covers both.
        if(threadAparatury!=null)
        {
            threadAparatury.koniec = true;
            threadPlatne.koniec = true;
        }
        // These put the plate back into intro mode, so its next paint clears the buffer and drops
        // queued dots.
        zenveVikCanvas1.uvodnaAnimacia = true;
        zenveVikCanvas1.dlzkaStrany = -1;
        if(!vyucujeSaStudent)
        {
            startButton.setEnabled(true);
            stopButton.setEnabled(false);
        }
        // setValue fires the slider listener when the value changes, which restores the label and
        // the 10 ms pause.
        RychlostSlider.setValue(100);
        if(test!=null)
        {
            // The dialog is disposed and dropped, so the next test click builds a new one.
            test.dispose();
            test = null;
        }
    }
    
    public URL dajUrlPopisu()
    {
        // Resolved next to this class; null if the resource is absent.
        return ZenveVikPanel.class.getResource("zenveVikPopis.html");
    }
    
    private RiadiaciThreadAparatury threadAparatury = null;
    private RiadiaciThreadPlatne threadPlatne = null;
    private Test test = null;
    private ZenveVikCanvas zenveVikCanvas1;
    private JButton startButton;
    private JLabel jLabel4;
    private JLabel rychlostLabel;
    private JButton stopButton;
    private ZenveVikAparatura zenveVikAparatura1;
    private JButton testButton;
    private JSlider RychlostSlider;
    private boolean bezi = false;
    /**
     * Four questions, four options each, and one value per question in odpovede, each within the 0
     * to 3 option range; all three arrays go to the Test constructor.
     */
    private String[] otazky = {"Aký poznatok znázorňuje dvojštrbinový experiment?",
                                "Z čoho usudzujeme, že elektróny majú niektoré vlastnosti vĺn?",
                                "Z čoho usudzujeme, že elektróny majú niektoré vlastnosti klasických\nčastíc?",
                                "Čo je to vlastne interferenčný obrazec?"};
    private String[][] moznosti = {{"to, že elektróny sú malé",
                                    "to, že elektróny sa správajú ako klasické častice",
                                    "vlnové a zároveň aj časticové vlastnosti elektrónov",
                                    "rýchlosť šírenia elektrónov"},
                                    {"na fotografickej platni sa vytvorí interferenčný obrazec",
                                     "na platni je možné vidieť malé bodky",
                                     "nevieme to usúdiť",
                                     "zo zdroja sa šíria elektróny v podobe rovnobežných zväzkov"},
                                     {"na fotografickej platni sa vytvorí interferenčný obrazec",
                                      "na platni je možné vidieť malé bodky",
                                      "nevieme to usúdiť",
                                      "zo zdroja sa šíria elektróny v podobe rovnobežných zväzkov"},
                                     {"čierna machuľa v strede fotografickej platne",
                                      "úzky čierny pásik v strede fotografickej plochy",
                                      "striedajúce sa tmavšie a bledšie pásy",
                                      "rovnomerne rozmiestnené čierne bodky"}};
    private int[] odpovede = {2, 0, 1, 2};
    /**
     * When true, start, stop and settled slider values are pushed to zapisovac.
     */
    private boolean vyucujeSaUcitel = false;
    private Zapisovac zapisovac = null;
    /**
     * When true, start and stop leave the button enablement alone.
     */
    private boolean vyucujeSaStudent = false;
    
    
    public void nastavZapisovac(Zapisovac zap)
    {
        zapisovac = zap;
    }
    
    public void nastavVyucovanie(boolean b)
    {
        vyucujeSaUcitel = b;
    }
    
    public String dajMeno()
    {
        return "double";
    }
    
    public void nastavVyucujeSa(boolean b)
    {
        vyucujeSaStudent = b;
    }
    
    public void enablePrvky()
    {
        startButton.setEnabled(true);
        stopButton.setEnabled(true);
        RychlostSlider.setEnabled(true);
        testButton.setEnabled(true);
        // The reset re-disables stop and re-enables start unless vyucujeSaStudent is set, so stop
        // stays enabled here only in student mode.
        nastavDoPovodnehoStavu();//odhlaseny zak sa vrati do zaciatocneho stavu
    }
    
    public void disablePrvky()
    {
        // Running threads are left alone; only the controls are greyed out.
        startButton.setEnabled(false);
        stopButton.setEnabled(false);
        RychlostSlider.setEnabled(false);
        testButton.setEnabled(false);
    }
    
    public void spracujPrikaz(String prikaz)
    {
        // Commands are matched by prefix in order: "stop", "start", then "rychlost" followed by
        // one separator character and a number, e.g. "rychlost 300" sets the slider to 300 and the
        // pause to 3.333 ms.
        if(prikaz.length()<4)return;
        if(prikaz.substring(0,4).equals("stop"))
        {
            // The handlers ignore their event, so null is passed.
            stopButtonActionPerformed(null);
        }
        else
        if(prikaz.substring(0,5).equals("start"))
        {
            startButtonActionPerformed(null);
        }
        else
        if(prikaz.substring(0,8).equals("rychlost"))
        {
            String hodnota = prikaz.substring(9);
            RychlostSlider.setValue(Integer.parseInt(hodnota));//zaroven vola eventListener
        }
    }
}
