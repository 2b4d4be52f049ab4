/*
 * Holds the mutable x, y screen position of one drawn electron.
 */
package nornerio;

class Elektron {
    Elektron(double xx, double yy) {
        x = xx;
        y = yy;
    }
    double x, y;
}
