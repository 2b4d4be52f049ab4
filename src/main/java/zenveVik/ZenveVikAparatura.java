/*
 * Shows the apparatus picture from DS.png beside the class, with the moving strokes and wave arcs
 * drawn over it, driven by RiadiaciThreadAparatury through its package fields. Each paint builds
 * the frame in a new offscreen image and copies it in one drawImage, and update skips AWT's
 * background clear, so the animation does not flicker.
 */
package zenveVik;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;

public class ZenveVikAparatura extends Canvas{

    public ZenveVikAparatura()
    {
        try{
            URL cesta = getClass().getResource("DS.png");
            aparatura = ImageIO.read(cesta);
        }catch(Exception e)
        {
            // On failure only the message is printed and aparatura stays null.
            System.out.println(e.getMessage());
        }
    }
    
    @Override
    public void paint(Graphics g)
    {
            Image offscreen = createImage(getSize().width, getSize().height);
            Graphics bufferGraphics = offscreen.getGraphics();
            bufferGraphics.drawImage(aparatura, 0, 0, this);
            
            if(animujUsecky)
            {
                // Six horizontal strokes 65 pixels long at fixed heights; their right end
                // koniecUseciek runs from 112 up to 207 under RiadiaciThreadAparatury.
                bufferGraphics.drawLine(koniecUseciek, 60, koniecUseciek-65, 60);
                bufferGraphics.drawLine(koniecUseciek, 86, koniecUseciek-65, 86);
                bufferGraphics.drawLine(koniecUseciek, 112, koniecUseciek-65, 112);
                bufferGraphics.drawLine(koniecUseciek, 138, koniecUseciek-65, 138);
                bufferGraphics.drawLine(koniecUseciek, 166, koniecUseciek-65, 166);
                bufferGraphics.drawLine(koniecUseciek, 192, koniecUseciek-65, 192);
            }
            // Painting holds the list's lock, so the apparatus thread cannot add or remove a front
            // mid-draw.
            if(animujKruznice) polomeryKruznic.paint(bufferGraphics);
            bufferGraphics.dispose();
        g.drawImage(offscreen, 0, 0, this);
    }
    
    @Override
    public void update(Graphics g)
    {
        paint(g);
    }
    
    private Image aparatura;
    
    int koniecUseciek = 112;
    
    boolean animujUsecky = false;
    boolean animujKruznice = false;
    
    PolomerArrayList polomeryKruznic = new PolomerArrayList();
}
