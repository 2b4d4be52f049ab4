/*
 * Holds and draws the apparatus view and, in detail mode, the magnified foil view to its right at
 * x 576. RiadiaciThread adds and moves particles each step while AWT calls paint, and every method
 * touching the two particle sets is synchronized on the canvas, so moving and drawing never walk
 * the sets at the same time. posunCastice removes alpha particles that leave the allowed paths,
 * applies the deflection at the foil, stops particles on the screen and spawns detail particles.
 * vykresliCastice counts the frames a stopped particle is shown, which posunCastice uses to remove
 * it.
 */
package rutherford;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;

import javax.imageio.ImageIO;

public class RutherfordCanvas extends Canvas {

    private Image aparatura;
    private Image folia;
    private HashSet<AlfaCastica> alfaCastice = new HashSet<>();
    private HashSet<DetailCastica> detailCastice = new HashSet<>();
    int polomer = 3;
    boolean kresliDetail = false;
    /**
     * Detail mode flag, set by RiadiaciThread's constructor.
     */
    boolean typ = false;

    public RutherfordCanvas() {
        try {
            URL cesta = getClass().getResource("Rutheford_aparatura.png");
            aparatura = ImageIO.read(cesta);
        } catch (Exception e) {
            System.out.println("Neda sa najst obrazok aparatury");
        }
        try {
            URL cesta = getClass().getResource("folia.png");
            folia = ImageIO.read(cesta);
        } catch (Exception e) {
            System.out.println("Neda sa najst obrazok folie");
        }
    }

    @Override
    public void paint(Graphics g) {
        Dimension size = getSize();
        // Everything is drawn into an offscreen image and copied in one call, so a frame never
        // shows half-drawn.
        Image offscreen = createImage(size.width, size.height);
        Graphics bufferGraphics = offscreen.getGraphics();

        bufferGraphics.drawImage(aparatura, 0, 0, this);

        vykresliCastice(bufferGraphics);

        if (kresliDetail) {
            bufferGraphics.drawImage(folia, 576, 0, this);
            vykresliDetailCastice(bufferGraphics);
        }
        bufferGraphics.dispose();

        g.drawImage(offscreen, 0, 0, this);
    }

    /**
     * Skips the default clear before paint, since the offscreen image is the full canvas size.
     */
    @Override
    public void update(Graphics g) {
        paint(g);
    }

    synchronized void vykresliCastice(Graphics g) {
        AlfaCastica pom;

        for (Iterator<AlfaCastica> it = alfaCastice.iterator(); it.hasNext();) {
            pom = it.next();
            if (pom.dosiahlaTienidlo) {
                g.setColor(Color.yellow);
                g.fillOval((int) pom.x - 5, (int) pom.y - 5, 10, 10);
                // Counts frames on the screen; posunCastice removes the particle once this passes
                // 5.
                pom.zobrazilaSaNaTienidle++;
            } else {
                g.setColor(Color.red);
                g.fillOval((int) pom.x - polomer, (int) pom.y - polomer, 2 * polomer, 2 * polomer); // volanie, ktore efektivne vykresli castic
            }
        }
    }

    synchronized void vykresliDetailCastice(Graphics g) {
        g.translate(576, 0);
        
        DetailCastica pom;

        for (Iterator<DetailCastica> it = detailCastice.iterator(); it.hasNext();) {
            pom = it.next();
            g.setColor(pom.farba);
            g.fillOval((int) (pom.x - pom.polomer), (int) (pom.y - pom.polomer), (int) (2 * pom.polomer), (int) (2 * pom.polomer)); // volanie, ktore efektivne vykresli castic
        }
        g.translate(0,0);
    }

    synchronized void posunDetailCastice() {
        DetailCastica pom;
        for (Iterator<DetailCastica> it = detailCastice.iterator(); it.hasNext();) {
            pom = it.next();
            pom.posunCasticu();
            // The detail view spans x 0..202 and y 0..269; a particle also leaves when its radius
            // grows past 15 or falls below 0.
            if (pom.x < 0 || pom.x > 202) {
                it.remove();
            } else if (pom.y < 0 || pom.y > 269) {
                it.remove();
            } else if (pom.polomer > 15 || pom.polomer < 0) {
                it.remove();
            }else if(pom.polomer == 6) {
                pom.nastavNoveZmeny();
            }
        }
    }

    synchronized void posunCastice() {
        AlfaCastica pom;

        for (Iterator<AlfaCastica> it = alfaCastice.iterator(); it.hasNext();) {
            pom = it.next();

            pom.posunCasticu();

            // Before the foil, every step is a whole pixel from a whole-pixel start, so exact
            // comparisons hit. Particles are dropped at x 5, at rows 96 and 178, and at x 99
            // unless on row 136; e.g. the particle from (63,148) moving (1,1) reaches y 178 after
            // 30 steps.
            if (pom.x == 5) {
                it.remove();
            } else if (pom.y == 96 || pom.y == 178) {
                it.remove();
            } else if (pom.x == 99 && pom.y != 136) {
                it.remove();
            } else if (pom.x == 431) {
                pom.nastavNovuDeltu();
            } else if (pom.zobrazilaSaNaTienidle > 5) {
                it.remove();
            } else {
                // The detail particle is created 44 steps before the alpha reaches the foil, and
                // only while it still moves right with dx 1.
                if((pom.x == 387) && (pom.dx == 1) && (typ)) { // vytvori detail, ktory je moznost napozorovat v tienidle
                    DetailCastica det = new DetailCastica(pom);
                    detailCastice.add(det);
                }

                // overim, ci je potrebne castic zobrazit na tienidle
                if ((pom.x != 300) && (vzdialenostOdFolie(pom) == 131)) {
                    pom.dosiahlaTienidlo = true;
                    pom.dx = 0;
                    pom.dy = 0;
                }
            }
        }
    }

    synchronized void vymazVsetkyCastice() {
        alfaCastice.clear();
        detailCastice.clear();
    }

    synchronized void pridajCasticu(AlfaCastica castica) {
        alfaCastice.add(castica);
    }

    /**
     * Euclidean distance from the foil point (431,136), truncated toward zero; e.g. (562,136)
     * gives 131.
     */
    private int vzdialenostOdFolie(AlfaCastica pom) {
        double suradnicaX = pom.x - 431;
        double suradnicaY = pom.y - 136;

        return (int) Math.sqrt(Math.pow(suradnicaX, 2) + Math.pow(suradnicaY, 2));
    }
}
