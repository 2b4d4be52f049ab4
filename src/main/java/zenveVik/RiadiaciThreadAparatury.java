/*
 * Animates the apparatus canvas on a 15 ms tick by writing its package fields directly and
 * repainting. First the stroke end koniecUseciek climbs one pixel per tick; at 208 it snaps back
 * to 112, the strokes keep cycling, and wave fronts switch on, each born at radius 20, grown one
 * pixel per tick and dropped past 240. nastavTread must supply the plate thread before start,
 * since the loop interrupts it once. Setting koniec ends the loop and restores the canvas to its
 * idle state.
 */
package zenveVik;

class RiadiaciThreadAparatury extends Thread {
    
    RiadiaciThreadAparatury(ZenveVikAparatura c)
    {
        canvas = c;
    }
    
    @Override
    public void run()
    {
        // Starts at 15 so a front is added on the first wave tick, then one every 15 ticks.
        int pocitadlo = 15;
        canvas.animujUsecky = true;
        while(!koniec)
        {
            canvas.repaint();
            canvas.koniecUseciek++;
            if(canvas.koniecUseciek == 208)
            {
                canvas.animujKruznice = true;
                canvas.koniecUseciek = 112;
            }
            if(canvas.animujKruznice)
            {
                if(pocitadlo==15)
                {
                    canvas.polomeryKruznic.add(new Polomer(20));
                    pocitadlo = 0;
                }
                
                // i advances only when nothing was removed, because removal shifts the next front
                // into slot i.
                for(int i = 0; i < canvas.polomeryKruznic.size();)
                {
                    Polomer pom = canvas.polomeryKruznic.get(i);
                    pom.r++;
                    // When the first front passes 180 the plate thread is woken once from its 20 s
                    // wait, so dots start when waves reach the plate.
                    if(pom.r > 180 && !prerusilSom)
                    {
                        thread.interrupt();
                        prerusilSom = true;
                    }
                    if(pom.r > 240)
                    {
                        canvas.polomeryKruznic.remove(i);
                    }
                    else i++;
                }
                pocitadlo++;
            }
            try{
                sleep(15);
            }catch(InterruptedException ex)
            {
                System.out.println(ex.getMessage());
            }
        }
        canvas.koniecUseciek = 112;
        canvas.animujUsecky = false;
        canvas.animujKruznice = false;
        canvas.polomeryKruznic = new PolomerArrayList();
        canvas.repaint();
    }
    
    void nastavTread(RiadiaciThreadPlatne th)
    {
        thread = th;
    }
    
    private ZenveVikAparatura canvas;
    private RiadiaciThreadPlatne thread;
    private boolean prerusilSom = false;
    volatile boolean koniec = false;
    
}
