package rutherford;

/**
 * Position and step are in pixels; buduceDx and buduceDy wait unused until nastavNovuDeltu swaps
 * them in at the foil.
 */
class AlfaCastica {
    double x, y; // aktualna pozicia castice
    double dx, dy; // posun v pixeloch po x-novej a y-novej suradnici za jeden krok simulacie
    double buduceDx, buduceDy; // posun v pixeloch po x-novej a y-novej suradnici za jeden krok simulacie po zrazke s jadrom
    boolean dosiahlaTienidlo;
    int zobrazilaSaNaTienidle; // pocet krokov simulacie odratany od chvile kedy sa castica zobrazila na tienidle
 
    AlfaCastica(double xx, double yy, double dxx, double dyy, double bdx, double bdy) {
        dosiahlaTienidlo = false;
        zobrazilaSaNaTienidle = 0;
        x = xx;
        y = yy;
        dx = dxx;
        dy = dyy;
        buduceDx = bdx;
        buduceDy = bdy;
    }
 
    void posunCasticu() {
        x = x + dx;
        y = y + dy;
    }

    /**
     * Called once when the particle reaches the foil, so it switches to its scattered direction.
     */
    void nastavNovuDeltu() {
        dx = buduceDx;
        dy = buduceDy;
    }
}
