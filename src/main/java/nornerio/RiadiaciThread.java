/*
 * Runs one photoelectric-effect run of the simulation on its own thread, reading settings from the
 * panel and moving objects that the canvas draws. run picks distinct electron slots, gives each
 * beam an image chosen by wavelength and a step vector toward its electron, then animates the
 * beams until all reach their targets. It then subtracts the selected metal's entry in
 * vystupnePrace from the photon energy. Only if the result is positive do the electrons travel to
 * the anode and the ammeter needle swing up and back. Positions, flags and counters live on the
 * canvas and are changed here while it repaints them, and the panel's controls and button are
 * restored at the end.
 */
package nornerio;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

class RiadiaciThread extends Thread {

    private NornerioPanel panel;
    private NornerioCanvas canvas;
    /**
     * Checked by the electron loop, both ammeter loops and the 500 ms pause, so once set those
     * phases end early; the beam animation does not read it.
     */
    volatile boolean koniec=false;
    /**
     * Vertical offset in pixels between a beam's end point and the electron it hits, used both
     * when aiming and when snapping.
     */
    private int vyskaObr = 14;
    /**
     * Energies in joules indexed by canvas.aktualnyKov; the photon energy must exceed the chosen
     * entry for electrons to leave.
     */
    private final double [] vystupnePrace= { 3.6685800000000004 * Math.pow( 10, -19), 6.648300000000001 * Math.pow( 10, -19), 3.78072* Math.pow( 10, -19), 6.0075 * Math.pow( 10, -19) };
    /**
     * Reduced constant in J·s; the photon energy multiplies it by 2π to get h.
     */
    private final double planckovaKonstanta = 1.054 * Math.pow( 10, -34);
    private final double c = 300000000;
    private final double hmotnostElektronu = 9.11 * Math.pow( 10, -31 );

    RiadiaciThread( NornerioPanel ref ) {
        panel = ref;
        canvas = panel.nornerioCanvas1;
    }

