/*
 * Runs the simulation loop on its own thread: it feeds new alpha particles to a RutherfordCanvas,
 * advances all particles, asks for a repaint and sleeps 10 ms per step until koniec is set. The
 * constructor writes the canvas's typ flag and picks the table of post-foil directions: ten for
 * detail mode, three otherwise. vratBuducuDeltu draws from that table with fixed odds, and the
 * chosen direction travels inside each AlfaCastica to the canvas and, in detail mode, to
 * DetailCastica. When the loop ends it hides the detail view and empties the canvas.
 */
package rutherford;

import java.awt.geom.Point2D;
import java.util.Random;

public class RiadiaciThread extends Thread {

    private RutherfordCanvas canvas; // canvas, na ktorom su zobrazene castice

    /**
     * Stop flag written by another thread; volatile so the loop sees the change on its next check.
     */
    volatile boolean koniec;
    /**
     * Starting at 10 makes the first step add a particle; after each addition ten steps only
     * increment, so one particle appears every 11 steps.
     */
    private int pocitadlo = 10; // pocet krokov od pridania poslednej castice, pri hodnote 10 sa prida nova

 

    /**
     * Post-foil step vectors, each of length about 1, e.g. 0.9665² + 0.2567² ≈ 0.9341 + 0.0659 =
     * 1.0000. The pairs at indices 1–2, 3–4, 5–6 and 7–8 hold growing angles above and below the
     * axis; (1,0) is undeflected and (-1,0) straight back.
     */
    private Point2D.Double[] buduceDelty;

    RiadiaciThread(RutherfordCanvas c1, boolean typ) {
        canvas = c1;
        koniec = false;
        canvas.typ = typ;
        if (typ) {
            buduceDelty = new Point2D.Double[10];
            buduceDelty[0] = new Point2D.Double(1, 0);
            buduceDelty[1] = new Point2D.Double(0.9665, -0.2567);
            buduceDelty[2] = new Point2D.Double(0.9683, 0.2496);
            buduceDelty[3] = new Point2D.Double(0.6238, -0.7816);
            buduceDelty[4] = new Point2D.Double(0.6349, 0.7726);
            buduceDelty[5] = new Point2D.Double(-0.5719, -0.8203);
            buduceDelty[6] = new Point2D.Double(-0.5827, 0.8127);
            buduceDelty[7] = new Point2D.Double(-0.9075, -0.42);
            buduceDelty[8] = new Point2D.Double(-0.9188, 0.3948);
            buduceDelty[9] = new Point2D.Double(-1, 0);
        } else {
            buduceDelty = new Point2D.Double[3];
            buduceDelty[0] = new Point2D.Double(1, 0);
            buduceDelty[1] = new Point2D.Double(0.9665, -0.2567);
            buduceDelty[2] = new Point2D.Double(0.9683, 0.2496);
        }
    }

    public void run() {
        while (!koniec) {
            // pridam castic do canvasu
            if (pocitadlo == 10) {

                Random rand = new Random();
                // The eight start points lie 12 to 18 pixels around (51,136), each moving
                // outwards; only case 0 travels right along row 136 toward the foil and carries a
                // drawn deflection, so one new particle in eight is aimed at it.
                int volba = rand.nextInt(8);
                AlfaCastica pom;
                switch (volba) {
                    case 0:
                        Point2D.Double delta = vratBuducuDeltu();
                        pom = new AlfaCastica(68, 136, 1, 0, delta.x, delta.y);
                        break;
                    case 1:
                        pom = new AlfaCastica(63, 148, 1, 1, 0, 0);
                        break;
                    case 2:
                        pom = new AlfaCastica(51, 154, 0, 1, 0, 0);
                        break;
                    case 3:
                        pom = new AlfaCastica(39, 148, -1, 1, 0, 0);
                        break;
                    case 4:
                        pom = new AlfaCastica(34, 136, -1, 0, 0, 0);
                        break;
                    case 5:
                        pom = new AlfaCastica(39, 125, -1, -1, 0, 0);
                        break;
                    case 6:
                        pom = new AlfaCastica(51, 119, 0, -1, 0, 0);
                        break;
                    case 7:
                        pom = new AlfaCastica(63, 125, 1, -1, 0, 0);
                        break;
                    default:
                        pom = null;
                }
                canvas.pridajCasticu(pom);

                pocitadlo = 0;
            } else {
                pocitadlo++;
            }

            // posuniem vsetky castice, ktore sa nachadzaju v histsete
            canvas.posunCastice();
            // Detail particles are moved only in detail mode, the only mode in which the canvas
            // creates them.
            if (canvas.typ) {
                canvas.posunDetailCastice();
            }
            // nakreslim canvas
            canvas.repaint();

            // "pockam" chvilu pred dalsim krokom simulacie
            try {
                sleep(10);
            } catch (InterruptedException ex) // chyba pri uspavani threadu
            {
                System.out.println(ex.getMessage());
            }
        }
        // After the loop, the canvas is cleared and repainted once so no particles remain on
        // screen.
        canvas.kresliDetail = false;
        canvas.vymazVsetkyCastice();
        canvas.repaint();
    }

    private Point2D.Double vratBuducuDeltu() {
        // Length 3 marks the plain mode set up by the constructor.
        if (buduceDelty.length == 3) {
            Random random = new Random();
            // Nine of ten draws give (1,0); the tenth picks either small deflection with equal
            // chance, so each has 5%.
            int volba = random.nextInt(10);
            switch (volba) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    return buduceDelty[0];
                case 9:
                    if (random.nextBoolean()) {
                        return buduceDelty[1];
                    } else {
                        return buduceDelty[2];
                    }
                default:
                    return null;
            }
        } else { // detail
            // Cumulative thresholds give 84% undeflected, then 8%, 4%, 2% and 1% for the four
            // angle pairs, and 1% straight back; within a pair a coin flip picks above or below
            // the axis.
            double volba = Math.random();
            if (volba < 0.84) {
                return buduceDelty[0];
            } else if (volba < 0.92) {
                Random rand = new Random();
                if (rand.nextBoolean()) {
                    return buduceDelty[1];
                } else {
                    return buduceDelty[2];
                }
            } else if (volba < 0.96) {
                Random rand = new Random();
                if (rand.nextBoolean()) {
                    return buduceDelty[3];
                } else {
                    return buduceDelty[4];
                }
            } else if (volba < 0.98) {
                Random rand = new Random();
                if (rand.nextBoolean()) {
                    return buduceDelty[5];
                } else {
                    return buduceDelty[6];
                }
            } else if (volba < 0.99) {
                Random rand = new Random();
                if (rand.nextBoolean()) {
                    return buduceDelty[7];
                } else {
                    return buduceDelty[8];
                }
            } else {
                return buduceDelty[9];
            }
        }
    }
}
