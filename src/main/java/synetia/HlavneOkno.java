/*
 * Main window that stacks four experiment panels, shows one at a time with its HTML description
 * below, and links teacher and student copies of the program over TCP port 50000. The MOD flag,
 * set in main before the window opens, decides what opening does. On a teacher it starts a server
 * that accepts students and gives every panel the shared writer. On a student it starts a thread
 * that connects to the teacher and feeds received messages to spracujPrikaz on the event dispatch
 * thread. During a lesson the teacher's experiment switches and pane toggles are also passed to
 * the writer, and the student replays incoming messages by calling the same handlers with a null
 * event. Closing the window tears down whichever side was started and resets the shown experiment.
 */
package synetia;

import gardeNia.GardeNiaPanel;

import zenveVik.ZenveVikPanel;

import nornerio.NornerioPanel;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;

import rutherford.RutherfordPanel;

public class HlavneOkno extends javax.swing.JFrame {

    private JButton ZenveVikButton;
    private JButton RutherfordButton;
    private JButton gardeNiaButton;
    private GardeNiaPanel gardeNiaPanel1;
    private ZenveVikPanel zenveVikPanel1;
    private JButton nornerioButton;
    private NornerioPanel nornerioPanel1;
    private JButton jButton1;
    private JButton jButton2;
    private JEditorPane jEditorPane1;
    private JLayeredPane jLayeredPane1;
    private JScrollPane jScrollPane1;
    private RutherfordPanel rutherfordPanel1;
    /**
     * Panel currently shown. Every switch resets it before replacing it, and SET and PUSH messages
     * on the student side are handed to it.
     */
    private Experiment zobrazenyExperiment;
    /**
     * True on the teacher's computer. It is set in main after construction but before setVisible,
     * because the windowOpened and windowClosed handlers branch on it.
     */
    private boolean MOD;