    public void run() {
        // Settings are read once here, so moving a slider during the run does not change it.
        double vlnovaDlzka = panel.vlnovaDlzkaSlider.getValue();
        int intenzita = panel.intenzitaSlider.getValue();
        int kov = canvas.aktualnyKov;


        // When vyucujeSaStudent is true, the controls' enabled state is left as it is, both here
        // and at the end.
        if ( !panel.vyucujeSaStudent) {
            panel.vlnovaDlzkaSlider.setEnabled( false );
            panel.intenzitaSlider.setEnabled( false );
            panel.vyberKovu.setEnabled( false );
        }
        panel.button.setText( "Zastav simuláciu");

        //Naplnenie náhodne vyrátaných pozícií
        Random random = new Random();
        ArrayList <Integer> elektronyNaVykreslenie = new ArrayList<>( );
        // Draws intenzita distinct indices from 0 to 9, so this loop can finish only when
        // intenzita is at most 10; beam i is paired with the electron at list position i.
        while ( elektronyNaVykreslenie.size() != intenzita )  {
            int x = random.nextInt( 10 );
            if ( !elektronyNaVykreslenie.contains( x ) ) {
                elektronyNaVykreslenie.add( x );
            }
        }

        // The slider value is still in nanometres here; it is converted to metres only after the
        // image and aim are set.
        Image obr = nastavObrazok( vlnovaDlzka );

        //Nastavenie zmien jednotlivých lúčov
        for (int i = 0; i < intenzita; i++ ) {
            canvas.luce[i].obrazok = obr;
            vyratajZmenu( canvas.luce[i], elektronyNaVykreslenie.get( i )  );
        }

        //Vyrátanie energie fotónu
        vlnovaDlzka *= Math.pow( 10, -9);
        // E = 2π·ħ·c/λ = hc/λ; for 400 nm this is 2π·1.054e-34·3e8/4e-7 ≈ 4.97e-19 J.
        double energiaFotonu = 2 * Math.PI * planckovaKonstanta * c / vlnovaDlzka;

        //Animácia svetelných lúčov
        canvas.pocetLucov = intenzita;
        canvas.animujLuce = true;
        // Ends when every beam's x equals its electron's x, which the snap below produces once the
        // gap drops under 3.
        while ( nieSuVsetkyLuceVCieli( intenzita, elektronyNaVykreslenie ) ) {
            canvas.repaint( 152, 32, 406, 268);
            try {
                sleep( 10);
            }
            catch
                ( InterruptedException ex ) { System.out.println( ex.getMessage() ); }
            for (int i = 0; i < intenzita; i++) {
                int cEl = elektronyNaVykreslenie.get( i );
                if ( canvas.luce[i].x != canvas.elektrony[cEl].x ) {
                    // The difference is beam minus electron, so any value under 3, negative ones
                    // included, places the beam exactly on the point vyskaObr above the electron.
                    if ( ( canvas.luce[i].x - canvas.elektrony[cEl].x) < 3 ) {
                        canvas.luce[i].x = canvas.elektrony[cEl].x;
                        canvas.luce[i].y = canvas.elektrony[cEl].y - vyskaObr;
                    }
                    else {
                        canvas.luce[i].x += canvas.luce[i].zmenaX;
                        canvas.luce[i].y += canvas.luce[i].zmenaY;
                    }
                }
            }
        }
        canvas.animujLuce = false;

        //Zisti, ci je energia fotonu dostatočná na uvoľnenie elektronu
        double kinetickaEnergia = energiaFotonu - vystupnePrace[kov];

        // With metal 0 and 400 nm, 4.97e-19 − 3.67e-19 ≈ 1.30e-19 J, so electrons move; zero or
        // less skips straight to resetting the beams.
        if( kinetickaEnergia>0 ) {

            //Pohyb elektronu k anode
            double rychlostElektronu = Math.sqrt( 2 * kinetickaEnergia / hmotnostElektronu );
            // Non-relativistic speed sqrt(2E/m) scaled to pixels per frame: 1.30e-19 J gives about
            // 5.34e5 m/s, so dx ≈ 1.07.
            double dx = rychlostElektronu / 500000;
            while ( nieSuVsetkyElektronyVCieli( elektronyNaVykreslenie )&& !koniec )
            {
                canvas.repaint( 152, 32, 406, 268 );
                try
                {
                    sleep( 12 );
                }
                catch ( InterruptedException ex )
                {
                    System.out.println( ex.getMessage() );
                }
                for ( int i = 0; i < elektronyNaVykreslenie.size(); i++ )
                {
                    int pos = elektronyNaVykreslenie.get( i );
                    if ( canvas.poziciaAnody != canvas.elektrony[pos].x )
                    {
                        // Snapping within 3 pixels makes x equal poziciaAnody, which is what ends
                        // the loop.
                        if ( ( canvas.poziciaAnody - canvas.elektrony[pos].x ) < 3 )
                        {
                            // Pre istotu
                            canvas.elektrony[pos].x = canvas.poziciaAnody;
                        }
                        else
                        {
                            canvas.elektrony[pos].x += dx;
                        }
                    }
                }
            }

            //Elektrony sa vrátia
            for ( int i = 0; i < elektronyNaVykreslenie.size(); i++ )
            {
                int pos = elektronyNaVykreslenie.get( i );
                // Returns each moved electron to x 189 and to a row 14 pixels per index below 154,
                // e.g. index 3 goes to y 196.
                canvas.elektrony[pos].x = 189;
                canvas.elektrony[pos].y = 154 + 14 * pos;
            }
            canvas.repaint( 152, 32, 406, 268 );

            //Posunutie ručičky ampérmetra podľa intenzity
            while ( canvas.indexKoncaRucicky < intenzita && !koniec )
            {
                //Podsuvanie stavu ampérmetra
                canvas.indexKoncaRucicky++;
                // Repaints only the ammeter area; the needle climbs one step per 6 ms until it
                // reaches intenzita, so the shown current scales with the number of beams.
                canvas.repaint( 641, 230, 65, 54);

                try
                {
                    sleep( 6 );
                }
                catch ( InterruptedException ex )
                {
                    System.out.println( ex.getMessage() );
                }
            }

            //Krátka pauza
            try
            {
                if(!koniec)sleep( 500 );
            }
            catch ( InterruptedException ex )
            {
                System.out.println( ex.getMessage() );
            }
            // Lowers the needle back to 0 after the pause, repainting the whole canvas at each
            // step.
            while ( canvas.indexKoncaRucicky > 0 && !koniec )
            {
                //Podsuvanie stavu ampérmetra
                canvas.indexKoncaRucicky--;
                canvas.repaint();

                try
                {
                    sleep( 6 );
                }
                catch ( InterruptedException ex )
                {
                    System.out.println( ex.getMessage() );
                }
            }

        }

        //Vrátenie lúčov na východziu pozíciu
        for ( int i = 0; i < intenzita; i++ ) {
            canvas.luce[i].x = canvas.lampaX;
            canvas.luce[i].y = canvas.lampaY;
        }
        canvas.repaint();

        // Reset even when koniec cut the ammeter loops short, so the next run starts from zero.
        canvas.indexKoncaRucicky = 0;

        if ( !panel.vyucujeSaStudent ) {
            panel.vlnovaDlzkaSlider.setEnabled( true );
            panel.intenzitaSlider.setEnabled( true );
            panel.vyberKovu.setEnabled( true );
        }
        panel.button.setText( "Zasvieť svetlo" );
    }

