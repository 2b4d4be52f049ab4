/*
 * Shows a multiple-choice quiz in its own window, one question at a time, in a read-only text pane
 * with four mutually exclusive radio buttons, and ends with a scored report. The caller supplies
 * parallel arrays of questions, four answer texts per question and correct indices. Because the
 * constructor leaves placeholder texts, PrvkyDoVychodzejPozicie and zobrazOtazku should be called
 * before the window is shown. Each button press stores the chosen index in
 * uzivateloveOdpovede[index] and advances index; after the last question the answers are compared
 * and the report replaces the question text.
 */
package zenveVik;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

public class Test extends JFrame {

    public Test(String[] ot, String[][] moz, int[] spravneOdp) {
        initComponents();
        // Grouping makes the four options exclusive, so vratVyber finds at most one selected.
        buttonGroup1.add(Moznost0);
        buttonGroup1.add(Moznost1);
        buttonGroup1.add(Moznost2);
        buttonGroup1.add(Moznost3);
        
        nastavOtazkyAOdpovede(ot, moz, spravneOdp);
    }
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jLayeredPane1 = new JLayeredPane();
        jScrollPane1 = new JScrollPane();
        jOtazkaPane1 = new JEditorPane();
        Moznost0 = new JRadioButton();
        Moznost1 = new JRadioButton();
        Moznost2 = new JRadioButton();
        Moznost3 = new JRadioButton();
        jButton1 = new JButton();

        // Closing disposes only this window and does not exit the application.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new Dimension(108, 400));

        jOtazkaPane1.setEditable(false);
        jOtazkaPane1.setFont(new Font("DejaVu Sans", 0, 14));
        jScrollPane1.setViewportView(jOtazkaPane1);

        // The layered pane has no layout manager, so every child is placed by explicit bounds. The
        // width and height here equal povodnaVelkost, which is used to restore them.
        jScrollPane1.setBounds(60, 0, 484, 86);
        jLayeredPane1.add(jScrollPane1, JLayeredPane.DEFAULT_LAYER);
        
        Moznost0.setFont(new Font("DejaVu Sans", 0, 14));
        Moznost0.setText("jRadioButton1");
        Moznost0.setBounds(60, 100, 550, 25);
        jLayeredPane1.add(Moznost0, JLayeredPane.DEFAULT_LAYER);

        Moznost1.setFont(new Font("DejaVu Sans", 0, 14));
        Moznost1.setText("jRadioButton2");
        Moznost1.setBounds(60, 140, 550, 25);
        jLayeredPane1.add(Moznost1, JLayeredPane.DEFAULT_LAYER);

        Moznost2.setFont(new Font("DejaVu Sans", 0, 14));
        Moznost2.setText("jRadioButton3");
        Moznost2.setBounds(60, 180, 550, 25);
        jLayeredPane1.add(Moznost2, JLayeredPane.DEFAULT_LAYER);

        Moznost3.setFont(new Font("DejaVu Sans", 0, 14));
        Moznost3.setText("jRadioButton4");
        Moznost3.setBounds(60, 220, 550, 25);
        jLayeredPane1.add(Moznost3, JLayeredPane.DEFAULT_LAYER);

        jButton1.setFont(new Font("DejaVu Sans", 0, 14));
        jButton1.setText("ďalšia otázka");
        jButton1.setMargin(new Insets(2, 5, 2, 5));
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton1.setBounds(420, 280, 120, 25);
        jLayeredPane1.add(jButton1, JLayeredPane.DEFAULT_LAYER);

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

    private void jButton1ActionPerformed(ActionEvent evt) {
        int vyber = vratVyber();
        // With nothing selected a message is shown and index does not move, so the same question
        // stays on screen.
        if(vyber == -1) {
            JOptionPane.showMessageDialog(this, "Nevybrali ste si žiadnu možnosť.");
            return;
        }
        uzivateloveOdpovede[index] = vyber;
        index++;
        // Once the last answer is stored, index equals the question count and the report replaces
        // the question. Otherwise the next question is shown, and when that question is the last
        // one the button is relabeled to announce the evaluation.
        if(index == otazky.length) {
            //ak uz nie su dalsie otazky, vyhodnot test
            zobrazVyhodnotenie();
            // Moves the caret to the start so the pane shows the top of the report.
            jOtazkaPane1.setCaretPosition(0);
        }
        else {
            zobrazOtazku();
            if(index == otazky.length-1)
                jButton1.setText("Vyhodnotenie");
        }
        
        // Cleared after every accepted answer so the next question starts with no option chosen.
        buttonGroup1.clearSelection();
    }
    
