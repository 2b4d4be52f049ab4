/*
 * Shows a multiple-choice quiz window: one question at a time with four radio options, then a
 * scored summary. nastavOtazkyAOdpovede installs the question, option and answer arrays and sizes
 * the answer store. zobrazOtazku fills the widgets for the current index. The button handler
 * records the choice, advances index, and after the last question replaces the view with the
 * evaluation. PrvkyDoVychodzejPozicie undoes the evaluation layout and rewinds to the first
 * question. The caller must call it and then zobrazOtazku before showing a reused window.
 */
package rutherford;

import java.awt.Dimension;

public class Test extends javax.swing.JFrame {

    /** Creates new form Test */
    public Test(String[] ot, String [] [] moz, int [] spravneOdp) {
        initComponents();

        // Grouping the four radio buttons makes selecting one deselect the others, so vratVyber
        // sees at most one choice.
        buttonGroup1.add(Moznost0);
        buttonGroup1.add(Moznost1);
        buttonGroup1.add(Moznost2);
        buttonGroup1.add(Moznost3);

        nastavOtazkyAOdpovede(ot, moz, spravneOdp);
    }

    /** This method is called from within the constructor to
     * initialize the form.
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

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(108, 400));
        jOtazkaPane1.setEditable(false);
        jOtazkaPane1.setFont(new java.awt.Font("DejaVu Sans", 0, 14));
        jScrollPane1.setViewportView(jOtazkaPane1);

        // The layered pane places children by absolute bounds, so these coordinates fix where each
        // widget sits. This 484 by 86 size is the one povodnaVelkost restores.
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

        jButton1.setBounds(420, 280, 120, 25);
        jLayeredPane1.add(jButton1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 611, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLayeredPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE))
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        int vyber = vratVyber();

        // With no option chosen, the index does not advance and nothing is stored.
        if (vyber == -1) {
            javax.swing.JOptionPane.showMessageDialog(this, "Nevybrali ste si žiadnu možnosť.");
            return;
        }

        uzivateloveOdpovede[index] = vyber;

        index++;

        // With four questions, the third answer makes index 3, which equals length minus one, so
        // the label changes to "Vyhodnotenie". The fourth answer makes index 4, which equals
        // length, so the evaluation is shown.
        if (index == otazky.length) {
            zobrazVyhodnotenie();
            // Scrolls the long evaluation text back to its first line.
            jOtazkaPane1.setCaretPosition(0);
        }
        else {
            zobrazOtazku();
            if (index == otazky.length - 1) {
                jButton1.setText("Vyhodnotenie");
            }
        }

        // Clears the choice so the next question starts with no option selected.
        buttonGroup1.clearSelection();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * index must be below the number of questions, and each option row must hold at least four
     * entries.
     */
    void zobrazOtazku() {
        jOtazkaPane1.setText(otazky[index]);
        Moznost0.setText(moznosti[index][0]);
        Moznost1.setText(moznosti[index][1]);
        Moznost2.setText(moznosti[index][2]);
        Moznost3.setText(moznosti[index][3]);
    }

    /**
     * Matches the scroll pane bounds set in initComponents and is used to shrink it back after an
     * evaluation.
     */
    private static java.awt.Dimension povodnaVelkost = new Dimension(484, 86);

    private void zobrazVyhodnotenie() {
        // schovaj prvky výberku a tlačidla
        Moznost0.setVisible(false);
        Moznost1.setVisible(false);
        Moznost2.setVisible(false);
        Moznost3.setVisible(false);
        jButton1.setVisible(false);

        int sum = 0;
        String text = "";
        String eoln = "\n";
        // Scoring loops over spravneOdpovede while the button handler counts otazky, so both
        // arrays are expected to have the same length.
        for (int i = 0; i < spravneOdpovede.length; i++) {
            if(spravneOdpovede[i] == uzivateloveOdpovede[i]) {
                sum++;
                text += "Otázka č. " + (i + 1) + ": správne" + eoln;
            }
            else {
                text += "Otázka č. " + (i + 1) + ": nesprávne" + eoln;
                text += otazky[i] + eoln;
                // A wrong answer lists the question, the chosen option text and the correct option
                // text, both looked up through the stored indices.
                text += "vaša odpoveď: " + moznosti[i][uzivateloveOdpovede[i]] + eoln;
                text += "správna odpoveď: " + moznosti[i][spravneOdpovede[i]] + eoln;
            }
            text += "----------------------------" + eoln;

        }

        // The score header is prepended after the loop because the total is known only then. For
        // example, answers {0,1,0,1} against {0,1,0,2} give "Váš výsledok: 3/4".
        text = "Váš výsledok: " + sum + "/" + spravneOdpovede.length + eoln + "----------------------------" + eoln + text;

        jOtazkaPane1.setText(text);

        java.awt.Dimension d = jScrollPane1.getSize();
        // The width is kept and the height is raised to 330 so the text fills the area the hidden
        // options used.
        d.height = 330;
        jScrollPane1.setSize(d);
        jScrollPane1.revalidate();
    }

    private int vratVyber() {
        if (Moznost0.isSelected()) {
            return 0;
        }
        if (Moznost1.isSelected()) {
            return 1;
        }
        if (Moznost2.isSelected()) {
            return 2;
        }
        if (Moznost3.isSelected()) {
            return 3;
        }

        // Returns minus one when nothing is selected, which the button handler treats as "no
        // answer".
        return -1;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    private String [][] moznosti;
    private int [] uzivateloveOdpovede;
    private int [] spravneOdpovede;
    private int index;
    // End of variables declaration//GEN-END:variables
    final void nastavOtazkyAOdpovede(String[] ot, String [] [] moz, int [] spravneOdp) {
        otazky = ot;
        moznosti = moz;
        spravneOdpovede = spravneOdp;
        // One slot per correct answer. Each slot is overwritten as the user answers, so a rerun
        // does not need to clear it.
        uzivateloveOdpovede = new int [spravneOdpovede.length];
        index = 0;
    }

    void PrvkyDoVychodzejPozicie() {
        Moznost0.setVisible(true);
        Moznost1.setVisible(true);
        Moznost2.setVisible(true);
        Moznost3.setVisible(true);
        jButton1.setVisible(true);
        // Restores the label that the last question replaced with "Vyhodnotenie".
        jButton1.setText("ďalšia otázka");

        jScrollPane1.setSize(povodnaVelkost);
        jScrollPane1.revalidate();

        // Only the position is rewound; the stored arrays and earlier answers are kept.
        index = 0;
    }


}
