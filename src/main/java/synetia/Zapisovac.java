/*
 * Broadcasts text commands to a shared set of sockets as frames: a two-byte little-endian length,
 * then the message bytes in the platform default charset. The set is locked while sending, and a
 * socket whose write fails is closed and removed from it. unsyncSignal sends one frame to a single
 * socket and leaves the set untouched. E.g. "START" goes out as 5, 0 and then its five bytes.
 */
package synetia;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashSet;
import java.util.Iterator;

public class Zapisovac {

    final HashSet<Socket> sockety;

    public Zapisovac(HashSet<Socket> col) {
        this.sockety = col;
    }

    public void startSignal() {
        posliSpravu("START");
    }

    public void stopSignal() {
        posliSpravu("STOP");
    }

    public void pushSignal(String button) {
        posliSpravu("PUSH" + button);
    }

    public void setSignal(String s, String hodnota) {
        posliSpravu("SET" + s + "," + hodnota);
    }

    public void expSignal(String exp) {
        posliSpravu("EXP" + exp);
    }

    void unsyncSignal(Socket s) {
        try {
            OutputStream os = s.getOutputStream();
            byte[] bts = "UNSYNC".getBytes();
            // write(int) sends only the low 8 bits, so these two calls give the low and then the
            // high byte of the length.
            os.write(bts.length & 0xff);
            os.write(bts.length >> 8);
            os.write(bts, 0, bts.length);
            os.flush();
        } catch (IOException e) {
            System.err.println("Nepodarilo sa poslat spravu");
        }
    }

    private void posliSpravu(String message) {
        byte[] bts = message.getBytes();
        // Locking the shared set keeps other code that synchronizes on it from changing it
        // mid-loop; removal goes through the iterator so the loop can continue.
        synchronized (sockety) {
            for (Iterator<Socket> it = sockety.iterator(); it.hasNext();) {
                Socket soc = it.next();
                try {
                    OutputStream os = soc.getOutputStream();
                    os.write(bts.length & 0xff);
                    os.write(bts.length >> 8);
                    os.write(bts, 0, bts.length);
                    os.flush();
                } catch (IOException e) {
                    System.err.println("Nepodarilo sa poslat spravu");
                    try {
                        soc.close();
                    } catch (IOException ex) {
                        System.err.println("Zapisovac: Nepodarilo sa zavriet socket");
                    }
                    it.remove();
                }
            }
        }
    }
}