    /**
     * Requires index to lie within otazky and moznosti[index] to have at least four entries.
     */
    void zobrazOtazku() {
        jOtazkaPane1.setText(otazky[index]);
        Moznost0.setText(moznosti[index][0]);
        Moznost1.setText(moznosti[index][1]);
        Moznost2.setText(moznosti[index][2]);
        Moznost3.setText(moznosti[index][3]);
    }
    
    private static Dimension povodnaVelkost = new Dimension(484, 86);
    /**
     * Hides the options and button, counts matches between spravneOdpovede and
     * uzivateloveOdpovede, and lists each question as right or wrong. For a wrong answer it also
     * adds the question, the chosen text and the correct text. For example, correct {1, 2, 0, 1}
     * and chosen {1, 0, 0, 1} give a score of 3/4, with only question 2 expanded. The summary line
     * is prepended after the loop because the total is known only then.
     */
    private void zobrazVyhodnotenie() {
    //ak sa skonci test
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
                    //ak je odpoved spravna
                    sum++;
                    text += "Otázka č. " + (i + 1) + ": správne" + eoln;
                } else {
                    //ak je odpoved nespravna
                    text += "Otázka č. " + (i + 1) + ": nesprávne" + eoln;
                    text += otazky[i] + eoln;
                    text += "vaša odpoveď: " + moznosti[i][uzivateloveOdpovede[i]] + eoln;
                    text += "správna odpoveď: " + moznosti[i][spravneOdpovede[i]] + eoln;
                }
                text += "----------------------------" + eoln;
            }
            text = "Váš výsledok: " + sum + "/" + spravneOdpovede.length + eoln + "----------------------------"+ eoln + text;
            jOtazkaPane1.setText(text);
            
            Dimension d = jScrollPane1.getSize();
            // Enlarged to 330 pixels so the report uses the space freed by the hidden options;
            // PrvkyDoVychodzejPozicie shrinks it back.
            d.height = 330;
            jScrollPane1.setSize(d);
            jScrollPane1.revalidate();
    }

    /**
     * Returns the index 0 to 3 of the selected option, or -1 when none is selected.
     */
    private int vratVyber() {
        if (Moznost0.isSelected()) return 0;
        if (Moznost1.isSelected()) return 1;
        if (Moznost2.isSelected()) return 2;
        if (Moznost3.isSelected()) return 3;
        return -1;
    }
    
    /**
     * Keeps the passed arrays themselves and sizes the answer array from spravneOdp, so ot and moz
     * need at least as many entries as spravneOdp.
     */
    final void nastavOtazkyAOdpovede(String[] ot, String[][] moz, int[] spravneOdp) {
        otazky = ot;
        moznosti = moz;
        spravneOdpovede = spravneOdp;
        uzivateloveOdpovede = new int[spravneOdpovede.length];
        index = 0;
    }
    
    /**
     * Restores the question layout after a finished evaluation: options and button visible, the
     * default button text, the question pane back at povodnaVelkost, and index back to 0. Earlier
     * answers are not cleared, but each one is overwritten as the questions are answered again.
     */
    void PrvkyDoVychodzejPozicie() {
        //  v povodnej pozicii su viditelne vsetky moznosti a tlacidlo, panel s otazkou ma povodnu velkost
        Moznost0.setVisible(true);
        Moznost1.setVisible(true);
        Moznost2.setVisible(true);
        Moznost3.setVisible(true);
        jButton1.setVisible(true);
        jButton1.setText("ďalšia otázka");
        
        jScrollPane1.setSize(povodnaVelkost);
        jScrollPane1.revalidate();
        //navrat na prvu otazku
        index = 0;
    }
    
    private ButtonGroup buttonGroup1;
    private JLayeredPane jLayeredPane1;
    private JEditorPane jOtazkaPane1;
    private JScrollPane jScrollPane1;
    private JRadioButton Moznost0;
    private JRadioButton Moznost1;
    private JRadioButton Moznost2;
    private JRadioButton Moznost3;
    private JButton jButton1;
    private String[] otazky;
    private String[][] moznosti;
    private int[] uzivateloveOdpovede;
    private int[] spravneOdpovede;
    private int index;
}
