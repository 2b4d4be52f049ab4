/*
 * Quiz window that shows one multiple-choice question at a time with four radio buttons and
 * records the chosen option index for each. The next button stores the choice and advances index;
 * after the last question it replaces the options with a scored report in the same text pane,
 * enlarged to hold it. PrvkyDoVychodzejPozicie undoes the report view and rewinds to the first
 * question, which the caller then shows with zobrazOtazku.
 */
package gardeNia;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;

/*trieda Test*/
public class Test extends javax.swing.JFrame {
    
    /*konstruktor*/
    public Test(String[] ot, String[][] moz, int[] spravneOdp) {
        initComponents();
        // Grouping lets at most one option be selected, so vratVyber's first match is the only
        // one.
        buttonGroup1.add(Moznost0);
        buttonGroup1.add(Moznost1);
        buttonGroup1.add(Moznost2);
        buttonGroup1.add(Moznost3);
        // otazky, moz and spravneOdp must be equally long and each moz row needs at least four
        // entries, since questions are walked by otazky and scored by spravneOdp.
        nastavOtazkyAOdpovede(ot, moz, spravneOdp);
    }
    
    /**
     * Components are placed by absolute bounds inside a JLayeredPane, which has no layout manager
     * by default; the content pane's GroupLayout only sizes that pane.
     */
    private void initComponents() {
        
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLayeredPane1 = new javax.swing.JLayeredPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jOtazkaPane1 = new javax.swing.JEditorPane();
        Moznost0 = new javax.swing.JRadioButton();
        Moznost1 = new javax.swing.JRadioButton();
        Moznost2 = new javax.swing.JRadioButton();
        Moznost3 = new javax.swing.JRadioButton();
        jButton1 = new javax.swing.JButton();
        // Closing the window disposes it instead of exiting the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(108, 400));
        jOtazkaPane1.setEditable(false);
        jOtazkaPane1.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        jScrollPane1.setViewportView(jOtazkaPane1);
        // These bounds match povodnaVelkost, which PrvkyDoVychodzejPozicie restores after the
        // report has enlarged the pane.
        jScrollPane1.setBounds(60, 0, 484, 86);
        jLayeredPane1.add(jScrollPane1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        Moznost0.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        Moznost0.setText("jRadioButton1");
        Moznost0.setBounds(60, 100, 550, 25);
        jLayeredPane1.add(Moznost0, javax.swing.JLayeredPane.DEFAULT_LAYER);
        Moznost1.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        Moznost1.setText("jRadioButton2");
        Moznost1.setBounds(60, 140, 550, 25);
        jLayeredPane1.add(Moznost1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        Moznost2.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        Moznost2.setText("jRadioButton3");
        Moznost2.setBounds(60, 180, 550, 25);
        jLayeredPane1.add(Moznost2, javax.swing.JLayeredPane.DEFAULT_LAYER);
        Moznost3.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        Moznost3.setText("jRadioButton4");
        Moznost3.setBounds(60, 220, 550, 25);
        jLayeredPane1.add(Moznost3, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jButton1.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        jButton1.setText("ďalšia otázka");
        jButton1.setMargin(new java.awt.Insets(2, 5, 2, 5));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton1.setBounds(420, 280, 120, 23);
        jLayeredPane1.add(jButton1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 611, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE))
        );
        pack();
    }
    
    /**
     * Refuses to advance with no option chosen. Otherwise stores the choice and moves on; when
     * index reaches the question count the report is shown, and the caret reset keeps it scrolled
     * to the top. Selection is cleared last so the next question starts with nothing chosen.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        int vyber = vratVyber();
        if (vyber == -1) {
            JOptionPane.showMessageDialog(this, "Nevybrali ste si žiadnu možnosť.");
            return;
        }
        uzivateloveOdpovede[index] = vyber;
        index++;
        if (index == otazky.length) {
            zobrazVyhodnotenie();
            jOtazkaPane1.setCaretPosition(0);
        } else {
            zobrazOtazku();
            /*ak dôjdeme na poslednú otázku zmeníme názov tlačidla*/
            if (index == otazky.length - 1) {
                jButton1.setText("Vyhodnotenie");
            }
        }
        buttonGroup1.clearSelection();
    }
    
    /*zobrazenie otázky a priradených odpovedí*/
    void zobrazOtazku() {
        jOtazkaPane1.setText(otazky[index]);
        Moznost0.setText(moznosti[index][0]);
        Moznost1.setText(moznosti[index][1]);
        Moznost2.setText(moznosti[index][2]);
        Moznost3.setText(moznosti[index][3]);
    }
    
    private static Dimension povodnaVelkost = new Dimension(484, 86);
    
    /**
     * Scores by comparing each stored choice with its correct index; a wrong answer also lists the
     * question, the chosen text and the correct text. The score line is prepended after the loop
     * because the sum is only known then. With the panel's data and choices 0, 1, 2, 0 the header
     * reads 3/4 and only the fourth question is listed in full.
     */
    private void zobrazVyhodnotenie() {
        Moznost0.setVisible(false);
        Moznost1.setVisible(false);
        Moznost2.setVisible(false);
        Moznost3.setVisible(false);
        jButton1.setVisible(false);
        int sum = 0;
        String text = "";
        String eoln = "\n";
        for (int i = 0; i < spravneOdpovede.length; i++) {
            if (spravneOdpovede[i] == uzivateloveOdpovede[i]) {
                sum++;
                text += "Otázka č. " + (i + 1) + ": správne" + eoln;
            } else {
                text += "Otázka č. " + (i + 1) + ": nesprávne" + eoln;
                text += otazky[i] + eoln;
                text += "vaša odpoveď: " + moznosti[i][uzivateloveOdpovede[i]] + eoln;
                text += "správna odpoveď: " + moznosti[i][spravneOdpovede[i]] + eoln;
            }
            text += "----------------------------" + eoln;
        }
        /*pridanie výsledku na začiatok textu*/
        text = "Váš výsledok: " + sum + "/" + spravneOdpovede.length + eoln
                + "----------------------------" + eoln + text;
        jOtazkaPane1.setText(text);
        // Height 330 lets the report use the space freed by the hidden options; revalidate lays
        // the pane out again.
        Dimension d = jScrollPane1.getSize();
        d.height = 330;
        jScrollPane1.setSize(d);
        jScrollPane1.revalidate();
    }
    
    /* 0 - 3, ak nič nie je vybrané, -1*/
    private int vratVyber() {
        if (Moznost0.isSelected()) {
            return 0;
        } else if (Moznost1.isSelected()) {
            return 1;
        } else if (Moznost2.isSelected()) {
            return 2;
        } else if (Moznost3.isSelected()) {
            return 3;
        }
        return -1;
    }
    
    /**
     * Replaces the question set and allocates a fresh answer array sized to the correct answers,
     * starting at the first question.
     */
    final void nastavOtazkyAOdpovede(String[] ot, String[][] moz, int[] spravneOdp) {
        otazky = ot;
        moznosti = moz;
        spravneOdpovede = spravneOdp;
        uzivateloveOdpovede = new int[spravneOdpovede.length];
        index = 0;
    }
    
    /**
     * Restores visibility, the button label, the pane size and index 0. Earlier answers stay in
     * uzivateloveOdpovede, but each is overwritten before scoring because the button advances only
     * once a choice is made.
     */
    void PrvkyDoVychodzejPozicie() {
        Moznost0.setVisible(true);
        Moznost1.setVisible(true);
        Moznost2.setVisible(true);
        Moznost3.setVisible(true);
        jButton1.setVisible(true);
        jButton1.setText("ďalšia otázka");
        jScrollPane1.setSize(povodnaVelkost);
        jScrollPane1.revalidate();
        index = 0;
    }
    
    private javax.swing.JRadioButton Moznost0;
    private javax.swing.JRadioButton Moznost1;
    private javax.swing.JRadioButton Moznost2;
    private javax.swing.JRadioButton Moznost3;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JEditorPane jOtazkaPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private String[] otazky;
    private String[][] moznosti;
    private int[] uzivateloveOdpovede;
    private int[] spravneOdpovede;
    /**
     * Current question; equals otazky.length once the report is shown.
     */
    private int index;
}
