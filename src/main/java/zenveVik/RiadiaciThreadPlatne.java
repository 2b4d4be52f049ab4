/*
 * Drives the plate canvas. The constructor precomputes a 23-bin two-slit intensity table scaled to
 * sum to 1. run grows the plate outline, starts the apparatus thread, waits for its wake-up, then
 * keeps dropping dots whose row bin is drawn from that table. Canvas fields are written directly
 * from this thread, and the volatile koniec flag ends both the intro and the dot loop.
 */
package zenveVik;

import java.util.Random;

class RiadiaciThreadPlatne extends Thread {
    
    RiadiaciThreadPlatne(ZenveVikCanvas c, RiadiaciThreadAparatury t)
    {
        canvas = c;
        thread = t;
        // Points must exist before their intensities are computed, and the 1/sum scaling comes
        // last so the table can act as bin probabilities.
        inicializujVektory();
        vyratajVsetkyPravdepodobnosti();
        double konst = najdiMultiplikativnuKonstantu();
        for(int i = 0; i < pravdepodobnosti.length; i++) pravdepodobnosti[i] *= konst;
    }
    
    @Override
    public void run()
    {
        int sirka = canvas.getSize().width;
        // uvodnaAnimacia makes each repaint clear the plate and draw the outline dlzkaStrany wide;
        // clearing vykreslenaPlatna gets the full frame drawn once after the intro.
        canvas.uvodnaAnimacia = true;
        canvas.vykreslenaPlatna = false;
        canvas.dlzkaStrany = -1;
        Random random = new Random();
        Random random2 = new Random();
        while(canvas.dlzkaStrany < canvas.getWidth()-1)
        {
            // A stop during the intro returns before the apparatus thread is started.
            if(koniec)
            {
                canvas.dlzkaStrany = -1;
                canvas.repaint();
                return;
            }
            canvas.dlzkaStrany++;
            try{
                sleep(3);
            }catch(InterruptedException ex)
            {
                System.out.println(ex.getMessage());
            }
            canvas.repaint();
        }
            
        canvas.uvodnaAnimacia = false;
        thread.nastavTread(this);
        thread.start();
        
        // An interrupt that arrives before this sleep begins still ends it at once, because the
        // interrupt status stays set.
        try{
            // Waits for waves to reach the plate; an interrupt from the apparatus thread ends the
            // wait early.
            sleep(20*1000);
        }catch(InterruptedException ex)
        {
        }
        
        int milis = 0;
        int nanos = 0;
        while(!koniec)
        {
            double rn = Math.random();
            int x = 1 + random.nextInt(sirka-2);//ak sa bude menit velkost canvasu, je mozne ze sa nastavi zle x
            // Bin b covers rows 10+10b to 19+10b, so the 23 bins span rows 10 to 249; x stays
            // within 1..sirka-2.
            int y = 10 + 10*(vratSuradnicuDopadu(rn)) + (random2.nextInt(10));
            canvas.pridajPoziciuElektronu(x, y);
            canvas.repaint();
            try{
                // pauza is in milliseconds; 3.333 splits into 3 ms and 333333 ns.
                milis = (int) canvas.pauza;
                nanos = (int)((canvas.pauza - milis)*1000000.0);
                sleep(milis, nanos);
            }catch(InterruptedException ex)
            {
                System.out.println(ex.getMessage());
            }
        }
    }
    
    private double vyratajPravdebodobnostDopadu(Vektor r)
    {
        Vektor rr1 = r.copy();
        Vektor rr2 = r.copy();
        rr1.odcitajVektor(r1);
        rr2.odcitajVektor(r2);
        double velkostRR1 = rr1.velkostVektora();
        double velkostRR2 = rr2.velkostVektora();
        // Sum of two waves with amplitude 1/sqrt(distance), one per slit; the result is its
        // squared magnitude.
        double realnaCast = (Math.cos(k*velkostRR1)/Math.sqrt(velkostRR1)) + (Math.cos(k*velkostRR2)/Math.sqrt(velkostRR2));
        double imaginarnaCast = (Math.sin(k*velkostRR1)/Math.sqrt(velkostRR1)) + (Math.sin(k*velkostRR2)/Math.sqrt(velkostRR2));
        return Math.pow(realnaCast, 2) + Math.pow(imaginarnaCast, 2);
    }
    
    private void inicializujVektory()
    {
        // koef is 11, so the second coordinates run from -9 to 13, centred on 2, midway between r2
        // (0,0) and r1 (0,4).
        int koef = vektory.length/2;
        for(int i = 0; i < vektory.length; i++)
        {
            vektory[i] = new Vektor(30.0, (2-koef+i));
        }
    }
    
    private void vyratajVsetkyPravdepodobnosti()
    {
        for(int i = 0; i < vektory.length; i++)
        {
            pravdepodobnosti[i] = vyratajPravdebodobnostDopadu(vektory[i]);
        }
    }
    
    private double najdiMultiplikativnuKonstantu()//vrati kolko krat sa hodnota v poli zmesti do 1
    {
        double sum = 0;
        for(int i = 0; i < pravdepodobnosti.length; i++) sum += pravdepodobnosti[i];
        return 1.0/sum;
    }
    
    /**
     * Walks the cumulative sum until it reaches a: with bins 0.1 and 0.3, a = 0.25 passes bin 0
     * and stops at bin 1.
     */
    private int vratSuradnicuDopadu(double a)
    {
        int suradnica = 0;
        double velkost = pravdepodobnosti[0];
        while(a > velkost)
        {
            suradnica++;
            velkost += pravdepodobnosti[suradnica];
        }
        return suradnica;
    }
   
    private ZenveVikCanvas canvas;
    private RiadiaciThreadAparatury thread;
    volatile boolean koniec = false;
    
    private double vlnovaDlzka = 1.6856 * Math.pow(10.0, -9.0);
    private double k = (2.0*Math.PI)/vlnovaDlzka;
    
    private Vektor r1 = new Vektor(0.0, 4.0);//0.0 cize 4 je stred prvej strbiny
    private Vektor r2 = new Vektor(0.0, 0.0);//0.0 cize 0 je stred druhej strbiny
    private Vektor[] vektory = new Vektor[23];
    private double[] pravdepodobnosti = new double[23];
}
