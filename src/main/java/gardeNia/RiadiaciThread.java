/*
 * Animation thread that advances a GardeNiaCanvas one step about every 10 ms, either sliding the
 * ball by one pixel or shifting the wave centre and rebuilding its points. The panel controls it
 * through the volatile flags pauza and koniec and through prehodNaGulicku and prehodNaVlnu, which
 * hand position and direction between the two modes. Steps and switches are synchronized on the
 * thread object, so a switch from the Swing thread never interleaves with a step.
 */
package gardeNia;

class RiadiaciThread extends Thread {
    
    /**
     * The wave starts from the ball's current X.
     */
    public RiadiaciThread(GardeNiaCanvas c) {
        canvas = c;
        stredVlnyX = canvas.stredGulickyX;
    }
    
    public void run() {
        // While paused the loop spins on yield instead of sleeping.
        while (!koniec) {
            if (pauza) {
                Thread.yield();
                continue;
            }
            kresli();
            try {
                sleep(10);
            } catch (InterruptedException ex) {
                System.out.println(ex.getMessage());
            }
        }
    }
    
    /**
     * Clamps the handed-over centre to 47..521 for the default walls (39 + 8 and 529 - 8) and aims
     * the ball away from a wall it touches, so the exact-equality checks in posunGulicku can still
     * be hit.
     */
    synchronized void prehodNaGulicku() {
        canvas.kresliGulicku = true;
        canvas.stredGulickyX = stredVlnyX;
        dxGulicka = dxVlna;
        /* korekcia vo vnútri paneliku*/
        if (canvas.stredGulickyX <= canvas.zaciatocnyBod + canvas.polomer) {
            canvas.stredGulickyX = canvas.zaciatocnyBod + canvas.polomer;
            dxGulicka = 1;
        }
        if (canvas.stredGulickyX >= canvas.koncovyBod - canvas.polomer) {
            canvas.stredGulickyX = canvas.koncovyBod - canvas.polomer;
            dxGulicka = -1;
        }
        canvas.repaint();
    }
    
    synchronized void prehodNaVlnu() {
        canvas.kresliGulicku = false;
        stredVlnyX = canvas.stredGulickyX;
        dxVlna = dxGulicka;
        //nastavenie dxVlna na dxGulicka
        //vymodeluje vlnu v aktualnej polohe
        vymodelujVlnu();
        canvas.repaint();
    }
    
    private synchronized void kresli() {
        if (canvas.kresliGulicku) {
            posunGulicku();
        } else {
            vymodelujVlnu();
        }
        canvas.repaint();
    }
    
    /**
     * Reversal needs the centre to land exactly on a bound; this works because the step is always
     * 1 or -1 and the centre starts inside the bounds.
     */
    private void posunGulicku() {
        canvas.stredGulickyX += dxGulicka;
        if (canvas.stredGulickyX == canvas.zaciatocnyBod + canvas.polomer) {
            dxGulicka = -dxGulicka;
        } else if (canvas.stredGulickyX == canvas.koncovyBod - canvas.polomer) {
            dxGulicka = -dxGulicka;
        }
    }
    
    /**
     * Points run from centre-42 to centre+43 in steps of 5. zaciatocnyX is the last point at or
     * left of the left wall, koncovyX the first at or right of the right one, and each such
     * point's deflection is subtracted from its mirror point inside. For centre 70 the points 28,
     * 33 and 38 lie past 39, so zaciatocnyX is 2 and deflections of indices 0, 1, 2 are subtracted
     * at indices 5, 4, 3.
     */
    private void vymodelujVlnu() {
        canvas.okamziteSuradniceYVlny = canvas.zaciatocneSuradniceYVlny.clone();
        int i;
        // -1 and the array length mean that no point is past that wall, so nothing is mirrored.
        zaciatocnyX = -1;
        koncovyX = canvas.suradniceXVlny.length;
        for (i = 0; i < canvas.suradniceXVlny.length; i++) {
            canvas.suradniceXVlny[i] = stredVlnyX - 42 + i * 5;
            /* nastavenie zaciatocnyX a koncovyX na hodnoty po posune stredVlny*/
            if (canvas.suradniceXVlny[i] <= canvas.zaciatocnyBod) {
                zaciatocnyX = i;
            }
            if (canvas.suradniceXVlny[i] >= canvas.koncovyBod && koncovyX > i) {
                koncovyX = i;
            }
        }
        /* odrazanie od steny - zrkadlenie vlny*/
        for (i = 0; i <= zaciatocnyX; i++) {
            canvas.okamziteSuradniceYVlny[zaciatocnyX + (zaciatocnyX - i) + 1] -= canvas.okamziteVychylky[i];
        }
        for (i = canvas.okamziteVychylky.length - 1; i >= koncovyX; i--) {
            canvas.okamziteSuradniceYVlny[koncovyX - (i - koncovyX) - 1] -= canvas.okamziteVychylky[i];
        }
        stredVlnyX += dxVlna;
        /*otočenie smeru pohybu vlny*/
        if (stredVlnyX == canvas.zaciatocnyBod) {
            dxVlna = -dxVlna;
        } else if (stredVlnyX == canvas.koncovyBod) {
            dxVlna = -dxVlna;
        }
    }
    
    private int dxGulicka = -1;
    private int dxVlna = -1;
    private GardeNiaCanvas canvas;
    volatile boolean pauza = false;
    volatile boolean koniec = false;
    int zaciatocnyX;
    int koncovyX;
    private int stredVlnyX;
    Object synchro = new Object();
}
