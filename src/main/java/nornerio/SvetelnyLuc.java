/*
 * Holds a light beam's position, per-frame step and image; the fields are doubles, so fractional
 * steps accumulate between frames.
 */
package nornerio;

import java.awt.Image;

class SvetelnyLuc
{
    double x;
    double y;
    double zmenaX = 0;
    double zmenaY = 0;
    Image obrazok = null;

    SvetelnyLuc(int xx, int yy){ x=xx; y=yy;}

    void nastavPoziciuLuca( int xx,  int yy) {
        x = xx;
        y = yy;
    }

    void nastavZmenu( int xx, int yy ) {
        zmenaX = xx;
        zmenaY = yy;
    }
}