    /**
     * Maps the wavelength in nanometres to an image loaded relative to this class. Bands include
     * their lower bound, e.g. 500 falls in 480–509 and gives modrozelena.png. An IOException is
     * printed and null is returned, and that null becomes every beam's image.
     */
    private Image nastavObrazok( double vlnovaDlzka ) {
        String farba="";
        if( vlnovaDlzka < 380 ) farba = "neviditelna.png";
        else if ( vlnovaDlzka < 420 ) farba = "fialova.png";
        else if ( vlnovaDlzka < 450 ) farba = "modrofialova.png";
        else if ( vlnovaDlzka < 480 ) farba = "modra.png";
        else if ( vlnovaDlzka < 510 ) farba = "modrozelena.png";
        else if ( vlnovaDlzka < 550 ) farba = "zelena.png";
        else if ( vlnovaDlzka < 570 ) farba = "zltozelena.png";
        else if ( vlnovaDlzka < 590 ) farba = "zlta.png";
        else if ( vlnovaDlzka < 630 ) farba = "oranzova.png";
        else farba = "cervena.png";

        try {
            URL cesta = getClass().getResource( farba );
            return ImageIO.read( cesta );
        }
        catch(IOException ex) {
            System.out.println( ex.getMessage() );
        }
        return null;
    }

    /**
     * Sets the beam's per-frame step to the vector from the lamp to the point vyskaObr above the
     * electron, rescaled to length 30; e.g. an offset of (300, 400) has length 500 and divisor
     * 16.67, giving the step (18, 24).
     */
    private void vyratajZmenu( SvetelnyLuc svetelnyLuc, int cisloCiela )  {
        double ZmenaXX, ZmenaYY, velkostVektora, delitel;

        ZmenaXX = canvas.elektrony[cisloCiela].x;
        ZmenaYY = canvas.elektrony[cisloCiela].y - vyskaObr;

        ZmenaXX -= canvas.lampaX;
        ZmenaYY -= canvas.lampaY;
        velkostVektora = Math.sqrt( Math.pow( ZmenaXX , 2 ) + Math.pow( ZmenaYY , 2 ) );

        // Vektor posunu lúča s dĺžkou 30
        delitel =  velkostVektora /30.0;
        ZmenaXX /=  delitel;
        ZmenaYY /=  delitel;
        svetelnyLuc.zmenaX = ZmenaXX;
        svetelnyLuc.zmenaY = ZmenaYY;
    }

    /**
     * Returns true while any of the first pocetLucov beams has an x different from its paired
     * electron's x; y is not compared.
     */
    private boolean nieSuVsetkyLuceVCieli( int pocetLucov, ArrayList<Integer> elektrony ) {

        for ( int i = 0; i < pocetLucov; i++ ) {
            int pos = elektrony.get( i );
            if ( canvas.luce[i].x != canvas.elektrony[pos].x ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true while any listed electron is not exactly at poziciaAnody; exact equality works
     * because the move loop snaps to it.
     */
    private boolean nieSuVsetkyElektronyVCieli( ArrayList<Integer> elektrony ) {

        for ( int i = 0; i < elektrony.size() ; i++ ) {
            int pos = elektrony.get( i );
            if ( canvas.elektrony[pos].x != canvas.poziciaAnody ) {
                return true;
            }
        }
        return false;
    }
}
