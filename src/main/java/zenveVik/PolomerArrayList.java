/*
 * Keeps the wave-front radii that the apparatus thread adds, grows and removes while the apparatus
 * canvas paints them; add, remove and paint all lock the same object.
 */
package zenveVik;

import java.awt.Graphics;
import java.util.ArrayList;

public class PolomerArrayList {
    
    public synchronized boolean add(Polomer p)
    {
        return list.add(p);
    }
    
    public synchronized Polomer remove(int index)
    {
        return list.remove(index);
    }
    
    public synchronized void paint(Graphics g)
    {
        for(int i = 0; i < list.size(); i++)
        {
            int polomer = list.get(i).r;
            // Each radius gives two right-facing arcs, from -45° to +45°, centred at (211,103) and
            // (211,144).
            g.drawArc(211-polomer, 103-polomer, polomer*2, polomer*2, -45, 90);
            g.drawArc(211-polomer, 144-polomer, polomer*2, polomer*2, -45, 90);
        }
    }
    
    public int size()
    {
        return list.size();
    }
    
    public Polomer get(int index)
    {
        return list.get(index);
    }
    
    private ArrayList<Polomer> list = new ArrayList<Polomer>();
    
}
