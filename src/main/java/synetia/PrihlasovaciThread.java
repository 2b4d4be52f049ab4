/*
 * Student-side connect loop: it connects to the teacher, runs a PrijimaciThread until that
 * connection drops, then connects again. A refused or failed connection is retried after three
 * seconds, an unknown host ends the loop, and koniec set under synchro stops it before the next
 * attempt.
 */
package synetia;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

class PrihlasovaciThread extends Thread {

    private HlavneOkno aplikacia;
    private String ipAdress = null;
    boolean koniec = false;

    public PrihlasovaciThread(HlavneOkno apl, String ip) {
        aplikacia = apl;
        ipAdress = ip;
    }

    @Override
    public void run() {
        while (true) {
            try {

                // The check and the connect share the synchro lock, so StudentWindowClosed cannot
                // close between them.
                synchronized (aplikacia.synchro) {
                    if (koniec) {
                        break;
                    }
                    aplikacia.socket = new Socket(ipAdress, aplikacia.port);
                }
                PrijimaciThread prijimac = new PrijimaciThread(aplikacia);
                prijimac.start();
                prijimac.join();
                // The dropped connection is closed before the next attempt replaces it.
                aplikacia.socket.close();
            } catch (InterruptedException ex) {
                System.err.println("Prihlasovaci: Interrupted");
            } catch (UnknownHostException ex) {
                System.err.println("Ziak: neznamy host");
                break;
            } catch (IOException ex) {
                try {
                    sleep(3000);
                } catch (InterruptedException ex1) {
                    System.err.println("Prihlasovaci: Interrupted");
                }

            }
        }
    }
}
