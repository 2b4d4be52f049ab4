/*
 * Teacher-side accept loop that adds each connecting student to sockety under its lock and,
 * mid-lesson, marks the newcomer out of sync. It ends when accept throws, as it does when the
 * server socket is closed.
 */
package synetia;

import java.io.IOException;
import java.net.Socket;

class SocketThread extends Thread {

    HlavneOkno aplikacia;

    public SocketThread(HlavneOkno apl) {
        aplikacia = apl;
    }

    @Override
    public void run() {

        try {
            while (true) {
                Socket socket = aplikacia.serverSocket.accept();
                synchronized (aplikacia.sockety) {
                    aplikacia.sockety.add(socket);
                    if (aplikacia.vyucujeSa) {
                        aplikacia.unsyncZiak(socket);
                    }
                }
            }
        } catch (IOException ex) {
            // pri chybe alebo zatvoreni server socketu vlakno konci
        }
    }
}
