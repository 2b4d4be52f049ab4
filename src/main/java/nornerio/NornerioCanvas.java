/*
 * Draws the photoelectric apparatus into an off-screen image and then copies that image to the
 * screen in one step. The layers are the background picture, the cathode colored by the selected
 * metal, ten electrons, the ammeter needle and, optionally, the light rays. Other classes in the
 * package set the package-visible fields such as aktualnyKov, pocetLucov, indexKoncaRucicky and
 * the electron positions, then request a repaint to show them.
 */
package nornerio;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

import javax.imageio.ImageIO;

public class NornerioCanvas extends Canvas {
    private static final long serialVersionUID = 1L;
    /**
     * Indexed by aktualnyKov, so it must keep the same order as the metals in the panel's combo
     * box, which gives indices 0 to 3.
     */
    private Color[] farbaKatody = {Color.GRAY, Color.DARK_GRAY, Color.YELLOW, Color.RED};
    //aktualny kov na katode
    int aktualnyKov = 0;
    //ci sa maju vykreslovat svetelne luce
    boolean animujLuce = false;
    int lampaX = 506,
        lampaY = 57;
    //svetelne luce
    SvetelnyLuc[] luce = new SvetelnyLuc[10];
    /**
     * Number of entries of luce drawn, counted from index 0; it must stay between 0 and 10.
     */
    int pocetLucov = 0;
    
    //obrazok aparatury
    private Image aparatura;
    
    //elektrony su nachystane v poli
    Elektron[] elektrony = new Elektron[10];
    int poziciaAnody = 464;
    
    //klasicke premenne pre buffering
    private boolean pripravenyBuffer = false;
    /**
     * Created on the first paint, using the canvas size at that moment; later size changes do not
     * recreate it.
     */
    private Image offscreen = null;
    private Graphics bufferGraphics = null;
    
    //samostatne body pre rucicku ampermetra
    Point[] konceRucicky = {
                        new Point(630, 243),
                        new Point(634, 240),
                        new Point(639, 237),
                        new Point(644, 236),
                        new Point(649, 234),
                        new Point(655, 234),
                        new Point(661, 234),
                        new Point(667, 236),
                        new Point(672, 237),
                        new Point(677, 241),
                        new Point(681, 244)
                        };
    //momentalny koniec rucicky
    int indexKoncaRucicky = 0;
    
    
    public NornerioCanvas() {
        //vytvorenie zoznamu potrebnych svetelnych lucov
        for(int i = 0; i < 10; i++) {
            // Every ray starts at the lamp position. The electrons sit in a column at x 189 with y
            // from 154 (i = 0) to 280 (i = 9), 14 pixels apart, over the cathode rectangle.
            luce[i] = new SvetelnyLuc(lampaX, lampaY);
            
            //vygenerovanie potrebnych pozicii elektronov
            elektrony[i] = new Elektron(189, 154 + i * 14);
        }
        
        //obrazok sa nacitava z priecinka triedy, chyba sa len vypise
        try {
            
            // Loaded relative to this class's package. On failure only the message is printed and
            // aparatura stays null.
            URL cesta = getClass().getResource("nornerio_aparatura.png");
            aparatura = ImageIO.read(cesta);
        }
        catch(Exception e) {
            System.out.println(e.getMessage());
        }
    }
    @Override
    public void paint(Graphics g) {
        if(!pripravenyBuffer) {
            offscreen = createImage(getSize().width, getSize().height);
            bufferGraphics = offscreen.getGraphics();
            pripravenyBuffer = true;
        }

        // Order matters because each later step paints over the earlier ones, so the picture is
        // the bottom layer and the rays are the top.
        vycistiPlochu();
        bufferGraphics.drawImage(aparatura, 0, 0, this);
        
        vykresliKatodu(bufferGraphics);
        vykresliElektrony(bufferGraphics);
        
        vykresliRucicku(bufferGraphics);
        
        //ak je zapnute svetlo, vykresli svetelne luce
        if(animujLuce) {
            for(int i = 0; i < pocetLucov; i++)
                bufferGraphics.drawImage(luce[i].obrazok, (int)luce[i].x, (int)luce[i].y, this);
        }

        g.drawImage(offscreen, 0, 0, this);
        
        
    }
    
    @Override
    public void update(Graphics g) {
        // Skips the default clearing of the background before painting, which together with the
        // off-screen buffer avoids flicker on repeated repaints.
        paint(g);
    }
    
    private void vykresliKatodu(Graphics g) {
        Color c = g.getColor();
        g.setColor(farbaKatody[aktualnyKov]);
        // The cathode rectangle spans x 169 to 194 and y 146 to 290, which contains every
        // electron's starting position.
        g.fillRect(169, 146, 25, 144);
        g.setColor(c);
    }
    
    private void vykresliElektrony(Graphics g) {
        Color c = g.getColor();
        g.setColor(Color.BLUE);
        for(int i = 0; i < 10; i++)
            g.fillOval((int)elektrony[i].x - 5, (int)elektrony[i].y - 5, 10, 10);
        g.setColor(c);
    }
    //vymazanie predchadzajucej kresby z celej plochy
    private void vycistiPlochu() {
        Dimension size = getSize();
        bufferGraphics.clearRect(0, 0, size.width, size.height);
    }
    
    private void vykresliRucicku(Graphics g) {
        // Drawn from the fixed pivot (656, 272) to one of the eleven points, so indexKoncaRucicky
        // must be 0 to 10. Index 0 gives the leftmost end (630, 243) and index 10 the rightmost
        // (681, 244).
        g.drawLine(656, 272, konceRucicky[indexKoncaRucicky].x, konceRucicky[indexKoncaRucicky].y);
    }
}
