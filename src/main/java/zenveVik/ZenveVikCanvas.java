/*
 * Plate canvas that builds up electron dots in an offscreen image made on the first paint and kept
 * afterwards. RiadiaciThreadPlatne queues positions with pridajPoziciuElektronu and repaints; each
 * paint drains the queue into the image, so every dot is drawn once and stays, then the image is
 * copied to the screen. During the intro the image is cleared, pending dots are dropped and only
 * the growing outline is drawn.
 */
package zenveVik;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayDeque;

public class ZenveVikCanvas extends Canvas{

    @Override
    public void paint(Graphics g)
    {
        if(!pripravenyBuffer)
        {
            // Sized from the first paint only, as the buffer must outlive repaints to keep earlier
            // dots.
            offscreen = createImage(getSize().width, getSize().height);
            bufferGraphics = offscreen.getGraphics();
            pripravenyBuffer = true;
        }
        if(uvodnaAnimacia){
            vycistiPlochu();
            vycistiZasobnikElektronov();
            bufferGraphics.drawRect(0, 0, dlzkaStrany, this.getSize().height-27);
        }
        else
        {
            if(!vykreslenaPlatna)
            {
                bufferGraphics.drawRect(0, 0, this.getSize().width-1, this.getSize().height-27);
                bufferGraphics.drawString("F", getSize().width-20, getSize().height-5);
                vykreslenaPlatna = true;
            }
            vykresliElektronyVZasobniku(bufferGraphics);
        }
        g.drawImage(offscreen, 0, 0, this);
    }
    
    @Override
    public void update(Graphics g)
    {
        paint(g);
    }
    
    private void vycistiPlochu()
    {
        Dimension d = getSize();
        bufferGraphics.clearRect(0, 0, d.width, d.height);
    }
    
    private void vycistiZasobnikElektronov()
    {
        pozicieElektronov.clear();
    }
    
    private synchronized void vykresliElektronyVZasobniku(Graphics g)
    {
        // Shares the canvas lock with pridajPoziciuElektronu; a line with equal ends sets a single
        // pixel.
        while(!pozicieElektronov.isEmpty())
        {
            Point p = pozicieElektronov.removeFirst();
            g.drawLine(p.x, p.y, p.x, p.y);
        }
    }
    
    synchronized void pridajPoziciuElektronu(int x, int y)
    {
        pozicieElektronov.addFirst(new Point(x, y));
    }
    
    boolean uvodnaAnimacia = true;
    int dlzkaStrany = -1;
    double pauza = 10.0;

    private Image offscreen = null;
    private Graphics bufferGraphics = null;
    private ArrayDeque<Point> pozicieElektronov = new ArrayDeque<Point>(10);
    private boolean pripravenyBuffer = false;
    
    boolean vykreslenaPlatna = false;
}
