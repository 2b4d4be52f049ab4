/*
 * Builds the magnified view of one alpha particle crossing the foil, based on the deflection its
 * AlfaCastica will take there. The constructor compares the alpha's buduceDx with the direction
 * values RiadiaciThread hands out. It then places the particle either at a random spot clear of
 * the six atom centres or just above or below one of them, and sets a later vertical move, radius
 * rate and colour. RutherfordCanvas calls posunCasticu each step and nastavNoveZmeny once the
 * radius reaches 6. The static last-centre field is shared by all instances, so two particles
 * created one after another never use the same atom.
 */
package rutherford;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Random;

class DetailCastica {
    double x, y; // aktualna pozicia castice - jej stred
    double polomer; // aktualny polomer castice
    double dx, dy; // posun v pixeloch po x-novej a y-novej suradnici za jeden krok simulacie
    /**
     * Radius change per step; starting at 15 and shrinking by 0.25, the radius is exactly 6 after
     * 36 steps, which is when the canvas swaps in the future values.
     */
    double zmenaPolomeru;
    Color farba;

    double buduceDx, buduceDy; // posun v pixeloch po x-novej a y-novej suradnici za jeden krok simulacie po zrazke s jadrom
    double buducaZmenaPolomeru;
    Color buducaFarba;
    private static Point2D.Double[] stredyAtomov = { new Point2D.Double(52, 41), new Point2D.Double(151, 41),
            new Point2D.Double(52, 135), new Point2D.Double(151, 135), new Point2D.Double(52, 229),
            new Point2D.Double(151, 229) };
    /**
     * Null until the first pick, so the first call to vratStredAtomu accepts any centre.
     */
    private static Point2D.Double predchadzajuciVratenyStred = null;

    public DetailCastica(AlfaCastica alfa) {
        polomer = 15;
        dx = 0;
        dy = 0;
        zmenaPolomeru = -0.25;
        farba = Color.red;

        // podla buducej odchylky alfa castice sa zvoli pozicia a dalsi pohyb castice v detaile
        if (alfa.buduceDx == 1) {
            Point2D.Double pom = vratSuradnicuCastice();
            buducaZmenaPolomeru = -0.08;
            buduceDx = 0;
            buduceDy = 0;
            x = pom.x;
            y = pom.y;
            buducaFarba = new Color(255, 0, 132);
        } else if (alfa.buduceDx == 0.9665) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -0.08;
            buduceDx = 0;
            buduceDy = -1;
            x = pom.x;
            y = pom.y - 12;
            buducaFarba = new Color(255, 0, 132);
        } else if (alfa.buduceDx == 0.9683) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -0.08;
            buduceDx = 0;
            buduceDy = 1;
            x = pom.x;
            y = pom.y + 12;
            buducaFarba = new Color(255, 0, 132);
        } else if (alfa.buduceDx == 0.6238) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -0.08;
            buduceDx = 0;
            buduceDy = -3;
            x = pom.x;
            y = pom.y - 8;
            buducaFarba = new Color(255, 0, 132);
        } else if (alfa.buduceDx == 0.6349) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -0.08;
            buduceDx = 0;
            buduceDy = 3;
            x = pom.x;
            y = pom.y + 8;
            buducaFarba = new Color(255, 0, 132);
        } else if (alfa.buduceDx == -0.5719) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -zmenaPolomeru;
            buduceDx = 0;
            buduceDy = -3;
            x = pom.x;
            y = pom.y - 4;
            buducaFarba = Color.red;
        } else if (alfa.buduceDx == -0.5827) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -zmenaPolomeru;
            buduceDx = 0;
            buduceDy = 3;
            x = pom.x;
            y = pom.y + 4;
            buducaFarba = Color.red;
        } else if (alfa.buduceDx == -0.9075) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -zmenaPolomeru;
            buduceDx = 0;
            buduceDy = -1;
            x = pom.x;
            y = pom.y - 2;
            buducaFarba = Color.red;
        } else if (alfa.buduceDx == -0.9188) {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -zmenaPolomeru;
            buduceDx = 0;
            buduceDy = 1;
            x = pom.x;
            y = pom.y + 2;
            buducaFarba = Color.red;
        } else {
            Point2D.Double pom = vratStredAtomu();
            buducaZmenaPolomeru = -zmenaPolomeru;
            buduceDx = 0;
            buduceDy = 0;
            x = pom.x;
            y = pom.y;
            buducaFarba = Color.red;
        }
 
    }
    
    /**
     * Called once by the canvas when the radius equals 6, switching from the approach phase to the
     * post-collision phase.
     */
    void nastavNoveZmeny() {
        dx = buduceDx;
        dy = buduceDy;
        zmenaPolomeru = buducaZmenaPolomeru;
        farba = buducaFarba;
    }
    
    void posunCasticu() {
        x = x + dx;
        y = y + dy;
        polomer = polomer + zmenaPolomeru;        
    }
 
    /**
     * Draws again until the pick differs from the previous one; with six centres each retry
     * succeeds with probability 5/6.
     */
    private Point2D.Double vratStredAtomu() {
        Random rand = new Random();
        Point2D.Double stred;
        do {
            stred = stredyAtomov[rand.nextInt(6)];
        } while (stred.equals(predchadzajuciVratenyStred));

        predchadzajuciVratenyStred = stred;

        return stred;
    }

    /**
     * Draws x in 20..181 and y in 20..248 until the point is at least 20 pixels from every atom
     * centre.
     */
    private Point2D.Double vratSuradnicuCastice() {
        Random rand = new Random();
        int xx;
        int yy;
        do {
            xx = 20 + rand.nextInt(162);
            yy = 20 + rand.nextInt(229);
        } while (jeBlizkoKStredomAtomov(xx, yy));
        return new Point2D.Double(xx, yy);
    }

    /**
     * True when the Euclidean distance to any centre is under 20.
     */
    private boolean jeBlizkoKStredomAtomov(int x, int y) {
        for (int i = 0; i < stredyAtomov.length; i++) {
            Point2D.Double pom = stredyAtomov[i];
            if (Math.sqrt(Math.pow(pom.x - x, 2) + Math.pow(pom.y - y, 2)) < 20) {
                return true;
            }
        }
        return false;
    }
}
