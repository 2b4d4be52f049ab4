/*
 * Reads length-prefixed messages from the student's socket and hands each decoded text to
 * HlavneOkno.spracujPrikaz on the event dispatch thread; run loops until a read fails or the
 * stream ends.
 */
package synetia;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.InputStream;

public class PrijimaciThread extends Thread {

    HlavneOkno aplikacia;

    public PrijimaciThread(HlavneOkno apl) {
        aplikacia = apl;
    }

    @Override
    public void run() {
        while (prijmiSpravu());
    }

    public boolean prijmiSpravu() {

        try {
            InputStream is = aplikacia.socket.getInputStream();
            // Two-byte little-endian length: bytes 0x2C then 0x01 give 44 + 256 = 300. At end of
            // stream the sum is negative, because read returns -1.
            int nbts = is.read() + (is.read() << 8);
            if (nbts < 0) {
                return false;
            }
            byte[] bts = new byte[nbts];
            int i = 0;
            do {
                int j = is.read(bts, i, bts.length - i);
                if (j < 0) {
                    return false;
                }
                i += j;
            } while (i < bts.length);

            // Decoded with the platform default charset, and handled on the event dispatch thread
            // in the order the messages came.
            final String s = new String(bts);
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    aplikacia.spracujPrikaz(s);
                }
            });

            return true;
        } catch (IOException e) {
            return false;
        }


    }
}
