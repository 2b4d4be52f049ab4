/*
 * Shows a multiple-choice quiz in a frame, one question at a time with four radio options,
 * followed by an evaluation. The caller supplies the questions, the option texts and the correct
 * indices. Each button press stores the selected option index for the current question and
 * advances index. After the last answer, the options and button are hidden and the enlarged
 * question pane lists the score and every wrong answer with the correct one. nastavOtazkyAOdpovede
 * and PrvkyDoVychodzejPozicie together prepare the frame for another round.
 */
package nornerio;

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

/**
 * Test.java is used for testing students
 */
public class Test extends JFrame
{

    private JRadioButton Moznost0;
    private JRadioButton Moznost1;
    private JRadioButton Moznost2;
    private JRadioButton Moznost3;
    private ButtonGroup buttonGroup1;
    private JButton jButton1;
    private JLayeredPane jLayeredPane1;
    private JEditorPane jOtazkaPane1;
    private JScrollPane jScrollPane1;


    /**
     * Parallel arrays indexed by question: moznosti[i] needs at least four texts,
     * spravneOdpovede[i] a value from 0 to 3, and otazky the same length as spravneOdpovede.
     */
    private String []               otazky;
    private String [][]             moznosti;
    private int []                  uzivateloveOdpovede;
    private int []                  spravneOdpovede;
    /**
     * Question on screen and slot for the next stored answer; equals otazky.length once the
     * evaluation is shown.
     */
    private int                     index;

    /**
     * Does not display the first question, so zobrazOtazku must be called before use, or the radio
     * buttons keep their placeholder texts.
     */
    public Test( String [] ot, String [][] moz, int [] spravneOdp )
    {
        initComponents();

        // Grouping makes the four options mutually exclusive, so vratVyber sees at most one
        // selected.
        buttonGroup1.add(Moznost0);
        buttonGroup1.add(Moznost1);
        buttonGroup1.add(Moznost2);
        buttonGroup1.add(Moznost3);
            

        nastavOtazkyAOdpovede( ot, moz, spravneOdp );
    }


