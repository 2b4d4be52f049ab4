/*
 * Two-dimensional vector whose add and subtract methods change this instance in place; copy
 * returns an independent instance when the original must stay unchanged.
 */
package zenveVik;

public class Vektor {
    public Vektor(double xx, double yy) {
        x = xx;
        y = yy;
    }
    public double velkostVektora() {
        return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }
    public void pripocitajVektor(Vektor v) {
        x += v.x;
        y += v.y;
    }
    public void odcitajVektor(Vektor v) {
        x -= v.x;
        y -= v.y;
    }
    public Vektor copy() {
        return new Vektor(x, y);
    }
    private double x, y;
}