    public HlavneOkno() {
        initComponents();
        // Both teacher and student start on the nornerio panel.
        zobrazenyExperiment = nornerioPanel1;
        zobrazExperiment(zobrazenyExperiment);
        nastavVysvetlujuciText(zobrazenyExperiment);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jLayeredPane1 = new javax.swing.JLayeredPane();
        gardeNiaPanel1 = new gardeNia.GardeNiaPanel();
        zenveVikPanel1 = new zenveVik.ZenveVikPanel();
        nornerioPanel1 = new nornerio.NornerioPanel();
        rutherfordPanel1 = new rutherford.RutherfordPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jEditorPane1 = new javax.swing.JEditorPane();
        jButton1 = new javax.swing.JButton();
        nornerioButton = new javax.swing.JButton();
        RutherfordButton = new javax.swing.JButton();
        ZenveVikButton = new javax.swing.JButton();
        gardeNiaButton = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        // Disposing on close makes windowClosed fire, and that handler is where the network side
        // started in windowOpened is shut down.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Fyzika mikrosveta");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // All four panels share the same bounds on the default layer, so they overlap, and
        // zobrazExperiment keeps only the chosen one visible.
        gardeNiaPanel1.setBounds(0, 50, 800, 490);
        jLayeredPane1.add(gardeNiaPanel1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        zenveVikPanel1.setBounds(0, 50, 800, 490);
        jLayeredPane1.add(zenveVikPanel1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        nornerioPanel1.setBounds(0, 50, 800, 490);
        jLayeredPane1.add(nornerioPanel1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        rutherfordPanel1.setBounds(0, 50, 800, 490);
        jLayeredPane1.add(rutherfordPanel1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        jEditorPane1.setEditable(false);
        jScrollPane1.setViewportView(jEditorPane1);

        jScrollPane1.setBounds(0, 550, 878, 140);
        // Layer 12 is above DEFAULT_LAYER, so when the pane is stretched upward it covers the
        // panels instead of sliding under them.
        jLayeredPane1.add(jScrollPane1, Integer.valueOf(12));

        jButton1.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        jButton1.setText("vysuň");
        jButton1.setMargin(new java.awt.Insets(2, 5, 2, 5));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Collapsed position; jButton1ActionPerformed moves the button between y 526 and y 51
        // together with the pane.
        jButton1.setBounds(803, 526, 70, 25);
        jLayeredPane1.add(jButton1, Integer.valueOf(12));

        nornerioButton.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        nornerioButton.setText("Fotoelektrický jav");
        nornerioButton.setMargin(new java.awt.Insets(2, 5, 2, 5));
        nornerioButton.setPreferredSize(new java.awt.Dimension(99, 30));
        nornerioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nornerioButtonActionPerformed(evt);
            }
        });

        nornerioButton.setBounds(10, 10, 150, 30);
        jLayeredPane1.add(nornerioButton, Integer.valueOf(12));

        RutherfordButton.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        RutherfordButton.setText("Rutherfordov experiment");
        RutherfordButton.setMargin(new java.awt.Insets(2, 5, 2, 5));
        RutherfordButton.setPreferredSize(new java.awt.Dimension(137, 30));
        RutherfordButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RutherfordButtonActionPerformed(evt);
            }
        });

        RutherfordButton.setBounds(170, 10, 210, 30);
        jLayeredPane1.add(RutherfordButton, javax.swing.JLayeredPane.DEFAULT_LAYER);

        ZenveVikButton.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        ZenveVikButton.setText("Dvojštrbinový experiment");
        ZenveVikButton.setMargin(new java.awt.Insets(2, 5, 2, 5));
        ZenveVikButton.setPreferredSize(new java.awt.Dimension(139, 30));
        ZenveVikButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZenveVikButtonActionPerformed(evt);
            }
        });

        ZenveVikButton.setBounds(400, 10, 230, 30);
        jLayeredPane1.add(ZenveVikButton, javax.swing.JLayeredPane.DEFAULT_LAYER);

        gardeNiaButton.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        gardeNiaButton.setText("de Broglieho hypotéza");
        gardeNiaButton.setMargin(new java.awt.Insets(2, 5, 2, 5));
        gardeNiaButton.setPreferredSize(new java.awt.Dimension(121, 30));
        gardeNiaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gardeNiaButtonActionPerformed(evt);
            }
        });

        gardeNiaButton.setBounds(650, 10, 200, 30);
        jLayeredPane1.add(gardeNiaButton, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButton2.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        jButton2.setText("vyucuj");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Teaching toggle. main hides it on a student computer, so only the teacher can start or
        // stop a lesson.
        jButton2.setBounds(870, 10, 120, 30);
        jLayeredPane1.add(jButton2, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // The layered pane fills the content pane and places its children by the absolute bounds
        // set above.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 995, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void nornerioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nornerioButtonActionPerformed
        // Each experiment button resets the old panel before switching, so no changed state is
        // left on a panel that becomes hidden, then shows the new panel and loads its description.
        zobrazenyExperiment.nastavDoPovodnehoStavu();
        zobrazenyExperiment = nornerioPanel1;
        zobrazExperiment(zobrazenyExperiment);
        nastavVysvetlujuciText(zobrazenyExperiment);
        // vyucujeSa is set only in the teaching button's handler, and that button is hidden on a
        // student, so switches replayed there are not passed on again. The tags foto, ruth, double
        // and debro are the names the student's EXP branch maps back to these four handlers.
        if (vyucujeSa) {
            zapisovac.expSignal("foto");
        }
    }//GEN-LAST:event_nornerioButtonActionPerformed

    private void RutherfordButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_RutherfordButtonActionPerformed
        zobrazenyExperiment.nastavDoPovodnehoStavu();
        zobrazenyExperiment = rutherfordPanel1;
        zobrazExperiment(zobrazenyExperiment);
        nastavVysvetlujuciText(zobrazenyExperiment);
        if (vyucujeSa) {
            zapisovac.expSignal("ruth");
        }
    }//GEN-LAST:event_RutherfordButtonActionPerformed

    private void ZenveVikButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ZenveVikButtonActionPerformed
        zobrazenyExperiment.nastavDoPovodnehoStavu();
        zobrazenyExperiment = zenveVikPanel1;
        zobrazExperiment(zobrazenyExperiment);
        nastavVysvetlujuciText(zobrazenyExperiment);
        if (vyucujeSa) {
            zapisovac.expSignal("double");
        }
    }//GEN-LAST:event_ZenveVikButtonActionPerformed

    private void gardeNiaButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_gardeNiaButtonActionPerformed
        zobrazenyExperiment.nastavDoPovodnehoStavu();
        zobrazenyExperiment = gardeNiaPanel1;
        zobrazExperiment(zobrazenyExperiment);
        nastavVysvetlujuciText(zobrazenyExperiment);
        if (vyucujeSa) {
            zapisovac.expSignal("debro");
        }
    }//GEN-LAST:event_gardeNiaButtonActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        // Toggles the description pane, with the button text as the only record of its state. Both
        // branches push the same vysun signal because the student applies it as a toggle too, so
        // teacher and student panes must start out in the same state. Other methods call this with
        // a null event, which is never read.
        if (jButton1.getText().equals("vysuň")) {
            // Expanded, the pane starts at y 77 and is 613 high, ending at 690, the same bottom
            // edge as the collapsed 550 + 140, so it grows upward over the panels.
            jScrollPane1.setBounds(0, 77, 878, 613);
            jScrollPane1.revalidate();
            // The button keeps its size and only moves, so it stays at the top edge of the pane.
            Dimension size = jButton1.getSize();
            jButton1.setBounds(803, 51, size.width, size.height);
            jButton1.setText("skry");
            if (vyucujeSa) {
                zapisovac.pushSignal("vysun");
            }
        } else {
            jScrollPane1.setBounds(0, 550, 878, 140);
            jScrollPane1.revalidate();
            Dimension size = jButton1.getSize();
            jButton1.setBounds(803, 526, size.width, size.height);
            jButton1.setText("vysuň");
            if (vyucujeSa) {
                zapisovac.pushSignal("vysun");
            }
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        // Branches on MOD, so the teardown matches the side that was started when the window
        // opened.
        if (MOD) {
            UcitelWindowClosed();
        } else {
            StudentWindowClosed();
        }
    }//GEN-LAST:event_formWindowClosed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Starts or stops a lesson, with the button text as its state. On start the writer gets
        // the start signal and then the shown experiment's name, all four panels enter teaching
        // mode, and the shown panel is reset.
        if (jButton2.getText().equals("vyucuj")) {
            zapisovac.startSignal();
            zapisovac.expSignal(zobrazenyExperiment.dajMeno());
            nastavVyucovanieExperimentom(true);
            jButton2.setText("nevyucuj");
            zobrazenyExperiment.nastavDoPovodnehoStavu();
            if (jButton1.getText().equals("skry")) {
                jButton1ActionPerformed(null);
            }
            // Set only after the collapse above, so that toggle is not pushed; the student's
            // zamkniZiaka collapses its own pane.
            vyucujeSa = true;
        } else {
            zapisovac.stopSignal();
            nastavVyucovanieExperimentom(false);
            jButton2.setText("vyucuj");
            // Cleared before the collapse below for the same reason: the local collapse is not
            // pushed, and the student's STOP branch collapses its own pane.
            vyucujeSa = false;
            zobrazenyExperiment.nastavDoPovodnehoStavu();
            if (jButton1.getText().equals("skry")) {
                jButton1ActionPerformed(null);
            }
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        if (MOD) {
            UcitelWindowOpened();
        } else {
            StudentWindowOpened();
        }
    }//GEN-LAST:event_formWindowOpened

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Teacher mode is chosen if the first argument is exactly ucitel or CASTICE_UCITEL is
        // defined at all; the variable's value is never read. Each branch builds the window on the
        // event dispatch thread.
        Map<String, String> env = System.getenv();

        // MOD je true ak pocitac bezi ako ucitelsky pocitac
        // a false ak pocitac je studentsky

        // mozu existovat dve cesty ako urcit typ pocitaca
        //  1.premenna MOD moze byt urcena z prikazoveho riadku
        //  2.premenna MOD moze byt urcena pritomnostou premennej CASTICE_UCITEL 
        //    v premennych prostredia (ENV)
        if (args.length > 0 && args[0].equals("ucitel")) {
            // sme ucitelsky pocitac
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    HlavneOkno okno = new HlavneOkno();
                    // MOD is set before setVisible so that formWindowOpened, which fires when the
                    // window first shows, already sees it.
                    okno.MOD = true;
                    okno.setVisible(true);
                }
            });

        } else if (env.keySet().contains("CASTICE_UCITEL")) {
            // sme ucitelsky pocitac
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    HlavneOkno okno = new HlavneOkno();
                    okno.MOD = true;
                    okno.setVisible(true);
                }
            });
        } else {
            // sme studentsky pocitac
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    HlavneOkno okno = new HlavneOkno();
                    okno.MOD = false;
                    // Students cannot start lessons, so the teaching button is hidden, and the
                    // window is sized to 900 by 728 in place of the packed size.
                    okno.jButton2.setVisible(false);
                    okno.setSize(900, 728);
                    okno.setVisible(true);
                }
            });
        }
    }

    /**
     * Hides all four panels, then shows the one equal to exp. An object that is none of the four
     * leaves every panel hidden.
     */
    private void zobrazExperiment(Experiment exp) {
        nornerioPanel1.setVisible(false);
        rutherfordPanel1.setVisible(false);
        zenveVikPanel1.setVisible(false);
        gardeNiaPanel1.setVisible(false);

        if (exp.equals(nornerioPanel1)) {
            nornerioPanel1.setVisible(true);
        }
        if (exp.equals(rutherfordPanel1)) {
            rutherfordPanel1.setVisible(true);
        }
        if (exp.equals(zenveVikPanel1)) {
            zenveVikPanel1.setVisible(true);
        }
        if (exp.equals(gardeNiaPanel1)) {
            gardeNiaPanel1.setVisible(true);
        }
    }

    private void nastavVysvetlujuciText(Experiment exp) {
        // Loads the description URL into the editor pane. A null URL or an IOException from
        // setPage shows the fallback text instead.
        URL url = exp.dajUrlPopisu();
        if (url != null) {
            try {
                jEditorPane1.setPage(url);
            } catch (IOException ex) {
                jEditorPane1.setText("Popis nenajdeny");
            }
        } else {
            jEditorPane1.setText("Popis nenajdeny");
        }
    }
