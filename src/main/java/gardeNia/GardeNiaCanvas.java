package gardeNia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;

public class GardeNiaCanvas extends Canvas {
/*konstruktor */
    public GardeNiaCanvas() {
        /*nastavi zaciatocne suradnice Y vlny podla vychylky od suradnice y gulicky*/
        for (int i = 0; i < zaciatocneSuradniceYVlny.length; i++) {
            // Each start Y is the ball's line suradnicaY shifted by that point's displacement, so
            // point 6 starts at 150 + 18 = 168.
            zaciatocneSuradniceYVlny[i] = suradnicaY + okamziteVychylky[i];
        }
        // The current Y array starts as a copy, so later edits to it leave the start values
        // unchanged for the next reset.
        okamziteSuradniceYVlny = zaciatocneSuradniceYVlny.clone();
        /* nacitanie obrazku prekazky*/
        try {
            final URL cesta = this.getClass().getResource("prekazka.png");
            // If the image is missing, the exception is only printed and prekazka stays null;
            // drawImage with a null image then draws nothing.
            prekazka = ImageIO.read(cesta);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    /**
     * Everything is drawn into an off-screen image first and copied in one step, so a half-drawn
     * frame is never shown.
     */
    public void paint(Graphics g) {
        Dimension d = getSize();
        Image offscreenImage = createImage(d.width, d.height);
        Graphics buffer = offscreenImage.getGraphics();
        /*kresli gulicku alebo vlnu podla toho ku ktorej casti zariadenia sme*/
        if (kresliGulicku) {
            buffer.fillOval(stredGulickyX - polomer, suradnicaY - polomer, 2 * polomer, 2 * polomer);
        } else {
            // The wave is drawn as a flat line up to its first point, the polyline itself, then a
            // flat line from its last point to koncovyBod.
            buffer.drawLine(zaciatocnyBod, suradnicaY, suradniceXVlny[0], suradnicaY);
            buffer.drawPolyline(suradniceXVlny, okamziteSuradniceYVlny, okamziteSuradniceYVlny.length);
            buffer.drawLine(suradniceXVlny[suradniceXVlny.length - 1], suradnicaY, koncovyBod, suradnicaY);
        }
        /*zakreslenie plochy zariadenia*/
        buffer.setColor(new Color(240, 240, 240));
        // The side areas are painted over the ball or wave, so anything past zaciatocnyBod or
        // koncovyBod is hidden.
        buffer.fillRect(0, 0, zaciatocnyBod, d.height);
        // This strip is zaciatocnyBod wide, so it covers koncovyBod to 529 + 39 = 568.
        buffer.fillRect(koncovyBod, 0, zaciatocnyBod, d.height);
        buffer.drawImage(prekazka, 0, 0, this);
        buffer.drawImage(prekazka, koncovyBod, 0, this);
        buffer.setColor(Color.black);
        buffer.dispose();
        g.drawImage(offscreenImage, 0, 0, this);
    }
    /**
     * Overridden so repaint does not clear the canvas first; paint already covers the whole area.
     */
    public void update(Graphics g) {
        paint(g);
    }
    Image prekazka;
    /*kresli sa gulicka -> true, vlna -> false*/
    boolean kresliGulicku = true;
    /**
     * The panel resets the ball to this same X, 143, so the two values must be kept equal.
     */
    int stredGulickyX = 143;
    int polomer = 8;
    int suradnicaY = 150;
    /*zaciatocna a koncova X-suradnica zariadenia*/
    int zaciatocnyBod = 39;
    int koncovyBod = 529;
    /*suradnice X bodov vlny*/
    int[] suradniceXVlny = new int[]{100, 105, 110, 115, 120, 125, 130, 135, 140, 145,
            150, 155, 160, 165, 170, 175, 180, 185};
    /*vychylky z rovnovazneho stavu vlny*/
    int[] okamziteVychylky = new int[]{0, -5, 5, -5, 5, -9, 18, -25, 30, -30, 25, -18,
        9, -5, 5, -5, 5, 0};
    /*suradnice Y bodov vlny*/
    int[] zaciatocneSuradniceYVlny = new int[18];
    int[] okamziteSuradniceYVlny = new int[18];
    int zacBod = 100;
    int rozostup = 4;
}