    @SuppressWarnings("unchecked")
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

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new Dimension(108, 400));

        jOtazkaPane1.setEditable(false);
        jOtazkaPane1.setFont(new Font("DejaVu Sans", Font.PLAIN, 14));
        jScrollPane1.setViewportView(jOtazkaPane1);

        // JLayeredPane has no layout manager by default, so each child is placed with fixed
        // bounds.
        jScrollPane1.setBounds(60, 0, 484, 86);
        jLayeredPane1.add(jScrollPane1, JLayeredPane.DEFAULT_LAYER);

        Moznost0.setFont(new Font("DejaVu Sans", Font.PLAIN, 14));
        Moznost0.setText("jRadioButton1");

        Moznost0.setBounds(60, 100, 550, 25);
        jLayeredPane1.add(Moznost0, JLayeredPane.DEFAULT_LAYER);

        Moznost1.setFont(new Font("DejaVu Sans", Font.PLAIN, 14));
        Moznost1.setText("jRadioButton2");

        Moznost1.setBounds(60, 140, 550, 25);
        jLayeredPane1.add(Moznost1, JLayeredPane.DEFAULT_LAYER);

        Moznost2.setFont(new Font("DejaVu Sans", Font.PLAIN, 14));
        Moznost2.setText("jRadioButton3");

        Moznost2.setBounds(60, 180, 550, 25);
        jLayeredPane1.add(Moznost2, JLayeredPane.DEFAULT_LAYER);

        Moznost3.setFont(new Font("DejaVu Sans", Font.PLAIN, 14));
        Moznost3.setText("jRadioButton4");

        Moznost3.setBounds(60, 220, 550, 25);
        jLayeredPane1.add(Moznost3, JLayeredPane.DEFAULT_LAYER);

        jButton1.setFont(new Font("DejaVu Sans", Font.PLAIN, 14));
        jButton1.setText("ďalšia otázka");
        jButton1.setMargin(new Insets(2, 5, 2, 5));
        jButton1.addActionListener(new ActionListener() {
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
                .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
            )
        );
      
        pack();
    }

    /**
     * Ignores a press when no option is chosen. Otherwise it stores the choice, moves on and
     * relabels the button when the last question appears. After the last answer it shows the
     * evaluation and scrolls the pane to its top. Clearing the selection makes the next question
     * start unanswered.
     */
    private void jButton1ActionPerformed( ActionEvent evt) {
        int vyber = vratVyber();

        if (vyber == -1)
        {
            // uzivatel si nevybral ziadnu moznost
            JOptionPane.showMessageDialog( this, "Nevybrali ste si žiadnu možnosť." );
            return;
        }


        uzivateloveOdpovede[ index ] = vyber;

        index++;
        if ( index == otazky.length )
        {
            zobrazVyhodnotenie();
           jOtazkaPane1.setCaretPosition(0);

        }
        else
        {
            zobrazOtazku();
            if ( index == otazky.length-1 )
            {
                jButton1.setText( "Vyhodnotenie" );
            }
        }
        buttonGroup1.clearSelection();
    }


    void zobrazOtazku() {
        jOtazkaPane1.setText( otazky[ index ] );
        Moznost0.setText( moznosti[ index ][ 0 ] );
        Moznost1.setText( moznosti[ index ][ 1 ] );
        Moznost2.setText( moznosti[ index ][ 2 ] );
        Moznost3.setText( moznosti[ index ][ 3 ] );
    }

    /**
     * Equals the scroll pane's initial bounds of 484 by 86 and shrinks it back after the
     * evaluation.
     */
    private static Dimension povodnaVelkost = new Dimension( 484, 86 );

    /**
     * Counts answers equal to the correct index and builds text per question, then prepends the
     * score, e.g. "Váš výsledok: 2/3" for two of three right. Wrong answers also show the question
     * and the chosen and correct texts looked up in moznosti.
     */
    private void zobrazVyhodnotenie()
    {
        // Skry vsetky moznosti odpovede

        Moznost0.setVisible(false);
        Moznost1.setVisible(false);
        Moznost2.setVisible(false);
        Moznost3.setVisible(false);
        jButton1.setVisible(false);

        int sum = 0;
        String text = "";
        String eoln = "\n";


        for (int i = 0; i < spravneOdpovede.length; i++) {
            if ( spravneOdpovede[i] == uzivateloveOdpovede[i] ) {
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

        text = "Váš výsledok: " +  sum + "/" + spravneOdpovede.length + eoln + "----------------------------" + eoln + text;
        jOtazkaPane1.setText( text );

        // zvacsi vysku pola s vyhodnotenim
        Dimension d = jScrollPane1.getSize();
        // A height of 330 lets the pane cover the area of the hidden options and button, which end
        // at y 305.
        d.height = 330;
        jScrollPane1.setSize(d);
        jScrollPane1.revalidate();
    }

    /**
     * Returns the selected option's index 0–3, or -1 when none is selected.
     */
    private int vratVyber()
    {
        if ( Moznost0.isSelected() )
        {
            return 0;
        }

        if ( Moznost1.isSelected() )
        {
            return 1;
        }

        if ( Moznost2.isSelected() )
        {
            return 2;
        }

        if ( Moznost3.isSelected() )
        {
            return 3;
        }

        return -1;      // uzivatel si nevybral ziadnu moznost
    }


    /**
     * Sets the questions, options and correct answers and resets the Test state
     */
    final void nastavOtazkyAOdpovede(String[] ot, String[][] moz, int[] spravneOdp) {
        // Stores the caller's arrays by reference and zeroes the answers sized from spravneOdp;
        // the display is not updated, so zobrazOtazku is still needed.
        otazky = ot;
        moznosti = moz;
        spravneOdpovede = spravneOdp;
        uzivateloveOdpovede = new int[spravneOdpovede.length];
        index = 0;
    }


    /**
     * Restores the components to their initial state
     */
    void PrvkyDoVychodzejPozicie( )
    {
        // Undoes zobrazVyhodnotenie by showing the options and button, restoring the label and
        // returning the pane to its original size; stored answers and the pane text stay as they
        // are.
        Moznost0.setVisible(true);
        Moznost1.setVisible(true);
        Moznost2.setVisible(true);
        Moznost3.setVisible(true);
        jButton1.setVisible(true);
        jButton1.setText("ďalšia otázka");

        jScrollPane1.setSize(povodnaVelkost);
        jScrollPane1.revalidate();


        // Only index is reset here; the questions and answers are replaced by
        // nastavOtazkyAOdpovede.
        index = 0;
    }
}