// <editor-fold defaultstate="collapsed" desc="UCITELOVE">
    int port = 50000;
    /**
     * The port above is used both for listening here and for connecting from the student side. The
     * server socket is opened in UcitelWindowOpened and closed in UcitelWindowClosed, and closing
     * it ends SocketThread's accept loop.
     */
    ServerSocket serverSocket = null;
    /**
     * Connected students. SocketThread adds to it and UcitelWindowClosed closes its sockets, each
     * while holding the set's own lock, and the writer is built over this same set.
     */
    final HashSet<Socket> sockety = new java.util.HashSet<Socket>();
    /**
     * One writer, shared by the window and, once the server socket is open, by all four panels.
     */
    private Zapisovac zapisovac = new Zapisovac(sockety);
    /**
     * True during a lesson. SocketThread reads it on its own thread to decide whether a newly
     * accepted student is marked out of sync.
     */
    boolean vyucujeSa = false;

    /**
     * Applies teaching mode to all four panels, not just the shown one, so a panel switched to
     * mid-lesson is already in that mode.
     */
    private void nastavVyucovanieExperimentom(boolean b) {
        nornerioPanel1.nastavVyucovanie(b);
        gardeNiaPanel1.nastavVyucovanie(b);
        zenveVikPanel1.nastavVyucovanie(b);
        rutherfordPanel1.nastavVyucovanie(b);
    }

    /**
     * Called from SocketThread while it holds the sockety lock, so it runs off the event dispatch
     * thread.
     */
    void unsyncZiak(Socket s) {
        zapisovac.unsyncSignal(s);
    }

// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="ZIAKOVE">
    Socket socket = null;
    /**
     * socket above is the current connection to the teacher. PrihlasovaciThread assigns it and
     * StudentWindowClosed closes it, each while holding synchro, and the koniec flag of this
     * thread is set under the same lock.
     */
    PrihlasovaciThread prihlasovaciThread = null;
    final Object synchro = new Object();
    /**
     * Set by an UNSYNC message. While it is set, START, SET and PUSH are dropped until the next
     * EXP, which locks the student and clears it, or the next STOP, which just clears it.
     */
    private boolean unsync = false;

    /**
     * Student-side handler for one message. PrijimaciThread hands it to the event dispatch thread.
     * The protocol words are STOP, EXP+name, START, SET+command, PUSH+command and
     * UNSYNC. Unknown text is dropped.
     */
    void spracujPrikaz(String s) {
        // STOP undoes zamkniZiaka: buttons and panel controls are turned back on, teaching flags
        // go off, unsync is cleared, and an expanded pane is collapsed.
        if (s.equals("STOP")) {
            RutherfordButton.setEnabled(true);
            rutherfordPanel1.nastavVyucujeSa(false);
            nornerioButton.setEnabled(true);
            nornerioPanel1.nastavVyucujeSa(false);
            ZenveVikButton.setEnabled(true);
            zenveVikPanel1.nastavVyucujeSa(false);
            gardeNiaButton.setEnabled(true);
            gardeNiaPanel1.nastavVyucujeSa(false);
            jButton1.setEnabled(true);
            enableExperiments();
            unsync = false;
            if (jButton1.getText().equals("skry")) {
                jButton1ActionPerformed(null);
            }

        } else if (s.startsWith("EXP")) {
            // EXP is checked before the unsync gate, so it is the message that brings an
            // out-of-sync student back; the controls are locked first, then the switch happens.
            if (unsync) {
                zamkniZiaka();
                unsync = false;
            }
            // For example, EXPruth gives ruth and calls the Rutherford handler. An unknown name
            // switches nothing, though a pending unsync has already been cleared and the student
            // locked.
            String exp = s.substring(3);
            if (exp.equals("foto")) {
                nornerioButtonActionPerformed(null);
            } else if (exp.equals("debro")) {
                gardeNiaButtonActionPerformed(null);
            } else if (exp.equals("double")) {
                ZenveVikButtonActionPerformed(null);
            } else if (exp.equals("ruth")) {
                RutherfordButtonActionPerformed(null);
            }

        } else {
            if (unsync) {
                return;
            }
            if (s.equals("START")) {
                zamkniZiaka();
            } else if (s.startsWith("SET")) {
                // For example, SETxyz hands xyz to the shown panel's spracujPrikaz.
                String prikaz = s.substring(3);
                zobrazenyExperiment.spracujPrikaz(prikaz);
            } else if (s.startsWith("PUSH")) {
                // PUSHvysun toggles the description pane like a local click, which works even
                // though jButton1 is disabled; any other PUSH text goes to the shown panel.
                String prikaz = s.substring(4);
                if (prikaz.equals("vysun")) {
                    jButton1ActionPerformed(null);
                } else {
                    zobrazenyExperiment.spracujPrikaz(prikaz);
                }
            } else if (s.equals("UNSYNC")) {
                unsync = true;
            }
        }

    }

    /**
     * Locks the student's controls for the lesson. The pane is collapsed before its button is
     * disabled, so the student cannot stay stuck with it expanded.
     */
    private void zamkniZiaka() {
        if (jButton1.getText().equals("skry")) {
            jButton1ActionPerformed(null);
        }
        RutherfordButton.setEnabled(false);
        rutherfordPanel1.nastavVyucujeSa(true);
        nornerioButton.setEnabled(false);
        nornerioPanel1.nastavVyucujeSa(true);
        ZenveVikButton.setEnabled(false);
        zenveVikPanel1.nastavVyucujeSa(true);
        gardeNiaButton.setEnabled(false);
        gardeNiaPanel1.nastavVyucujeSa(true);
        // jButton1 is disabled too, so during a lesson the pane moves only through PUSH vysun
        // messages.
        jButton1.setEnabled(false);
        disableExperiments();
    }

    /**
     * Locks the controls of all four panels, hidden ones included, not only the shown one.
     */
    private void disableExperiments() {
        nornerioPanel1.disablePrvky();
        gardeNiaPanel1.disablePrvky();
        zenveVikPanel1.disablePrvky();
        rutherfordPanel1.disablePrvky();
    }

    private void enableExperiments() {
        nornerioPanel1.enablePrvky();
        gardeNiaPanel1.enablePrvky();
        zenveVikPanel1.enablePrvky();
        rutherfordPanel1.enablePrvky();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PRIVATEOVE METODY">
    private void UcitelWindowOpened() {

        try {
            // The server socket is opened before SocketThread starts, since the thread reads
            // aplikacia.serverSocket at once. If binding port 50000 fails, the panels get no
            // writer and no thread is started.
            serverSocket = new ServerSocket(port);
            nornerioPanel1.nastavZapisovac(zapisovac);
            zenveVikPanel1.nastavZapisovac(zapisovac);
            gardeNiaPanel1.nastavZapisovac(zapisovac);
            rutherfordPanel1.nastavZapisovac(zapisovac);
            SocketThread socketThread = new SocketThread(HlavneOkno.this);
            socketThread.start();
        } catch (IOException ex) {
            System.err.println("Nepodarilo sa otvoriť server socket.");
        }
    }

    private void StudentWindowOpened() {
        Map<String, String> env = System.getenv();
        // The teacher's address comes from IP_CASTICE when it is set. Otherwise the user is asked,
        // and cancelling or entering nothing leaves the program running without a connection.
        String ip = env.get("IP_CASTICE");
        if (ip != null) {
            prihlasovaciThread = new PrihlasovaciThread(HlavneOkno.this, ip);
            prihlasovaciThread.start();
        } else {
            String s = javax.swing.JOptionPane.showInputDialog(HlavneOkno.this,
                    "IP adresa pocitaca vasho ucitela\n"
                    + "napr. 127.0.0.1");
            if (s != null && !s.equals("")) {
                prihlasovaciThread = new PrihlasovaciThread(HlavneOkno.this, s);
                prihlasovaciThread.start();
            }
        }
    }

    private void UcitelWindowClosed() {

        try {
            if (serverSocket != null) {
                // Closing the server socket makes the blocked accept in SocketThread throw, which
                // ends that thread.
                serverSocket.close();
            }

            // The stop signal is given while the student sockets are still open.
            if (vyucujeSa) {
                zapisovac.stopSignal();
            }
            // Iterated under the same lock SocketThread adds under, so the set does not change
            // during the loop.
            synchronized (sockety) {
                for (Socket soc : sockety) {
                    soc.close();
                }
            }
            zobrazenyExperiment.nastavDoPovodnehoStavu();
        } catch (IOException ex) {
            System.err.println("Nepodarilo sa zavriet server socket");
        }
    }

    private void StudentWindowClosed() {
        // Holding synchro means PrihlasovaciThread either sees koniec before it connects or has
        // already stored its socket, which is then closed here. Closing it makes PrijimaciThread's
        // read fail, so the connect thread's join returns and its loop stops on koniec.
        synchronized (synchro) {
            if (prihlasovaciThread != null) {
                prihlasovaciThread.koniec = true;
            }
            try {
                if (!(socket == null || socket.isClosed())) {
                    socket.close();
                }
            } catch (IOException ex) {
                System.err.println("Student: Nepodarilo sa zavriet socket");
            }
        }
        zobrazenyExperiment.nastavDoPovodnehoStavu();

    }
    // </editor-fold>
}
